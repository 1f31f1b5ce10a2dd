/*
 * Dagger MembersInjector for RegisterFragment that fills two fields from two Providers. A
 * RegisterPresenter goes into presenter, and a PlayersClubPresenter goes into urlConfig, each
 * fetched afresh on every injectMembers call.
 */
package com.accenture.montana.view.fragment;

import com.accenture.montana.presenter.PlayersClubPresenter;
import com.accenture.montana.presenter.RegisterPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * <code>MembersInjector</code> implementation for <code>RegisterFragment</code>.
 */
public final class RegisterFragmentMembersInjector implements MembersInjector<RegisterFragment> {
  private final Provider<RegisterPresenter> presenterProvider;

  /**
   * Despite the name, it supplies a PlayersClubPresenter, which becomes the fragment's urlConfig.
   */
  private final Provider<PlayersClubPresenter> urlConfigProvider;

  public RegisterFragmentMembersInjector(
      Provider<RegisterPresenter> presenterProvider, Provider<PlayersClubPresenter> urlConfigProvider) {
    // Both asserts hold only when assertions are enabled; otherwise either provider may be null
    // and fails during injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert urlConfigProvider != null;
    this.urlConfigProvider = urlConfigProvider;
  }

  public static MembersInjector<RegisterFragment> create(
      Provider<RegisterPresenter> presenterProvider, Provider<PlayersClubPresenter> urlConfigProvider) {
    return new RegisterFragmentMembersInjector(presenterProvider, urlConfigProvider);
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // The presenter is set first, so if its provider throws, urlConfig is left unchanged.
    instance.presenter = presenterProvider.get();
    instance.urlConfig = urlConfigProvider.get();
  }
}
