/*
 * Injects fields into SchedulePresenter. It stores the ApiClient and AppSettings providers, and on
 * each injectMembers call it asks both providers for instances and writes them into the
 * presenter's package-private fields. A null presenter throws NullPointerException before either
 * provider is touched.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.preferences.AppSettings;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SchedulePresenterMembersInjector implements MembersInjector<SchedulePresenter> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public SchedulePresenterMembersInjector(
      Provider<ApiClient> apiClientProvider, Provider<AppSettings> appSettingsProvider) {
    // Both checks are asserts, so they apply only when assertions are enabled.
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<SchedulePresenter> create(
      Provider<ApiClient> apiClientProvider, Provider<AppSettings> appSettingsProvider) {
    return new SchedulePresenterMembersInjector(apiClientProvider, appSettingsProvider);
  }

  @Override
  public void injectMembers(SchedulePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = apiClientProvider.get();
    instance.appSettings = appSettingsProvider.get();
  }
}
