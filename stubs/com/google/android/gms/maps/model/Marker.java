// Stand-in for Google Play services maps (com.google.android.gms.maps.model.Marker): a marker on the stand-in map
// with its position, image and tag; a change of image redraws the map it is on.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final Runnable onChanged;
    private BitmapDescriptor icon;
    private Object tag;

    /** Made by GoogleMap.addMarker; onChanged redraws the map the marker is on. */
    public Marker(MarkerOptions options, Runnable onChanged) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.onChanged = onChanged;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        onChanged.run();
    }

    /** The image set by MarkerOptions.icon or setIcon; null means the default marker. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
