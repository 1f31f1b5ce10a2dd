/*
 * Supplies the terms, privacy and disclaimer links to a view. The first two come from the injected
 * AppSettings, and the disclaimer link is a constant; setView ignores its view.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.di.ModelBinder;
import com.accenture.montana.preferences.AppSettings;
import com.accenture.montana.view.contract.BaseView;

public class DisclaimerPresenter extends BasePresenter {

	AppSettings settings;

	@Override
	public void accept(ModelBinder binder) {
		binder.bindDisclaimerPresenter(this);
	}

	@Override
	public void setView(BaseView view) {
		// Do nothing
	}

	public String getTermsUrl(){
		return settings.getAboutLink();
	}

	public String getPrivacyUrl(){
		return settings.getLegalLink();
	}

	public String getDisclaimerUrl(){
		// Unlike the other two links, this one is fixed and does not read settings.
		return "http://mt.gov/discover/disclaimer.aspx";
	}
}
