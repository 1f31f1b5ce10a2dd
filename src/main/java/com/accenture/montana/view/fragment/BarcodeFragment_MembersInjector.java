/*
 * Fills a BarcodeFragment's presenter field from a Dagger Provider. The constructor or create
 * stores the provider, and each injectMembers call gets a UserPresenter from it, assigns it to
 * barcodePresenter, and throws a NullPointerException for a null fragment.
 */
package com.accenture.montana.view.fragment;

import com.accenture.montana.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BarcodeFragment_MembersInjector implements MembersInjector<BarcodeFragment> {
  private final Provider<UserPresenter> provider;

  public BarcodeFragment_MembersInjector(Provider<UserPresenter> provider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is accepted.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<BarcodeFragment> create(Provider<UserPresenter> provider) {
    return new BarcodeFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(BarcodeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A UserPresenter, not a barcode-specific type, is what fills this field.
    instance.barcodePresenter = provider.get();
  }
}
