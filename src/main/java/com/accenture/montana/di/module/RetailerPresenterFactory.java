/*
 * Yields RetailerPresenter for Dagger; get() returns the untyped result of provide(), which takes
 * the presenter from ViewModelModule each time it is called.
 */
package com.accenture.montana.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.accenture.montana.presenter.RetailerPresenter;

public final class RetailerPresenterFactory implements Factory {
  private final ViewModelModule module;

  @Override
  public Object get() {
    return provide();
  }

  public RetailerPresenterFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  public RetailerPresenter provide() {
    // checkNotNull turns a null return from the module into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideRetailerPresenter(), "Cannot return null from a "
        + "non-@Nullable @Provides method");
  }

  public static Factory<RetailerPresenter> create(ViewModelModule module) {
    return new RetailerPresenterFactory(module);
  }
}
