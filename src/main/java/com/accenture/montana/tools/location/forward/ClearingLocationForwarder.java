package com.accenture.montana.tools.location.forward;

import android.location.Location;

import com.accenture.montana.tools.location.LocationTracker;
import com.accenture.montana.tools.location.listener.LocationListener;

public class ClearingLocationForwarder extends LocationForwarderBase {

	public ClearingLocationForwarder(LocationTracker primaryListener, LocationListener listener) {
		super(primaryListener, listener);
	}

	@Override
	public void onLocation(Location location) {
		this.listener.onLocation(location);
		this.primaryListener.stop();
	}
}
