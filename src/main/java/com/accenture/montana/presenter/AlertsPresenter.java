/*
 * Serves unread alerts from the default Realm and ties that Realm's lifetime to view attachment.
 * setView opens the Realm on attach and closes it on detach. getAlerts opens it lazily if needed,
 * then queries through the alert store, so the returned results belong to the currently open
 * Realm.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.database.AlertStore;
import com.accenture.montana.di.ModelBinder;
import com.accenture.montana.model.Alert;
import com.accenture.montana.view.contract.BaseView;
import io.realm.Realm;
import io.realm.RealmResults;

public class AlertsPresenter extends BasePresenter {
    AlertStore alertStore;

    private Realm realm;

    @Override public void accept(ModelBinder modelBinder) {
        modelBinder.bindAlertsPresenter(this);
    }

    // The Realm stays open while a view is attached and is closed when it detaches
    @Override public void setView(BaseView view) {
        if (view != null) {
            if (realm == null) {
                realm = Realm.getDefaultInstance();
            }
        } else {
            if (realm != null) {
                realm.close();
                realm = null;
            }
        }
    }

    /**
     * This works even before setView because it opens the Realm itself; that Realm is then closed
     * only by a later setView(null).
     */
    public RealmResults<Alert> getAlerts() {
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        return alertStore.queryUnreadAlerts(realm);
    }
}
