/*
 * Creates, marks read and deletes Alert rows in the default Realm through asynchronous
 * transactions, and returns live query results for a Realm that the caller supplies. Each write
 * opens the default Realm, queues its transaction and closes that outer instance once the
 * transaction is queued, while the transaction body works on the Realm it is handed. A successful
 * mark-read or delete posts a Notification on the default EventBus so listeners can refresh, while
 * a save only logs. The two queries leave opening and closing the Realm to the caller, and their
 * results stay tied to that instance.
 */
package com.accenture.montana.database;

import android.util.Log;

import com.accenture.montana.model.Alert;
import com.accenture.montana.model.notification.Notification;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * A layer of abstraction for database operations regarding {@link Alert}
 * </p>
 *
 * @see Alert
 */

public class AlertStore {

    private final String tag = getClass().getSimpleName();

    // Write
    public void saveAlert(final String title, final String body, final long timestamp) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Each save gets a fresh random UUID as its primary key, so two calls
                            // with the same title, body and timestamp produce two separate alerts.
                            String id = UUID.randomUUID().toString();

                            Alert alert = realm.createObject(Alert.class, id);
                            alert.setTitle(title);
                            alert.setBody(body);
                            alert.setTimestamp(timestamp);
                            // New alerts always start unread, which is the field queryUnreadAlerts
                            // filters on.
                            alert.setRead(false);
                        }
                    },
                    new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            Log.d(tag, "Alert written to db: " + title);
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable exception) {
                            Log.w(tag, "Alert could not be written to db: " + title);
                            exception.printStackTrace();
                        }
                    });
        }
    }

    public void markAlertRead(final String id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // findFirst returns null when no alert has this id, so setRead throws
                            // inside the transaction, the error callback runs instead of the
                            // success callback, and no READ notification is posted.
                            Alert alert = realm.where(Alert.class).equalTo("id", id).findFirst();
                            alert.setRead(true);
                        }
                    },
                    new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            Log.d(tag, "Alert read: " + id);
                            // The event is posted only after the commit succeeds, so a subscriber
                            // that re-queries already sees isRead as true.
                            EventBus.getDefault().post(new Notification(id, Notification.NotificationType.READ));
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable exception) {
                            Log.w(tag, "Alert could not be read: " + id);
                        }
                    });
        }
    }

    public void deleteAlert(final String id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Using findAll means an unknown id deletes nothing and still reaches
                            // onSuccess, which posts DELETED.
                            RealmResults<Alert> rows = realm.where(Alert.class).equalTo("id", id).findAll();
                            rows.deleteAllFromRealm();
                        }
                    },
                    new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            Log.d(tag, "Alert deleted: " + id);
                            EventBus.getDefault().post(new Notification(id, Notification.NotificationType.DELETED));
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable exception) {
                            Log.w(tag, "Alert could not be deleted: " + id);
                        }
                    });
        }
    }

    // Read
    public RealmResults<Alert> queryAlerts(Realm realm) {
        // Runs synchronously and sorts newest first, and the caller must keep realm open while it
        // reads the results.
        return realm.where(Alert.class).sort("timestamp", Sort.DESCENDING).findAll();
    }

    public RealmResults<Alert> queryUnreadAlerts(Realm realm) {
        // Runs asynchronously and unsorted, so the results start empty and fill in later on the
        // caller's thread; read them from a change listener or after they report loaded.
        return realm.where(Alert.class).equalTo("isRead", false).findAllAsync();
    }

}
