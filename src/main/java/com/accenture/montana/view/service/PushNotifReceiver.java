/*
 * Turns each incoming push broadcast into a stored alert and, when the push has a title, a system
 * notification. onReceive injects alertStore and keeps the context in a field for
 * showNotification. It then reads the title, body and sent time from the intent extras, saves
 * them, and aborts the broadcast. showNotification builds a one-shot tap intent that opens the
 * alerts screen of NavigationActivity.
 */
package com.accenture.montana.view.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.accenture.montana.App;
import com.accenture.montana.database.AlertStore;
import com.accenture.montana.util.Navigator;
import com.accenture.montana.view.activity.NavigationActivity;
import com.intralot.montana.app.android.R;

public class PushNotifReceiver extends androidx.legacy.content.WakefulBroadcastReceiver {

    AlertStore alertStore;
    private final String logTag = this.getClass().getSimpleName();
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        // alertStore is set only by this injection, so it must run before saveAlert below.
        App.getAppContainer().getModelBinder().bindPushNotifReceiver(this);
        // showNotification reads this field rather than a parameter, so it has to be set before
        // that call.
        this.context = context;
        for (String key : intent.getExtras().keySet()) {
            Log.d(logTag, "onReceive: key->" + key + ", value->" + intent.getExtras().get(key));
        }

        Bundle extras = intent.getExtras();
        String title = extras.getString("gcm.notification.title");
        String message = extras.getString("gcm.notification.body");
        // Bundle.getLong yields 0 when the sent time is missing, just as getString above yields
        // null for an absent key.
        long time = extras.getLong("google.sent_time");

        alertStore.saveAlert(title, message, time);

        // The alert is saved even with a null title, but only a titled push raises a notification.
        if (title != null) {
            Log.d(logTag, "Push notif received: " + title);
            showNotification(title);
        }

        // For an ordered broadcast this keeps lower-priority receivers from getting the same
        // intent.
        abortBroadcast();
    }

    /**
     * Gets the push title, which is shown as the notification text under the app name.
     */
    private void showNotification(String message) {
        Intent intent = Navigator.createIntent(context, NavigationActivity.class, context.getString(R.string.fragment_alerts), null);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Each notification uses its id as request code, so each gets its own PendingIntent, which
        // FLAG_ONE_SHOT lets fire only once.
        int id = (int) System.currentTimeMillis();
        PendingIntent contentIntent = PendingIntent.getActivity(
                context, id, intent, PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(contentIntent);

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Builds the notification and issues it.
        mNotificationManager.notify(id, mBuilder.build());
    }

}
