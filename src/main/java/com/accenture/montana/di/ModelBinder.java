/*
 * Declares a binding contract with one void method per presenter type plus two for the
 * push-notification services, each taking the object to bind as its only argument. The seventeen
 * presenter methods cover exactly the seventeen presenter types that ViewModelModule can create,
 * though in a different order. Nothing here returns a value, so any effect of binding happens
 * inside the implementing class. ViewInjectorComponent implements ViewInjector rather than this
 * interface, so the component its Builder produces cannot be used where a ModelBinder is expected.
 */
package com.accenture.montana.di;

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
import com.accenture.montana.view.service.PushNotifInstanceIdService;
import com.accenture.montana.view.service.PushNotifReceiver;

/**
 * Binding hooks for presenters and the push receiver, each named after the type it takes.
 */
public interface ModelBinder {
    /**
     * Implementations receive an already-built presenter; the interface itself sets no rule on
     * null arguments or on binding the same presenter twice.
     */
    void bindAlertsPresenter(AlertsPresenter mvpPresenter);

    void bindSplashPresenter(SplashPresenter mvpPresenter);

    void bindNotificationPresenter(NotificationPresenter mvpPresenter);

    void bindSessionPresenter(SessionPresenter mvpPresenter);

    void bindAlertPresenter(AlertPresenter mvpPresenter);

    void bindTicketStatusPresenter(TicketStatusPresenter mvpPresenter);

    void bindSchedulePresenter(SchedulePresenter mvpPresenter);

    void bindRetailerPresenter(RetailerPresenter mvpPresenter);

    void bindRosterPresenter(RosterPresenter mvpPresenter);

    void bindUserPresenter(UserPresenter mvpPresenter);

    void bindTicketPresenter(TicketPresenter mvpPresenter);

    void bindPlayersClubPresenter(PlayersClubPresenter mvpPresenter);

    void bindLoginPresenter(LoginPresenter mvpPresenter);

    void bindDisclaimerPresenter(DisclaimerPresenter mvpPresenter);

    void bindRegisterPresenter(RegisterPresenter mvpPresenter);

    void bindAccountPresenter(AccountPresenter mvpPresenter);

    void bindGamePresenter(GamePresenter mvpPresenter);

    /**
     * This and the next member take the push services, not presenters. ViewModelModule has no
     * matching provider for them.
     */
    void bindPushNotifReceiver(PushNotifReceiver pushNotifReceiver);

    /**
     * Takes a PushNotifInstanceIdService, a separate type from PushNotifReceiver, so the two
     * services are bound through separate calls.
     */
    void bindPushNotifInstanceIdService(PushNotifInstanceIdService service);
}
