/*
 * Supplies GamePresenter instances to Dagger by delegating to ViewModelModule; get() and provide()
 * both ask the module afresh on each call, and the factory keeps no instance of its own.
 */
package com.accenture.montana.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.accenture.montana.presenter.GamePresenter;

public final class GamePresenterFactory implements Factory {
  private final ViewModelModule module;

  @Override
  public Object get() {
    return provide();
  }

  public GamePresenterFactory(ViewModelModule module) {
    // The assert runs only with assertions enabled; otherwise a null module surfaces as a
    // NullPointerException on the first provide().
    assert module != null;
    this.module = module;
  }

  public GamePresenter provide() {
    return Preconditions.checkNotNull(module.provideGamePresenter(), "Cannot return null from a "
        + "non-@Nullable @Provides method");
  }

  public static Factory<GamePresenter> create(ViewModelModule module) {
    return new GamePresenterFactory(module);
  }
}
