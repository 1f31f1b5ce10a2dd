/*
 * Adapts a ViewModelModule provider method to Dagger's factory interface, so the injector can ask
 * for AccountPresenter instances without knowing the module.
 */
package com.accenture.montana.di.module;

import com.accenture.montana.presenter.AccountPresenter;

/**
 * Calls provideAccountPresenter on every request. The resulting AccountPresenter is what
 * CheckEntriesFragment's injector receives.
 */
public final class AccountPresenterFactory implements dagger.internal.Factory {
  private final ViewModelModule module;

  public AccountPresenterFactory(ViewModelModule module) {
    // The assert is skipped unless assertions are enabled, so a null module would instead surface
    // as a NullPointerException on the first provideInstance call.
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public AccountPresenter provideInstance() {
    return dagger.internal.Preconditions.checkNotNull(module.provideAccountPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<AccountPresenter> create(ViewModelModule module) {
    return new AccountPresenterFactory(module);
  }
}
