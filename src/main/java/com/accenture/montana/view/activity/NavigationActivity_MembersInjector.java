/*
 * Dagger members injector that fills the navigation activity's presenter field from a provider of
 * the alerts presenter.
 */
package com.accenture.montana.view.activity;

import com.accenture.montana.presenter.AlertsPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NavigationActivity_MembersInjector implements MembersInjector<NavigationActivity> {
  private final Provider<AlertsPresenter> presenterProvider;

  public NavigationActivity_MembersInjector(Provider<AlertsPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NavigationActivity> create(
      Provider<AlertsPresenter> presenterProvider) {
    return new NavigationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NavigationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again, so whether activities share one presenter depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
