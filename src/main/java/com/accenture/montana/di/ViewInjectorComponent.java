/*
 * Builds and holds the object graph that hands presenters to activities and fragments.
 * Builder.build() supplies a ViewModelModule, the private constructor calls initialize once, and
 * initialize wraps each module-backed presenter factory in DoubleCheck and passes that provider to
 * the member injector of one screen. After that each inject method only forwards its argument to
 * the matching injector, so the wiring is fixed for the life of the component. Because every
 * provider is wrapped in DoubleCheck, each presenter type is created at most once per component,
 * and every screen of the matching type injected through it draws the same instance; another
 * component from builder() has its own presenters.
 */
package com.accenture.montana.di;

import com.accenture.montana.di.module.DisclaimerPresenterFactory;
import com.accenture.montana.di.module.AlertPresenterFactory;
import com.accenture.montana.di.module.UserPresenterFactory;
import com.accenture.montana.di.module.LoginPresenterFactory;
import com.accenture.montana.di.module.AlertsPresenterFactory;
import com.accenture.montana.di.module.RetailerPresenterFactory;
import com.accenture.montana.di.module.SplashPresenterFactory;
import com.accenture.montana.di.module.SchedulePresenterFactory;
import com.accenture.montana.di.module.PlayersClubPresenterFactory;
import com.accenture.montana.di.module.RegisterPresenterFactory;
import com.accenture.montana.di.module.NotificationPresenterFactory;
import com.accenture.montana.di.module.RosterPresenterFactory;
import com.accenture.montana.di.module.AccountPresenterFactory;
import com.accenture.montana.di.module.TicketPresenterFactory;
import com.accenture.montana.di.module.SessionPresenterFactory;
import com.accenture.montana.di.module.GamePresenterFactory;
import com.accenture.montana.di.module.TicketStatusPresenterFactory;
import com.accenture.montana.di.module.ViewModelModule;
import com.accenture.montana.presenter.AccountPresenter;
import com.accenture.montana.presenter.AlertPresenter;
import com.accenture.montana.presenter.AlertsPresenter;
import com.accenture.montana.presenter.DisclaimerPresenter;
import com.accenture.montana.presenter.GamePresenter;
import com.accenture.montana.presenter.LoginPresenter;
import com.accenture.montana.presenter.PlayersClubPresenter;
import com.accenture.montana.presenter.NotificationPresenter;
import com.accenture.montana.presenter.TicketStatusPresenter;
import com.accenture.montana.presenter.RegisterPresenter;
import com.accenture.montana.presenter.RetailerPresenter;
import com.accenture.montana.presenter.RosterPresenter;
import com.accenture.montana.presenter.SchedulePresenter;
import com.accenture.montana.presenter.SessionPresenter;
import com.accenture.montana.presenter.SplashPresenter;
import com.accenture.montana.presenter.TicketPresenter;
import com.accenture.montana.presenter.UserPresenter;
import com.accenture.montana.view.activity.HomeActivity;
import com.accenture.montana.view.activity.HomeActivity_MembersInjector;
import com.accenture.montana.view.activity.IntroActivity;
import com.accenture.montana.view.activity.IntroActivity_MembersInjector;
import com.accenture.montana.view.activity.NavigationActivity;
import com.accenture.montana.view.activity.NavigationActivity_MembersInjector;
import com.accenture.montana.view.activity.SplashActivity;
import com.accenture.montana.view.activity.SplashActivity_MembersInjector;
import com.accenture.montana.view.fragment.AboutFragment;
import com.accenture.montana.view.fragment.AboutFragment_MembersInjector;
import com.accenture.montana.view.fragment.AlertsFragment;
import com.accenture.montana.view.fragment.AlertsFragment_MembersInjector;
import com.accenture.montana.view.fragment.BarcodeFragment;
import com.accenture.montana.view.fragment.BarcodeFragment_MembersInjector;
import com.accenture.montana.view.fragment.BonusPlayFragment;
import com.accenture.montana.view.fragment.BonusPlayFragmentMembersInjector;
import com.accenture.montana.view.fragment.CheckEntriesFragment;
import com.accenture.montana.view.fragment.CheckEntriesFragmentMembersInjector;
import com.accenture.montana.view.fragment.CreatePlayslipFragment;
import com.accenture.montana.view.fragment.CreatePlayslipFragmentMembersInjector;
import com.accenture.montana.view.fragment.GamesFragment;
import com.accenture.montana.view.fragment.GamesFragmentMembersInjector;
import com.accenture.montana.view.fragment.LocateRetailerFragment;
import com.accenture.montana.view.fragment.LocateRetailerFragmentMembersInjector;
import com.accenture.montana.view.fragment.PlayersClubFragment;
import com.accenture.montana.view.fragment.PlayersClubFragmentMembersInjector;
import com.accenture.montana.view.fragment.PlayslipsFragment;
import com.accenture.montana.view.fragment.PlayslipsFragmentMembersInjector;
import com.accenture.montana.view.fragment.RGSLobbyFragment;
import com.accenture.montana.view.fragment.RGSLobbyFragmentMembersInjector;
import com.accenture.montana.view.fragment.RegisterFragment;
import com.accenture.montana.view.fragment.RegisterFragmentMembersInjector;
import com.accenture.montana.view.fragment.ScanTicketFragment;
import com.accenture.montana.view.fragment.ScanTicketFragmentMembersInjector;

/**
 * Implements ViewInjector with one member injector per activity or fragment. Each injector is
 * built from a presenter provider created from the single ViewModelModule held by the Builder. Each
 * provider field is named after the presenter it holds.
 */
public final class ViewInjectorComponent implements ViewInjector {
  /**
   * Every injector and provider field is assigned exactly once, inside initialize, and read
   * afterwards by the inject methods; they cannot be final because Java lets a final field be
   * assigned only in a constructor or initializer, not in a method it calls.
   */
  private dagger.MembersInjector<BonusPlayFragment> bonusPlayFragmentInjector;

  /**
   * Read only by the RegisterFragment injector.
   */
  private javax.inject.Provider<RegisterPresenter> registerPresenterProvider;

  private dagger.MembersInjector<RegisterFragment> registerFragmentInjector;

  private javax.inject.Provider<DisclaimerPresenter> disclaimerPresenterProvider;

  private dagger.MembersInjector<AboutFragment> aboutFragmentInjector;

  private javax.inject.Provider<AccountPresenter> accountPresenterProvider;

  private dagger.MembersInjector<CheckEntriesFragment> checkEntriesFragmentInjector;

  private javax.inject.Provider<GamePresenter> gamePresenterProvider;

  private dagger.MembersInjector<RGSLobbyFragment> rgsLobbyFragmentInjector;

  private javax.inject.Provider<SessionPresenter> sessionPresenterProvider;

  private dagger.MembersInjector<SplashActivity> splashActivityInjector;

  private javax.inject.Provider<NotificationPresenter> notificationPresenterProvider;

  private dagger.MembersInjector<IntroActivity> introActivityInjector;

  private javax.inject.Provider<SplashPresenter> splashPresenterProvider;

  private dagger.MembersInjector<HomeActivity> homeActivityInjector;

  private javax.inject.Provider<AlertsPresenter> alertsPresenterProvider;

  private dagger.MembersInjector<NavigationActivity> navigationActivityInjector;

  private javax.inject.Provider<AlertPresenter> alertPresenterProvider;

  private dagger.MembersInjector<AlertsFragment> alertsFragmentInjector;

  private javax.inject.Provider<TicketStatusPresenter> ticketStatusPresenterProvider;

  private dagger.MembersInjector<ScanTicketFragment> scanTicketFragmentInjector;

  private javax.inject.Provider<SchedulePresenter> schedulePresenterProvider;

  private dagger.MembersInjector<GamesFragment> gamesFragmentInjector;

  private javax.inject.Provider<RetailerPresenter> retailerPresenterProvider;

  private dagger.MembersInjector<LocateRetailerFragment> locateRetailerFragmentInjector;

  private javax.inject.Provider<RosterPresenter> rosterPresenterProvider;

  private dagger.MembersInjector<CreatePlayslipFragment> createPlayslipFragmentInjector;

  private javax.inject.Provider<UserPresenter> userPresenterProvider;

  private dagger.MembersInjector<BarcodeFragment> barcodeFragmentInjector;

  private javax.inject.Provider<TicketPresenter> ticketPresenterProvider;

  private dagger.MembersInjector<PlayslipsFragment> playslipsFragmentInjector;

  /**
   * Read by two injectors, playersClubFragmentInjector and registerFragmentInjector, so within one
   * component a PlayersClubFragment and a RegisterFragment draw the same PlayersClubPresenter
   * instance.
   */
  private javax.inject.Provider<PlayersClubPresenter> playersClubPresenterProvider;

  private dagger.MembersInjector<PlayersClubFragment> playersClubFragmentInjector;

  private javax.inject.Provider<LoginPresenter> loginPresenterProvider;

  /**
   * Only Builder.build calls this, and build has already replaced a null module with a default
   * one. The assert fires only when assertions are enabled; without them a null builder would fail
   * with NullPointerException at the first builder.module read in initialize.
   */
  private ViewInjectorComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder with no module set; components built from different builders
   * share no presenter instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once, from the constructor, and assigns each provider immediately before the injector
   * that uses it. The order matters because each create call receives the field's current value:
   * moving an injector line above its provider assignment would pass null. For example, swapping
   * the two SplashActivity lines would hand SplashActivity_MembersInjector.create a null provider,
   * with sessionPresenterProvider set only afterwards.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck.provider makes this lazy and memoized: nothing is created here, the first get()
    // calls through SessionPresenterFactory to the module, and every later get() on this component
    // returns that first SessionPresenter.
    this.sessionPresenterProvider = dagger.internal.DoubleCheck.provider(SessionPresenterFactory.create(builder.module));

    // SplashActivity is wired to the SessionPresenter provider, not to splashPresenterProvider,
    // which goes to HomeActivity below.
    this.splashActivityInjector = SplashActivity_MembersInjector.create(sessionPresenterProvider);

    this.notificationPresenterProvider = dagger.internal.DoubleCheck.provider(NotificationPresenterFactory.create(builder.module));

    this.introActivityInjector = IntroActivity_MembersInjector.create(notificationPresenterProvider);

    this.splashPresenterProvider = dagger.internal.DoubleCheck.provider(SplashPresenterFactory.create(builder.module));

    this.homeActivityInjector = HomeActivity_MembersInjector.create(splashPresenterProvider);

    this.alertsPresenterProvider = dagger.internal.DoubleCheck.provider(AlertsPresenterFactory.create(builder.module));

    // NavigationActivity gets AlertsPresenter while AlertsFragment, next, gets the singular
    // AlertPresenter; the two providers are separate, so they hold different instances.
    this.navigationActivityInjector = NavigationActivity_MembersInjector.create(alertsPresenterProvider);

    this.alertPresenterProvider = dagger.internal.DoubleCheck.provider(AlertPresenterFactory.create(builder.module));

    this.alertsFragmentInjector = AlertsFragment_MembersInjector.create(alertPresenterProvider);

    this.ticketStatusPresenterProvider = dagger.internal.DoubleCheck.provider(TicketStatusPresenterFactory.create(builder.module));

    // ScanTicketFragment is wired to TicketStatusPresenter, while the TicketPresenter provider
    // below feeds PlayslipsFragment.
    this.scanTicketFragmentInjector = ScanTicketFragmentMembersInjector.create(ticketStatusPresenterProvider);

    this.schedulePresenterProvider = dagger.internal.DoubleCheck.provider(SchedulePresenterFactory.create(builder.module));

    this.gamesFragmentInjector = GamesFragmentMembersInjector.create(schedulePresenterProvider);

    this.retailerPresenterProvider = dagger.internal.DoubleCheck.provider(RetailerPresenterFactory.create(builder.module));

    this.locateRetailerFragmentInjector = LocateRetailerFragmentMembersInjector.create(retailerPresenterProvider);

    this.rosterPresenterProvider = dagger.internal.DoubleCheck.provider(RosterPresenterFactory.create(builder.module));

    this.createPlayslipFragmentInjector = CreatePlayslipFragmentMembersInjector.create(rosterPresenterProvider);

    this.userPresenterProvider = dagger.internal.DoubleCheck.provider(UserPresenterFactory.create(builder.module));

    this.barcodeFragmentInjector = BarcodeFragment_MembersInjector.create(userPresenterProvider);

    this.ticketPresenterProvider = dagger.internal.DoubleCheck.provider(TicketPresenterFactory.create(builder.module));

    this.playslipsFragmentInjector = PlayslipsFragmentMembersInjector.create(ticketPresenterProvider);

    this.playersClubPresenterProvider = dagger.internal.DoubleCheck.provider(PlayersClubPresenterFactory.create(builder.module));

    this.playersClubFragmentInjector = PlayersClubFragmentMembersInjector.create(playersClubPresenterProvider);

    this.loginPresenterProvider = dagger.internal.DoubleCheck.provider(LoginPresenterFactory.create(builder.module));

    // BonusPlayFragment is the one screen wired to loginPresenterProvider.
    this.bonusPlayFragmentInjector = BonusPlayFragmentMembersInjector.create(loginPresenterProvider);

    this.registerPresenterProvider = dagger.internal.DoubleCheck.provider(RegisterPresenterFactory.create(builder.module));

    // This injector takes two providers, and the second is playersClubPresenterProvider. It must stay after
    // the playersClubPresenterProvider assignment above, or it receives null.
    this.registerFragmentInjector = RegisterFragmentMembersInjector.create(registerPresenterProvider, playersClubPresenterProvider);

    // The last three pairs, for AboutFragment, CheckEntriesFragment and RGSLobbyFragment, depend
    // on no earlier field, so they could be reordered among themselves as long as each provider
    // still comes before its injector.
    this.disclaimerPresenterProvider = dagger.internal.DoubleCheck.provider(DisclaimerPresenterFactory.create(builder.module));

    this.aboutFragmentInjector = AboutFragment_MembersInjector.create(disclaimerPresenterProvider);

    this.accountPresenterProvider = dagger.internal.DoubleCheck.provider(AccountPresenterFactory.create(builder.module));

    this.checkEntriesFragmentInjector = CheckEntriesFragmentMembersInjector.create(accountPresenterProvider);

    this.gamePresenterProvider = dagger.internal.DoubleCheck.provider(GamePresenterFactory.create(builder.module));

    this.rgsLobbyFragmentInjector = RGSLobbyFragmentMembersInjector.create(gamePresenterProvider);
  }

  /**
   * Each inject method forwards to the injector initialize built for that type; any
   * SessionPresenter two SplashActivity instances obtain through this component's provider is the
   * same instance, since the provider is memoized.
   */
  @Override
  public void injectSplashActivity(SplashActivity activity) {
    splashActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectIntroActivity(IntroActivity activity) {
    introActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectHomeActivity(HomeActivity activity) {
    homeActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectNavigationActivity(NavigationActivity activity) {
    navigationActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectAlertsFragment(AlertsFragment fragment) {
    alertsFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void injectScanTicketFragment(ScanTicketFragment fragment) {
    scanTicketFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void injectGamesFragment(GamesFragment fragment) {
    gamesFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void injectLocateRetailerFragment(LocateRetailerFragment fragment) {
    locateRetailerFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void injectCreatePlayslipFragment(CreatePlayslipFragment fragment) {
    createPlayslipFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void injectBarcodeFragment(BarcodeFragment fragment) {
    barcodeFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void injectPlayslipsFragment(PlayslipsFragment fragment) {
    playslipsFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void injectPlayersClubFragment(PlayersClubFragment fragment) {
    playersClubFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void injectBonusPlayFragment(BonusPlayFragment fragment) {
    bonusPlayFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void injectRegisterFragment(RegisterFragment fragment) {
    // The only inject method whose injector was built from two providers; see initialize.
    registerFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void injectAboutFragment(AboutFragment fragment) {
    aboutFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void injectCheckEntriesFragment(CheckEntriesFragment fragment) {
    checkEntriesFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void injectRGSLobbyFragment(RGSLobbyFragment fragment) {
    // Every ViewInjector method has exactly one override here and each touches only its own
    // injector field, so after construction the inject methods can be called in any order.
    rgsLobbyFragmentInjector.injectMembers(fragment);
  }

  /**
   * Holds at most one ViewModelModule and can build any number of components from it.
   */
  public static final class Builder {
    /**
     * Null until setModule is called or build supplies a default.
     */
    private ViewModelModule module;

    private Builder() {
    }

    /**
     * Fills in a default ViewModelModule only when none was set, and keeps it in the field, so a
     * second build() on the same Builder reuses that module. Each build still makes a new
     * component with its own DoubleCheck wrappers, so two components from one Builder hold
     * distinct presenters even though they share a module; ViewModelModule itself creates a new
     * presenter on every call.
     */
    public ViewInjector build() {
      if (module == null) {
        this.module = new ViewModelModule();
      }
      return new ViewInjectorComponent(this);
    }

    /**
     * The argument goes through Preconditions.checkNotNull before it is stored. Returns this for chaining, and the
     * last module set is the one build() uses.
     */
    public Builder setModule(ViewModelModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }
  }
}
