/*
 * Adapts ViewModelModule's disclaimer-presenter provider to Dagger's factory interface. The create
 * method builds the factory, and get() or provideInstance() then yield presenters.
 */
package com.accenture.montana.di.module;

import com.accenture.montana.presenter.DisclaimerPresenter;

/**
 * Calls provideDisclaimerPresenter on every request. The resulting DisclaimerPresenter is what AboutFragment's
 * injector receives.
 */
public final class DisclaimerPresenterFactory implements dagger.internal.Factory {
  private final ViewModelModule module;

  public DisclaimerPresenterFactory(ViewModelModule module) {
    // With assertions disabled this check does nothing, and a null module fails with a
    // NullPointerException only when provideInstance first calls it.
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public DisclaimerPresenter provideInstance() {
    return dagger.internal.Preconditions.checkNotNull(module.provideDisclaimerPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<DisclaimerPresenter> create(ViewModelModule module) {
    return new DisclaimerPresenterFactory(module);
  }
}
