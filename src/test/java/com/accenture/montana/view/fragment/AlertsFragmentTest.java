/*
 * Tests the alerts inbox. Two alerts are saved with AlertStore before NavigationActivity opens the
 * alerts fragment, and the RecyclerView rows are driven through the Screens helpers. The test
 * checks that the newest alert comes first, that a click expands and marks it read, that forward
 * builds a mail chooser, that links in bodies become WebUrlSpans opening the web view fragment,
 * and that delete asks for confirmation.
 */
package com.accenture.montana.view.fragment;

import static com.accenture.montana.Screens.click;
import static com.accenture.montana.Screens.row;
import static com.accenture.montana.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.accenture.montana.Backend;
import com.accenture.montana.Screens;
import com.accenture.montana.database.AlertStore;
import com.accenture.montana.util.WebUrlSpan;
import com.accenture.montana.view.activity.NavigationActivity;
import com.intralot.montana.app.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AlertsFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void inboxExpandsReadsForwardsFollowsLinksAndDeletes() throws Exception {
        // The timestamps set the order: the alert saved at 2000 is shown in row 0, so the list
        // puts the newest first. One body has an anchor tag and the other a bare URL, so both link
        // forms are covered.
        new AlertStore().saveAlert("Older", "Plain text and <a href=\"http://127.0.0.1:8088/pages/rules\">the rules</a>", 1000L);
        new AlertStore().saveAlert("Draw tonight", "See <b>tonight</b>: http://127.0.0.1:8088/pages/results", 2000L);
        NavigationActivity activity = Screens.open(R.string.fragment_alerts, null).get();
        RecyclerView list = activity.findViewById(R.id.recyclerview_alerts);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Draw tonight", text(first, R.id.textview_alert_title));

        click(first);
        // Rows are looked up again after the click, since the adapter may rebind a different view
        // for position 0.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.container_body).getVisibility());
        assertEquals(R.drawable.icon_alert_read, shadowOf(((android.widget.ImageView) row(list, 0).findViewById(R.id.imageview_alert_isread)).getDrawable()).getCreatedFromResId());

        click(row(list, 0).findViewById(R.id.button_alert_forward));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The "message/rfc822" type limits the chooser to apps that send mail, and the subject is
        // the alert's title.
        assertEquals("message/rfc822", mail.getType());
        assertEquals("Draw tonight", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        TextView body = row(list, 0).findViewById(R.id.textview_alert_body);
        // The bare URL in the newer alert became a WebUrlSpan; clicking it opens the web view
        // fragment in NavigationActivity with that URL.
        WebUrlSpan[] links = ((Spanned) body.getText()).getSpans(0, body.getText().length(), WebUrlSpan.class);
        links[0].onClick(body);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(context.getString(R.string.fragment_webview), web.getStringExtra("fragmentName"));
        assertEquals("http://127.0.0.1:8088/pages/results", web.getBundleExtra("fragmentData").getString("webUrl"));
        TextView older = row(list, 1).findViewById(R.id.textview_alert_body);
        links = ((Spanned) older.getText()).getSpans(0, older.getText().length(), WebUrlSpan.class);
        // The anchor in the older alert gives exactly one span, and it carries the href rather
        // than the link text.
        assertEquals(1, links.length);
        assertEquals("http://127.0.0.1:8088/pages/rules", links[0].getURL());

        // Deleting the older alert takes effect only after the dialog's positive button, which
        // leaves just the newer row and closes the dialog.
        click(row(list, 1).findViewById(R.id.button_alert_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.button_positive));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Draw tonight", text(row(list, 0), R.id.textview_alert_title));
        assertTrue(!dialog.isShowing());
    }
}
