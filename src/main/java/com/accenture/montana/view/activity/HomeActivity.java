/*
 * Home screen with seven menu buttons. onCreate installs the activity_home layout, and
 * injectDependencies fills and attaches the presenter. HomeActivity_ViewBinding sets the button
 * listeners, which call onMenuButtonClick with the tapped view. That method maps the view id to a
 * title string and opens NavigationActivity with it, so every button leads to the same activity
 * and only the title differs.
 */
package com.accenture.montana.view.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.accenture.montana.di.ViewInjector;
import com.accenture.montana.presenter.SplashPresenter;
import com.accenture.montana.util.Navigator;
import com.accenture.montana.view.contract.HomeView;
import com.intralot.montana.app.android.R;

public class HomeActivity extends BaseActivity implements HomeView {

    SplashPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_home, false);
    }

    @Override
    public void injectDependencies(ViewInjector component) {
		Log.i("HomeActivity", "injectPresenter: 1");
        // This call fills presenter, so it must run before attachPresenter receives the
        // presenter.
        component.injectHomeActivity(this);
        attachPresenter(presenter, this);
    }

    @OnClick(value = {
            R.id.button_bar_scan_ticket,
            R.id.button_games,
            R.id.button_players_club,
            R.id.button_locate_retailer,
            R.id.button_create_playslip,
            R.id.button_about,
            R.id.button_bonus_play
    })
    void onMenuButtonClick(View view) {
        // Title stays null if the id matches no branch. The binding class registers only the seven
        // listed ids, so each call from it sets a title.
        String title = null;

        // A new button needs its id both in the annotation above and in a branch here; otherwise
        // it navigates with a null title.
        if (view.getId() == R.id.button_bar_scan_ticket) {
	        title = getString(R.string.fragment_scan_ticket);
        } else if (view.getId() == R.id.button_games) {
	        title = getString(R.string.fragment_games);
        } else if (view.getId() == R.id.button_players_club) {
            title = getString(R.string.fragment_players_club);
        } else if (view.getId() == R.id.button_locate_retailer) {
            title = getString(R.string.fragment_locate_retailer);
        } else if (view.getId() == R.id.button_create_playslip) {
            title = getString(R.string.fragment_create_playslip);
        } else if (view.getId() == R.id.button_about) {
            title = getString(R.string.fragment_about);
        } else if (view.getId() == R.id.button_bonus_play) {
            title = getString(R.string.fragment_bonus_play);
        }

        // Only the title varies between buttons; for example, the About button passes the
        // fragment_about string.
        Navigator.navigate(this, NavigationActivity.class, false, title, null);
    }
}
