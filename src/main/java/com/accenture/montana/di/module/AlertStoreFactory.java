package com.accenture.montana.di.module;

import com.accenture.montana.database.AlertStore;

/**
 * Wraps createAlertStore. get() returns the same AlertStore untyped, and create exposes it with its
 * type.
 */
public final class AlertStoreFactory implements dagger.internal.Factory {
  private final ServiceModule module;

  public AlertStoreFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public AlertStore provideInstance() {
    return dagger.internal.Preconditions.checkNotNull(module.createAlertStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<AlertStore> create(ServiceModule module) {
    return new AlertStoreFactory(module);
  }
}
