/*
 * Hands Dagger a PlayersClubPresenter from ViewModelModule.providePlayersClubPresenter(); nothing
 * is cached, so each get() reaches the module again.
 */
package com.accenture.montana.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.accenture.montana.presenter.PlayersClubPresenter;

public final class PlayersClubPresenterFactory implements Factory {
  private final ViewModelModule module;

  @Override
  public Object get() {
    return provide();
  }

  public PlayersClubPresenterFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  public PlayersClubPresenter provide() {
    // A null from the module throws a NullPointerException carrying this message instead of
    // passing null on to the caller.
    return Preconditions.checkNotNull(module.providePlayersClubPresenter(), "Cannot return null from a "
        + "non-@Nullable @Provides method");
  }

  public static Factory<PlayersClubPresenter> create(ViewModelModule module) {
    return new PlayersClubPresenterFactory(module);
  }
}
