/*
 * Callback for receiving the current list of Google Maps markers whenever that set changes.
 */
package com.accenture.montana.view.callback;

import java.util.List;

public interface MarkerListener {

    void onMarkersChanged(List<com.google.android.gms.maps.model.Marker> markers);

    /**
     * Empty implementation
     */
    class EmptyMarkerListener implements MarkerListener {

        /**
         * Ignores every update, for callers that need a listener but have nothing to react to.
         */
        @Override
        public void onMarkersChanged(List<com.google.android.gms.maps.model.Marker> markers) {
        }
    }

}
