/*
 * Supplies GamesFragment's presenter field with a SchedulePresenter from a Provider, through
 * Dagger's MembersInjector.
 */
package com.accenture.montana.view.fragment;

import com.accenture.montana.presenter.SchedulePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * <code>MembersInjector</code> implementation for <code>GamesFragment</code>.
 */
public final class GamesFragmentMembersInjector implements MembersInjector<GamesFragment> {
  private final Provider<SchedulePresenter> provider;

  public GamesFragmentMembersInjector(Provider<SchedulePresenter> provider) {
    // Only active when assertions are enabled; otherwise a null provider passes here and fails on
    // injection.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<GamesFragment> create(Provider<SchedulePresenter> provider) {
    return new GamesFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(GamesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // A new provider.get call on each injection; the provider's binding decides whether the
    // instance is shared.
    instance.presenter = provider.get();
  }
}
