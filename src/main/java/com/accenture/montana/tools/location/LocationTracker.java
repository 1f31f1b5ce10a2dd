/*
 * Connects a LocationProvider to a LocationListener through a forwarder chosen by LocationMode.
 * The tracker registers itself as the provider's listener, so each location travels from the
 * provider to the tracker. The tracker hands it to the forwarder, which is built with references
 * to both the tracker and the caller's listener. start and stop only pass through to the provider.
 * Instances come from LocationTrackerBuilder.
 */
package com.accenture.montana.tools.location;

import android.location.Location;

import com.accenture.montana.tools.location.forward.ClearingLocationForwarder;
import com.accenture.montana.tools.location.forward.LocationForwarder;
import com.accenture.montana.tools.location.forward.LocationForwarderBase;
import com.accenture.montana.tools.location.listener.LocationListener;
import com.accenture.montana.tools.location.provider.LocationProvider;

public class LocationTracker implements LocationService, LocationListener {

    private LocationProvider provider;

    private LocationForwarderBase receiver;

    /**
     * Only PERSISTENT is checked, so ONE_TIME and a null mode both select
     * ClearingLocationForwarder.
     */
    private LocationTracker(LocationProvider provider, LocationListener listener, LocationMode mode) {
        this.provider = provider;
        // The forwarder decides how incoming locations are passed on, depending on the mode
        receiver = mode == LocationMode.PERSISTENT ? new LocationForwarder(this, listener)
                : new ClearingLocationForwarder(this, listener);
        // This replaces any listener the provider was built with, so the caller's listener
        // receives locations only through the forwarder.
        provider.setListener(this);
    }

    public static LocationTrackerBuilder builder() {
        return new LocationTrackerBuilder();
    }

    @Override
    public void start() {
        provider.start();
    }

    @Override
    public void stop() {
        provider.stop();
    }

    @Override
    public void onLocation(Location location) {
        receiver.onLocation(location);
    }

    public static class LocationTrackerBuilder {
        private LocationProvider provider;

        private LocationListener listener;

        private LocationMode mode;

        public LocationTrackerBuilder setProvider(LocationProvider provider) {
            this.provider = provider;
            return this;
        }

        public LocationTrackerBuilder setListener(LocationListener listener) {
            this.listener = listener;
            return this;
        }

        public LocationTrackerBuilder setMode(LocationMode mode) {
            this.mode = mode;
            return this;
        }

        /**
         * Fields left unset reach the constructor as null, and a null provider throws
         * NullPointerException at setListener.
         */
        public LocationTracker build() {
            return new LocationTracker(provider, listener, mode);
        }

    }

}
