/*
 * Splash screen: it shows a full-screen layout, asks the presenter to refresh the session and,
 * three seconds later on the main thread, opens the home screen if the intro has been shown and
 * the intro screen otherwise. The injected presenter is handed to BaseActivity through
 * attachPresenter, and the pending navigation is disposed when the screen is destroyed.
 */
package com.accenture.montana.view.activity;

import android.os.Bundle;

import com.accenture.montana.di.ViewInjector;
import com.accenture.montana.presenter.SessionPresenter;
import com.accenture.montana.util.DisplayDensityUtils;
import com.accenture.montana.util.Navigator;
import com.accenture.montana.view.contract.SplashView;
import com.intralot.montana.app.android.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity implements SplashView {

    /**
     * Filled by the view injector in injectDependencies, which BaseActivity's onCreate calls
     * before anything below uses it.
     */
    SessionPresenter presenter;

    private Disposable navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_splash, true);
        DisplayDensityUtils.forceTargetDensity(this);
        // The presenter is already set here because super.onCreate ran injectDependencies.
        presenter.refreshSession();
        scheduleNavigation(3);
    }

    @Override
    protected void injectDependencies(ViewInjector viewInjector) {
        viewInjector.injectSplashActivity(this);
        // Injection comes first so the presenter handed to BaseActivity is not null.
        attachPresenter(presenter, this);
    }

    /**
     * Adds a time delay to go into the next activity.
     *
     * @param delayInSeconds with what seconds delay
     */
    private void scheduleNavigation(int delayInSeconds) {
        navigation = Observable.timer(delayInSeconds, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Checked when the timer fires, not when it is scheduled.
                        if (presenter.isIntroShown()) {
                            Navigator.navigate(SplashActivity.this, HomeActivity.class, true, null, null);
                        } else {
                            Navigator.navigate(SplashActivity.this, IntroActivity.class, true, null, null);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // A screen closed before the delay ends opens nothing.
        navigation.dispose();
        super.onDestroy();
    }
}
