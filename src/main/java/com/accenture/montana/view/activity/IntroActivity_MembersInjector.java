/*
 * Dagger members injector that fills the intro activity's presenter field from a provider of the
 * notification presenter.
 */
package com.accenture.montana.view.activity;

import com.accenture.montana.presenter.NotificationPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class IntroActivity_MembersInjector implements MembersInjector<IntroActivity> {
  private final Provider<NotificationPresenter> presenterProvider;

  public IntroActivity_MembersInjector(Provider<NotificationPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IntroActivity> create(
      Provider<NotificationPresenter> presenterProvider) {
    return new IntroActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IntroActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again, so whether activities share one presenter depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
