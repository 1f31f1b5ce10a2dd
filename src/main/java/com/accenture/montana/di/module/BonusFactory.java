package com.accenture.montana.di.module;

import com.accenture.montana.presenter.UserPresenter;

/**
 * Calls provideBonus on every request. The resulting UserPresenter goes to BarcodeFragment's
 * injector.
 */
public final class BonusFactory implements a.a.b_2 {
  private final ViewModelModule module;

  public BonusFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object b() {
    return provideInstance();
  }

  public UserPresenter provideInstance() {
    return a.a.c.a(module.provideBonus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<UserPresenter> create(ViewModelModule module) {
    return new BonusFactory(module);
  }
}
