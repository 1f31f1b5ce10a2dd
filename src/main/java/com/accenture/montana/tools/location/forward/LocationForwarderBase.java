/*
 * Holds the service and listener shared by both forwarders; each subclass implements onLocation
 * and decides whether to stop the service after forwarding.
 */
package com.accenture.montana.tools.location.forward;

import com.accenture.montana.tools.location.LocationService;
import com.accenture.montana.tools.location.listener.LocationListener;

public abstract class LocationForwarderBase implements LocationListener{

	protected LocationService service;
	protected LocationListener listener;

	public LocationForwarderBase(LocationService service, LocationListener listener) {
		this.service = service;
		this.listener = listener;
	}
}
