/*
 * Tests the retailer locator screen. Each test places the device at a latitude and longitude with
 * the GPS provider on, then opens the screen from Home with openAt. It then waits with waitUntil
 * while the main looper and server replies run. Location permission is either granted up front or
 * answered through the PermissionRequesterActivity that waitUntil builds when the app starts one.
 * The fields controller, navigation, fragment and requester are set by openAt and waitUntil and
 * read by the helpers, so openAt must run before any of them. Assertions look at the retailer
 * list, the suggestion list, the map projection, dialogs and the intents the screen starts.
 */
package com.accenture.montana.view.fragment;

import static com.accenture.montana.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.accenture.montana.Backend;
import com.accenture.montana.Screens;
import com.accenture.montana.tools.permission.PermissionRequesterActivity;
import com.accenture.montana.view.activity.HomeActivity;
import com.accenture.montana.view.activity.NavigationActivity;
import com.google.android.gms.maps.model.LatLng;
import com.intralot.montana.app.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LocateRetailerFragmentTest {

    /**
     * Both location permissions, granted together and also passed as the permission names when a
     * denial is simulated.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can pause, stop and destroy the screen; each openAt replaces it.
     */
    private ActivityController<NavigationActivity> controller;
    private Activity navigation;
    private LocateRetailerFragment fragment;
    /**
     * Null until waitUntil sees the app start the permission requester; then holds the built
     * requester so a test can answer its request.
     */
    private Activity requester;

    @Rule
    public final Backend backend = new Backend();

    /** Puts the device at the place with the GPS on, then opens Locate retailer from Home. */
    private void openAt(double lat, double lng) throws Exception {
        // A fix time-stamped now is set as the GPS provider's last known location, with the
        // provider enabled, before the screen opens.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        Activity home = Screens.start(new Intent(context, HomeActivity.class));
        home.findViewById(R.id.button_locate_retailer).performClick();
        shadowOf(home.getMainLooper()).idle();
        // Built through a controller rather than Screens.start, so the controller is kept for
        // later lifecycle calls.
        controller = Robolectric.buildActivity(NavigationActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        navigation = controller.get();
        shadowOf(navigation.getMainLooper()).idle();
        // The casts assume the screen is a FragmentActivity whose container holds a
        // LocateRetailerFragment.
        fragment = (LocateRetailerFragment) ((FragmentActivity) navigation)
                .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Runs the main looper and the server's replies, starting each permission request the app makes, until done. */
    private void waitUntil(BooleanSupplier done) throws Exception {
        Screens.waitUntil(() -> {
            // Each poll only peeks at the next started activity; it is taken and built only when
            // it targets PermissionRequesterActivity, so other intents stay queued for the test to
            // read.
            Intent next = shadowOf(navigation).peekNextStartedActivity();
            if (next != null && next.getComponent() != null && PermissionRequesterActivity.class.getName().equals(next.getComponent().getClassName())) {
                requester = Robolectric.buildActivity(PermissionRequesterActivity.class, shadowOf(navigation).getNextStartedActivity()).setup().get();
            }
            // done is checked after the requester check on every poll; how long polling goes on is
            // decided by Screens.waitUntil.
            return done.getAsBoolean();
        });
    }

    private RecyclerView list() {
        return navigation.findViewById(R.id.retailerlist_recyclerview);
    }

    private String name(int position) {
        return text(Screens.row(list(), position), R.id.text_retail_name);
    }

    private void waitForList(String first) throws Exception {
        // Waits until the list has items, row 0 is bound and it shows the expected name. Checking
        // the name rather than the count lets a test wait for a new search to replace an old list.
        waitUntil(() -> list().getAdapter().getItemCount() > 0 && list().findViewHolderForAdapterPosition(0) != null
                && name(0).equals(first));
    }

    private boolean showsDialog(int message) {
        // True when Screens.dialog finds a dialog with that message text.
        return Screens.dialog(context.getString(message)) != null;
    }

    private boolean centred(View map, LatLng place) {
        // Projects the place to screen pixels; centred means within 1 px of the map view's middle
        // on both axes. Example: a 400 by 600 map needs x in 199 to 201 and y in 299 to 301.
        Point point = fragment.getMap().getProjection().toScreenLocation(place);
        return Math.abs(point.x - map.getWidth() / 2) <= 1 && Math.abs(point.y - map.getHeight() / 2) <= 1;
    }

    @Test
    public void nearMeListsTheRetailersAroundTheDeviceNearestFirst() throws Exception {
        // Granted before opening, so the screen can locate the device without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        openAt(46.5921, -112.0268);

        waitForList("Capitol Corner Market");
        assertTrue(centred(navigation.findViewById(R.id.locate_retailer_map), new LatLng(46.5921, -112.0268)));
        assertEquals(View.VISIBLE, navigation.findViewById(R.id.retailer_list_container).getVisibility());
        // Four retailers are listed for this place, nearest first, with the second nearest in row
        // 1.
        assertEquals(4, list().getAdapter().getItemCount());
        assertEquals("Last Chance Gas & Grocery", name(1));
    }

    @Test
    public void deniedLocationShowsItsMessageAndTheOverlayAsksAgainAndAnEmptyAreaSaysSo() throws Exception {
        // No permission is granted, so the app starts a request; the test waits for the requester
        // and then denies both permissions with request code 1.
        openAt(44.5, -106.5);
        waitUntil(() -> requester != null);
        requester.onRequestPermissionsResult(1, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitUntil(() -> showsDialog(R.string.permission_access_location_denied));
        View overlay = navigation.findViewById(R.id.locate_retail_interrupt_view);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // Granted before the overlay is clicked, so asking again succeeds; this area then yields
        // the not-found dialog, a hidden overlay and an empty list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        overlay.performClick();
        waitUntil(() -> showsDialog(R.string.warning_retailers_not_found));
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(0, list().getAdapter().getItemCount());
    }

    @Test
    public void aSuggestedPlaceOrATypedZipMovesTheSearchThere() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        openAt(45.7833, -108.5007);
        waitForList("Yellowstone Valley Market");

        EditText search = navigation.findViewById(R.id.edittext_search_address);
        RecyclerView suggestions = navigation.findViewById(R.id.recommend_view);
        // Typing a prefix fills the suggestion list; the wait covers both its showing and row 0
        // being bound before it is clicked.
        search.setText("Hel");
        waitUntil(() -> suggestions.getVisibility() == View.VISIBLE && suggestions.findViewHolderForAdapterPosition(0) != null);
        View suggestion = suggestions.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Helena", ((TextView) suggestion.findViewById(R.id.recomment_place_main_text)).getText().toString());
        suggestion.performClick();
        // Choosing a suggestion searches near that place and hides the suggestions.
        waitForList("Last Chance Gas & Grocery");
        assertEquals(View.GONE, suggestions.getVisibility());

        search.setText("59102");
        // The keyboard's search action is sent straight through onEditorAction; the second code
        // finds no place and ends in the place-not-found dialog.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForList("Yellowstone Valley Market");

        search.setText("00000");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> showsDialog(R.string.warning_place_not_found));
    }

    @Test
    public void aRetailerIsSelectedFromMapOrListAndOffersDirectionsAndACall() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        openAt(46.5921, -112.0268);
        waitForList("Capitol Corner Market");

        // A row tap moves the map onto the retailer.
        list().findViewHolderForAdapterPosition(1).itemView.performClick();
        // Polled rather than asserted at once, since the centring only holds once the map has
        // moved during the looper runs.
        View map = navigation.findViewById(R.id.locate_retailer_map);
        waitUntil(() -> centred(map, new LatLng(46.5962, -112.0371)));

        // A tap on Smelter Road Convenience's marker selects its row.
        Point marker = fragment.getMap().getProjection().toScreenLocation(new LatLng(46.5896, -111.9141));
        // Down and up share one time so they form a single tap, aimed 5 px above the place's
        // projected point.
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, marker.x, marker.y - 5, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, marker.x, marker.y - 5, 0));
        // Row 3 must be bound and selected; the name check then confirms which retailer the marker
        // belonged to.
        waitUntil(() -> list().findViewHolderForAdapterPosition(3) != null && list().findViewHolderForAdapterPosition(3).itemView.isSelected());
        assertEquals("Smelter Road Convenience", name(3));

        View row = list().findViewHolderForAdapterPosition(3).itemView;
        row.findViewById(R.id.button_navigate).performClick();
        // Read straight after the click, so this intent is started synchronously; its data is the
        // navigate format filled with the retailer's latitude and longitude as strings.
        Intent directions = shadowOf(navigation).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals(context.getString(R.string.format_uri_navigate_to_retailer, "46.5896", "-111.9141"), directions.getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row.findViewById(R.id.button_call).performClick();
        // Polls until the next started activity is a dial intent, then takes it and checks its
        // tel: number.
        waitUntil(() -> Intent.ACTION_DIAL.equals(shadowOf(navigation).peekNextStartedActivity() == null ? null
                : shadowOf(navigation).peekNextStartedActivity().getAction()));
        assertEquals("tel:(406) 555-0104", shadowOf(navigation).getNextStartedActivity().getDataString());
    }

    @Test
    public void aSearchAndItsSuggestionsAnsweredAfterTheScreenClosedLeaveTheAppWorking() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        openAt(46.5921, -112.0268);
        waitForList("Capitol Corner Market");

        EditText search = navigation.findViewById(R.id.edittext_search_address);
        // The stand-in answers only once the test lets go of it, so both replies come after the screen closed.
        synchronized (backend.server) {
            search.setText("Billings");
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The first screen is fully destroyed while the lock is held, before either reply can
            // arrive.
            controller.pause().stop().destroy();
        }
        // openAt replaces controller, navigation and fragment; the test passes if the new screen
        // still fills its list after the late replies.
        openAt(46.5921, -112.0268);
        waitForList("Capitol Corner Market");
    }
}
