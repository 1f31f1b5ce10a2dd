/*
 * Dagger MembersInjector for TicketStatusPresenter. It keeps one ApiClient provider and, on each
 * injectMembers call, asks it for a client and writes it into the presenter's package-private
 * field, throwing for a null target.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.api.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets apiClient on a TicketStatusPresenter. fetchTicketStatus uses the field directly, so
 * this must run first.
 */
public final class TicketStatusPresenterMembersInjector implements MembersInjector<TicketStatusPresenter> {
    private final Provider<ApiClient> clientProvider;

    public TicketStatusPresenterMembersInjector(Provider<ApiClient> clientProvider) {
        // Asserts are evaluated only when the JVM enables them.
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }

    public static MembersInjector<TicketStatusPresenter> create(Provider<ApiClient> clientProvider) {
        return new TicketStatusPresenterMembersInjector(clientProvider);
    }

    @Override
    public void injectMembers(TicketStatusPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Asked again on every call, so a later injection replaces the earlier client.
            instance.apiClient = clientProvider.get();
        }
    }
}
