package com.accenture.montana.di.module;

import com.accenture.montana.maps.GeocodeClient;

/**
 * Wraps createGeocodeClient. Every request calls the module again, producing a new GeocodeClient
 * with the shared key.
 */
public final class GeocodeClientFactory implements dagger.internal.Factory {
  private final ServiceModule module;

  public GeocodeClientFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public GeocodeClient provideInstance() {
    return dagger.internal.Preconditions.checkNotNull(module.createGeocodeClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<GeocodeClient> create(ServiceModule module) {
    return new GeocodeClientFactory(module);
  }
}
