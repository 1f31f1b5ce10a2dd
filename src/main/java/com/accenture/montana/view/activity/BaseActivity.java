/*
 * Base for screens that pair with a presenter. On create, the subclass's injectDependencies runs
 * against the app container's view injector and is expected to call attachPresenter; the presenter
 * is then given the view, and on destroy its view is set back to null. Layouts go through
 * setLayout, which sets or clears full-screen window flags, inflates, binds ButterKnife fields and
 * takes the layout's resource entry name as the log tag. Contexts are wrapped by ViewPump, and
 * display density is forced on create and again on stop.
 */
package com.accenture.montana.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.accenture.montana.App;
import com.accenture.montana.di.ViewInjector;
import com.accenture.montana.presenter.BasePresenter;
import com.accenture.montana.util.DisplayDensityUtils;
import com.accenture.montana.view.contract.BaseView;

/**
 * Base activity class that offers basic reusable functionality.
 *
 */
public abstract class BaseActivity<P extends BasePresenter, V extends BaseView> extends AppCompatActivity {

    /**
     * Both are set only by attachPresenter; if a subclass never calls it they stay null and the
     * setView calls in onCreate and onDestroy are skipped.
     */
    private P presenter;
    private V view;

    /**
     * Log tag for the lifecycle messages; it stays null until setLayout runs.
     */
    protected String screenName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies(App.getAppContainer().getViewInjector());
        // The presenter is non-null here only if injectDependencies called attachPresenter, so
        // that call must happen inside it, before this check.
        if (presenter != null) {
            presenter.setView(view);
        }
        DisplayDensityUtils.forceTargetDensity(this);
    }


    @Override
    protected void onStop() {
        Log.d(screenName,"onStop");
        DisplayDensityUtils.forceTargetDensity(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.d(screenName,"onDestroy");
        if (presenter != null) {
            // Clearing the view on destroy stops the presenter from holding or calling a screen
            // that is gone.
            presenter.setView(null);
        }
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext( Context newBase ) {
        // Wrapping the base context here routes view inflation for every subclass through
        // ViewPump.
        super.attachBaseContext( io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap( newBase ) );
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With nothing focused there is no window token to hand to the input method manager, so
        // the keyboard is left as it is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected abstract void injectDependencies(ViewInjector viewInjector);

    protected void attachPresenter (P presenter, V view) {
        this.presenter = presenter;
        this.view = view;
    }

    public void setLayout(int layoutResID, boolean fullscreen) {
        setFullscreen(fullscreen);
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        // A layout named activity_splash gives the tag "activity_splash".
        screenName = getResources().getResourceEntryName(layoutResID);
        Log.d(screenName,"setLayout");
    }

    private void setFullscreen(boolean fullscreen) {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (fullscreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // Flag changes on the attributes object take effect only once it is set back on the
        // window.
        getWindow().setAttributes(attrs);
    }
}
