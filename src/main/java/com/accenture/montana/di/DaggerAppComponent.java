/*
 * Implements ModelBinder by wiring services from a ServiceModule into presenters, the push
 * receiver and the instance-id service. initialize wraps each service factory in
 * DoubleCheck.provider, so each service is created on first use and then shared. It also builds
 * one MembersInjector per target type from those providers. Each bind method hands its argument to
 * the matching injector, except bindPushNotifInstanceIdService, which sets the api client field
 * itself. A ServiceModule must be given to the Builder before build, or build throws
 * IllegalStateException.
 */
package com.accenture.montana.di;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.maps.GeocodeClient;
import com.accenture.montana.maps.PlacesAutocompleteClient;
import com.accenture.montana.database.AlertStore;
import com.accenture.montana.preferences.AppSettings;
import com.accenture.montana.di.module.PlacesAutocompleteClientFactory;
import com.accenture.montana.di.module.GeocodeClientFactory;
import com.accenture.montana.di.module.AlertStoreFactory;
import com.accenture.montana.di.module.AppSettingsFactory;
import com.accenture.montana.di.module.UserSessionFactory;
import com.accenture.montana.di.module.ApiClientFactory;
import com.accenture.montana.di.module.ServiceModule;
import com.accenture.montana.di.module.KeystoreHelperFactory;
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
import com.accenture.montana.presenter.TicketStatusPresenter;
import com.accenture.montana.presenter.TicketStatusPresenterMembersInjector;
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

public final class DaggerAppComponent implements ModelBinder {
  /**
   * Shared by the ApiClient factory and by the roster, players club, ticket and login injectors.
   */
  private Provider<UserSession> userSessionProvider;

  /**
   * Read by the alerts, alert and push receiver injectors, so all three share one AlertStore.
   */
  private Provider<AlertStore> alertStoreProvider;

  /**
   * The most widely shared provider: the ApiClient factory and the session, notification,
   * schedule, roster, user, players club, ticket and disclaimer injectors all receive it.
   */
  private Provider<AppSettings> appSettingsProvider;

  /**
   * Used only by the retailer injector.
   */
  private Provider<PlacesAutocompleteClient> placesClientProvider;

  /**
   * Used by most injectors, and read directly in bindPushNotifInstanceIdService.
   */
  private Provider<ApiClient> apiClientProvider;

  /**
   * Used only by the retailer injector.
   */
  private Provider<GeocodeClient> geocodeClientProvider;

  private Provider<KeystoreHelper> keystoreHelperProvider;

  /**
   * Each injector field keeps the providers its target type needs; the bind methods below only
   * delegate to these fields.
   */
  private MembersInjector<SessionPresenter> sessionPresenterInjector;

  private MembersInjector<NotificationPresenter> notificationPresenterInjector;

  private MembersInjector<SplashPresenter> splashPresenterInjector;

  private MembersInjector<AlertsPresenter> alertsPresenterInjector;

  private MembersInjector<TicketStatusPresenter> ticketStatusPresenterInjector;

  private MembersInjector<AlertPresenter> alertPresenterInjector;

  private MembersInjector<SchedulePresenter> schedulePresenterInjector;

  private MembersInjector<RosterPresenter> rosterPresenterInjector;

  private MembersInjector<UserPresenter> userPresenterInjector;

  private MembersInjector<RetailerPresenter> retailerPresenterInjector;

  private MembersInjector<PushNotifReceiver> pushNotifReceiverInjector;

  private MembersInjector<PlayersClubPresenter> playersClubPresenterInjector;

  private MembersInjector<LoginPresenter> loginPresenterInjector;

  private MembersInjector<TicketPresenter> ticketPresenterInjector;

  private MembersInjector<RegisterPresenter> registerPresenterInjector;

  private MembersInjector<DisclaimerPresenter> disclaimerPresenterInjector;

  private MembersInjector<AccountPresenter> accountPresenterInjector;

  private MembersInjector<GamePresenter> gamePresenterInjector;

  /**
   * Private, so instances come only from Builder.build, which has already rejected a missing
   * module. The assert runs only when assertions are enabled.
   */
  private DaggerAppComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * The entry point: call setAppModule and then build.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Every provider must be assigned before any injector or factory that takes it, because create
   * receives the field's value at that moment. For example, moving the apiClientProvider line
   * below the session injector line would hand that injector null.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck.provider caches the first object it creates, so the ApiClient factory and every
    // injector given this provider share one AppSettings.
    this.appSettingsProvider = dagger.internal.DoubleCheck.provider(AppSettingsFactory.create(builder.appModule));
    this.userSessionProvider = dagger.internal.DoubleCheck.provider(UserSessionFactory.create(builder.appModule));
    // Takes appSettingsProvider and userSessionProvider, which is why those two are assigned first.
    this.apiClientProvider =
        dagger.internal.DoubleCheck.provider(
            ApiClientFactory.create(
                builder.appModule, appSettingsProvider, userSessionProvider));
    // The session injector receives the shared ApiClient and AppSettings providers.
    this.sessionPresenterInjector = SessionPresenterMembersInjector.create(apiClientProvider, appSettingsProvider);
    this.notificationPresenterInjector = NotificationPresenterMembersInjector.create(appSettingsProvider);
    // keystoreHelperProvider is needed only by splashPresenterInjector, so it is set just before it.
    this.keystoreHelperProvider = dagger.internal.DoubleCheck.provider(KeystoreHelperFactory.create(builder.appModule));
    this.splashPresenterInjector = SplashPresenterMembersInjector.create(apiClientProvider, keystoreHelperProvider);
    // alertStoreProvider must be set before alertsPresenterInjector, alertPresenterInjector and
    // pushNotifReceiverInjector.
    this.alertStoreProvider = dagger.internal.DoubleCheck.provider(AlertStoreFactory.create(builder.appModule));
    this.alertsPresenterInjector = AlertsPresenterMembersInjector.create(alertStoreProvider);
    // The ticket status injector depends only on the ApiClient.
    this.ticketStatusPresenterInjector = TicketStatusPresenterMembersInjector.create(apiClientProvider);
    this.alertPresenterInjector = AlertPresenterMembersInjector.create(alertStoreProvider);
    this.schedulePresenterInjector = SchedulePresenterMembersInjector.create(apiClientProvider, appSettingsProvider);
    // Roster, players club and ticket each take the same three providers: ApiClient, AppSettings
    // and UserSession.
    this.rosterPresenterInjector =
        RosterPresenterMembersInjector.create(apiClientProvider, appSettingsProvider, userSessionProvider);
    this.userPresenterInjector = UserPresenterMembersInjector.create(appSettingsProvider);
    // geocodeClientProvider and placesClientProvider both feed retailerPresenterInjector below.
    this.geocodeClientProvider = dagger.internal.DoubleCheck.provider(GeocodeClientFactory.create(builder.appModule));
    this.placesClientProvider = dagger.internal.DoubleCheck.provider(PlacesAutocompleteClientFactory.create(builder.appModule));
    this.retailerPresenterInjector =
        RetailerPresenterMembersInjector.create(apiClientProvider, geocodeClientProvider, placesClientProvider);
    // Gets the same alertStoreProvider as the alert presenters, so pushes and the alert screens
    // work with one store instance.
    this.pushNotifReceiverInjector = PushNotifReceiverInjector.create(alertStoreProvider);
    this.playersClubPresenterInjector =
        PlayersClubPresenterMembersInjector.create(apiClientProvider, appSettingsProvider, userSessionProvider);
    // Login needs the ApiClient and the UserSession, but not AppSettings.
    this.loginPresenterInjector = LoginPresenterMembersInjector.create(apiClientProvider, userSessionProvider);
    this.ticketPresenterInjector =
        TicketPresenterMembersInjector.create(apiClientProvider, appSettingsProvider, userSessionProvider);
    this.registerPresenterInjector = RegisterPresenterMembersInjector.create(apiClientProvider);
    this.disclaimerPresenterInjector = DisclaimerPresenterMembersInjector.create(appSettingsProvider);
    this.accountPresenterInjector = AccountPresenterMembersInjector.create(apiClientProvider);
    // GamePresenter is injected through GamePresenterMembersInjector and receives only apiClientProvider.
    this.gamePresenterInjector = GamePresenterMembersInjector.create(apiClientProvider);
  }

  /**
   * Every bind method only passes its argument to the injector built in initialize, so the
   * services a presenter receives are the shared DoubleCheck instances.
   */
  @Override
  public void bindSessionPresenter(SessionPresenter sessionPresenter) {  
    sessionPresenterInjector.injectMembers(sessionPresenter);
  }

  @Override
  public void bindNotificationPresenter(NotificationPresenter notificationPresenter) {  
    notificationPresenterInjector.injectMembers(notificationPresenter);
  }

  @Override
  public void bindSplashPresenter(SplashPresenter splashPresenter) {  
    splashPresenterInjector.injectMembers(splashPresenter);
  }

  @Override
  public void bindAlertsPresenter(AlertsPresenter alertsPresenter) {  
    alertsPresenterInjector.injectMembers(alertsPresenter);
  }

  @Override
  public void bindTicketStatusPresenter(TicketStatusPresenter ticketStatusPresenter) {  
    ticketStatusPresenterInjector.injectMembers(ticketStatusPresenter);
  }

  @Override
  public void bindAlertPresenter(AlertPresenter alertPresenter) {  
    alertPresenterInjector.injectMembers(alertPresenter);
  }

  @Override
  public void bindSchedulePresenter(SchedulePresenter schedulePresenter) {  
    schedulePresenterInjector.injectMembers(schedulePresenter);
  }

  @Override
  public void bindRosterPresenter(RosterPresenter rosterPresenter) {  
    rosterPresenterInjector.injectMembers(rosterPresenter);
  }

  @Override
  public void bindUserPresenter(UserPresenter userPresenter) {  
    userPresenterInjector.injectMembers(userPresenter);
  }

  @Override
  public void bindRetailerPresenter(RetailerPresenter retailerPresenter) {  
    retailerPresenterInjector.injectMembers(retailerPresenter);
  }

  @Override
  public void bindPlayersClubPresenter(PlayersClubPresenter playersClubPresenter) {  
    playersClubPresenterInjector.injectMembers(playersClubPresenter);
  }

  /**
   * bindLoginPresenter takes the LoginPresenter from the presenter package.
   * bindPlayersClubPresenter takes PlayersClubPresenter.
   */
  @Override
  public void bindLoginPresenter(LoginPresenter loginPresenter) {  
    loginPresenterInjector.injectMembers(loginPresenter);
  }

  @Override
  public void bindTicketPresenter(TicketPresenter ticketPresenter) {  
    ticketPresenterInjector.injectMembers(ticketPresenter);
  }

  @Override
  public void bindRegisterPresenter(RegisterPresenter registerPresenter) {  
    registerPresenterInjector.injectMembers(registerPresenter);
  }

  @Override
  public void bindDisclaimerPresenter(DisclaimerPresenter disclaimerPresenter) {  
    disclaimerPresenterInjector.injectMembers(disclaimerPresenter);
  }

  @Override
  public void bindAccountPresenter(AccountPresenter accountPresenter) {  
    accountPresenterInjector.injectMembers(accountPresenter);
  }

  @Override
  public void bindGamePresenter(GamePresenter gamePresenter) {  
    gamePresenterInjector.injectMembers(gamePresenter);
  }

  @Override
  public void bindPushNotifReceiver(PushNotifReceiver pushNotifReceiver) {  
    pushNotifReceiverInjector.injectMembers(pushNotifReceiver);
  }

  /**
   * Unlike the other bind methods, no MembersInjector is used. The ApiClient is fetched and
   * assigned directly, which needs the service's apiClient field to be public, since the service
   * lives in another package.
   */
  @Override
  public void bindPushNotifInstanceIdService(PushNotifInstanceIdService service) {
    // get returns the shared ApiClient, creating it on this call if nothing has requested it yet.
    service.apiClient = apiClientProvider.get();
  }

  /**
   * Collects the one required module before the component is built.
   */
  public static final class Builder {  
    private ServiceModule appModule;

    private Builder() {  
    }

    public ModelBinder build() {  
      // Stops initialize from calling the factories with a null module.
      if (appModule == null) {
        throw new IllegalStateException(ServiceModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder setAppModule(ServiceModule appModule) {  
      // A null module is rejected here with NullPointerException; a module that was never set is
      // caught later in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
