/*
 * Reacts to a refreshed push registration token by logging it and sending it to the server.
 * onNewToken passes the token to sendRegistrationToServer. That method first binds this service
 * through the model binder, then sends the token with a callback that only logs the outcome.
 */
package com.accenture.montana.view.service;

import android.util.Log;

import com.accenture.montana.App;
import com.accenture.montana.api.ApiClient;
import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Receives refreshed push notification registration tokens.
 */

public class PushNotifInstanceIdService extends FirebaseMessagingService {

    public ApiClient apiClient;

    private final String logTag = this.getClass().getSimpleName();

    /**
     * Called with the new token when the registration token is refreshed.
     */
    @Override
    public void onNewToken(String refreshedToken) {
        Log.d(logTag, "Refreshed token: " + refreshedToken);
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        // Runs before apiClient is read on the next line, because no code in this class assigns
        // apiClient.
        App.getAppContainer().getModelBinder().bindPushNotifInstanceIdService(this);
        apiClient.sendPushToken(token, new ApiClient.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                Log.d(logTag, "Token sent to the server");
            }

            // sessionExpired is not checked; a failed send is only logged, and the token is
            // neither kept nor sent again.
            @Override
            public void onError(String message, boolean sessionExpired) {
                Log.w(logTag, "Token not sent: " + message);
            }
        });
    }

}
