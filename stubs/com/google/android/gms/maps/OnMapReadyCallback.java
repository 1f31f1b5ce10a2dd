// Stand-in for Google Play services maps (com.google.android.gms.maps.OnMapReadyCallback): receives the map that
// MapView.getMapAsync delivers on the main thread.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
