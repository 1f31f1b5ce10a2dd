/*
 * Adapts ViewModelModule's login-presenter provider to Dagger's factory interface, holding only
 * the module reference passed to its constructor.
 */
package com.accenture.montana.di.module;

import com.accenture.montana.presenter.LoginPresenter;

/**
 * Calls provideLoginPresenter on every request. The resulting LoginPresenter goes to BonusPlayFragment's
 * injector.
 */
public final class LoginPresenterFactory implements dagger.internal.Factory {
  private final ViewModelModule module;

  public LoginPresenterFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public LoginPresenter provideInstance() {
    // Each call asks the module again, so whether one LoginPresenter is reused depends on the
    // module, not on this factory.
    return dagger.internal.Preconditions.checkNotNull(module.provideLoginPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<LoginPresenter> create(ViewModelModule module) {
    return new LoginPresenterFactory(module);
  }
}
