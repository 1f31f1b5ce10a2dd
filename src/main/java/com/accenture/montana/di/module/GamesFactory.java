package com.accenture.montana.di.module;

import com.accenture.montana.presenter.AlertsPresenter;

/**
 * Calls provideGames on every request. The resulting AlertsPresenter goes to NavigationActivity's
 * injector.
 */
public final class GamesFactory implements dagger.internal.Factory {
  private final ViewModelModule module;

  public GamesFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public AlertsPresenter provideInstance() {
    return dagger.internal.Preconditions.checkNotNull(module.provideGames(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<AlertsPresenter> create(ViewModelModule module) {
    return new GamesFactory(module);
  }
}
