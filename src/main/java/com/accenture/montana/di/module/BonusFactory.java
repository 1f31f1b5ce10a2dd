package com.accenture.montana.di.module;

import com.accenture.montana.presenter.UserPresenter;

/**
 * Calls provideBonus on every request. The resulting UserPresenter goes to BarcodeFragment's
 * injector.
 */
public final class BonusFactory implements dagger.internal.Factory {
  private final ViewModelModule module;

  public BonusFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public UserPresenter provideInstance() {
    return dagger.internal.Preconditions.checkNotNull(module.provideBonus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<UserPresenter> create(ViewModelModule module) {
    return new BonusFactory(module);
  }
}
