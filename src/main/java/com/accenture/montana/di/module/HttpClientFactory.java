package com.accenture.montana.di.module;

import com.accenture.montana.database.AlertStore;

/**
 * Wraps createHttpClient. b() returns the same AlertStore untyped, and create exposes it with its
 * type.
 */
public final class HttpClientFactory implements a.a.b_2 {
  private final ServiceModule module;

  public HttpClientFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object b() {
    return provideInstance();
  }

  public AlertStore provideInstance() {
    return a.a.c.a(module.createHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<AlertStore> create(ServiceModule module) {
    return new HttpClientFactory(module);
  }
}
