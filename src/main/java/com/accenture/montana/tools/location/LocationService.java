/*
 * Start and stop lifecycle; LocationTracker implements it by passing both calls to its provider.
 */
package com.accenture.montana.tools.location;

public interface LocationService {

    void start();

    void stop();

}
