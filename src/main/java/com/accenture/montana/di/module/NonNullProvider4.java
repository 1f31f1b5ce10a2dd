package com.accenture.montana.di.module;

import a.a.b_2;
import a.a.c;

import com.accenture.montana.presenter.RetailerPresenter;

public final class NonNullProvider4 implements b_2 {
  private final ViewModelModule component;

  @Override
  public Object b() {
    return provide();
  }

  public NonNullProvider4(ViewModelModule module) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null module is accepted
    // and fails later, in provide().
    assert module != null;
    this.component = module;
  }

  public RetailerPresenter provide() {
    return c.a(component.provideLocation(), "Cannot return null from a "
        + "non-@Nullable @Provides method");
  }

  public static b_2<RetailerPresenter> create(ViewModelModule module) {
    return new NonNullProvider4(module);
  }
}
