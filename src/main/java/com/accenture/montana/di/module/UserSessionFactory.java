/*
 * Adapts ServiceModule.createUserSession to Dagger's Factory: create wraps a module, and get
 * delegates to provideInstance, which checks the session for null.
 */
package com.accenture.montana.di.module;

import com.accenture.montana.tools.session.UserSession;

/**
 * Wraps createUserSession. Every request yields a new UserSessionImpl over a new UserRepository.
 */
public final class UserSessionFactory implements dagger.internal.Factory {
  private final ServiceModule module;

  public UserSessionFactory(ServiceModule module) {
    // Enforced only with assertions enabled. Otherwise a null module fails later, inside
    // provideInstance.
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public UserSession provideInstance() {
    // A null session from createUserSession throws NullPointerException here with this message.
    return dagger.internal.Preconditions.checkNotNull(module.createUserSession(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<UserSession> create(ServiceModule module) {
    return new UserSessionFactory(module);
  }
}
