/*
 * Events that GoogleApiConnector passes on: connected, about to disconnect, and connection failed.
 */
package com.accenture.montana.tools.googleapi;

public interface ConnectionListener {

    void onConnected();

    void onDisconnecting();

    void onConnectionFailed();

}
