package com.accenture.montana.di.module;

import com.accenture.montana.tools.session.UserSession;

/**
 * Wraps createRealmCache. Every request yields a new UserSessionImpl over a new UserRepository.
 */
public final class RealmCacheFactory implements a.a.b_2 {
  private final ServiceModule module;

  public RealmCacheFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object b() {
    return provideInstance();
  }

  public UserSession provideInstance() {
    return a.a.c.a(module.createRealmCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<UserSession> create(ServiceModule module) {
    return new RealmCacheFactory(module);
  }
}
