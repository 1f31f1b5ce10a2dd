package com.accenture.montana.di.module;

import com.accenture.montana.presenter.SchedulePresenter;

/**
 * Calls provideNotification on every request. The resulting SchedulePresenter is what
 * GamesFragment's injector receives.
 */
public final class NotificationFactory implements dagger.internal.Factory {
  private final ViewModelModule module;

  public NotificationFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public SchedulePresenter provideInstance() {
    return dagger.internal.Preconditions.checkNotNull(module.provideNotification(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<SchedulePresenter> create(ViewModelModule module) {
    return new NotificationFactory(module);
  }
}
