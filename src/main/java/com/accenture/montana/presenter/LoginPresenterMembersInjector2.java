package com.accenture.montana.presenter;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.preferences.AppSettings;
import com.accenture.montana.tools.session.UserSession;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector that fills LoginPresenter2's apiClient, appSettings and userSession
 * fields.
 */
public final class LoginPresenterMembersInjector2 implements MembersInjector<LoginPresenter2> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<UserSession> userSessionProvider;

  public LoginPresenterMembersInjector2(
      Provider<ApiClient> apiClientProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<UserSession> userSessionProvider) {
    // Each provider null check is an assert, skipped when assertions are disabled. A null provider
    // then surfaces only when injectMembers calls get().
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<LoginPresenter2> create(
      Provider<ApiClient> apiClientProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<UserSession> userSessionProvider) {
    return new LoginPresenterMembersInjector2(
        apiClientProvider, appSettingsProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(LoginPresenter2 instance) {
    // A null instance throws before any provider is called. Otherwise each field receives one
    // get() per injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = apiClientProvider.get();
    instance.appSettings = appSettingsProvider.get();
    instance.userSession = userSessionProvider.get();
  }
}
