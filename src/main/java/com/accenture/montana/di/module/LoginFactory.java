package com.accenture.montana.di.module;

import com.accenture.montana.presenter.SplashPresenter;

/**
 * Calls provideLogin on every request. The resulting SplashPresenter goes to HomeActivity's
 * injector.
 */
public final class LoginFactory implements dagger.internal.Factory {
  private final ViewModelModule module;

  public LoginFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public SplashPresenter provideInstance() {
    return dagger.internal.Preconditions.checkNotNull(module.provideLogin(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<SplashPresenter> create(ViewModelModule module) {
    return new LoginFactory(module);
  }
}
