/*
 * Sets CreatePlayslipFragment's presenter to a RosterPresenter taken from the stored Provider each
 * time injectMembers runs.
 */
package com.accenture.montana.view.fragment;

import com.accenture.montana.presenter.RosterPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * <code>MembersInjector</code> implementation for <code>CreatePlayslipFragment</code>.
 */
public final class CreatePlayslipFragmentMembersInjector
    implements MembersInjector<CreatePlayslipFragment> {
  private final Provider<RosterPresenter> provider;

  public CreatePlayslipFragmentMembersInjector(Provider<RosterPresenter> provider) {
    // With assertions disabled this check does nothing and a null provider is accepted.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<CreatePlayslipFragment> create(
      Provider<RosterPresenter> provider) {
    return new CreatePlayslipFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(CreatePlayslipFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Writes the field directly, so renaming it or making it private in CreatePlayslipFragment
    // breaks this line.
    instance.presenter = provider.get();
  }
}
