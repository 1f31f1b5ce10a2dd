/*
 * Adapts ServiceModule.createApiClient to the Dagger provider interface. Each get() reads one
 * AppSettings and one UserSession from the two providers, passes them to the module, and throws
 * NullPointerException if the module returns null. No result is cached, so every call yields a new
 * ApiClient.
 */
package com.accenture.montana.di.module;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.preferences.AppSettings;
import com.accenture.montana.tools.session.UserSession;

public final class ApiClientFactory implements dagger.internal.Factory {
  private final ServiceModule module;

  private final javax.inject.Provider<AppSettings> appSettingsProvider;

  private final javax.inject.Provider<UserSession> userSessionProvider;

  public ApiClientFactory(
      ServiceModule module,
      javax.inject.Provider<AppSettings> appSettingsProvider,
      javax.inject.Provider<UserSession> userSessionProvider) {
    assert module != null;
    this.module = module;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public ApiClient provideInstance() {
    // The two provider reads run in argument order, AppSettings first, and both finish before the
    // module is called.
    return dagger.internal.Preconditions.checkNotNull(module.createApiClient(appSettingsProvider.get(), userSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<ApiClient> create(
      ServiceModule module,
      javax.inject.Provider<AppSettings> appSettingsProvider,
      javax.inject.Provider<UserSession> userSessionProvider) {
    return new ApiClientFactory(module, appSettingsProvider, userSessionProvider);
  }
}
