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
 * arguments, so nothing is shared between calls here. Method names pair with the factory and
 * ModelBinder names, not with the returned types; for example, provideTicket returns
 * TicketStatusPresenter and is called by TicketFactory.
 */
public class ViewModelModule {

    SessionPresenter provideSession() {
        return new SessionPresenter();
    }

    AlertsPresenter provideGames() {
        return new AlertsPresenter();
    }

    SplashPresenter provideLogin() {
        return new SplashPresenter();
    }

    NotificationPresenter provideRegistration() {
        return new NotificationPresenter();
    }

    AlertPresenter provideAlerts() {
        return new AlertPresenter();
    }

    TicketStatusPresenter provideTicket() {
        return new TicketStatusPresenter();
    }

    SchedulePresenter provideNotification() {
        return new SchedulePresenter();
    }

    RetailerPresenter provideLocation() {
        return new RetailerPresenter();
    }

    RosterPresenter provideRetailer() {
        return new RosterPresenter();
    }

    UserPresenter provideBonus() {
        return new UserPresenter();
    }

    TicketPresenter provideScan() {
        return new TicketPresenter();
    }

    /**
     * This presenter feeds two fragments in ViewInjectorComponent: PlayersClubFragment and
     * RegisterFragment.
     */
    PlayersClubPresenter providePlayslip() {
        return new PlayersClubPresenter();
    }

    LoginPresenter provideClub() {
        return new LoginPresenter();
    }

    DisclaimerPresenter provideAbout() {
        return new DisclaimerPresenter();
    }

    RegisterPresenter provideRegisterData() {
        return new RegisterPresenter();
    }

    AccountPresenter provideRgsLobby() {
        return new AccountPresenter();
    }

    GamePresenter provideSettings(){
        return new GamePresenter();
    }
}
