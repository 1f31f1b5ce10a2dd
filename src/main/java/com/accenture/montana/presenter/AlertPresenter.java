/*
 * Lets a view read and change stored alerts through an injected AlertStore. setView ties the
 * lifetime of a Realm instance to the view: a non-null view opens one, and null closes it and
 * clears the field. getAlerts queries with that Realm, while dismissAlert and deleteAlert pass
 * only an id to the store.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.database.AlertStore;
import com.accenture.montana.di.ModelBinder;
import com.accenture.montana.model.Alert;
import com.accenture.montana.view.contract.BaseView;

import io.realm.Realm;
import io.realm.RealmResults;

public class AlertPresenter extends BasePresenter {

	AlertStore alertRepository;

	private Realm realm;

	@Override
	public void setView(BaseView view) {
		if (view != null) {
			// getAlerts depends on this instance, so setView with a view must come before any
			// query.
			realm = Realm.getDefaultInstance();
		} else if (realm != null) {
			realm.close();
			realm = null;
		}
	}

	@Override
	public void accept(ModelBinder binder) {
		binder.bindAlertPresenter(this);
	}

	public RealmResults<Alert> getAlerts() {
		// The live results belong to the presenter's Realm and can't be used once setView(null)
		// closes it.
		return alertRepository.queryAlerts(realm);
	}

	public void dismissAlert(String alertId) {
		alertRepository.markAlertRead(alertId);
	}

	public void deleteAlert(String alertId) {
		alertRepository.deleteAlert(alertId);
	}
}
