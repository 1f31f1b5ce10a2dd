/*
 * Hands the current play slip stored in AppSettings to the caller; setView ignores its view.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.di.ModelBinder;
import com.accenture.montana.model.PlayBoard;
import com.accenture.montana.preferences.AppSettings;
import com.accenture.montana.view.contract.BaseView;

public class UserPresenter extends BasePresenter {

	AppSettings settings;

	@Override
	public void accept(ModelBinder binder) {
		binder.bindUserPresenter(this);
	}

	@Override
	public void setView(BaseView view) {

	}

	public PlayBoard getCurrentPlaySlip(){
		// Reads the injected settings directly, so injection must have run first.
		return settings.getCurrentPlaySlip();
	}

}
