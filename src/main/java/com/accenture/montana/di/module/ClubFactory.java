package com.accenture.montana.di.module;

import com.accenture.montana.presenter.LoginPresenter;

/**
 * Calls provideClub on every request. The resulting LoginPresenter goes to BonusPlayFragment's
 * injector.
 */
public final class ClubFactory implements a.a.b_2 {
  private final ViewModelModule module;

  public ClubFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object b() {
    return provideInstance();
  }

  public LoginPresenter provideInstance() {
    return a.a.c.a(module.provideClub(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<LoginPresenter> create(ViewModelModule module) {
    return new ClubFactory(module);
  }
}
