package com.accenture.montana.di;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.maps.GeocodeClient;
import com.accenture.montana.maps.PlacesAutocompleteClient;
import com.accenture.montana.database.AlertStore;
import com.accenture.montana.preferences.AppSettings;
import com.accenture.montana.di.module.ApiGatewayFactory;
import com.accenture.montana.di.module.ApiKeyServiceFactory;
import com.accenture.montana.di.module.HttpClientFactory;
import com.accenture.montana.di.module.NetworkMonitorFactory;
import com.accenture.montana.di.module.RealmCacheFactory;
import com.accenture.montana.di.module.RequestServiceFactory;
import com.accenture.montana.di.module.ServiceModule;
import com.accenture.montana.di.module.UtilityManagerFactory;
import com.accenture.montana.presenter.AccountPresenter;
import com.accenture.montana.presenter.AccountPresenterMembersInjector;
import com.accenture.montana.presenter.AlertPresenter;
import com.accenture.montana.presenter.AlertPresenterMembersInjector;
import com.accenture.montana.presenter.AlertsPresenter;
import com.accenture.montana.presenter.AlertsPresenterMembersInjector;
import com.accenture.montana.presenter.GamePresenterMembersInjector;
import com.accenture.montana.presenter.DisclaimerPresenter;
import com.accenture.montana.presenter.DisclaimerPresenterMembersInjector;
import com.accenture.montana.presenter.GamePresenter;
import com.accenture.montana.presenter.LoginPresenter;
import com.accenture.montana.presenter.PlayersClubPresenter;
import com.accenture.montana.presenter.LoginPresenterMembersInjector;
import com.accenture.montana.presenter.PlayersClubPresenterMembersInjector;
import com.accenture.montana.presenter.NotificationPresenter;
import com.accenture.montana.presenter.NotificationPresenterMembersInjector;
import com.accenture.montana.presenter.PasswordRecoveryPresenter;
import com.accenture.montana.presenter.PasswordRecoveryPresenterMembersInjector;
import com.accenture.montana.presenter.RegisterPresenter;
import com.accenture.montana.presenter.RegisterPresenterMembersInjector;
import com.accenture.montana.presenter.RetailerPresenter;
import com.accenture.montana.presenter.RetailerPresenterMembersInjector;
import com.accenture.montana.presenter.RosterPresenter;
import com.accenture.montana.presenter.RosterPresenterMembersInjector;
import com.accenture.montana.presenter.SchedulePresenter;
import com.accenture.montana.presenter.SchedulePresenterMembersInjector;
import com.accenture.montana.presenter.SessionPresenter;
import com.accenture.montana.presenter.SessionPresenterMembersInjector;
import com.accenture.montana.presenter.SplashPresenter;
import com.accenture.montana.presenter.SplashPresenterMembersInjector;
import com.accenture.montana.presenter.TicketPresenter;
import com.accenture.montana.presenter.TicketPresenterMembersInjector;
import com.accenture.montana.presenter.UserPresenter;
import com.accenture.montana.presenter.UserPresenterMembersInjector;
import com.accenture.montana.tools.session.UserSession;
import com.accenture.montana.util.security.KeystoreHelper;
import com.accenture.montana.view.service.PushNotifInstanceIdService;
import com.accenture.montana.view.service.PushNotifReceiver;
import com.accenture.montana.view.service.PushNotifReceiverInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Implements ModelBinder by filling the fields of a passed-in presenter or receiver. All providers
 * and injectors are created once, in initialize, and every later bind call shares them.
 */
public final class DaggerAppComponent implements ModelBinder {
  private Provider<UserSession> analyticsTracker;

  private Provider<AlertStore> appConfig;

  private Provider<AppSettings> appPreferences;

  private Provider<PlacesAutocompleteClient> serviceConfig;

  private Provider<ApiClient> apiService;

  private Provider<GeocodeClient> databaseManager;

  private Provider<KeystoreHelper> serializer;

  private MembersInjector<SessionPresenter> loginInjector;

  private MembersInjector<NotificationPresenter> registerInjector;

  private MembersInjector<SplashPresenter> promoInjector;

  private MembersInjector<AlertsPresenter> receiptInjector;

  private MembersInjector<PasswordRecoveryPresenter> settingsInjector;

  private MembersInjector<AlertPresenter> dialogInjector;

  private MembersInjector<SchedulePresenter> offerInjector;

  private MembersInjector<RosterPresenter> walletInjector;

  private MembersInjector<UserPresenter> paymentInjector;

  private MembersInjector<RetailerPresenter> mainInjector;

  private MembersInjector<PushNotifReceiver> pushReceiver;

  private MembersInjector<PlayersClubPresenter> menuInjector;

  private MembersInjector<LoginPresenter> contactInjector;

  private MembersInjector<TicketPresenter> termsInjector;

  private MembersInjector<RegisterPresenter> profileInjector;

  private MembersInjector<DisclaimerPresenter> activityInjector;

  private MembersInjector<AccountPresenter> ticketInjector;

  private MembersInjector<GamePresenter> storeInjector;

  /**
   * Only Builder.build reaches this, and it has already rejected a missing module. The assert is
   * checked only when the JVM runs with assertions enabled.
   */
  private DaggerAppComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each create call captures the current value of the provider fields passed to
   * it. A provider must therefore be assigned before any injector or provider that takes it, or
   * the factory receives null.
   */
  private void initialize(final Builder builder) {
    this.appPreferences = dagger.internal.DoubleCheck.provider(NetworkMonitorFactory.create(builder.appModule));
    this.analyticsTracker = dagger.internal.DoubleCheck.provider(RealmCacheFactory.create(builder.appModule));
    // Takes appPreferences and analyticsTracker, which is why those two are assigned first.
    this.apiService =
        dagger.internal.DoubleCheck.provider(
            RequestServiceFactory.create(
                builder.appModule, appPreferences, analyticsTracker));
    this.loginInjector = SessionPresenterMembersInjector.create(apiService, appPreferences);
    this.registerInjector = NotificationPresenterMembersInjector.create(appPreferences);
    // serializer is needed only by promoInjector, so it is set just before it.
    this.serializer = dagger.internal.DoubleCheck.provider(UtilityManagerFactory.create(builder.appModule));
    this.promoInjector = SplashPresenterMembersInjector.create(apiService, serializer);
    // appConfig must be set before receiptInjector, dialogInjector and pushReceiver.
    this.appConfig = dagger.internal.DoubleCheck.provider(HttpClientFactory.create(builder.appModule));
    this.receiptInjector = AlertsPresenterMembersInjector.create(appConfig);
    this.settingsInjector = PasswordRecoveryPresenterMembersInjector.create(apiService);
    this.dialogInjector = AlertPresenterMembersInjector.create(appConfig);
    this.offerInjector = SchedulePresenterMembersInjector.create(apiService, appPreferences);
    this.walletInjector =
        RosterPresenterMembersInjector.create(apiService, appPreferences, analyticsTracker);
    this.paymentInjector = UserPresenterMembersInjector.create(appPreferences);
    // databaseManager and serviceConfig both feed mainInjector below.
    this.databaseManager = dagger.internal.DoubleCheck.provider(ApiKeyServiceFactory.create(builder.appModule));
    this.serviceConfig = dagger.internal.DoubleCheck.provider(ApiGatewayFactory.create(builder.appModule));
    this.mainInjector =
        RetailerPresenterMembersInjector.create(apiService, databaseManager, serviceConfig);
    this.pushReceiver = PushNotifReceiverInjector.create(appConfig);
    this.menuInjector =
        PlayersClubPresenterMembersInjector.create(apiService, appPreferences, analyticsTracker);
    this.contactInjector = LoginPresenterMembersInjector.create(apiService, analyticsTracker);
    this.termsInjector =
        TicketPresenterMembersInjector.create(apiService, appPreferences, analyticsTracker);
    this.profileInjector = RegisterPresenterMembersInjector.create(apiService);
    this.activityInjector = DisclaimerPresenterMembersInjector.create(appPreferences);
    this.ticketInjector = AccountPresenterMembersInjector.create(apiService);
    // GamePresenter is injected through GamePresenterMembersInjector and receives only apiService.
    this.storeInjector = GamePresenterMembersInjector.create(apiService);
  }

  /**
   * Each bind method fills the given instance in place. Calling it again sets the fields again
   * from the same providers.
   */
  @Override
  public void bindSession(SessionPresenter sessionPresenter) {  
    loginInjector.injectMembers(sessionPresenter);
  }

  @Override
  public void bindNotificationPresenter(NotificationPresenter notificationPresenter) {  
    registerInjector.injectMembers(notificationPresenter);
  }

  @Override
  public void bindSplashPresenter(SplashPresenter splashPresenter) {  
    promoInjector.injectMembers(splashPresenter);
  }

  @Override
  public void bindAlertsPresenter(AlertsPresenter alertsPresenter) {  
    receiptInjector.injectMembers(alertsPresenter);
  }

  @Override
  public void bindTicket(PasswordRecoveryPresenter passwordRecoveryPresenter) {  
    settingsInjector.injectMembers(passwordRecoveryPresenter);
  }

  @Override
  public void bindAlerts(AlertPresenter alertPresenter) {  
    dialogInjector.injectMembers(alertPresenter);
  }

  @Override
  public void bindSchedulePresenter(SchedulePresenter schedulePresenter) {  
    offerInjector.injectMembers(schedulePresenter);
  }

  @Override
  public void bindRosterPresenter(RosterPresenter rosterPresenter) {  
    walletInjector.injectMembers(rosterPresenter);
  }

  @Override
  public void bindBonus(UserPresenter userPresenter) {  
    paymentInjector.injectMembers(userPresenter);
  }

  @Override
  public void bindLocation(RetailerPresenter retailerPresenter) {  
    mainInjector.injectMembers(retailerPresenter);
  }

  @Override
  public void bindPlayersClubPresenter(PlayersClubPresenter playersClubPresenter) {  
    menuInjector.injectMembers(playersClubPresenter);
  }

  /**
   * bindClub takes the LoginPresenter from the presenter package.
   * bindPlayersClubPresenter takes PlayersClubPresenter.
   */
  @Override
  public void bindClub(LoginPresenter loginPresenter) {  
    contactInjector.injectMembers(loginPresenter);
  }

  @Override
  public void bindTicketPresenter(TicketPresenter ticketPresenter) {  
    termsInjector.injectMembers(ticketPresenter);
  }

  @Override
  public void bindRegisterData(RegisterPresenter registerPresenter) {  
    profileInjector.injectMembers(registerPresenter);
  }

  @Override
  public void bindAbout(DisclaimerPresenter disclaimerPresenter) {  
    activityInjector.injectMembers(disclaimerPresenter);
  }

  @Override
  public void bindAccountPresenter(AccountPresenter accountPresenter) {  
    ticketInjector.injectMembers(accountPresenter);
  }

  @Override
  public void bindGamePresenter(GamePresenter gamePresenter) {  
    storeInjector.injectMembers(gamePresenter);
  }

  @Override
  public void bindPushNotifReceiver(PushNotifReceiver pushNotifReceiver) {  
    pushReceiver.injectMembers(pushNotifReceiver);
  }

  @Override
  public void bindPushNotifInstanceIdService(PushNotifInstanceIdService service) {
    service.apiClient = apiService.get();
  }

  /**
   * setAppModule must be called before build, because there is no default module.
   */
  public static final class Builder {  
    private ServiceModule appModule;

    private Builder() {  
    }

    /**
     * Fails with an IllegalStateException naming ServiceModule when setAppModule was never called.
     */
    public ModelBinder build() {  
      if (appModule == null) {
        throw new IllegalStateException(ServiceModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder setAppModule(ServiceModule appModule) {  
      // A null module is rejected here rather than at build. A second call replaces the earlier
      // module.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
