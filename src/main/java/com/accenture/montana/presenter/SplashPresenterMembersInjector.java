/*
 * Injects fields into SplashPresenter. The constructor and create store the ApiClient and
 * KeystoreHelper providers. Each injectMembers call asks both providers for instances and assigns
 * them to the presenter, after rejecting a null presenter with NullPointerException.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.util.security.KeystoreHelper;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SplashPresenterMembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<KeystoreHelper> keystoreHelperProvider;

  public SplashPresenterMembersInjector(
      Provider<ApiClient> apiClientProvider, Provider<KeystoreHelper> keystoreHelperProvider) {
    // These asserts run only when the JVM has assertions enabled.
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert keystoreHelperProvider != null;
    this.keystoreHelperProvider = keystoreHelperProvider;
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<ApiClient> apiClientProvider, Provider<KeystoreHelper> keystoreHelperProvider) {
    return new SplashPresenterMembersInjector(apiClientProvider, keystoreHelperProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = apiClientProvider.get();
    instance.keystoreHelper = keystoreHelperProvider.get();
  }
}
