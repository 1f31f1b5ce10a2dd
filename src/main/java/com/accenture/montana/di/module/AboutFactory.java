package com.accenture.montana.di.module;

import com.accenture.montana.presenter.DisclaimerPresenter;

/**
 * Calls provideAbout on every request. The resulting DisclaimerPresenter is what AboutFragment's
 * injector receives.
 */
public final class AboutFactory implements a.a.b_2 {
  private final ViewModelModule module;

  public AboutFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object b() {
    return provideInstance();
  }

  public DisclaimerPresenter provideInstance() {
    return a.a.c.a(module.provideAbout(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<DisclaimerPresenter> create(ViewModelModule module) {
    return new AboutFactory(module);
  }
}
