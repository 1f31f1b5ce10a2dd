package com.accenture.montana.view.service;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Receives refreshed push notification registration tokens.
 */

public class PushNotifInstanceIdService extends FirebaseMessagingService {


    /**
     * Log tag from getSimpleName() of the runtime class, so a subclass logs under its own name.
     */
    private final String NAME = this.getClass().getSimpleName();

    /**
     * Called with the new token when the registration token is refreshed.
     */
    @Override
    public void onNewToken(String refreshedToken) {
        // The whole token is written to the debug log before it is passed on.
        Log.d(NAME, "Refreshed token: " + refreshedToken);
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
    }

}
