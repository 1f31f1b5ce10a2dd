/*
 * Gives the session screen two services: refreshSession asks the API for the navigation config,
 * and isIntroShown reads a stored flag from AppSettings. setView ignores its view.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.di.ModelBinder;
import com.accenture.montana.model.NavigationConfig;
import com.accenture.montana.preferences.AppSettings;
import com.accenture.montana.view.contract.BaseView;

public class SessionPresenter extends BasePresenter {

	ApiClient apiClient;

	AppSettings settings;

	@Override
	public void accept(ModelBinder binder) {
		binder.bindSessionPresenter(this);
	}

	@Override
	public void setView(BaseView view) {

	}

	public void refreshSession() {
		// Both callbacks leave the NavigationConfig and any error message unused, so the caller
		// gets no result from this request.
		apiClient.fetchNavigation(new ApiClient.ResultCallback<NavigationConfig>() {
			@Override
			public void onSuccess(NavigationConfig result) {
			}

			@Override
			public void onError(String errorMessage, boolean sessionExpired) {
			}
		});
	}

	public boolean isIntroShown() {
		// Reads AppSettings directly, so settings must be injected first.
		return settings.isIntroShown();
	}
}
