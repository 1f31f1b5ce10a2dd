package com.accenture.montana.di.module;

import com.accenture.montana.maps.GeocodeClient;

/**
 * Wraps createApiKeyService. Every request calls the module again, producing a new GeocodeClient
 * with the shared key.
 */
public final class ApiKeyServiceFactory implements a.a.b_2 {
  private final ServiceModule module;

  public ApiKeyServiceFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object b() {
    return provideInstance();
  }

  public GeocodeClient provideInstance() {
    return a.a.c.a(module.createApiKeyService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<GeocodeClient> create(ServiceModule module) {
    return new ApiKeyServiceFactory(module);
  }
}
