package com.accenture.montana.di.module;

import com.accenture.montana.presenter.DisclaimerPresenter;

/**
 * Calls provideAbout on every request. The resulting DisclaimerPresenter is what AboutFragment's
 * injector receives.
 */
public final class AboutFactory implements dagger.internal.Factory {
  private final ViewModelModule module;

  public AboutFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public DisclaimerPresenter provideInstance() {
    return dagger.internal.Preconditions.checkNotNull(module.provideAbout(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<DisclaimerPresenter> create(ViewModelModule module) {
    return new AboutFactory(module);
  }
}
