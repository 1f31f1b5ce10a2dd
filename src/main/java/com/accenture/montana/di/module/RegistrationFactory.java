package com.accenture.montana.di.module;

import com.accenture.montana.presenter.NotificationPresenter;

/**
 * Calls provideRegistration on every request. The resulting NotificationPresenter is what
 * IntroActivity's injector receives.
 */
public final class RegistrationFactory implements a.a.b_2 {
  private final ViewModelModule module;

  public RegistrationFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object b() {
    return provideInstance();
  }

  public NotificationPresenter provideInstance() {
    return a.a.c.a(module.provideRegistration(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<NotificationPresenter> create(ViewModelModule module) {
    return new RegistrationFactory(module);
  }
}
