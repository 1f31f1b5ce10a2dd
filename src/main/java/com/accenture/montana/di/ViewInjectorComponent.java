package com.accenture.montana.di;

import com.accenture.montana.di.module.AboutFactory;
import com.accenture.montana.di.module.AlertsFactory;
import com.accenture.montana.di.module.BonusFactory;
import com.accenture.montana.di.module.ClubFactory;
import com.accenture.montana.di.module.GamesFactory;
import com.accenture.montana.di.module.LocationFactory;
import com.accenture.montana.di.module.LoginFactory;
import com.accenture.montana.di.module.NotificationFactory;
import com.accenture.montana.di.module.PlayslipFactory;
import com.accenture.montana.di.module.RegisterDataFactory;
import com.accenture.montana.di.module.RegistrationFactory;
import com.accenture.montana.di.module.RetailerFactory;
import com.accenture.montana.di.module.RgsLobbyFactory;
import com.accenture.montana.di.module.ScanFactory;
import com.accenture.montana.di.module.SessionFactory;
import com.accenture.montana.di.module.SettingsFactory;
import com.accenture.montana.di.module.TicketFactory;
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
 * built from a presenter provider created from the single ViewModelModule held by the Builder. The
 * field names follow the factory names rather than the presenter types, so sessionProvider holds
 * SessionPresenter, but registrationProvider holds NotificationPresenter.
 */
public final class ViewInjectorComponent implements ViewInjector {
  private dagger.MembersInjector<BonusPlayFragment> bonusPlayFragmentInjector;

  private javax.inject.Provider<RegisterPresenter> registerDataProvider;

  private dagger.MembersInjector<RegisterFragment> registerFragmentInjector;

  private javax.inject.Provider<DisclaimerPresenter> aboutProvider;

  private dagger.MembersInjector<AboutFragment> aboutFragmentInjector;

  private javax.inject.Provider<AccountPresenter> rgsLobbyProvider;

  private dagger.MembersInjector<CheckEntriesFragment> checkEntriesFragmentInjector;

  private javax.inject.Provider<GamePresenter> settingsProvider;

  private dagger.MembersInjector<RGSLobbyFragment> rgsLobbyFragmentInjector;

  private javax.inject.Provider<SessionPresenter> sessionProvider;

  private dagger.MembersInjector<SplashActivity> splashActivityInjector;

  private javax.inject.Provider<NotificationPresenter> registrationProvider;

  private dagger.MembersInjector<IntroActivity> introActivityInjector;

  private javax.inject.Provider<SplashPresenter> loginProvider;

  private dagger.MembersInjector<HomeActivity> homeActivityInjector;

  private javax.inject.Provider<AlertsPresenter> gamesProvider;

  private dagger.MembersInjector<NavigationActivity> navigationActivityInjector;

  private javax.inject.Provider<AlertPresenter> alertsProvider;

  private dagger.MembersInjector<AlertsFragment> alertsFragmentInjector;

  private javax.inject.Provider<TicketStatusPresenter> ticketProvider;

  private dagger.MembersInjector<ScanTicketFragment> scanTicketFragmentInjector;

  private javax.inject.Provider<SchedulePresenter> notificationProvider;

  private dagger.MembersInjector<GamesFragment> gamesFragmentInjector;

  private javax.inject.Provider<RetailerPresenter> locationProvider;

  private dagger.MembersInjector<LocateRetailerFragment> locateRetailerFragmentInjector;

  private javax.inject.Provider<RosterPresenter> retailerProvider;

  private dagger.MembersInjector<CreatePlayslipFragment> createPlayslipFragmentInjector;

  private javax.inject.Provider<UserPresenter> bonusProvider;

  private dagger.MembersInjector<BarcodeFragment> barcodeFragmentInjector;

  private javax.inject.Provider<TicketPresenter> scanProvider;

  private dagger.MembersInjector<PlayslipsFragment> playslipsFragmentInjector;

  /**
   * This provider is shared by two injectors: PlayersClubFragment and RegisterFragment.
   */
  private javax.inject.Provider<PlayersClubPresenter> playslipProvider;

  private dagger.MembersInjector<PlayersClubFragment> playersClubFragmentInjector;

  private javax.inject.Provider<LoginPresenter> clubProvider;

  /**
   * Private, so instances come only from Builder.build(), which always supplies a module. The
   * assert runs only when assertions are enabled; otherwise a null builder fails inside
   * initialize.
   */
  private ViewInjectorComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * The only way to obtain a Builder, whose constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every field is assigned here and nowhere else, so the inject methods depend on the constructor
   * having run. Each injector is created directly after the provider it receives. Moving an
   * injector above its provider would hand it a field that is still null.
   */
  private void initialize(final Builder builder) {

    // Every provider is drawn from builder.module, so a module passed to setModule replaces the
    // source of every presenter at once.
    this.sessionProvider = dagger.internal.DoubleCheck.provider(SessionFactory.create(builder.module));

    this.splashActivityInjector = SplashActivity_MembersInjector.create(sessionProvider);

    this.registrationProvider = dagger.internal.DoubleCheck.provider(RegistrationFactory.create(builder.module));

    this.introActivityInjector = IntroActivity_MembersInjector.create(registrationProvider);

    this.loginProvider = dagger.internal.DoubleCheck.provider(LoginFactory.create(builder.module));

    this.homeActivityInjector = HomeActivity_MembersInjector.create(loginProvider);

    this.gamesProvider = dagger.internal.DoubleCheck.provider(GamesFactory.create(builder.module));

    this.navigationActivityInjector = NavigationActivity_MembersInjector.create(gamesProvider);

    this.alertsProvider = dagger.internal.DoubleCheck.provider(AlertsFactory.create(builder.module));

    this.alertsFragmentInjector = AlertsFragment_MembersInjector.create(alertsProvider);

    this.ticketProvider = dagger.internal.DoubleCheck.provider(TicketFactory.create(builder.module));

    this.scanTicketFragmentInjector = ScanTicketFragmentMembersInjector.create(ticketProvider);

    this.notificationProvider = dagger.internal.DoubleCheck.provider(NotificationFactory.create(builder.module));

    this.gamesFragmentInjector = GamesFragmentMembersInjector.create(notificationProvider);

    this.locationProvider = dagger.internal.DoubleCheck.provider(LocationFactory.create(builder.module));

    this.locateRetailerFragmentInjector = LocateRetailerFragmentMembersInjector.create(locationProvider);

    this.retailerProvider = dagger.internal.DoubleCheck.provider(RetailerFactory.create(builder.module));

    this.createPlayslipFragmentInjector = CreatePlayslipFragmentMembersInjector.create(retailerProvider);

    this.bonusProvider = dagger.internal.DoubleCheck.provider(BonusFactory.create(builder.module));

    this.barcodeFragmentInjector = BarcodeFragment_MembersInjector.create(bonusProvider);

    this.scanProvider = dagger.internal.DoubleCheck.provider(ScanFactory.create(builder.module));

    this.playslipsFragmentInjector = PlayslipsFragmentMembersInjector.create(scanProvider);

    this.playslipProvider = dagger.internal.DoubleCheck.provider(PlayslipFactory.create(builder.module));

    this.playersClubFragmentInjector = PlayersClubFragmentMembersInjector.create(playslipProvider);

    this.clubProvider = dagger.internal.DoubleCheck.provider(ClubFactory.create(builder.module));

    this.bonusPlayFragmentInjector = BonusPlayFragmentMembersInjector.create(clubProvider);

    this.registerDataProvider = dagger.internal.DoubleCheck.provider(RegisterDataFactory.create(builder.module));

    // This injector takes two providers, and the second is playslipProvider. It must stay after
    // the playslipProvider assignment above, or it receives null.
    this.registerFragmentInjector = RegisterFragmentMembersInjector.create(registerDataProvider, playslipProvider);

    this.aboutProvider = dagger.internal.DoubleCheck.provider(AboutFactory.create(builder.module));

    this.aboutFragmentInjector = AboutFragment_MembersInjector.create(aboutProvider);

    this.rgsLobbyProvider = dagger.internal.DoubleCheck.provider(RgsLobbyFactory.create(builder.module));

    this.checkEntriesFragmentInjector = CheckEntriesFragmentMembersInjector.create(rgsLobbyProvider);

    this.settingsProvider = dagger.internal.DoubleCheck.provider(SettingsFactory.create(builder.module));

    this.rgsLobbyFragmentInjector = RGSLobbyFragmentMembersInjector.create(settingsProvider);
  }

  /**
   * Each inject method forwards the view to its injector. Which presenter type a view receives is
   * fixed in initialize; here SplashActivity is served from the SessionPresenter provider.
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
    rgsLobbyFragmentInjector.injectMembers(fragment);
  }

  /**
   * Collects the optional ViewModelModule. The component reads the module only while it is being
   * constructed.
   */
  public static final class Builder {
    private ViewModelModule module;

    private Builder() {
    }

    /**
     * Falls back to a default ViewModelModule when none was set. Every call creates a new
     * component with its own set of providers.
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
