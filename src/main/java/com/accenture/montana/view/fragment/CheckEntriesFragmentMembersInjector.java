/*
 * Implements Dagger's MembersInjector by writing an AccountPresenter from the stored Provider into
 * CheckEntriesFragment's presenter field.
 */
package com.accenture.montana.view.fragment;

import com.accenture.montana.presenter.AccountPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * <code>MembersInjector</code> implementation for <code>CheckEntriesFragment</code>.
 */
public final class CheckEntriesFragmentMembersInjector implements MembersInjector<CheckEntriesFragment> {
  private final Provider<AccountPresenter> provider;

  public CheckEntriesFragmentMembersInjector(Provider<AccountPresenter> provider) {
    // Only enforced with assertions enabled; a null provider would otherwise surface later as a
    // failure in injectMembers.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<CheckEntriesFragment> create(Provider<AccountPresenter> provider) {
    return new CheckEntriesFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(CheckEntriesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // The provider's binding decides whether this is a fresh or shared presenter.
    instance.presenter = provider.get();
  }
}
