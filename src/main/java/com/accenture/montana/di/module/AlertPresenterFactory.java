/*
 * Adapts ViewModelModule's alert-presenter provider to Dagger's factory interface, with get() as
 * the untyped entry point that simply delegates to provideInstance().
 */
package com.accenture.montana.di.module;

import com.accenture.montana.presenter.AlertPresenter;

/**
 * Calls provideAlertPresenter on every request. The resulting AlertPresenter goes to AlertsFragment's
 * injector.
 */
public final class AlertPresenterFactory implements dagger.internal.Factory {
  private final ViewModelModule module;

  public AlertPresenterFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public AlertPresenter provideInstance() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so a caller never receives null.
    return dagger.internal.Preconditions.checkNotNull(module.provideAlertPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<AlertPresenter> create(ViewModelModule module) {
    return new AlertPresenterFactory(module);
  }
}
