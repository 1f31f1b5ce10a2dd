/*
 * Injects fields into AlertsPresenter. It keeps the AlertStore provider, and on each injectMembers
 * call it sets the presenter's alertStore from provider.get(). A null presenter throws
 * NullPointerException.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.database.AlertStore;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AlertsPresenterMembersInjector implements MembersInjector<AlertsPresenter> {
  private final Provider<AlertStore> alertStoreProvider;

  public AlertsPresenterMembersInjector(Provider<AlertStore> alertStoreProvider) {
    // This runs only when assertions are enabled.
    assert alertStoreProvider != null;
    this.alertStoreProvider = alertStoreProvider;
  }

  public static MembersInjector<AlertsPresenter> create(Provider<AlertStore> alertStoreProvider) {
    return new AlertsPresenterMembersInjector(alertStoreProvider);
  }

  @Override
  public void injectMembers(AlertsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.alertStore = alertStoreProvider.get();
  }
}
