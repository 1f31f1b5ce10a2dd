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
import com.accenture.montana.presenter.LoginPresenter2;
import com.accenture.montana.presenter.NotificationPresenter;
import com.accenture.montana.presenter.PasswordRecoveryPresenter;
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
  private a.a_2<BonusPlayFragment> bonusPlayFragmentInjector;

  private javax.a.a_2<RegisterPresenter> registerDataProvider;

  private a.a_2<RegisterFragment> registerFragmentInjector;

  private javax.a.a_2<DisclaimerPresenter> aboutProvider;

  private a.a_2<AboutFragment> aboutFragmentInjector;

  private javax.a.a_2<AccountPresenter> rgsLobbyProvider;

  private a.a_2<CheckEntriesFragment> checkEntriesFragmentInjector;

  private javax.a.a_2<GamePresenter> settingsProvider;

  private a.a_2<RGSLobbyFragment> rgsLobbyFragmentInjector;

  private javax.a.a_2<SessionPresenter> sessionProvider;

  private a.a_2<SplashActivity> splashActivityInjector;

  private javax.a.a_2<NotificationPresenter> registrationProvider;

  private a.a_2<IntroActivity> introActivityInjector;

  private javax.a.a_2<SplashPresenter> loginProvider;

  private a.a_2<HomeActivity> homeActivityInjector;

  private javax.a.a_2<AlertsPresenter> gamesProvider;

  private a.a_2<NavigationActivity> navigationActivityInjector;

  private javax.a.a_2<AlertPresenter> alertsProvider;

  private a.a_2<AlertsFragment> alertsFragmentInjector;

  private javax.a.a_2<PasswordRecoveryPresenter> ticketProvider;

  private a.a_2<ScanTicketFragment> scanTicketFragmentInjector;

  private javax.a.a_2<SchedulePresenter> notificationProvider;

  private a.a_2<GamesFragment> gamesFragmentInjector;

  private javax.a.a_2<RetailerPresenter> locationProvider;

  private a.a_2<LocateRetailerFragment> locateRetailerFragmentInjector;

  private javax.a.a_2<RosterPresenter> retailerProvider;

  private a.a_2<CreatePlayslipFragment> createPlayslipFragmentInjector;

  private javax.a.a_2<UserPresenter> bonusProvider;

  private a.a_2<BarcodeFragment> barcodeFragmentInjector;

  private javax.a.a_2<TicketPresenter> scanProvider;

  private a.a_2<PlayslipsFragment> playslipsFragmentInjector;

  /**
   * This provider is shared by two injectors: PlayersClubFragment and RegisterFragment.
   */
  private javax.a.a_2<LoginPresenter2> playslipProvider;

  private a.a_2<PlayersClubFragment> playersClubFragmentInjector;

  private javax.a.a_2<LoginPresenter> clubProvider;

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
    this.sessionProvider = a.a.a_2.a(SessionFactory.create(builder.module));

    this.splashActivityInjector = SplashActivity_MembersInjector.create(sessionProvider);

    this.registrationProvider = a.a.a_2.a(RegistrationFactory.create(builder.module));

    this.introActivityInjector = IntroActivity_MembersInjector.create(registrationProvider);

    this.loginProvider = a.a.a_2.a(LoginFactory.create(builder.module));

    this.homeActivityInjector = HomeActivity_MembersInjector.create(loginProvider);

    this.gamesProvider = a.a.a_2.a(GamesFactory.create(builder.module));

    this.navigationActivityInjector = NavigationActivity_MembersInjector.create(gamesProvider);

    this.alertsProvider = a.a.a_2.a(AlertsFactory.create(builder.module));

    this.alertsFragmentInjector = AlertsFragment_MembersInjector.create(alertsProvider);

    this.ticketProvider = a.a.a_2.a(TicketFactory.create(builder.module));

    this.scanTicketFragmentInjector = ScanTicketFragmentMembersInjector.create(ticketProvider);

    this.notificationProvider = a.a.a_2.a(NotificationFactory.create(builder.module));

    this.gamesFragmentInjector = GamesFragmentMembersInjector.create(notificationProvider);

    this.locationProvider = a.a.a_2.a(LocationFactory.create(builder.module));

    this.locateRetailerFragmentInjector = LocateRetailerFragmentMembersInjector.create(locationProvider);

    this.retailerProvider = a.a.a_2.a(RetailerFactory.create(builder.module));

    this.createPlayslipFragmentInjector = CreatePlayslipFragmentMembersInjector.create(retailerProvider);

    this.bonusProvider = a.a.a_2.a(BonusFactory.create(builder.module));

    this.barcodeFragmentInjector = BarcodeFragment_MembersInjector.create(bonusProvider);

    this.scanProvider = a.a.a_2.a(ScanFactory.create(builder.module));

    this.playslipsFragmentInjector = PlayslipsFragmentMembersInjector.create(scanProvider);

    this.playslipProvider = a.a.a_2.a(PlayslipFactory.create(builder.module));

    this.playersClubFragmentInjector = PlayersClubFragmentMembersInjector.create(playslipProvider);

    this.clubProvider = a.a.a_2.a(ClubFactory.create(builder.module));

    this.bonusPlayFragmentInjector = BonusPlayFragmentMembersInjector.create(clubProvider);

    this.registerDataProvider = a.a.a_2.a(RegisterDataFactory.create(builder.module));

    // This injector takes two providers, and the second is playslipProvider. It must stay after
    // the playslipProvider assignment above, or it receives null.
    this.registerFragmentInjector = RegisterFragmentMembersInjector.create(registerDataProvider, playslipProvider);

    this.aboutProvider = a.a.a_2.a(AboutFactory.create(builder.module));

    this.aboutFragmentInjector = AboutFragment_MembersInjector.create(aboutProvider);

    this.rgsLobbyProvider = a.a.a_2.a(RgsLobbyFactory.create(builder.module));

    this.checkEntriesFragmentInjector = CheckEntriesFragmentMembersInjector.create(rgsLobbyProvider);

    this.settingsProvider = a.a.a_2.a(SettingsFactory.create(builder.module));

    this.rgsLobbyFragmentInjector = RGSLobbyFragmentMembersInjector.create(settingsProvider);
  }

  /**
   * Each inject method forwards the view to its injector. Which presenter type a view receives is
   * fixed in initialize; here SplashActivity is served from the SessionPresenter provider.
   */
  @Override
  public void injectSplashActivity(SplashActivity activity) {
    splashActivityInjector.a(activity);
  }

  @Override
  public void injectIntroActivity(IntroActivity activity) {
    introActivityInjector.a(activity);
  }

  @Override
  public void injectHomeActivity(HomeActivity activity) {
    homeActivityInjector.a(activity);
  }

  @Override
  public void injectNavigationActivity(NavigationActivity activity) {
    navigationActivityInjector.a(activity);
  }

  @Override
  public void injectAlertsFragment(AlertsFragment fragment) {
    alertsFragmentInjector.a(fragment);
  }

  @Override
  public void injectScanTicketFragment(ScanTicketFragment fragment) {
    scanTicketFragmentInjector.a(fragment);
  }

  @Override
  public void injectGamesFragment(GamesFragment fragment) {
    gamesFragmentInjector.a(fragment);
  }

  @Override
  public void injectLocateRetailerFragment(LocateRetailerFragment fragment) {
    locateRetailerFragmentInjector.a(fragment);
  }

  @Override
  public void injectCreatePlayslipFragment(CreatePlayslipFragment fragment) {
    createPlayslipFragmentInjector.a(fragment);
  }

  @Override
  public void injectBarcodeFragment(BarcodeFragment fragment) {
    barcodeFragmentInjector.a(fragment);
  }

  @Override
  public void injectPlayslipsFragment(PlayslipsFragment fragment) {
    playslipsFragmentInjector.a(fragment);
  }

  @Override
  public void injectPlayersClubFragment(PlayersClubFragment fragment) {
    playersClubFragmentInjector.a(fragment);
  }

  @Override
  public void injectBonusPlayFragment(BonusPlayFragment fragment) {
    bonusPlayFragmentInjector.a(fragment);
  }

  @Override
  public void injectRegisterFragment(RegisterFragment fragment) {
    registerFragmentInjector.a(fragment);
  }

  @Override
  public void injectAboutFragment(AboutFragment fragment) {
    aboutFragmentInjector.a(fragment);
  }

  @Override
  public void injectCheckEntriesFragment(CheckEntriesFragment fragment) {
    checkEntriesFragmentInjector.a(fragment);
  }

  @Override
  public void injectRGSLobbyFragment(RGSLobbyFragment fragment) {
    rgsLobbyFragmentInjector.a(fragment);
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
     * The argument goes through a.a.c.a before it is stored. Returns this for chaining, and the
     * last module set is the one build() uses.
     */
    public Builder setModule(ViewModelModule module) {
      this.module = a.a.c.a(module);
      return this;
    }
  }
}
