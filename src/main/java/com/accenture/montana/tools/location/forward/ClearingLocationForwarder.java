/*
 * Passes a location on to the wrapped listener and then calls stop on the service, so tracking
 * stops only after the listener has received that location.
 */
package com.accenture.montana.tools.location.forward;

import android.location.Location;

import com.accenture.montana.tools.location.LocationTracker;
import com.accenture.montana.tools.location.listener.LocationListener;

public class ClearingLocationForwarder extends LocationForwarderBase {

	public ClearingLocationForwarder(LocationTracker service, LocationListener listener) {
		super(service, listener);
	}

	@Override
	public void onLocation(Location location) {
		this.listener.onLocation(location);
		this.service.stop();
	}
}
