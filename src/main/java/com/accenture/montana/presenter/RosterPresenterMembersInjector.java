/*
 * create and the constructor store the providers for the api client, settings and session. Each
 * injectMembers call pulls one instance from each provider into the presenter's package-private
 * fields, after rejecting a null presenter with NullPointerException.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.preferences.AppSettings;
import com.accenture.montana.tools.session.UserSession;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RosterPresenterMembersInjector implements MembersInjector<RosterPresenter> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<UserSession> userSessionProvider;

  public RosterPresenterMembersInjector(
      Provider<ApiClient> apiClientProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<UserSession> userSessionProvider) {
    // These asserts take effect only when the JVM has assertions enabled.
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<RosterPresenter> create(
      Provider<ApiClient> apiClientProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<UserSession> userSessionProvider) {
    return new RosterPresenterMembersInjector(
        apiClientProvider, appSettingsProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(RosterPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order; if a later provider throws, the earlier assignments
    // remain.
    instance.apiClient = apiClientProvider.get();
    instance.appSettings = appSettingsProvider.get();
    instance.userSession = userSessionProvider.get();
  }
}
