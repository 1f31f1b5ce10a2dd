/*
 * Supplies location updates from the fused location API through a GoogleApiConnector. start
 * connects the client. Once it is connected, the provider asks for coarse and fine location
 * permissions on Android M and above. After they are granted, it requests updates built from
 * LocationSettings and passes each one to its LocationListener. stop disconnects, and the
 * connector's disconnecting callback removes the updates first, while the client still exists.
 * Permission denial and connection failure are reported to the LocationCallback.
 */
package com.accenture.montana.tools.location.provider;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.os.Build;

import com.accenture.montana.tools.googleapi.ConnectionListener;
import com.accenture.montana.tools.googleapi.GoogleApiConnector;
import com.accenture.montana.tools.location.listener.LocationCallback;
import com.accenture.montana.tools.location.listener.LocationListener;
import com.accenture.montana.tools.location.settings.LocationSettings;
import com.accenture.montana.tools.permission.PermissionCallback;
import com.accenture.montana.tools.permission.PermissionRequester;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class FusedLocationProvider implements ConnectionListener, LocationProvider,
        com.google.android.gms.location.LocationListener {

    private GoogleApiConnector connector;

    private boolean requesting;

    private PermissionRequester permissionRequester;

    private LocationSettings settings;

    private LocationListener listener;

    private LocationCallback callback;

    private FusedLocationProvider(Context context, PermissionRequester permissionRequester,
                                  LocationSettings settings, LocationListener listener, LocationCallback callback) {
        this.permissionRequester = permissionRequester;
        this.settings = settings;
        this.listener = listener;
        this.callback = callback;
        // The connector is created once and reused across start and stop cycles; each connect
        // builds a new client inside it.
        connector = new GoogleApiConnector(context, this);
    }

    @Override
    public void start() {
        // Throws IllegalStateException if the client is already connected or connecting. Updates
        // start later, in onConnected.
        connector.connect();
    }

    @Override
    public void stop() {
        // Throws IllegalStateException when the client is neither connected nor connecting.
        connector.disconnect();
    }

    @Override
    public void setListener(LocationListener listener) {
        // LocationTracker calls this to put itself in place of the listener given to the builder.
        this.listener = listener;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each update from the fused API goes straight to whichever listener was set last.
        listener.onLocation(location);
    }

    @Override
    public void onConnected() {
        String[] permissions = getRequiredPermissions();
        // Runtime permissions have to be requested from Android M on
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            // Updates start only from onGranted. On denial no updates are requested, and only the
            // callback is told.
            permissionRequester.requestPermission(permissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                    startUpdates();
                }

                @Override
                public void onDenied() {
                    callback.onPermissionDenied();
                }
            });
        } else {
            // Below M, location permissions are granted at install time, so updates start right
            // away.
            startUpdates();
        }
    }

    @Override
    public void onConnectionFailed() {
        // No retry is made here; the callback decides what happens next.
        callback.onFailure();
    }

    @Override
    public void onDisconnecting() {
        // Runs inside GoogleApiConnector.disconnect before the client is disconnected and cleared,
        // so getClient is still non-null here.
        stopUpdates();
    }

    @SuppressWarnings("all")
    void stopUpdates() {
        requesting = false;
        // Passing this object removes the same registration that startUpdates made.
        LocationServices.FusedLocationApi.removeLocationUpdates(connector.getClient(), this);
    }

    @SuppressWarnings("all")
    private void startUpdates() {
        requesting = true;
        // A fresh request is built each time, so changed LocationSettings values take effect at
        // the next connection.
        LocationRequest request = createRequest();
        LocationServices.FusedLocationApi.requestLocationUpdates(connector.getClient(), request, this);
    }

    /**
     * Intervals are in milliseconds. For example, interval 10000 with fastest interval 5000 asks
     * for an update about every 10 seconds but accepts them as often as every 5 seconds.
     */
    private LocationRequest createRequest() {
        LocationRequest request = new LocationRequest();
        request.setInterval(settings.getInterval());
        request.setFastestInterval(settings.getFastestInterval());
        request.setPriority(settings.getPriority());
        return request;
    }

    /**
     * Coarse and fine location are asked for together in one request.
     */
    private String[] getRequiredPermissions() {
        return new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
    }

    /**
     * Only the context is required up front. Null settings fail in createRequest, and a null
     * callback fails on denial or connection failure.
     */
    public static class FusedLocationProviderBuilder {
        private final Context context;

        private PermissionRequester permissionRequester;

        private LocationSettings settings;

        private LocationListener listener;

        private LocationCallback callback;

        public FusedLocationProviderBuilder(Context context) {
            this.context = context;
        }

        public FusedLocationProviderBuilder setPermissionRequester(PermissionRequester permissionRequester) {
            this.permissionRequester = permissionRequester;
            return this;
        }

        public FusedLocationProviderBuilder setSettings(LocationSettings settings) {
            this.settings = settings;
            return this;
        }

        public FusedLocationProviderBuilder setListener(LocationListener listener) {
            this.listener = listener;
            return this;
        }

        public FusedLocationProviderBuilder setCallback(LocationCallback callback) {
            this.callback = callback;
            return this;
        }


        /**
         * Each call creates a new provider with its own connector.
         */
        public FusedLocationProvider build() {
            return new FusedLocationProvider(context, permissionRequester, settings, listener, callback);
        }
    }
}
