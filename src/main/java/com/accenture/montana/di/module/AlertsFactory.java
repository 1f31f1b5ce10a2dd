package com.accenture.montana.di.module;

import com.accenture.montana.presenter.AlertPresenter;

/**
 * Calls provideAlerts on every request. The resulting AlertPresenter goes to AlertsFragment's
 * injector.
 */
public final class AlertsFactory implements dagger.internal.Factory {
  private final ViewModelModule module;

  public AlertsFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public AlertPresenter provideInstance() {
    return dagger.internal.Preconditions.checkNotNull(module.provideAlerts(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<AlertPresenter> create(ViewModelModule module) {
    return new AlertsFactory(module);
  }
}
