/*
 * Adapts ViewModelModule's notification-presenter provider to Dagger's factory interface. The
 * static create method and the public constructor build the same factory.
 */
package com.accenture.montana.di.module;

import com.accenture.montana.presenter.NotificationPresenter;

/**
 * Calls provideNotificationPresenter on every request. The resulting NotificationPresenter is what
 * IntroActivity's injector receives.
 */
public final class NotificationPresenterFactory implements dagger.internal.Factory {
  private final ViewModelModule module;

  public NotificationPresenterFactory(ViewModelModule module) {
    // Assertions are off unless enabled at run time, so a null module may pass here and fail only
    // with a NullPointerException when provideInstance dereferences it.
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public NotificationPresenter provideInstance() {
    return dagger.internal.Preconditions.checkNotNull(module.provideNotificationPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<NotificationPresenter> create(ViewModelModule module) {
    return new NotificationPresenterFactory(module);
  }
}
