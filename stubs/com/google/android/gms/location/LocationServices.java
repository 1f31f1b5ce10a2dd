// Stand-in for Google Play services location (com.google.android.gms.location.LocationServices): the location API
// for GoogleApiClient.Builder.addApi, and a FusedLocationApi that, while updates are requested, delivers on the main
// thread, once at once and then every request interval, the newest last known location that Android's
// LocationManager holds for the GPS and network providers (a run sets it, e.g. with Robolectric's
// ShadowLocationManager); while it holds none, nothing is delivered.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class LocationServices {

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationFromLocationManager();

    private LocationServices() {
    }

    private static final class FusedLocationFromLocationManager implements FusedLocationProviderApi {

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final Map<LocationListener, Runnable> updates = new HashMap<>();

        @Override
        public void requestLocationUpdates(final GoogleApiClient client, final LocationRequest request,
                                           final LocationListener listener) {
            if (client == null || !client.isConnected()) {
                throw new IllegalStateException("GoogleApiClient is not connected yet.");
            }
            removeLocationUpdates(client, listener);
            Runnable delivery = new Runnable() {
                @Override
                public void run() {
                    if (updates.get(listener) != this) {
                        return;
                    }
                    Location location = lastKnownLocation(client.getContext());
                    if (location != null) {
                        listener.onLocationChanged(location);
                    }
                    // The listener may have removed its updates while handling the location.
                    if (updates.get(listener) == this) {
                        mainHandler.postDelayed(this, request.getInterval());
                    }
                }
            };
            updates.put(listener, delivery);
            mainHandler.post(delivery);
        }

        @Override
        public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            Runnable delivery = updates.remove(listener);
            if (delivery != null) {
                mainHandler.removeCallbacks(delivery);
            }
        }

        @SuppressWarnings("MissingPermission")
        private static Location lastKnownLocation(Context context) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location network = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (gps == null) {
                return network;
            }
            if (network == null) {
                return gps;
            }
            return network.getTime() > gps.getTime() ? network : gps;
        }
    }
}
