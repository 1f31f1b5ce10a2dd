/*
 * Sends a push-message broadcast with a notification title, body and sent time. It checks that the
 * push is stored in Realm as one unread Alert and that a notification is posted whose intent opens
 * NavigationActivity on the alerts fragment, listing that alert. A second push a minute later must
 * add a second notification, and both notifications' intents are then sent in turn.
 */
package com.accenture.montana.view.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.accenture.montana.Screens;
import com.accenture.montana.database.AlertStore;
import com.accenture.montana.model.Alert;
import com.intralot.montana.app.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import io.realm.Realm;
import io.realm.RealmResults;

@RunWith(RobolectricTestRunner.class)
public class PushNotifReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pushIsStoredAsUnreadAlertAndItsNotificationOpensAlerts() throws Exception {
        // setPackage limits the broadcast to this app's receivers; idling the main looper
        // afterwards lets them run before the asserts.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName());
        push.putExtra("gcm.notification.title", "Jackpot rolls");
        push.putExtra("gcm.notification.body", "Now $40 million");
        push.putExtra("google.sent_time", 1700000000000L);
        context.sendOrderedBroadcast(push, null);
        shadowOf(context.getMainLooper()).idle();

        Realm realm = Realm.getDefaultInstance();
        RealmResults<Alert> alerts = new AlertStore().queryAlerts(realm);
        assertEquals(1, alerts.size());
        assertEquals("Jackpot rolls", alerts.get(0).getTitle());
        assertEquals("Now $40 million", alerts.get(0).getBody());
        // The stored timestamp is google.sent_time as sent, not the time the push was received.
        assertEquals(1700000000000L, alerts.get(0).getTimestamp());
        assertFalse(alerts.get(0).isRead());
        realm.close();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification's content text is the push title, not its body.
        assertEquals("Jackpot rolls", shadowOf(notification).getContentText().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.accenture.montana.view.activity.NavigationActivity", open.getComponent().getClassName());
        assertEquals(context.getString(R.string.fragment_alerts), open.getStringExtra("fragmentName"));
        RecyclerView list = Screens.start(open).findViewById(R.id.recyclerview_alerts);
        assertEquals(1, list.getAdapter().getItemCount());

        // A second message a minute later: the user taps one notification, then the other.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        context.sendOrderedBroadcast(push, null);
        shadowOf(context.getMainLooper()).idle();
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        // send throws PendingIntent.CanceledException for a cancelled intent, so sending both
        // checks that the second notification left the first one's intent usable.
        shadowOf(manager).getAllNotifications().get(0).contentIntent.send();
        shadowOf(manager).getAllNotifications().get(1).contentIntent.send();
    }
}
