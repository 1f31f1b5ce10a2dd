/*
 * Adapts ViewModelModule's UserPresenter method to Dagger's Factory: create wraps a module, and
 * get delegates to provideInstance, which checks the module's result for null.
 */
package com.accenture.montana.di.module;

import com.accenture.montana.presenter.UserPresenter;

/**
 * Calls provideUserPresenter on every request. The resulting UserPresenter goes to BarcodeFragment's
 * injector.
 */
public final class UserPresenterFactory implements dagger.internal.Factory {
  private final ViewModelModule module;

  public UserPresenterFactory(ViewModelModule module) {
    // The assert runs only with assertions enabled. Otherwise a null module is stored and fails at
    // the first provideInstance call.
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public UserPresenter provideInstance() {
    // A null presenter from the module throws NullPointerException with this message instead of
    // being handed on.
    return dagger.internal.Preconditions.checkNotNull(module.provideUserPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<UserPresenter> create(ViewModelModule module) {
    return new UserPresenterFactory(module);
  }
}
