/*
 * Dagger MembersInjector for AlertPresenter. It keeps one AlertStore provider and, on each
 * injectMembers call, writes the store that the provider returns into the presenter's
 * package-private field.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.database.AlertStore;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets alertRepository on an AlertPresenter. getAlerts, dismissAlert and deleteAlert all need it.
 */
public final class AlertPresenterMembersInjector implements MembersInjector<AlertPresenter> {
    private final Provider<AlertStore> alertStoreProvider;

    public AlertPresenterMembersInjector(Provider<AlertStore> alertStoreProvider) {
        // The assert is checked only when the JVM runs with assertions enabled; otherwise a null
        // provider is kept and fails at injection.
        assert alertStoreProvider != null;
        this.alertStoreProvider = alertStoreProvider;
    }

    public static MembersInjector<AlertPresenter> create(Provider<AlertStore> alertStoreProvider) {
        return new AlertPresenterMembersInjector(alertStoreProvider);
    }

    @Override
    public void injectMembers(AlertPresenter instance) {
        // A null target fails at once with a named NullPointerException, before the provider is
        // asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked again on every call, so injecting twice overwrites the field.
            instance.alertRepository = alertStoreProvider.get();
        }
    }
}
