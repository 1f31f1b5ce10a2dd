/*
 * Declares one inject method per screen, four for activities and thirteen for fragments, each
 * taking the screen instance whose dependencies are to be filled in. ViewInjectorComponent
 * implements every method by passing the instance to its own member injector, which draws from a
 * presenter provider cached per component. A caller gets an implementation from
 * ViewInjectorComponent.builder().build(), whose return type is this interface, and then calls the
 * method matching the screen.
 */
package com.accenture.montana.di;

import com.accenture.montana.view.activity.HomeActivity;
import com.accenture.montana.view.activity.IntroActivity;
import com.accenture.montana.view.activity.NavigationActivity;
import com.accenture.montana.view.activity.SplashActivity;
import com.accenture.montana.view.fragment.AboutFragment;
import com.accenture.montana.view.fragment.AlertsFragment;
import com.accenture.montana.view.fragment.BarcodeFragment;
import com.accenture.montana.view.fragment.BonusPlayFragment;
import com.accenture.montana.view.fragment.CheckEntriesFragment;
import com.accenture.montana.view.fragment.CreatePlayslipFragment;
import com.accenture.montana.view.fragment.GamesFragment;
import com.accenture.montana.view.fragment.LocateRetailerFragment;
import com.accenture.montana.view.fragment.PlayersClubFragment;
import com.accenture.montana.view.fragment.PlayslipsFragment;
import com.accenture.montana.view.fragment.RGSLobbyFragment;
import com.accenture.montana.view.fragment.RegisterFragment;
import com.accenture.montana.view.fragment.ScanTicketFragment;

public interface ViewInjector {
    void injectSplashActivity(SplashActivity splashActivity);
    void injectHomeActivity(HomeActivity homeActivity);
    void injectNavigationActivity(NavigationActivity navigationActivity);
    void injectIntroActivity(IntroActivity introActivity);
    /**
     * RegisterFragment is the only screen whose injector in ViewInjectorComponent is built from
     * two presenter providers, RegisterPresenter and PlayersClubPresenter.
     */
    void injectRegisterFragment(RegisterFragment registerFragment);
    void injectScanTicketFragment(ScanTicketFragment scanTicketFragment);
    void injectLocateRetailerFragment(LocateRetailerFragment locateRetailerFragment);
    void injectCheckEntriesFragment(CheckEntriesFragment checkEntriesFragment);
    void injectPlayersClubFragment(PlayersClubFragment playersClubFragment);
    /**
     * Wired to the LoginPresenter provider in ViewInjectorComponent.
     */
    void injectBonusPlayFragment(BonusPlayFragment bonusPlayFragment);
    void injectBarcodeFragment(BarcodeFragment barcodeFragment);
    void injectCreatePlayslipFragment(CreatePlayslipFragment createPlayslipFragment);
    void injectPlayslipsFragment(PlayslipsFragment playslipsFragment);
    void injectRGSLobbyFragment(RGSLobbyFragment rgsLobbyFragment);
    void injectAboutFragment(AboutFragment aboutFragment);
    void injectAlertsFragment(AlertsFragment alertsFragment);
    void injectGamesFragment(GamesFragment gamesFragment);
}
