package com.accenture.montana.di.module;

import com.accenture.montana.presenter.AlertsPresenter;

/**
 * Calls provideGames on every request. The resulting AlertsPresenter goes to NavigationActivity's
 * injector.
 */
public final class GamesFactory implements a.a.b_2 {
  private final ViewModelModule module;

  public GamesFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object b() {
    return provideInstance();
  }

  public AlertsPresenter provideInstance() {
    return a.a.c.a(module.provideGames(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<AlertsPresenter> create(ViewModelModule module) {
    return new GamesFactory(module);
  }
}
