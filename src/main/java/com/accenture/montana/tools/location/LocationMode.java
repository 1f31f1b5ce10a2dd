/*
 * Chooses which forwarder LocationTracker places in front of its listener.
 */
package com.accenture.montana.tools.location;

public enum LocationMode {

    PERSISTENT, ONE_TIME

}
