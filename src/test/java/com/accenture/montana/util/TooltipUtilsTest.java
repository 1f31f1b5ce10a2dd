/*
 * Checks TooltipUtils.showTooltip on a running NavigationActivity: a tooltip under a given key
 * appears once, a second request with the same key returns null, and navigating elsewhere closes
 * the one showing.
 */
package com.accenture.montana.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.Gravity;
import android.widget.PopupWindow;

import com.accenture.montana.Backend;
import com.accenture.montana.Screens;
import com.accenture.montana.view.activity.NavigationActivity;
import com.intralot.montana.app.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

@RunWith(RobolectricTestRunner.class)
public class TooltipUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void hintShowsOnceAndClosesWhenTheUserNavigates() throws Exception {
        NavigationActivity activity = (NavigationActivity) Screens.start(Navigator.createIntent(context, NavigationActivity.class, context.getString(R.string.fragment_alerts), null));
        SimpleTooltip tooltip = TooltipUtils.showTooltip("quickPick", activity, activity.findViewById(R.id.button_alert), "Tap to pick", Gravity.BOTTOM);
        // The tooltip is registered with the activity before the navigation below, which the final
        // assertion expects to close it.
        activity.addTooltip(tooltip);
        // Draining the main looper runs any posted work before the latest popup window is fetched
        // and checked.
        shadowOf(activity.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        assertNull(TooltipUtils.showTooltip("quickPick", activity, activity.findViewById(R.id.button_alert), "Tap to pick", Gravity.BOTTOM));

        // Tapping the scan-ticket button moves to another screen; the looper is drained again so
        // the close has run before the check.
        activity.findViewById(R.id.button_scan_ticket).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(popup.isShowing());
    }
}
