package com.accenture.montana.tools.location.forward;

import com.accenture.montana.tools.location.LocationService;
import com.accenture.montana.tools.location.listener.LocationListener;

public abstract class LocationForwarderBase implements LocationListener{

	protected LocationService primaryListener;
	protected LocationListener listener;

	public LocationForwarderBase(LocationService primaryListener, LocationListener listener) {
		this.primaryListener = primaryListener;
		this.listener = listener;
	}
}
