/*
 * Dagger MembersInjector for UserPresenter. It keeps one AppSettings provider and, on each
 * injectMembers call, writes the value it returns into the presenter's settings field, which
 * getCurrentPlaySlip reads.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.preferences.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPresenterMembersInjector implements MembersInjector<UserPresenter> {
    private final Provider<AppSettings> settingsProvider;

    public UserPresenterMembersInjector(Provider<AppSettings> settingsProvider) {
        // The null check runs only when the JVM has assertions enabled.
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<UserPresenter> create(Provider<AppSettings> settingsProvider) {
        return new UserPresenterMembersInjector(settingsProvider);
    }

    @Override
    public void injectMembers(UserPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // A null instance is rejected above; otherwise the provider is asked on every call.
            instance.settings = settingsProvider.get();
        }
    }
}
