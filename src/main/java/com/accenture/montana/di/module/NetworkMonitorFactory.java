package com.accenture.montana.di.module;

import com.accenture.montana.preferences.AppSettings;

/**
 * Wraps createConnectionInfo. Every request returns a new AppSettings built from the module's
 * context.
 */
public final class NetworkMonitorFactory implements a.a.b_2 {
  private final ServiceModule module;

  public NetworkMonitorFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object b() {
    return provideInstance();
  }

  public AppSettings provideInstance() {
    return a.a.c.a(module.createConnectionInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<AppSettings> create(ServiceModule module) {
    return new NetworkMonitorFactory(module);
  }
}
