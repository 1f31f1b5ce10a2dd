/*
 * Supplies every presenter that ViewInjectorComponent hands out, one package-private method per
 * presenter type, seventeen in all. Because the methods are package-private, only code in this
 * package, such as the per-presenter factories, can call them. Any sharing of presenters comes
 * from the DoubleCheck wrappers set up in ViewInjectorComponent.initialize, which reach each
 * method at most once per component once it has returned; a module passed to Builder.setModule
 * replaces the default instance that build() otherwise creates.
 */
package com.accenture.montana.di.module;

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

/**
 * Presenter source for ViewInjectorComponent. Every method returns a new presenter and takes no
 * arguments, so nothing is shared between calls here. Each method is named after the presenter it
 * returns and is called by the factory of the same name.
 */
public class ViewModelModule {

    /**
     * Its result reaches SplashActivity through sessionPresenterProvider.
     */
    SessionPresenter provideSessionPresenter() {
        return new SessionPresenter();
    }

    AlertsPresenter provideAlertsPresenter() {
        return new AlertsPresenter();
    }

    /**
     * Its result reaches HomeActivity, not SplashActivity.
     */
    SplashPresenter provideSplashPresenter() {
        return new SplashPresenter();
    }

    NotificationPresenter provideNotificationPresenter() {
        return new NotificationPresenter();
    }

    AlertPresenter provideAlertPresenter() {
        return new AlertPresenter();
    }

    TicketStatusPresenter provideTicketStatusPresenter() {
        return new TicketStatusPresenter();
    }

    SchedulePresenter provideSchedulePresenter() {
        return new SchedulePresenter();
    }

    RetailerPresenter provideRetailerPresenter() {
        return new RetailerPresenter();
    }

    RosterPresenter provideRosterPresenter() {
        return new RosterPresenter();
    }

    UserPresenter provideUserPresenter() {
        return new UserPresenter();
    }

    TicketPresenter provideTicketPresenter() {
        return new TicketPresenter();
    }

    /**
     * The one presenter whose cached instance feeds two injectors, PlayersClubFragment's and
     * RegisterFragment's, so any state it keeps is visible to both screens within a component.
     */
    PlayersClubPresenter providePlayersClubPresenter() {
        return new PlayersClubPresenter();
    }

    /**
     * Its result reaches BonusPlayFragment through loginPresenterProvider.
     */
    LoginPresenter provideLoginPresenter() {
        return new LoginPresenter();
    }

    DisclaimerPresenter provideDisclaimerPresenter() {
        return new DisclaimerPresenter();
    }

    RegisterPresenter provideRegisterPresenter() {
        return new RegisterPresenter();
    }

    AccountPresenter provideAccountPresenter() {
        return new AccountPresenter();
    }

    /**
     * Its result reaches RGSLobbyFragment.
     */
    GamePresenter provideGamePresenter(){
        return new GamePresenter();
    }
}
