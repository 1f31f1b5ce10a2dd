/*
 * Fills an AlertsFragment's presenter field from a Dagger Provider. The constructor or create
 * stores the provider, and each injectMembers call gets an AlertPresenter from it, assigns it to
 * alertsPresenter, and throws a NullPointerException for a null fragment.
 */
package com.accenture.montana.view.fragment;

import com.accenture.montana.presenter.AlertPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertsFragment_MembersInjector implements MembersInjector<AlertsFragment> {
  private final Provider<AlertPresenter> provider;

  public AlertsFragment_MembersInjector(Provider<AlertPresenter> provider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is accepted.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<AlertsFragment> create(Provider<AlertPresenter> provider) {
    return new AlertsFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(AlertsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's binding decides whether each injection gets a fresh or a shared presenter.
    instance.alertsPresenter = provider.get();
  }
}
