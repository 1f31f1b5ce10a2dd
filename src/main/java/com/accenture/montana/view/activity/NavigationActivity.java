/*
 * Hosts the app's screens as fragments stacked in one container and switches between them by name,
 * using back-stack entries whose names are the screen-name strings. An incoming intent carries the
 * target name and flags in its extras; handleIntent logs an analytics event and calls
 * showFragment, which either pops back to an instance already shown or adds a new one on top.
 * updateToolbar and selectNavbarTab then restyle the toolbar and the bottom tabs for that name.
 * Each screen type has one cached instance in a field, reused unless a forced add replaces it. The
 * back button, the alert button and the navbar tabs all go through the same stack helpers, and an
 * alerts query observed between onStart and onStop switches the alert icon.
 */
package com.accenture.montana.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.accenture.montana.di.ViewInjector;
import com.accenture.montana.model.Alert;
import com.accenture.montana.model.GameType;
import com.accenture.montana.presenter.AlertsPresenter;
import com.accenture.montana.text.spans.StyledText;
import com.accenture.montana.util.DialogHelper;
import com.accenture.montana.util.Navigator;
import com.accenture.montana.util.TicketBarcodes;
import com.accenture.montana.util.ToastUtils;
import com.accenture.montana.view.contract.NavigationView;
import com.accenture.montana.view.custom.NavbarButton;
import com.accenture.montana.view.custom.TransparentButton;
import com.accenture.montana.view.fragment.AboutFragment;
import com.accenture.montana.view.fragment.AlertsFragment;
import com.accenture.montana.view.fragment.BarcodeFragment;
import com.accenture.montana.view.fragment.BaseFragment;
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
import com.accenture.montana.view.fragment.WebViewFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.intralot.montana.app.android.R;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import javax.inject.Inject;

public class NavigationActivity extends BaseActivity implements NavigationView, RealmChangeListener<RealmResults<Alert>> {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.button_alert)
    TransparentButton buttonAlert;

    @BindView(R.id.button_refresh)
    TransparentButton buttonRefresh;

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    @BindView(R.id.navbar)
    LinearLayout navbar;

    @BindView(R.id.button_home)
    NavbarButton homeTab;

    @BindView(R.id.button_scan_ticket)
    NavbarButton scanTicketTab;

    @BindView(R.id.button_playslips)
    NavbarButton playSlipTab;

    @Inject
    AlertsPresenter presenter;

    /**
     * One cached instance per screen, created lazily by getOrCreateFragment and replaced when
     * forceCreate is true. onBackPressed and updateToolbar cast several of these to concrete
     * types, so each field must only ever hold the type getOrCreateFragment pairs with it.
     */
    private BaseFragment gamesFragment;
    private BaseFragment playersClubFragment;
    private BaseFragment locateRetailerFragment;
    private BaseFragment createPlayslipFragment;
    private BaseFragment aboutFragment;
    private BaseFragment bonusPlayFragment;
    private BaseFragment scanTicketFragment;
    private BaseFragment playslipsFragment;
    private BaseFragment alertsFragment;
    private BaseFragment webViewFragment;
    private BaseFragment barcodeFragment;
    private BaseFragment registerFragment;
    private BaseFragment checkEntriesFragment;
    private BaseFragment rgsLobbyFragment;

    /**
     * Assigned in onCreate before handleIntent runs, and handleIntent is the only place it is
     * used.
     */
    private FirebaseAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(this);
        setLayout(R.layout.activity_navigation, false);
        toolbarTitle.setSelected(true); // Affects sliding marque

        // Runs after the layout is set because showFragment and updateToolbar write to the toolbar
        // and navbar views.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity receives new targets here and handles them exactly as the first
        // intent.
        handleIntent(intent);
    }

    /**
     * setIntent makes later getIntent calls return this intent. A missing fragmentData bundle
     * gives pageId -1 and false for all three force flags.
     */
    private void handleIntent(Intent intent) {
        setIntent(intent);
        String fragmentName = intent.getStringExtra("fragmentName");
        Bundle fragmentData = intent.getBundleExtra("fragmentData");
        int pageId = getBundleInt(fragmentData, "pageId", -1);

        Bundle bundle = new Bundle();
        // The screen name is copied straight from the extra, so a missing extra logs the event
        // with a null name.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, fragmentName);
        analytics.logEvent("enter_screen", bundle);

        showFragment(pageId, fragmentName, getBundleBoolean(fragmentData, "fragmentForceAdd"), getBundleBoolean(fragmentData, "fragmentForcePop"), getBundleBoolean(fragmentData, "fragmentForcePopLast"));
        // The tab highlight is chosen by name after the fragment change has been requested.
        selectNavbarTab(fragmentName);
    }

    /**
     * False when the bundle is null or lacks the key.
     */
    private boolean getBundleBoolean(Bundle bundle, String key) {
        return bundle != null && bundle.getBoolean(key, false);
    }

    /**
     * Returns defaultValue for a null bundle or an absent key. handleIntent passes -1, which
     * updateToolbar treats as "no page id".
     */
    private int getBundleInt(Bundle bundle, String key, int defaultValue) {
        int result = defaultValue;
        if (bundle != null) {
            result = bundle.getInt(key, defaultValue);
        }
        return result;
    }

    @Override
    public void injectDependencies(ViewInjector dependencyInjector) {
        dependencyInjector.injectNavigationActivity(this);
        // Injection must run before attachPresenter, because presenter is an @Inject field and
        // stays null until the injector fills it.
        attachPresenter(presenter, this);
    }
    
    /**
     * Null until the first onStart; onStop relies on onStart having run.
     */
    private RealmResults<Alert> alertResults;

    @Override
    protected void onStart() {
        super.onStart();
        
        // Fetched again on every start. The addChangeListener(this) here and the removeChangeListener(this) in onStop must see the
        // same object, so this field must not be replaced between the two.
        alertResults = presenter.getAlerts(); 
        alertResults.addChangeListener(this);
    }

    @Override
    protected void onStop() {
        alertResults.removeChangeListener(this);
        super.onStop();
    }

    /**
     * Called for each change to the live results registered in onStart.
     */
    @Override
    public void onChange(RealmResults<Alert> alerts) {
        // Null or empty results show the plain alert icon and any alert shows the unread one.
        showUnreadAlertIcon(alerts != null  && !alerts.isEmpty());
    }

    private void showUnreadAlertIcon(boolean unread) {
        if (unread) {
            buttonAlert.setIconResource(R.drawable.icon_toolbar_alert_unread);
        } else {
            buttonAlert.setIconResource(R.drawable.icon_toolbar_alert);
        }
    }

    /**
     * Only one dialog is tracked. Setting a new one drops the old reference without calling dismiss() on
     * it.
     */
    private SimpleTooltip pendingDialog;


    /**
     * Sets the latest pending dialog
     * The dialog will auto disappear on screen change
     */
    public void addTooltip(SimpleTooltip pendingDialog) {
        this.pendingDialog = pendingDialog;
    }


    /**
     * Dismisses and forgets the tracked tooltip, and does nothing when none is tracked. It is
     * called before back handling, popping, showing a fragment and tab navigation, so a tooltip
     * goes away when the screen changes.
     */
    private void clearPendingDialog() {
        if (pendingDialog != null) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }
    }

    /**
     * Screens with an inner state consume the back press before anything is popped. The else-if
     * chain is checked in order and only the first match acts: web view history, register reset,
     * legal view in about, grouping mode in playslips, then the discard dialog while creating a
     * playslip.
     */
    @Override
    public void onBackPressed() {
        clearPendingDialog();

        hideKeyboard();

        // When getBackStackEntryCount() is 0 the back press is ignored entirely.
        if (fragmentStack().getBackStackEntryCount() == 0) {
            return;
        }

        // The web view steps back through its own history while it can, and the fragment stays on
        // the stack.
        if (isCurrentFragment(getString(R.string.fragment_webview)) && ((WebViewFragment) webViewFragment).canGoBackInWebView()) {
            ((WebViewFragment) webViewFragment).goBack();
        } else if (isCurrentFragment(getString(R.string.fragment_register))) {
            ((RegisterFragment) registerFragment).resetViewHandler();
            // The register fragment's view handler is reset before the fragment is popped.
            popFragment();
        } else if (isCurrentFragment(getString(R.string.fragment_about)) && ((AboutFragment) aboutFragment).getLegalVisible()) {
            ((AboutFragment) aboutFragment).showAboutView();
        } else if (isCurrentFragment(getString(R.string.fragment_playslips)) && ((PlayslipsFragment) playslipsFragment).isGroupingMode()) {
            ((PlayslipsFragment) playslipsFragment).setGroupingMode(false);
        } else if (isCurrentFragment(getString(R.string.fragment_create_playslip)) && ((CreatePlayslipFragment) fragmentStack().findFragmentById(R.id.fragment_container)).isOnNumberStep()) {
            // On "yes", the playslip is left when the entry below it is games or playslips, or
            // when the fantasy table is shown. Otherwise openPage(0, true) keeps the fragment and
            // returns it to its first page.
            DialogHelper.showDialogType2(this, new StyledText(getString(R.string.create_playslip_dialog_message_will_be_discarded)), getString(R.string.create_playslip_dialog_yes), getString(R.string.create_playslip_dialog_no), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fragmentStack().getBackStackEntryCount() > 1 && (fragmentStack().getBackStackEntryAt(fragmentStack().getBackStackEntryCount() - 2).getName().equals(getString(R.string.fragment_games)) || fragmentStack().getBackStackEntryAt(fragmentStack().getBackStackEntryCount() - 2).getName().equals(getString(R.string.fragment_playslips)))) {
                        popFragment();
                    } else if (((CreatePlayslipFragment) fragmentStack().findFragmentById(R.id.fragment_container)).isFantasyTableShown()) {
                        popFragment();
                    } else {
                        ((CreatePlayslipFragment) fragmentStack().findFragmentById(R.id.fragment_container)).openPage(0, true);
                    }
                }
            }, null, null);
        } else {
            // Any screen without an inner back state is simply popped.
            popFragment();
        }
    }

    /**
     * With more than one entry, the toolbar and tabs are restyled for the entry below before the
     * pop, and that fragment gets onVisibleAgain once it is on top. With one entry or none, the
     * activity finishes, and as the task root it first opens HomeActivity so that leaving does not
     * exit the app.
     */
    public void popFragment() {
        clearPendingDialog();

        if (fragmentStack().getBackStackEntryCount() > 1) {
            // getBackStackEntryCount() - 2 reads the entry just under the top, e.g. with 3 entries it reads index 1.
            String fragmentBelowName = fragmentStack().getBackStackEntryAt(fragmentStack().getBackStackEntryCount() - 2).getName();
            // pageId -1 makes updateToolbar choose navbar visibility from the name alone.
            updateToolbar(-1, fragmentBelowName);
            selectNavbarTab(fragmentBelowName);
            // The superclass back press pops the top entry; the fragment container is read only
            // afterwards so that it returns the fragment now on top.
            super.onBackPressed();
            ((BaseFragment) fragmentStack().findFragmentById(R.id.fragment_container)).onVisibleAgain();
        } else {
            if (isTaskRoot()) {
                Navigator.navigate(this, HomeActivity.class, false, null, null);
            } else {
                super.onBackPressed();
            }

            // Reached in both branches, so this activity always closes once its last screen is
            // gone.
            finish();
        }
    }

    /**
     * When getBackStackEntryCount() is 0 the index is -1; whatever that throws is caught and read as "not current".
     */
    private boolean isCurrentFragment(String fragmentTag) {
        try {
            // Entry names are the fragment names that showFragment passes to addToBackStack, so a
            // tag comparison identifies the top screen.
            return fragmentStack().getBackStackEntryAt(fragmentStack().getBackStackEntryCount() - 1).getName().equals(fragmentTag);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Navigation from buttons has no page id, so -1 is passed.
     */
    private void navigateTo(String fragmentName, boolean forceAdd, boolean forcePop, boolean forcePopLast) {
        showFragment(-1, fragmentName, forceAdd, forcePop, forcePopLast);
    }
 
    /**
     * Shows the named screen in one of two ways. If the cached instance reports isAlreadyShown and
     * no forced add is asked for, the entries above it are popped and it gets onWakeUp, with no
     * transaction. Otherwise the fragment is added on top. For example, with the stack games,
     * alerts, webview and target alerts, webview is popped and alerts is woken.
     */
    private void showFragment(int pageId, String fragmentName, boolean forceAdd, boolean forcePop, boolean forcePopLast) {
        clearPendingDialog();

        hideKeyboard();

        BaseFragment fragment = getOrCreateFragment(fragmentName, false);

        if (fragment.isAlreadyShown() && !forceAdd) {
            popFragmentsUntil(fragmentName);

            fragment.onWakeUp();
        } else {
            if (forceAdd) {
                // A forced add swaps the cache for a new instance. Example: with the stack games,
                // barcode, barcode and forceAdd plus forcePop, both barcode entries are popped and
                // a fresh barcode is added, giving games, barcode.
                fragment = getOrCreateFragment(fragmentName, true);

                if (forcePop) {
                    popFragmentsWhile(fragmentName);
                }
            }

            if (forcePopLast) {
                // Removes the top entry whatever its name, so the new screen takes its place in
                // the stack.
                popTopFragment();
            }

            // The fragment on top is told it is being covered. add is used rather than replace, so
            // it stays in the container below the new one.
            if (fragmentStack().getBackStackEntryCount() > 0) {
                ((BaseFragment) fragmentStack().findFragmentById(R.id.fragment_container)).onInvisible();
            }

            FragmentTransaction fragTransaction = fragmentStack().beginTransaction();
            fragTransaction.add(R.id.fragment_container, fragment);
            fragTransaction.addToBackStack(fragmentName);
            fragTransaction.commit();
        }

        // Runs for both the wake-up and the add path, passing on the intent's page id.
        updateToolbar(pageId, fragmentName);
    }

    /**
     * Create-playslip highlights the playslips tab. Alerts, web view, barcode, playslips, register
     * and players club while more than one entry exists leave the current highlight alone. Scan
     * ticket highlights its tab and every other name highlights home. For example, players club as
     * the only entry highlights home.
     */
    private void selectNavbarTab(String fragmentName) {
        if (getString(R.string.fragment_create_playslip).equals(fragmentName)) {
            highlightPlaySlipsTab();
        } else if ((!getString(R.string.fragment_players_club).equals(fragmentName) || !hasMultipleFragments()) && !getString(R.string.fragment_alerts).equals(fragmentName) &&
                !getString(R.string.fragment_webview).equals(fragmentName) && !getString(R.string.fragment_barcode).equals(fragmentName) &&
                !getString(R.string.fragment_playslips).equals(fragmentName) && !getString(R.string.fragment_register).equals(fragmentName)) {
            if (getString(R.string.fragment_scan_ticket).equals(fragmentName)) {
                highlightScanTicketTab();
            } else {
                highlightHomeTab();
            }
        }
    }

    private boolean hasMultipleFragments() {
        return fragmentStack().getBackStackEntryCount() > 1;
    }

    private FragmentManager fragmentStack() {
        return getSupportFragmentManager();
    }

    /**
     * Pops synchronously one entry at a time until the stack is empty.
     */
    private void clearBackStack() {
        while (fragmentStack().getBackStackEntryCount() > 0) {
            fragmentStack().popBackStackImmediate();
        }
    }

    /**
     * Pops until the top entry has this name and leaves that entry in place. It expects the name
     * to be on the stack; both callers check isAlreadyShown first.
     */
    private void popFragmentsUntil(String fragmentName) {
        while (!fragmentStack().getBackStackEntryAt(fragmentStack().getBackStackEntryCount() - 1).getName().equals(fragmentName)) {
            fragmentStack().popBackStackImmediate();
        }
    }

    /**
     * Removes the run of top entries with this name and stops at a different name or an empty
     * stack. It does nothing when the top entry has another name.
     */
    private void popFragmentsWhile(String fragmentName) {
        while (fragmentStack().getBackStackEntryCount() > 0 && fragmentStack().getBackStackEntryAt(fragmentStack().getBackStackEntryCount() - 1).getName().equals(fragmentName)) {
            fragmentStack().popBackStackImmediate();
        }
    }

    /**
     * Pops at most one entry and does nothing on an empty stack.
     */
    private void popTopFragment() {
        if (fragmentStack().getBackStackEntryCount() > 0) {
            fragmentStack().popBackStackImmediate();
        }
    }

    /**
     * Sets three things by fragment name: the title text, the toolbar style and navbar visibility.
     * The web view and playslips fragments set the title themselves. Bonus play gets its name plus
     * a suffix. Other names have newlines replaced by spaces and are trimmed, so "Locate\nRetailer
     * " becomes "Locate Retailer".
     */
    private void updateToolbar(int pageId, String fragmentName) {
        if (fragmentName.equals(getString(R.string.fragment_webview))) {
            ((WebViewFragment) webViewFragment).updateToolbarUrl();
            // Only the web view title is clickable, since it holds the URL that
            // onToolbarTitleClick copies.
            toolbarTitle.setClickable(true);
        } else if (fragmentName.equals(getString(R.string.fragment_playslips))) {
            ((PlayslipsFragment) playslipsFragment).updateToolbarTitle();
            toolbarTitle.setClickable(false);
        } else if (fragmentName.equals(getString(R.string.fragment_bonus_play))) {
            toolbarTitle.setText(getString(R.string.fragment_bonus_play) + " " + getString(R.string.bonus_play_scan_suffix));
            toolbarTitle.setClickable(false);
        } else {
            toolbarTitle.setText(fragmentName.replaceAll("\n", " ").trim());
            toolbarTitle.setClickable(false);
        }

        // The web view swaps the alert button for refresh and shows the title as a light text
        // field with dark text.
        if (fragmentName.equals(getString(R.string.fragment_webview))) {
            buttonRefresh.setVisibility(View.VISIBLE);
            buttonAlert.setVisibility(View.GONE);
            toolbarTitle.setBackgroundResource(R.drawable.background_textfield);
            toolbarTitle.setTextColor(getResources().getColor(R.color.colorBlackish));
        } else {
            buttonRefresh.setVisibility(View.GONE);
            buttonAlert.setVisibility(View.VISIBLE);
            toolbarTitle.setBackground(null);
            toolbarTitle.setTextColor(getResources().getColor(R.color.colorWhite));
        }

        // Without a page id, scan ticket, locate retailer and bonus play hide the navbar and every
        // other name shows it. With a page id, only bonus play with 310 or 311 shows it, and every
        // other case leaves visibility as it was.
        if (pageId == -1) {
            if (fragmentName.equals(getString(R.string.fragment_scan_ticket)) || fragmentName.equals(getString(R.string.fragment_locate_retailer)) ||
                    fragmentName.equals(getString(R.string.fragment_bonus_play))) {
                navbar.setVisibility(View.GONE);
            } else {
                navbar.setVisibility(View.VISIBLE);
            }
        } else {
            if (fragmentName.equals(getString(R.string.fragment_bonus_play)) && (pageId == 310 || pageId == 311)) {
                navbar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Replaces whatever updateToolbar set; the next updateToolbar call overwrites it again.
     */
    public void setToolbarTitle(String title) {
        toolbarTitle.setText(title);
    }

    /**
     * Maps each name to its cached field, creating the instance when the field is null or
     * forceCreate is true. A replaced instance already on the stack stays there, but the field
     * then points only at the new one. Names that match none return null.
     */
    private BaseFragment getOrCreateFragment(String fragmentName, boolean forceCreate) {
        if (fragmentName.equals(getString(R.string.fragment_games))) {
            if (gamesFragment == null || forceCreate) {
                gamesFragment = new GamesFragment();
            }
            return gamesFragment;
        } else if (fragmentName.equals(getString(R.string.fragment_players_club))) {
            if (playersClubFragment == null || forceCreate) {
                playersClubFragment = new PlayersClubFragment();
            }
            return playersClubFragment;
        } else if (fragmentName.equals(getString(R.string.fragment_locate_retailer))) {
            if (locateRetailerFragment == null || forceCreate) {
                locateRetailerFragment = new LocateRetailerFragment();
            }
            return locateRetailerFragment;
        } else if (fragmentName.equals(getString(R.string.fragment_create_playslip))) {
            if (createPlayslipFragment == null || forceCreate) {
                createPlayslipFragment = new CreatePlayslipFragment();
            }
            return createPlayslipFragment;
        } else if (fragmentName.equals(getString(R.string.fragment_about))) {
            if (aboutFragment == null || forceCreate) {
                aboutFragment = new AboutFragment();
            }
            return aboutFragment;
        } else if (fragmentName.equals(getString(R.string.fragment_bonus_play))) {
            if (bonusPlayFragment == null || forceCreate) {
                bonusPlayFragment = new BonusPlayFragment();
            }
            return bonusPlayFragment;
        } else if (fragmentName.equals(getString(R.string.fragment_alerts))) {
            if (alertsFragment == null || forceCreate) {
                alertsFragment = new AlertsFragment();
            }
            return alertsFragment;
        } else if (fragmentName.equals(getString(R.string.fragment_scan_ticket))) {
            if (scanTicketFragment == null || forceCreate) {
                scanTicketFragment = new ScanTicketFragment();
            }
            return scanTicketFragment;
        } else if (fragmentName.equals(getString(R.string.fragment_playslips))) {
            if (playslipsFragment == null || forceCreate) {
                playslipsFragment = new PlayslipsFragment();
            }
            return playslipsFragment;
        } else if (fragmentName.equals(getString(R.string.fragment_webview))) {
            if (webViewFragment == null || forceCreate) {
                webViewFragment = new WebViewFragment();
            }
            return webViewFragment;
        } else if (fragmentName.equals(getString(R.string.fragment_barcode))) {
            if (barcodeFragment == null || forceCreate) {
                barcodeFragment = new BarcodeFragment();
            }
            return barcodeFragment;
        } else if (fragmentName.equals(getString(R.string.fragment_register))) {
            if (registerFragment == null || forceCreate) {
                registerFragment = new RegisterFragment();
            }
            return registerFragment;
        } else if (fragmentName.equals(getString(R.string.fragment_check_entries))) {
            if (checkEntriesFragment == null || forceCreate) {
                checkEntriesFragment = new CheckEntriesFragment();
            }
            return checkEntriesFragment;
        } else if (fragmentName.equals(getString(R.string.fragment_rgs_lobby))) {
            if (rgsLobbyFragment == null || forceCreate) {
                rgsLobbyFragment = new RGSLobbyFragment();
            }
            return rgsLobbyFragment;
        }

        return null;
    }

    /**
     * Drops the cached instance so that the next request for the register screen builds a new one.
     */
    public void resetRegisterFragment() {
        registerFragment = null;
    }

    @OnClick(R.id.toolbar_title)
    void onToolbarTitleClick() {
        // Copies the current title, which is the URL on the web view, to the clipboard as plain
        // text labelled with the app name plus " URL".
        String url = toolbarTitle.getText().toString();
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(getString(R.string.app_name) + " URL", url);
        clipboard.setPrimaryClip(clip);
        ToastUtils.showToast(this, getString(R.string.webview_url_copied));
    }

    @OnClick(R.id.button_back)
    void onBackButtonClick() {
        onBackPressed();
    }

    @OnClick(R.id.button_refresh)
    void onRefreshButtonClick() {
        // Reloads the cached web view when one has been created; the button is only visible on
        // that screen.
        if (webViewFragment != null) {
            ((WebViewFragment) webViewFragment).loadUrl();
        }
    }

    @OnClick(R.id.button_alert)
    void onAlertButtonClick() {
        clearPendingDialog();

        // Leaving is confirmed while a playslip is being created, or on the barcode screen for any
        // game other than the one GameType named here.
        if ((isCurrentFragment(getString(R.string.fragment_create_playslip)) && ((CreatePlayslipFragment) fragmentStack().findFragmentById(R.id.fragment_container)).isInPlayslipCreation()) ||
                (isCurrentFragment(getString(R.string.fragment_barcode)) && TicketBarcodes.getCurrentGame() != GameType.MONTANA_MILLIONAIRE)) {
            DialogHelper.showDialogType2(this, new StyledText(getString(R.string.create_playslip_dialog_message_will_be_discarded)), getString(R.string.create_playslip_dialog_yes), getString(R.string.create_playslip_dialog_no), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Barcode entries are popped first because popFragmentsWhile only removes from
                    // the top, so create-playslip entries beneath them are reached only
                    // afterwards.
                    popFragmentsWhile(getString(R.string.fragment_barcode));
                    popFragmentsWhile(getString(R.string.fragment_create_playslip));
                    navigateTo(getString(R.string.fragment_alerts), false, false, false);
                }
            }, null, null);
        } else {
            navigateTo(getString(R.string.fragment_alerts), false, false, false);
        }
    }

    @OnClick({R.id.button_home, R.id.button_playslips, R.id.button_scan_ticket})
    void onNavbarButtonClick(final View clickedView) {
        clearPendingDialog();

        if ((isCurrentFragment(getString(R.string.fragment_create_playslip)) && ((CreatePlayslipFragment) fragmentStack().findFragmentById(R.id.fragment_container)).isInPlayslipCreation()) ||
                (isCurrentFragment(getString(R.string.fragment_barcode)) && TicketBarcodes.getCurrentGame() != GameType.MONTANA_MILLIONAIRE)) {
            DialogHelper.showDialogType2(this, new StyledText(getString(R.string.create_playslip_dialog_message_will_be_discarded)), getString(R.string.create_playslip_dialog_yes), getString(R.string.create_playslip_dialog_no), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Home skips the pops because goHome clears the whole stack anyway.
                    if (clickedView.getId() != R.id.button_home) {
                        popFragmentsWhile(getString(R.string.fragment_barcode));
                        popFragmentsWhile(getString(R.string.fragment_create_playslip));
                    }
                    navigateToTab(clickedView);
                }
            }, null, null);
        } else {
            // Scan ticket pressed while bonus play is on the stack pops down to bonus play and
            // then removes it, before adding scan ticket. Example: games, bonus play, barcode
            // becomes games, scan ticket.
            if (clickedView.getId() == R.id.button_scan_ticket && bonusPlayFragment != null && bonusPlayFragment.isAlreadyShown()) {
                popFragmentsUntil(getString(R.string.fragment_bonus_play));
                popFragmentsWhile(getString(R.string.fragment_bonus_play));
                navigateToTab(clickedView);
            } else {
                navigateToTab(clickedView);
            }
        }
    }

    /**
     * Highlights the tab before navigating. Home clears the stack and the task, scan ticket uses
     * the back stack, and playslips goes through Navigator with the create-playslip name.
     */
    private void navigateToTab(View clickedView) {
        clearPendingDialog();

        if (clickedView.getId() == R.id.button_home) {
            highlightHomeTab();
            goHome();
        } else if (clickedView.getId() == R.id.button_scan_ticket) {
            highlightScanTicketTab();
            navigateTo(getString(R.string.fragment_scan_ticket), false, false, false);
        } else if (clickedView.getId() == R.id.button_playslips) {
            highlightPlaySlipsTab();
            Navigator.navigate(this, NavigationActivity.class, false, getString(R.string.fragment_create_playslip), null);
        }
    }

    /**
     * Each highlight method colours one tab with colorDisabledNextButtonText and the other two
     * with colorAccent, so exactly one tab stands out.
     */
    private void highlightHomeTab() {
        int normalColor = getResources().getColor(R.color.colorAccent);
        int highlightedColor = getResources().getColor(R.color.colorDisabledNextButtonText);

        homeTab.setBackgroundColor(highlightedColor);
        playSlipTab.setBackgroundColor(normalColor);
        scanTicketTab.setBackgroundColor(normalColor);
    }

    private void highlightPlaySlipsTab() {
        int normalColor = getResources().getColor(R.color.colorAccent);
        int highlightedColor = getResources().getColor(R.color.colorDisabledNextButtonText);

        playSlipTab.setBackgroundColor(highlightedColor);
        homeTab.setBackgroundColor(normalColor);
        scanTicketTab.setBackgroundColor(normalColor);
    }

    private void highlightScanTicketTab() {
        int normalColor = getResources().getColor(R.color.colorAccent);
        int highlightedColor = getResources().getColor(R.color.colorDisabledNextButtonText);

        scanTicketTab.setBackgroundColor(highlightedColor);
        homeTab.setBackgroundColor(normalColor);
        playSlipTab.setBackgroundColor(normalColor);
    }

    /**
     * The stack is emptied synchronously before HomeActivity is started with the task cleared.
     */
    public void goHome() {
        clearBackStack();
        Navigator.navigateClearingTask(this, HomeActivity.class);
    }

    /**
     * Exposes the navbar so callers can change it outside updateToolbar.
     */
    public LinearLayout getNavbar() {
        return navbar;
    }
}
