/*
 * Dagger MembersInjector that writes a PlayersClubPresenter from its Provider into
 * PlayersClubFragment's presenter field.
 */
package com.accenture.montana.view.fragment;

import com.accenture.montana.presenter.PlayersClubPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * <code>MembersInjector</code> implementation for <code>PlayersClubFragment</code>.
 */
public final class PlayersClubFragmentMembersInjector
    implements MembersInjector<PlayersClubFragment> {
  private final Provider<PlayersClubPresenter> provider;

  public PlayersClubFragmentMembersInjector(Provider<PlayersClubPresenter> provider) {
    // Assertions may be off at runtime, in which case a null provider is kept and fails only in
    // injectMembers.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<PlayersClubFragment> create(Provider<PlayersClubPresenter> provider) {
    return new PlayersClubFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(PlayersClubFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Whether repeated injections share one presenter depends entirely on how the provider is
    // bound.
    instance.presenter = provider.get();
  }
}
