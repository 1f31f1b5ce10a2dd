/*
 * Dagger Factory for RegisterPresenter: create() wraps a ViewModelModule, and get() forwards to
 * provide(), which calls the module's provider method on every request.
 */
package com.accenture.montana.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.accenture.montana.presenter.RegisterPresenter;

public final class RegisterPresenterFactory implements Factory {
  private final ViewModelModule module;

  @Override
  public Object get() {
    return provide();
  }

  public RegisterPresenterFactory(ViewModelModule module) {
    // Checked only when assertions are enabled; a null module otherwise fails at the first
    // provide().
    assert module != null;
    this.module = module;
  }

  public RegisterPresenter provide() {
    return Preconditions.checkNotNull(module.provideRegisterPresenter(), "Cannot return null from a "
        + "non-@Nullable @Provides method");
  }

  public static Factory<RegisterPresenter> create(ViewModelModule module) {
    return new RegisterPresenterFactory(module);
  }
}
