/*
 * Injects fields into NotificationPresenter. Each injectMembers call takes an AppSettings from the
 * stored provider and sets it on the presenter, after rejecting a null presenter with
 * NullPointerException.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.preferences.AppSettings;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationPresenterMembersInjector implements MembersInjector<NotificationPresenter> {
  private final Provider<AppSettings> appSettingsProvider;

  public NotificationPresenterMembersInjector(Provider<AppSettings> appSettingsProvider) {
    // This runs only when the JVM has assertions enabled.
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<NotificationPresenter> create(
      Provider<AppSettings> appSettingsProvider) {
    return new NotificationPresenterMembersInjector(appSettingsProvider);
  }

  @Override
  public void injectMembers(NotificationPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appSettings = appSettingsProvider.get();
  }
}
