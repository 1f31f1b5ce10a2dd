/*
 * Exposes ServiceModule's places-autocomplete client provider through Dagger's factory interface,
 * which the injector uses in place of calling the module directly.
 */
package com.accenture.montana.di.module;

import com.accenture.montana.maps.PlacesAutocompleteClient;

/**
 * Wraps createPlacesAutocompleteClient. Every request calls the module again, producing a new
 * PlacesAutocompleteClient with the shared key.
 */
public final class PlacesAutocompleteClientFactory implements dagger.internal.Factory {
  private final ServiceModule module;

  public PlacesAutocompleteClientFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public PlacesAutocompleteClient provideInstance() {
    // checkNotNull turns a null from createPlacesAutocompleteClient into a NullPointerException
    // carrying this message, so no caller has to handle a missing client.
    return dagger.internal.Preconditions.checkNotNull(module.createPlacesAutocompleteClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<PlacesAutocompleteClient> create(ServiceModule module) {
    return new PlacesAutocompleteClientFactory(module);
  }
}
