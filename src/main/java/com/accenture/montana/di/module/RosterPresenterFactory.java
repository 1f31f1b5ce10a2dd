/*
 * Adapts ViewModelModule's roster-presenter provider to Dagger's factory interface. get() serves
 * untyped callers and provideInstance() typed ones, and both reach the module the same way.
 */
package com.accenture.montana.di.module;

import com.accenture.montana.presenter.RosterPresenter;

/**
 * Calls provideRosterPresenter on every request. The resulting RosterPresenter is what
 * CreatePlayslipFragment's injector receives.
 */
public final class RosterPresenterFactory implements dagger.internal.Factory {
  private final ViewModelModule module;

  public RosterPresenterFactory(ViewModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public RosterPresenter provideInstance() {
    return dagger.internal.Preconditions.checkNotNull(module.provideRosterPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Because the class implements the raw Factory type, create is what returns it under the typed
   * Factory<RosterPresenter> interface.
   */
  public static dagger.internal.Factory<RosterPresenter> create(ViewModelModule module) {
    return new RosterPresenterFactory(module);
  }
}
