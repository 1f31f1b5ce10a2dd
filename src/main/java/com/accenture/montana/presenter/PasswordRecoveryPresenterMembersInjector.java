package com.accenture.montana.presenter;

import com.accenture.montana.api.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets apiClient on a PasswordRecoveryPresenter. fetchScratchResult uses the field directly, so
 * this must run first.
 */
public final class PasswordRecoveryPresenterMembersInjector implements MembersInjector<PasswordRecoveryPresenter> {
    private final Provider<ApiClient> clientProvider;

    public PasswordRecoveryPresenterMembersInjector(Provider<ApiClient> clientProvider) {
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }

    public static MembersInjector<PasswordRecoveryPresenter> create(Provider<ApiClient> clientProvider) {
        return new PasswordRecoveryPresenterMembersInjector(clientProvider);
    }

    @Override
    public void injectMembers(PasswordRecoveryPresenter instance) {
        // A null instance is rejected with an explicit NullPointerException before the provider is
        // called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.apiClient = clientProvider.get();
        }
    }
}
