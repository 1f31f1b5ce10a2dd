package com.accenture.montana.di.module;

import com.accenture.montana.maps.PlacesAutocompleteClient;

/**
 * Wraps createApiGateway. Every request calls the module again, producing a new
 * PlacesAutocompleteClient with the shared key.
 */
public final class ApiGatewayFactory implements a.a.b_2 {
  private final ServiceModule module;

  public ApiGatewayFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object b() {
    return provideInstance();
  }

  public PlacesAutocompleteClient provideInstance() {
    return a.a.c.a(module.createApiGateway(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<PlacesAutocompleteClient> create(ServiceModule module) {
    return new ApiGatewayFactory(module);
  }
}
