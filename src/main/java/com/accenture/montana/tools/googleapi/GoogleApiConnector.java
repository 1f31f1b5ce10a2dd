/*
 * Owns at most one GoogleApiClient at a time for the location services API and relays its events
 * to a ConnectionListener. connect builds a fresh client and starts connecting. disconnect tells
 * the listener first, then disconnects and drops the client. The two calls must alternate, or they
 * throw IllegalStateException.
 */
package com.accenture.montana.tools.googleapi;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

public class GoogleApiConnector implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private ConnectionListener listener;

    private Context context;

    private GoogleApiClient client;

    public GoogleApiConnector(Context context, ConnectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public GoogleApiClient getClient() {
        return client;
    }

    public void connect() {
        if (isConnected()) {
            throw new IllegalStateException("Your client still connected before you must disconnect client apis");
        }
        // A new client is built on every connect, with this object registered for both connection
        // and failure callbacks.
        client = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        client.connect();
    }

    public void disconnect() {
        if (!isConnected()) {
            throw new IllegalStateException("Your client has been disconnected before you must start client apis");
        }
        // The listener is told while the client is still set. FusedLocationProvider relies on this
        // to remove its location updates through getClient.
        listener.onDisconnecting();
        client.disconnect();
        // Clearing the field makes hasClient false, so getClient returns null and a later connect
        // is allowed.
        client = null;
    }

    @Override
    public void onConnected(Bundle bundle) {
        listener.onConnected();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Only logs. The listener is not told about a suspension.
        Log.i("GoogleApiConnector", "onConnectionSuspended: ");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        listener.onConnectionFailed();
    }

    private boolean hasClient() {
        return client != null;
    }

    // A client that is still connecting counts as connected
    public boolean isConnected() {
        return hasClient() && (client.isConnected() || client.isConnecting());
    }

}
