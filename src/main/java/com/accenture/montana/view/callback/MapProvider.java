/*
 * Supplies a Google Maps map object to whoever needs to draw on it.
 */
package com.accenture.montana.view.callback;

public interface MapProvider {

    com.google.android.gms.maps.GoogleMap getMap();

}
