/*
 * Records in app settings whether the intro has been shown, for the notification screen; it keeps
 * no view, so setView ignores its argument.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.di.ModelBinder;
import com.accenture.montana.preferences.AppSettings;
import com.accenture.montana.view.contract.BaseView;

public class NotificationPresenter extends BasePresenter {
    AppSettings appSettings;

    @Override public void accept(ModelBinder modelBinder) {
        modelBinder.bindNotificationPresenter(this);
    }

    public void setIntroShown(boolean shown) {
        // SplashActivity reads this flag to open Home instead of the intro.
        appSettings.setIntroShown(shown);
    }

    @Override public void setView(BaseView view) {}
}
