/*
 * Shows an about screen that switches between an about panel, which holds the app's version, and a
 * legal panel, both inside one scroll view. The legalVisible flag records which panel is showing,
 * and getLegalVisible exposes it. The website, legal PDF and accessibility buttons each take a URL
 * from the injected presenter and open a webview screen through Navigator. Email taps go to the
 * email composer. Phone taps first request the CALL_PHONE permission and only open the dialer if
 * it is granted.
 */
package com.accenture.montana.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.accenture.montana.di.ViewInjector;
import com.accenture.montana.presenter.DisclaimerPresenter;
import com.accenture.montana.tools.permission.PermissionCallback;
import com.accenture.montana.util.Navigator;
import com.accenture.montana.view.activity.NavigationActivity;
import com.accenture.montana.view.contract.AboutView;
import com.intralot.montana.app.android.R;

public class AboutFragment extends BaseFragment implements AboutView {

    @BindView(R.id.container_about)
    View aboutContainer;
    @BindView(R.id.container_legal)
    View legalContainer;

    @BindView(R.id.scrollview)
    ScrollView scrollview;

    @BindView(R.id.version_info)
    TextView versionInfo;

    private boolean legalVisible;

    @Inject
    DisclaimerPresenter aboutPresenter;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // showAboutView writes to the bound views, so it has to run after the layout is inflated
        // here.
        View rootView = inflateRootView(R.layout.fragment_about, inflater, container);
        legalVisible = false;
        showAboutView();
        return rootView;
    }

    @Override
    protected void injectComponent(ViewInjector injector) {
        // Injection has to come before bindPresenter, because aboutPresenter is the injected field
        // and is still null until then.
        injector.injectAboutFragment(this);
        bindPresenter(aboutPresenter, this);
    }

    /**
     * True only between a showLegalView call and the next showAboutView call.
     */
    public boolean getLegalVisible() {
        return legalVisible;
    }

    /**
     * Public so callers outside the fragment can return from the legal panel. It resets the flag,
     * refreshes the version text and scrolls back to the top.
     */
    public void showAboutView() {
        legalVisible = false;

        // Get the package info so we can get the version
        PackageInfo pInfo = null;
        try {
            // Flags of 0 ask for the basic PackageInfo, which already carries versionName and
            // versionCode.
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch ( PackageManager.NameNotFoundException e ) {
            e.printStackTrace();
        }

        // Set the information
        int versionCode = pInfo.versionCode;
        String versionName = pInfo.versionName;
        // The format string takes the name first and the code second, so version name "1.2" with
        // code 12 fills both placeholders in that order.
        versionInfo.setText(getActivity().getResources().getString(R.string.about_view_version_info, versionName, versionCode));
        // Show the about view
        aboutContainer.setVisibility(View.VISIBLE);
        legalContainer.setVisibility(View.GONE);
        // Without this, the newly shown panel would keep the scroll offset left by the other
        // panel.
        scrollview.scrollTo(0, 0);
    }

    private void showLegalView() {
        legalVisible = true;
        aboutContainer.setVisibility(View.GONE);
        legalContainer.setVisibility(View.VISIBLE);
        scrollview.scrollTo(0, 0);
    }

    @OnClick(R.id.button_view_on_website)
    public void onViewOnWebsiteButtonClick() {
        // The website button opens the terms URL, not a general site address.
        String url = aboutPresenter.getTermsUrl();
        Bundle args = new Bundle();
        // The URL travels to the webview screen under the "webUrl" key, and all three link buttons
        // use that same key.
        args.putString("webUrl", url);
        Navigator.navigate(getActivity(), NavigationActivity.class, false, getString(R.string.fragment_webview), args);
    }

    @OnClick({R.id.imageview_email, R.id.textview_email})
    public void onEmailClickableClick() {
        Navigator.composeEmail(getActivity(), getString(R.string.about_email));
    }

    @OnClick({R.id.textview_phone_1, R.id.textview_phone_2})
    public void onPhoneClick(final View view) {
        // Permission is requested on every tap, and the outcome is handled in the callback below.
        requestPermission(new String[]{Manifest.permission.CALL_PHONE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                String dialUri;
                // The tapped view's id picks the number. Any id other than textview_phone_1 falls
                // through to the second number.
                if (view.getId() == R.id.textview_phone_1) {
                    // Every non-digit is removed, so a display string such as "(406) 555-0100"
                    // becomes "4065550100" before it is put into the URI format.
                    String inputNumber = getString(R.string.about_phone_1).replaceAll("[^0-9]", "");
                    dialUri = getString(R.string.format_uri_call_to_retailer, inputNumber);
                } else {
                    String inputNumber = getString(R.string.about_phone_2).replaceAll("[^0-9]", "");
                    dialUri = getString(R.string.format_uri_call_to_retailer, inputNumber);
                }

                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse(dialUri));
                startActivity(dial);
            }

            @Override
            public void onDenied() {
                // When permission is denied, a message is shown and no intent is started.
                showMessage(getString(R.string.permission_call_phone_denied), null);
            }
        });
    }

    @OnClick(R.id.button_legal)
    public void onLegalButtonClick() {
        showLegalView();
    }

    @OnClick(R.id.button_view_legal_pdf)
    public void onViewLegalPDFButtonClick() {
        // The legal PDF button is served by the presenter's privacy URL.
        String url = aboutPresenter.getPrivacyUrl();
        Bundle args = new Bundle();
        args.putString("webUrl", url);
        Navigator.navigate(getActivity(), NavigationActivity.class, false, getString(R.string.fragment_webview), args);
    }

    @OnClick(R.id.button_view_accessibility_page)
    public void onViewAccessibilityButtonClick() {
        // The accessibility button is served by the presenter's disclaimer URL.
        String url = aboutPresenter.getDisclaimerUrl();
        Bundle args = new Bundle();
        args.putString("webUrl", url);
        Navigator.navigate(getActivity(), NavigationActivity.class, false, getString(R.string.fragment_webview), args);
    }
}
