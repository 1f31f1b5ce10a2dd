/*
 * Sets RGSLobbyFragment's presenter to a GamePresenter from a Provider, implementing Dagger's
 * MembersInjector.
 */
package com.accenture.montana.view.fragment;

import com.accenture.montana.presenter.GamePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * <code>MembersInjector</code> implementation for <code>RGSLobbyFragment</code>.
 */
public final class RGSLobbyFragmentMembersInjector
    implements MembersInjector<RGSLobbyFragment> {
  private final Provider<GamePresenter> provider;

  public RGSLobbyFragmentMembersInjector(Provider<GamePresenter> provider) {
    assert provider != null;
    // Without assertions enabled this line is skipped, so a null provider can reach injectMembers.
    this.provider = provider;
  }

  public static MembersInjector<RGSLobbyFragment> create(Provider<GamePresenter> provider) {
    return new RGSLobbyFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(RGSLobbyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Calls provider.get on every injection; sharing depends on the provider's binding.
    instance.presenter = provider.get();
  }
}
