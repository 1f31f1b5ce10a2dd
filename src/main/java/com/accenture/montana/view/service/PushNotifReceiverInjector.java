/*
 * Fills the package-private alertStore field of PushNotifReceiver with the Provider's result on
 * each injectMembers call. For that reason it has to sit in the receiver's package.
 */
package com.accenture.montana.view.service;

import com.accenture.montana.database.AlertStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PushNotifReceiverInjector implements MembersInjector<PushNotifReceiver> {
    private final Provider<AlertStore> provider;

    public PushNotifReceiverInjector(Provider<AlertStore> provider) {
        // The assert is checked only when assertions are enabled at run time.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<PushNotifReceiver> create(Provider<AlertStore> provider) {
        return new PushNotifReceiverInjector(provider);
    }

    @Override
    public void injectMembers(PushNotifReceiver instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.alertStore = provider.get();
    }
}
