package com.accenture.montana.di.module;

import com.accenture.montana.presenter.RosterPresenter;

/**
 * Calls provideRetailer on every request. The resulting RosterPresenter is what
 * CreatePlayslipFragment's injector receives.
 */
public final class RetailerFactory implements dagger.internal.Factory {
  private final ViewModelModule module;

  public RetailerFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public RosterPresenter provideInstance() {
    return dagger.internal.Preconditions.checkNotNull(module.provideRetailer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<RosterPresenter> create(ViewModelModule module) {
    return new RetailerFactory(module);
  }
}
