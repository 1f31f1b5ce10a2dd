package com.accenture.montana.di.module;

import a.a.b_2;
import a.a.c;

import com.accenture.montana.presenter.LoginPresenter2;

public final class NonNullProvider1 implements b_2 {
  private final ViewModelModule component;

  @Override
  public Object b() {
    return provide();
  }

  public NonNullProvider1(ViewModelModule module) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null module is accepted
    // and fails later, in provide().
    assert module != null;
    this.component = module;
  }

  public LoginPresenter2 provide() {
    return c.a(component.providePlayslip(), "Cannot return null from a "
        + "non-@Nullable @Provides method");
  }

  public static b_2<LoginPresenter2> create(ViewModelModule module) {
    return new NonNullProvider1(module);
  }
}
