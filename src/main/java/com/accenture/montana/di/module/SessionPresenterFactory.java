/*
 * Supplies SessionPresenter to Dagger from ViewModelModule.provideSessionPresenter(); the factory
 * holds only the module, so every get() yields whatever the module returns at that moment.
 */
package com.accenture.montana.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.accenture.montana.presenter.SessionPresenter;

public final class SessionPresenterFactory implements Factory {
  private final ViewModelModule module;

  @Override
  public Object get() {
    return provide();
  }

  public SessionPresenterFactory(ViewModelModule module) {
    // Active only with assertions on; without them a null module fails later, in provide().
    assert module != null;
    this.module = module;
  }

  public SessionPresenter provide() {
    return Preconditions.checkNotNull(module.provideSessionPresenter(), "Cannot return null from a "
        + "non-@Nullable @Provides method");
  }

  public static Factory<SessionPresenter> create(ViewModelModule module) {
    return new SessionPresenterFactory(module);
  }
}
