/*
 * Dagger MembersInjector for RetailerPresenter. It keeps providers for ApiClient, GeocodeClient
 * and PlacesAutocompleteClient. Each injectMembers call fills the three package-private client
 * fields that searchRetailers, searchPlace and searchAutocomplete use.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.maps.GeocodeClient;
import com.accenture.montana.maps.PlacesAutocompleteClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RetailerPresenterMembersInjector implements MembersInjector<RetailerPresenter> {
    private final Provider<ApiClient> clientProvider;
    private final Provider<GeocodeClient> geocodeClientProvider;
    private final Provider<PlacesAutocompleteClient> placesClientProvider;

    public RetailerPresenterMembersInjector(
            Provider<ApiClient> clientProvider,
            Provider<GeocodeClient> geocodeClientProvider,
            Provider<PlacesAutocompleteClient> placesClientProvider) {
        // Each assert is active only when assertions are enabled, so in other runs a null provider
        // only fails once injection reaches it.
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        assert geocodeClientProvider != null;
        this.geocodeClientProvider = geocodeClientProvider;
        assert placesClientProvider != null;
        this.placesClientProvider = placesClientProvider;
    }

    public static MembersInjector<RetailerPresenter> create(
            Provider<ApiClient> clientProvider,
            Provider<GeocodeClient> geocodeClientProvider,
            Provider<PlacesAutocompleteClient> placesClientProvider) {

        return new RetailerPresenterMembersInjector(
                clientProvider,
                geocodeClientProvider,
                placesClientProvider);
    }

    @Override
    public void injectMembers(RetailerPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The three fields are set in sequence; if a provider throws, the fields after it stay
            // unset.
            instance.apiClient = clientProvider.get();
            instance.geocodeClient = geocodeClientProvider.get();
            instance.placesClient = placesClientProvider.get();
        }
    }
}
