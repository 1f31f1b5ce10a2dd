/*
 * Gives Dagger a TicketStatusPresenter taken from ViewModelModule; get() returns provide()'s
 * result as Object because the class implements the raw Factory type.
 */
package com.accenture.montana.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.accenture.montana.presenter.TicketStatusPresenter;

public final class TicketStatusPresenterFactory implements Factory {
  private final ViewModelModule module;

  @Override
  public Object get() {
    return provide();
  }

  public TicketStatusPresenterFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  public TicketStatusPresenter provide() {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // provide() never returns null.
    return Preconditions.checkNotNull(module.provideTicketStatusPresenter(), "Cannot return null from a "
        + "non-@Nullable @Provides method");
  }

  public static Factory<TicketStatusPresenter> create(ViewModelModule module) {
    return new TicketStatusPresenterFactory(module);
  }
}
