/*
 * Dagger Factory for TicketPresenter, built through create() around a ViewModelModule; get() and
 * provide() return the module's presenter, asked for anew on each call.
 */
package com.accenture.montana.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.accenture.montana.presenter.TicketPresenter;

public final class TicketPresenterFactory implements Factory {
  private final ViewModelModule module;

  @Override
  public Object get() {
    return provide();
  }

  public TicketPresenterFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  public TicketPresenter provide() {
    // A null from provideTicketPresenter() throws a NullPointerException here rather than reaching
    // the caller.
    return Preconditions.checkNotNull(module.provideTicketPresenter(), "Cannot return null from a "
        + "non-@Nullable @Provides method");
  }

  public static Factory<TicketPresenter> create(ViewModelModule module) {
    return new TicketPresenterFactory(module);
  }
}
