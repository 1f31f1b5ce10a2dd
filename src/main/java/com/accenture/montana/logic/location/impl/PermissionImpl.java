/*
 * A listener that starts a one-time location lookup when it is notified. The constructor builds a
 * fused provider from the permission requester, the TimeoutConfig timings and the caller's
 * callback. It then wraps that provider in a LocationTracker in ONE_TIME mode that reports to the
 * caller's listener. onComplete only starts that tracker.
 */
package com.accenture.montana.logic.location.impl;

import android.content.Context;

import com.accenture.montana.logic.location.PermissionRequest;
import com.accenture.montana.logic.location.TimeoutConfig;
import com.accenture.montana.tools.location.LocationMode;
import com.accenture.montana.tools.location.LocationService;
import com.accenture.montana.tools.location.LocationTracker;
import com.accenture.montana.tools.location.listener.LocationCallback;
import com.accenture.montana.tools.location.listener.LocationListener;
import com.accenture.montana.tools.location.provider.FusedLocationProvider;
import com.accenture.montana.tools.location.provider.LocationProvider;
import com.accenture.montana.tools.permission.PermissionRequester;

public class PermissionImpl implements PermissionRequest.Listener {

    /**
     * Built once in the constructor and reused by every onComplete call.
     */
    private LocationService manager;

    public PermissionImpl(Context context,
                          LocationListener locationListener,
                          LocationCallback locationCallback,
                          PermissionRequester permissionRequester) {
        // The provider gets only a logging listener, so location results reach the caller solely
        // through locationListener on the tracker; denial and failure go to locationCallback.
        LocationProvider dataProvider = new FusedLocationProvider.FusedLocationProviderBuilder(context)
                .setPermissionRequester(permissionRequester)
                .setSettings(new TimeoutConfig())
                .setListener(new LocationListener.LoggingLocationListener())
                .setCallback(locationCallback)
                .build();
        // The tracker, not the provider, receives the caller's locationListener, so positions
        // reach the caller through the tracker.
        manager = LocationTracker.builder()
                .setProvider(dataProvider)
                .setListener(locationListener)
                .setMode(LocationMode.ONE_TIME)
                .build();
    }

    @Override
    public void onComplete() {
        // Each notification calls start again on the same tracker, and this class does not guard
        // against repeated calls.
        manager.start();
    }
}
