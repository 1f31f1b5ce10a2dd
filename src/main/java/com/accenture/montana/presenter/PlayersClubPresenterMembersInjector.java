/*
 * create and the constructor only store the three providers. Each injectMembers call asks every
 * provider for one instance and writes it into the matching package-private field of the
 * presenter, after rejecting a null presenter with NullPointerException.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.preferences.AppSettings;
import com.accenture.montana.tools.session.UserSession;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector that fills PlayersClubPresenter's apiClient, appSettings and userSession
 * fields.
 */
public final class PlayersClubPresenterMembersInjector implements MembersInjector<PlayersClubPresenter> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<UserSession> userSessionProvider;

  public PlayersClubPresenterMembersInjector(
      Provider<ApiClient> apiClientProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<UserSession> userSessionProvider) {
    // Each assert guards one provider and is active only when assertions are enabled.
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<PlayersClubPresenter> create(
      Provider<ApiClient> apiClientProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<UserSession> userSessionProvider) {
    return new PlayersClubPresenterMembersInjector(
        apiClientProvider, appSettingsProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(PlayersClubPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in the order api client, settings, session; if a later provider throws, the
    // earlier fields stay set.
    instance.apiClient = apiClientProvider.get();
    instance.appSettings = appSettingsProvider.get();
    instance.userSession = userSessionProvider.get();
  }
}
