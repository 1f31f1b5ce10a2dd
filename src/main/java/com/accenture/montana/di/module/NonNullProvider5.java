package com.accenture.montana.di.module;

import a.a.b_2;
import a.a.c;

import com.accenture.montana.presenter.GamePresenter;

public final class NonNullProvider5 implements b_2 {
  private final ViewModelModule component;

  @Override
  public Object b() {
    return provide();
  }

  public NonNullProvider5(ViewModelModule module) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null module is accepted
    // and fails later, in provide().
    assert module != null;
    this.component = module;
  }

  public GamePresenter provide() {
    return c.a(component.provideSettings(), "Cannot return null from a "
        + "non-@Nullable @Provides method");
  }

  public static b_2<GamePresenter> create(ViewModelModule module) {
    return new NonNullProvider5(module);
  }
}
