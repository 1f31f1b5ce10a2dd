package com.accenture.montana.di.module;

import com.accenture.montana.presenter.SchedulePresenter;

/**
 * Calls provideNotification on every request. The resulting SchedulePresenter is what
 * GamesFragment's injector receives.
 */
public final class NotificationFactory implements a.a.b_2 {
  private final ViewModelModule module;

  public NotificationFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object b() {
    return provideInstance();
  }

  public SchedulePresenter provideInstance() {
    return a.a.c.a(module.provideNotification(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<SchedulePresenter> create(ViewModelModule module) {
    return new NotificationFactory(module);
  }
}
