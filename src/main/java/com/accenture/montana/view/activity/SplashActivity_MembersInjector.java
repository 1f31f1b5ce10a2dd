/*
 * Dagger members injector that fills the splash activity's presenter field from a provider of the
 * session presenter.
 */
package com.accenture.montana.view.activity;

import com.accenture.montana.presenter.SessionPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SessionPresenter> presenterProvider;

  public SplashActivity_MembersInjector(Provider<SessionPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SessionPresenter> presenterProvider) {
    return new SplashActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Must run before SplashActivity calls attachPresenter, or a null presenter is attached and
    // never gets its view.
    instance.presenter = presenterProvider.get();
  }
}
