package com.accenture.montana.di.module;

import com.accenture.montana.presenter.RosterPresenter;

/**
 * Calls provideRetailer on every request. The resulting RosterPresenter is what
 * CreatePlayslipFragment's injector receives.
 */
public final class RetailerFactory implements a.a.b_2 {
  private final ViewModelModule module;

  public RetailerFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object b() {
    return provideInstance();
  }

  public RosterPresenter provideInstance() {
    return a.a.c.a(module.provideRetailer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<RosterPresenter> create(ViewModelModule module) {
    return new RetailerFactory(module);
  }
}
