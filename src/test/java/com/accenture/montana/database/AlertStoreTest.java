package com.accenture.montana.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.accenture.montana.model.Alert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;
import io.realm.RealmResults;

@RunWith(RobolectricTestRunner.class)
public class AlertStoreTest {

    private final AlertStore store = new AlertStore();

    @Test
    public void alertsAreNewestFirstAndReadOrDeletedById() {
        store.saveAlert("old", "a", 1000L);
        store.saveAlert("new", "b", 3000L);
        store.saveAlert("middle", "c", 2000L);
        store.saveAlert("new", "b", 3000L);
        shadowOf(Looper.getMainLooper()).idle();

        Realm realm = Realm.getDefaultInstance();
        RealmResults<Alert> all = store.queryAlerts(realm);
        assertEquals(4, all.size());
        assertEquals("new", all.get(0).getTitle());
        assertEquals("middle", all.get(2).getTitle());
        assertEquals("old", all.get(3).getTitle());

        store.markAlertRead(all.get(2).getId());
        store.deleteAlert(all.get(0).getId());
        shadowOf(Looper.getMainLooper()).idle();

        RealmResults<Alert> unread = store.queryUnreadAlerts(realm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, unread.size());
        assertTrue(!unread.get(0).getTitle().equals("middle") && !unread.get(1).getTitle().equals("middle"));
        assertEquals(3, store.queryAlerts(realm).size());
        realm.close();
    }
}
