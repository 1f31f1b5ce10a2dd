/*
 * Dagger MembersInjector for SessionPresenter. It holds an ApiClient provider and an AppSettings
 * provider, and on each injectMembers call it copies one value from each into the presenter's
 * apiClient and settings fields. refreshSession needs the first field, isIntroShown the second.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.preferences.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionPresenterMembersInjector implements MembersInjector<SessionPresenter> {
    private final Provider<ApiClient> clientProvider;
    private final Provider<AppSettings> settingsProvider;

    public SessionPresenterMembersInjector(
            Provider<ApiClient> clientProvider,
            Provider<AppSettings> settingsProvider) {

        // Checked only when assertions are enabled at runtime.
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<SessionPresenter> create(
            Provider<ApiClient> clientProvider,
            Provider<AppSettings> settingsProvider) {

        return new SessionPresenterMembersInjector(
                clientProvider,
                settingsProvider);
    }

    @Override
    public void injectMembers(SessionPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Client first, then settings; a null instance throws before either provider is asked.
            instance.apiClient = clientProvider.get();
            instance.settings = settingsProvider.get();
        }
    }
}
