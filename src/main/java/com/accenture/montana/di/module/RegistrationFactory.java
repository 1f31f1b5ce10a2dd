package com.accenture.montana.di.module;

import com.accenture.montana.presenter.NotificationPresenter;

/**
 * Calls provideRegistration on every request. The resulting NotificationPresenter is what
 * IntroActivity's injector receives.
 */
public final class RegistrationFactory implements dagger.internal.Factory {
  private final ViewModelModule module;

  public RegistrationFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public NotificationPresenter provideInstance() {
    return dagger.internal.Preconditions.checkNotNull(module.provideRegistration(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<NotificationPresenter> create(ViewModelModule module) {
    return new RegistrationFactory(module);
  }
}
