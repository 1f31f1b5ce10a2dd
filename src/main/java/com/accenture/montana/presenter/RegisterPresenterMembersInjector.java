/*
 * Dagger MembersInjector for RegisterPresenter. It holds one ApiClient provider and writes its
 * value into the presenter's apiClient field, which sendRequest uses for registerUser.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.api.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterPresenterMembersInjector implements MembersInjector<RegisterPresenter> {
    private final Provider<ApiClient> clientProvider;

    public RegisterPresenterMembersInjector(Provider<ApiClient> clientProvider) {
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }

    public static MembersInjector<RegisterPresenter> create(Provider<ApiClient> clientProvider) {
        return new RegisterPresenterMembersInjector(clientProvider);
    }

    @Override
    public void injectMembers(RegisterPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call asks the provider again; a null target throws instead.
            instance.apiClient = clientProvider.get();
        }
    }
}
