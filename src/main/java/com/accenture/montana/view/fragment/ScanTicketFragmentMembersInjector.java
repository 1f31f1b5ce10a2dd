/*
 * Fills ScanTicketFragment's presenter field with a TicketStatusPresenter from the stored
 * Provider, as a Dagger MembersInjector.
 */
package com.accenture.montana.view.fragment;

import com.accenture.montana.presenter.TicketStatusPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * <code>MembersInjector</code> implementation for <code>ScanTicketFragment</code>.
 */
public final class ScanTicketFragmentMembersInjector
    implements MembersInjector<ScanTicketFragment> {
  private final Provider<TicketStatusPresenter> provider;

  public ScanTicketFragmentMembersInjector(Provider<TicketStatusPresenter> provider) {
    // Enforced only with assertions enabled; otherwise a null provider is accepted and fails when
    // injectMembers runs.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ScanTicketFragment> create(
      Provider<TicketStatusPresenter> provider) {
    return new ScanTicketFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(ScanTicketFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // The provider is asked again on each call; this field must remain accessible from this
    // package.
    instance.presenter = provider.get();
  }
}
