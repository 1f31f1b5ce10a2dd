/*
 * Injects fields into TicketPresenter. The constructor and create store three providers. Each
 * injectMembers call gets one ApiClient, AppSettings and UserSession from them and assigns them to
 * the presenter's package-private fields, after rejecting a null presenter with
 * NullPointerException.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.preferences.AppSettings;
import com.accenture.montana.tools.session.UserSession;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TicketPresenterMembersInjector implements MembersInjector<TicketPresenter> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<UserSession> userSessionProvider;

  public TicketPresenterMembersInjector(
      Provider<ApiClient> apiClientProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<UserSession> userSessionProvider) {
    // These asserts take effect only when assertions are enabled.
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<TicketPresenter> create(
      Provider<ApiClient> apiClientProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<UserSession> userSessionProvider) {
    return new TicketPresenterMembersInjector(
        apiClientProvider, appSettingsProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(TicketPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order; if a later provider throws, the earlier fields stay set.
    instance.apiClient = apiClientProvider.get();
    instance.appSettings = appSettingsProvider.get();
    instance.userSession = userSessionProvider.get();
  }
}
