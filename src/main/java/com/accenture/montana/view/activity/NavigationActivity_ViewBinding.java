/*
 * Binds NavigationActivity's annotated view fields and click handlers to the views inside a root
 * view. Each required view is looked up by id, cast to its field's type and stored on the target,
 * and clickable views get debounced listeners that call the matching handler. unbind undoes this
 * once by nulling the target's view fields and detaching every listener; a second call throws.
 */
package com.accenture.montana.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.accenture.montana.view.custom.NavbarButton;
import com.accenture.montana.view.custom.TransparentButton;
import com.intralot.montana.app.android.R;

public class NavigationActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private NavigationActivity target;

    /**
     * Views that received listeners are kept so that unbind can detach them, including the back
     * button, which has no field on the target.
     */
    private View toolbarTitleView;
    private View alertButtonView;
    private View refreshButtonView;
    private View homeTabView;
    private View scanTicketTabView;
    private View playSlipTabView;
    private View backButtonView;

    /**
     * The lookups throw when a required id is missing from source or the view is not of the
     * expected type, so the layout must contain all eight ids.
     */
    public NavigationActivity_ViewBinding(
            final NavigationActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle' and method 'onToolbarTitleClick'");
        target.toolbarTitle = Utils.castView(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        toolbarTitleView = view;
        // The debouncing listener drops further clicks until the main thread re-enables it, so a
        // double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarTitleClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_alert, "field 'buttonAlert' and method 'onAlertButtonClick'");
        target.buttonAlert = Utils.castView(view, R.id.button_alert, "field 'buttonAlert'", TransparentButton.class);
        alertButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAlertButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_refresh, "field 'buttonRefresh' and method 'onRefreshButtonClick'");
        target.buttonRefresh = Utils.castView(view, R.id.button_refresh, "field 'buttonRefresh'", TransparentButton.class);
        refreshButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRefreshButtonClick();
            }
        });
        // The container and navbar have no click handler, so they are looked up and cast in one
        // step and no view is kept.
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
        target.navbar = Utils.findRequiredViewAsType(source, R.id.navbar, "field 'navbar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.button_home, "field 'homeTab' and method 'onNavbarButtonClick'");
        target.homeTab = Utils.castView(view, R.id.button_home, "field 'homeTab'", NavbarButton.class);
        homeTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so that onNavbarButtonClick can tell the three
                // tabs apart by id.
                target.onNavbarButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_scan_ticket, "field 'scanTicketTab' and method 'onNavbarButtonClick'");
        target.scanTicketTab = Utils.castView(view, R.id.button_scan_ticket, "field 'scanTicketTab'", NavbarButton.class);
        scanTicketTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNavbarButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_playslips, "field 'playSlipTab' and method 'onNavbarButtonClick'");
        target.playSlipTab = Utils.castView(view, R.id.button_playslips, "field 'playSlipTab'", NavbarButton.class);
        playSlipTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNavbarButtonClick(v);
            }
        });
        // The back button is bound only for its click and sets no field.
        view = Utils.findRequiredView(source, R.id.button_back, "method 'onBackButtonClick'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        NavigationActivity target = this.target;
        // A second call fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.toolbarTitle = null;
        target.buttonAlert = null;
        target.buttonRefresh = null;
        target.fragmentContainer = null;
        target.navbar = null;
        target.homeTab = null;
        target.scanTicketTab = null;
        target.playSlipTab = null;

        // Each listener is removed before its reference is dropped, so the views no longer point
        // back into the activity.
        toolbarTitleView.setOnClickListener(null);
        toolbarTitleView = null;
        alertButtonView.setOnClickListener(null);
        alertButtonView = null;
        refreshButtonView.setOnClickListener(null);
        refreshButtonView = null;
        homeTabView.setOnClickListener(null);
        homeTabView = null;
        scanTicketTabView.setOnClickListener(null);
        scanTicketTabView = null;
        playSlipTabView.setOnClickListener(null);
        playSlipTabView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
