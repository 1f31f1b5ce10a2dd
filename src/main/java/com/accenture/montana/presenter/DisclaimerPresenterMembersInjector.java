/*
 * Dagger MembersInjector for DisclaimerPresenter. It holds one AppSettings provider and copies its
 * value into the presenter's settings field, which getTermsUrl and getPrivacyUrl read.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.preferences.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisclaimerPresenterMembersInjector implements MembersInjector<DisclaimerPresenter> {
    private final Provider<AppSettings> settingsProvider;

    public DisclaimerPresenterMembersInjector(Provider<AppSettings> settingsProvider) {
        // Only enforced when assertions are enabled at runtime.
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<DisclaimerPresenter> create(Provider<AppSettings> settingsProvider) {
        return new DisclaimerPresenterMembersInjector(settingsProvider);
    }

    @Override
    public void injectMembers(DisclaimerPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // A fresh provider lookup on each call; a null instance is rejected above instead.
            instance.settings = settingsProvider.get();
        }
    }
}
