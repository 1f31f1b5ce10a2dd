/*
 * Dagger MembersInjector for GamePresenter. It holds one ApiClient provider and, on each
 * injectMembers call, writes the client it returns into the presenter's apiClient field, throwing
 * for a null target.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.api.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GamePresenterMembersInjector implements MembersInjector<GamePresenter> {
    private final Provider<ApiClient> clientProvider;

    public GamePresenterMembersInjector(Provider<ApiClient> clientProvider) {
        // The check runs only with JVM assertions enabled.
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }

    public static MembersInjector<GamePresenter> create(Provider<ApiClient> clientProvider) {
        return new GamePresenterMembersInjector(clientProvider);
    }

    @Override
    public void injectMembers(GamePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.apiClient = clientProvider.get();
        }
    }
}
