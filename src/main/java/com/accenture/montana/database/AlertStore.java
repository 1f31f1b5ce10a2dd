package com.accenture.montana.database;

import android.util.Log;

import com.accenture.montana.model.Alert;
import com.accenture.montana.model.notification.Notification;

import io.realm.aa;
import io.realm.l;
import io.realm.x;

import java.util.UUID;

import org.greenrobot.eventbus.c;

/**
 * <p>
 * A layer of abstraction for database operations regarding {@link Alert}
 * </p>
 *
 * @see Alert
 */

public class AlertStore {

    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private final String tag = getClass().getSimpleName();

    // Write
    public void saveAlert(final String title, final String body, final long timestamp) {
        // Try-with-resources closes this instance when the block ends, as soon as the call below
        // returns.
        try (l realm = l.n()) {
            realm.a(new l.a_2() {
                        @Override
                        public void a(l realm) {
                            // A fresh random id on every call, so saving the same title and body
                            // twice creates two separate alerts.
                            String id = UUID.randomUUID().toString();

                            Alert alert = realm.a(Alert.class, id);
                            alert.setTitle(title);
                            alert.setBody(body);
                            alert.setTimestamp(timestamp);
                            // New alerts always start unread.
                            alert.setRead(false);
                        }
                    },
                    new l.a_2.b_2() {
                        @Override
                        public void a() {
                            Log.d(tag, "Alert written to db: " + title);
                        }
                    }, new l.a_2.a_3() {
                        @Override
                        public void a(Throwable exception) {
                            Log.w(tag, "Alert could not be written to db: " + title);
                            // Only this failure path prints the stack trace; the read and delete
                            // failures log just the id.
                            exception.printStackTrace();
                        }
                    });
        }
    }

    public void markAlertRead(final String id) {
        try (l realm = l.n()) {
            realm.a(new l.a_2() {
                        @Override
                        public void a(l realm) {
                            Alert alert = realm.a(Alert.class).a("id", id).c();
                            alert.setRead(true);
                        }
                    },
                    new l.a_2.b_2() {
                        @Override
                        public void a() {
                            Log.d(tag, "Alert read: " + id);
                            // The event is posted from the callback that logs success, not from
                            // the block that changes the alert.
                            c.a().a(new Notification(id, Notification.NotificationType.READ));
                        }
                    }, new l.a_2.a_3() {
                        @Override
                        public void a(Throwable exception) {
                            Log.w(tag, "Alert could not be read: " + id);
                        }
                    });
        }
    }

    public void deleteAlert(final String id) {
        try (l realm = l.n()) {
            realm.a(new l.a_2() {
                        @Override
                        public void a(l realm) {
                            x<Alert> rows = realm.a(Alert.class).a("id", id).a();
                            rows.a();
                        }
                    },
                    new l.a_2.b_2() {
                        @Override
                        public void a() {
                            Log.d(tag, "Alert deleted: " + id);
                            c.a().a(new Notification(id, Notification.NotificationType.DELETED));
                        }
                    }, new l.a_2.a_3() {
                        @Override
                        public void a(Throwable exception) {
                            Log.w(tag, "Alert could not be deleted: " + id);
                        }
                    });
        }
    }

    // Read
    public x<Alert> queryAlerts(l realm) {
        // The realm comes from the caller and is not closed here; the returned rows stay tied to
        // it.
        x<Alert> rows = realm.a(Alert.class).a("timestamp", aa.DESCENDING);
        return rows;
    }

    public x<Alert> queryUnreadAlerts(l realm) {
        // Field names are plain strings, so renaming isRead or timestamp in Alert breaks these
        // queries at runtime, not at compile time.
        return realm.a(Alert.class).a("isRead", false).b();
    }

}
