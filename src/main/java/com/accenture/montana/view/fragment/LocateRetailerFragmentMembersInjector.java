/*
 * Writes a RetailerPresenter, taken from the stored Provider, into LocateRetailerFragment's
 * presenter field as a Dagger MembersInjector.
 */
package com.accenture.montana.view.fragment;

import com.accenture.montana.presenter.RetailerPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * <code>MembersInjector</code> implementation for <code>LocateRetailerFragment</code>.
 */
public final class LocateRetailerFragmentMembersInjector
    implements MembersInjector<LocateRetailerFragment> {
  private final Provider<RetailerPresenter> provider;

  public LocateRetailerFragmentMembersInjector(Provider<RetailerPresenter> provider) {
    assert provider != null;
    // The assert above only applies with assertions enabled, so a null provider may still be
    // stored.
    this.provider = provider;
  }

  public static MembersInjector<LocateRetailerFragment> create(
      Provider<RetailerPresenter> provider) {
    return new LocateRetailerFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(LocateRetailerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Each injection asks the provider afresh; the field must be visible from this package for
    // this assignment to compile.
    instance.presenter = provider.get();
  }
}
