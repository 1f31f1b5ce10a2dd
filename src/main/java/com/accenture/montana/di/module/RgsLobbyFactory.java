package com.accenture.montana.di.module;

import com.accenture.montana.presenter.AccountPresenter;

/**
 * Calls provideRgsLobby on every request. The resulting AccountPresenter is what
 * CheckEntriesFragment's injector receives.
 */
public final class RgsLobbyFactory implements a.a.b_2 {
  private final ViewModelModule module;

  public RgsLobbyFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object b() {
    return provideInstance();
  }

  public AccountPresenter provideInstance() {
    return a.a.c.a(module.provideRgsLobby(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<AccountPresenter> create(ViewModelModule module) {
    return new RgsLobbyFactory(module);
  }
}
