package com.accenture.montana.di.module;

import com.accenture.montana.presenter.AlertPresenter;

/**
 * Calls provideAlerts on every request. The resulting AlertPresenter goes to AlertsFragment's
 * injector.
 */
public final class AlertsFactory implements a.a.b_2 {
  private final ViewModelModule module;

  public AlertsFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object b() {
    return provideInstance();
  }

  public AlertPresenter provideInstance() {
    return a.a.c.a(module.provideAlerts(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<AlertPresenter> create(ViewModelModule module) {
    return new AlertsFactory(module);
  }
}
