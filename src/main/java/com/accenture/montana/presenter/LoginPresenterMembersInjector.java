/*
 * Dagger MembersInjector for LoginPresenter. It keeps an ApiClient provider and a UserSession
 * provider and, on each injectMembers call, writes one value from each into the presenter's
 * package-private fields, first the client and then the session. A null target throws before
 * either provider is asked.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.tools.session.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets apiClient and userSession on a LoginPresenter. submit reads both, and resendActivation
 * only apiClient.
 */
public final class LoginPresenterMembersInjector implements MembersInjector<LoginPresenter> {
    private final Provider<ApiClient> clientProvider;
    private final Provider<UserSession> userSessionProvider;

    public LoginPresenterMembersInjector(
            Provider<ApiClient> clientProvider,
            Provider<UserSession> userSessionProvider) {

        // Both asserts act only when the JVM has assertions enabled; otherwise a null provider
        // shows up later as an exception during injection.
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
    }

    public static MembersInjector<LoginPresenter> create(
            Provider<ApiClient> clientProvider,
            Provider<UserSession> userSessionProvider) {

        return new LoginPresenterMembersInjector(
                clientProvider,
                userSessionProvider);
    }

    @Override
    public void injectMembers(LoginPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.apiClient = clientProvider.get();
            instance.userSession = userSessionProvider.get();
        }
    }
}
