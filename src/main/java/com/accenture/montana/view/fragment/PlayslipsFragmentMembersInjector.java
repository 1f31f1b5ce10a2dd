/*
 * Injects a TicketPresenter from the stored Provider into PlayslipsFragment's presenter field, as
 * Dagger's MembersInjector requires.
 */
package com.accenture.montana.view.fragment;

import com.accenture.montana.presenter.TicketPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * <code>MembersInjector</code> implementation for <code>PlayslipsFragment</code>.
 */
public final class PlayslipsFragmentMembersInjector implements MembersInjector<PlayslipsFragment> {
  private final Provider<TicketPresenter> provider;

  public PlayslipsFragmentMembersInjector(Provider<TicketPresenter> provider) {
    // The null check runs only with assertions enabled; without them a null provider is stored.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<PlayslipsFragment> create(Provider<TicketPresenter> provider) {
    return new PlayslipsFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(PlayslipsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Assigns the field directly, so it must not be private or moved out of this package.
    instance.presenter = provider.get();
  }
}
