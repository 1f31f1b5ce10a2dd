/*
 * Fills an AboutFragment's presenter field from a Dagger Provider. The constructor or create
 * stores the provider, and each injectMembers call asks it for a DisclaimerPresenter, assigns that
 * presenter to aboutPresenter, and rejects a null fragment with a NullPointerException.
 */
package com.accenture.montana.view.fragment;

import com.accenture.montana.presenter.DisclaimerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<DisclaimerPresenter> provider;

  public AboutFragment_MembersInjector(Provider<DisclaimerPresenter> provider) {
    // The assert runs only when assertions are enabled, so otherwise a null provider is stored
    // without complaint.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<AboutFragment> create(Provider<DisclaimerPresenter> provider) {
    return new AboutFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call invokes provider.get() again, and its binding decides whether that returns a new
    // or a shared presenter.
    instance.aboutPresenter = provider.get();
  }
}
