/*
 * Adapts ViewModelModule's SplashPresenter method to Dagger's Factory: create wraps a module, and
 * get delegates to provideInstance, which checks the module's result for null.
 */
package com.accenture.montana.di.module;

import com.accenture.montana.presenter.SplashPresenter;

/**
 * Calls provideSplashPresenter on every request. The resulting SplashPresenter goes to HomeActivity's
 * injector.
 */
public final class SplashPresenterFactory implements dagger.internal.Factory {
  private final ViewModelModule module;

  public SplashPresenterFactory(ViewModelModule module) {
    // The assert runs only with assertions enabled. Otherwise a null module is stored and fails at
    // the first provideInstance call.
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public SplashPresenter provideInstance() {
    // A null presenter from the module throws NullPointerException with this message instead of
    // being handed on.
    return dagger.internal.Preconditions.checkNotNull(module.provideSplashPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<SplashPresenter> create(ViewModelModule module) {
    return new SplashPresenterFactory(module);
  }
}
