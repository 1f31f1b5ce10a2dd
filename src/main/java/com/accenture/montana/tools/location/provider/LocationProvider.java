/*
 * A source of locations that LocationTracker starts, stops and registers itself on as listener.
 */
package com.accenture.montana.tools.location.provider;

import com.accenture.montana.tools.location.listener.LocationListener;

public interface LocationProvider {
    void start();

    void stop();

    void setListener(LocationListener listener);
}
