/*
 * Receives each location update; LoggingLocationListener only writes a log line and discards the
 * location.
 */
package com.accenture.montana.tools.location.listener;

import android.location.Location;
import android.util.Log;

public interface LocationListener {

    void onLocation(Location location);

    class LoggingLocationListener implements LocationListener {
        @Override
        public void onLocation(Location location) {
            // The message does not include the location itself.
            Log.i("LocationUpdateListener", "onHandleLocation: ");
        }
    }
}
