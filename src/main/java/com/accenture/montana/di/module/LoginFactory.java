package com.accenture.montana.di.module;

import com.accenture.montana.presenter.SplashPresenter;

/**
 * Calls provideLogin on every request. The resulting SplashPresenter goes to HomeActivity's
 * injector.
 */
public final class LoginFactory implements a.a.b_2 {
  private final ViewModelModule module;

  public LoginFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object b() {
    return provideInstance();
  }

  public SplashPresenter provideInstance() {
    return a.a.c.a(module.provideLogin(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<SplashPresenter> create(ViewModelModule module) {
    return new LoginFactory(module);
  }
}
