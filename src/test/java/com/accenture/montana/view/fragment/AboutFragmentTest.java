/*
 * Tests the About screen inside NavigationActivity after the app's launch intent has run and
 * started its next activity. The website, legal PDF and accessibility buttons each start
 * NavigationActivity with the web view fragment and the page URL in the "fragmentData" bundle,
 * which assertOpensPage checks. Back closes the legal panel without leaving the screen. Email goes
 * through a chooser, and a phone number passes through PermissionRequesterActivity before the dial
 * intent.
 */
package com.accenture.montana.view.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.accenture.montana.Backend;
import com.accenture.montana.Screens;
import com.accenture.montana.tools.permission.PermissionRequesterActivity;
import com.accenture.montana.view.activity.NavigationActivity;
import com.intralot.montana.app.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final Backend backend = new Backend();

    /** About, after the splash has saved the backend's links. */
    private Activity openAbout() throws Exception {
        // Waiting for the activity the launch screen starts makes sure it has finished its work
        // before About is opened.
        Screens.waitForNextActivity(Screens.start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())));
        return Screens.open(R.string.fragment_about, null).get();
    }

    /** Clicks the view and returns the activity it started. */
    private static Intent started(Activity activity, int id) {
        Screens.click(activity.findViewById(id));
        // getNextStartedActivity removes the intent it returns, so each call sees only what this
        // click started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Checks the three things NavigationActivity needs to show a web page: its class, the web view
     * fragment name and the "webUrl" entry in the fragment bundle.
     */
    private void assertOpensPage(Intent intent, String url) {
        assertEquals(NavigationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(context.getString(R.string.fragment_webview), intent.getStringExtra("fragmentName"));
        assertEquals(url, intent.getBundleExtra("fragmentData").getString("webUrl"));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheWebsiteTheLegalPanelAndItsPages() throws Exception {
        Activity about = openAbout();
        assertEquals("Version 1.0 (build 1)", ((TextView) about.findViewById(R.id.version_info)).getText().toString());
        assertOpensPage(started(about, R.id.button_view_on_website), "http://127.0.0.1:8088/pages/about");

        // The legal button swaps the two containers instead of starting a new screen.
        Screens.click(about.findViewById(R.id.button_legal));
        assertEquals(View.VISIBLE, about.findViewById(R.id.container_legal).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.container_about).getVisibility());
        Intent pdf = started(about, R.id.button_view_legal_pdf);
        assertOpensPage(pdf, "http://127.0.0.1:8088/pages/legal.pdf");
        assertOpensPage(started(about, R.id.button_view_accessibility_page), "http://mt.gov/discover/disclaimer.aspx");

        // Back while the legal panel shows restores the about container and does not finish the
        // activity; idling the looper lets the fragment's back handling run.
        about.onBackPressed();
        shadowOf(about.getMainLooper()).idle();
        assertEquals(View.VISIBLE, about.findViewById(R.id.container_about).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.container_legal).getVisibility());
        assertFalse(about.isFinishing());

        // Starting the recorded PDF intent shows that a PDF is loaded through an embedded document
        // viewer, with the file's address passed as its url parameter.
        WebView viewer = Screens.start(pdf).findViewById(R.id.webview);
        assertEquals("https://docs.google.com/gview?embedded=true&url=http://127.0.0.1:8088/pages/legal.pdf", shadowOf(viewer).getLastLoadedUrl());
    }

    @Test
    public void emailOpensTheMailChooserAndAPhoneOpensTheDiallerOnceCallPhoneIsGranted() throws Exception {
        Activity about = openAbout();
        Intent chooser = started(about, R.id.textview_email);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{context.getString(R.string.about_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // CALL_PHONE is not granted in this test, so the phone text starts
        // PermissionRequesterActivity instead of dialling.
        Intent ask = started(about, R.id.textview_phone_2);
        assertEquals(PermissionRequesterActivity.class.getName(), ask.getComponent().getClassName());
        Activity requester = Screens.start(ask);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(requester).getLastRequestedPermission().requestedPermissions[0]);
        // The permission result is delivered directly as granted; the requester then finishes and
        // About starts the dial intent on the main looper.
        requester.onRequestPermissionsResult(shadowOf(requester).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(about.getMainLooper()).idle();

        // ACTION_DIAL carries the second phone number as a tel: URI with its digits only.
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100200", dial.getDataString());
        assertTrue(requester.isFinishing());
    }
}
