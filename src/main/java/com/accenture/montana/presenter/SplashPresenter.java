/*
 * On the splash screen, every setView call, whether with a view or with null, asks the keystore
 * helper to remove an expired key; the view itself is not kept.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.di.ModelBinder;
import com.accenture.montana.util.security.KeystoreHelper;
import com.accenture.montana.view.contract.BaseView;

public class SplashPresenter extends BasePresenter {
    ApiClient apiClient;

    KeystoreHelper keystoreHelper;

    @Override public void accept(ModelBinder modelBinder) {
        modelBinder.bindSplashPresenter(this);
    }

    @Override public void setView(BaseView view) {
        keystoreHelper.removeExpiredKey();
    }
}
