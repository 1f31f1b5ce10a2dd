package com.accenture.montana.di.module;

import com.accenture.montana.util.security.KeystoreHelper;

/**
 * Wraps createUtilityManager. Each request also builds a fresh UserSession and AppSettings inside
 * the module.
 */
public final class UtilityManagerFactory implements a.a.b_2 {
  private final ServiceModule module;

  public UtilityManagerFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object b() {
    return provideInstance();
  }

  public KeystoreHelper provideInstance() {
    return a.a.c.a(module.createUtilityManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<KeystoreHelper> create(ServiceModule module) {
    return new UtilityManagerFactory(module);
  }
}
