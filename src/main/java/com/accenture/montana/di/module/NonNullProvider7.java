package com.accenture.montana.di.module;

import a.a.b_2;
import a.a.c;

import com.accenture.montana.presenter.SessionPresenter;

public final class NonNullProvider7 implements b_2 {
  private final ViewModelModule component;

  @Override
  public Object b() {
    return provide();
  }

  public NonNullProvider7(ViewModelModule module) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null module is accepted
    // and fails later, in provide().
    assert module != null;
    this.component = module;
  }

  public SessionPresenter provide() {
    return c.a(component.provideSession(), "Cannot return null from a "
        + "non-@Nullable @Provides method");
  }

  public static b_2<SessionPresenter> create(ViewModelModule module) {
    return new NonNullProvider7(module);
  }
}
