/*
 * Exposes ServiceModule's AppSettings provider through Dagger's factory interface, passing on
 * whatever createAppSettings yields without caching it.
 */
package com.accenture.montana.di.module;

import com.accenture.montana.preferences.AppSettings;

/**
 * Wraps createAppSettings. Every request returns a new AppSettings built from the module's
 * context.
 */
public final class AppSettingsFactory implements dagger.internal.Factory {
  private final ServiceModule module;

  public AppSettingsFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public AppSettings provideInstance() {
    // A null from createAppSettings becomes a NullPointerException here rather than reaching the
    // injected classes.
    return dagger.internal.Preconditions.checkNotNull(module.createAppSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<AppSettings> create(ServiceModule module) {
    return new AppSettingsFactory(module);
  }
}
