/*
 * Fills BonusPlayFragment's presenter field from a LoginPresenter Provider, as a Dagger
 * MembersInjector.
 */
package com.accenture.montana.view.fragment;

import com.accenture.montana.presenter.LoginPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * <code>MembersInjector</code> implementation for <code>BonusPlayFragment</code>.
 */
public final class BonusPlayFragmentMembersInjector
    implements MembersInjector<BonusPlayFragment> {
  private final Provider<LoginPresenter> provider;

  public BonusPlayFragmentMembersInjector(Provider<LoginPresenter> provider) {
    // The assert is checked only when assertions are enabled; otherwise a null provider is stored
    // and fails in injectMembers.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<BonusPlayFragment> create(Provider<LoginPresenter> provider) {
    return new BonusPlayFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(BonusPlayFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // The provider is asked again on every call; this field must stay reachable from this package.
    instance.presenter = provider.get();
  }
}
