/*
 * create and the constructor only store the provider. Each injectMembers call asks the provider
 * for an ApiClient and writes it into the given presenter, and rejects a null presenter with
 * NullPointerException.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.api.ApiClient;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector that fills AccountPresenter's package-private apiClient field from the
 * provider.
 */
public final class AccountPresenterMembersInjector implements MembersInjector<AccountPresenter> {
  private final Provider<ApiClient> apiClientProvider;

  public AccountPresenterMembersInjector(Provider<ApiClient> apiClientProvider) {
    // This check is an assert, so it runs only when the JVM has assertions enabled.
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  public static MembersInjector<AccountPresenter> create(Provider<ApiClient> apiClientProvider) {
    return new AccountPresenterMembersInjector(apiClientProvider);
  }

  @Override
  public void injectMembers(AccountPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = apiClientProvider.get();
  }
}
