/*
 * Exposes ServiceModule's KeystoreHelper provider through Dagger's factory interface. Unlike
 * ApiClientFactory it takes no providers, so the factory passes no inputs to the module.
 */
package com.accenture.montana.di.module;

import com.accenture.montana.util.security.KeystoreHelper;

/**
 * Wraps createKeystoreHelper. Each request also builds a fresh UserSession and AppSettings inside
 * the module.
 */
public final class KeystoreHelperFactory implements dagger.internal.Factory {
  private final ServiceModule module;

  public KeystoreHelperFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public KeystoreHelper provideInstance() {
    // The untyped get() and this typed method return the same module result, checked to be
    // non-null.
    return dagger.internal.Preconditions.checkNotNull(module.createKeystoreHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<KeystoreHelper> create(ServiceModule module) {
    return new KeystoreHelperFactory(module);
  }
}
