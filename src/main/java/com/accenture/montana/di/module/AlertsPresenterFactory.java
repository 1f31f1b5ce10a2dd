/*
 * Bridges ViewModelModule to Dagger's factory interface for AlertsPresenter, keeping no state
 * beyond the module it was built with.
 */
package com.accenture.montana.di.module;

import com.accenture.montana.presenter.AlertsPresenter;

/**
 * Calls provideAlertsPresenter on every request. The resulting AlertsPresenter goes to NavigationActivity's
 * injector.
 */
public final class AlertsPresenterFactory implements dagger.internal.Factory {
  private final ViewModelModule module;

  public AlertsPresenterFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public AlertsPresenter provideInstance() {
    return dagger.internal.Preconditions.checkNotNull(module.provideAlertsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The class implements the raw Factory type, so this method is where callers get it back under
   * the typed Factory<AlertsPresenter> interface.
   */
  public static dagger.internal.Factory<AlertsPresenter> create(ViewModelModule module) {
    return new AlertsPresenterFactory(module);
  }
}
