/*
 * Adapts ViewModelModule's schedule-presenter provider to Dagger's factory interface, keeping only
 * the module reference and caching no presenter between calls.
 */
package com.accenture.montana.di.module;

import com.accenture.montana.presenter.SchedulePresenter;

/**
 * Calls provideSchedulePresenter on every request. The resulting SchedulePresenter is what
 * GamesFragment's injector receives.
 */
public final class SchedulePresenterFactory implements dagger.internal.Factory {
  private final ViewModelModule module;

  public SchedulePresenterFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public SchedulePresenter provideInstance() {
    // A null from provideSchedulePresenter makes checkNotNull throw a NullPointerException with
    // this message instead of returning.
    return dagger.internal.Preconditions.checkNotNull(module.provideSchedulePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<SchedulePresenter> create(ViewModelModule module) {
    return new SchedulePresenterFactory(module);
  }
}
