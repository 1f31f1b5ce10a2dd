/*
 * Supplies the interval, fastest interval and priority copied into each fused LocationRequest.
 */
package com.accenture.montana.tools.location.settings;

public interface LocationSettings {

    long getInterval();

    long getFastestInterval();

    int getPriority();

}
