// Stand-in for Google Play services maps (com.google.android.gms.maps.model.BitmapDescriptor): names the image of a
// marker (a drawable resource), which the stand-in MapView draws.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable resource of this image (used by the stand-in MapView to draw it). */
    public int getResourceId() {
        return resourceId;
    }
}
