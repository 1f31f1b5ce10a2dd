/*
 * Base presenter whose constructor passes itself to the app's ModelBinder, so each subclass fills
 * its dependencies while it is being constructed.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.App;
import com.accenture.montana.di.ModelBinder;
import com.accenture.montana.view.contract.BaseView;

public abstract class BasePresenter {

	BasePresenter() {
		// This runs before subclass field initializers do, so an initializer on an injected field
		// would overwrite the injected value.
		accept(App.getAppContainer().getModelBinder());
	}

	public abstract void accept(ModelBinder binder);

	public abstract void setView(BaseView view);
}
