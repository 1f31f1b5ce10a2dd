// Stand-in for Google Play services maps (com.google.android.gms.maps.Projection): converts between LatLng and the
// map view's pixels with Web-Mercator maths (a world of 256 dp times 2^zoom), from the camera target and zoom and the
// view's size; the visible region is the part of the world the view shows.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    /** Web Mercator leaves out the poles: the world square ends at about 85.0511 degrees. */
    private static final double MAX_LATITUDE = 85.05112877980659;

    private final double worldSize;
    private final double centreX;
    private final double centreY;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, int width, int height, float density) {
        this.worldSize = 256.0 * density * Math.pow(2.0, zoom);
        this.centreX = worldX(target.longitude);
        this.centreY = worldY(target.latitude);
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng location) {
        // The world repeats sideways: the copy of the point nearest to the camera centre is used.
        double dx = worldX(location.longitude) - centreX;
        dx = dx - worldSize * Math.floor(dx / worldSize + 0.5);
        double dy = worldY(location.latitude) - centreY;
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = centreX + (point.x - width / 2.0);
        double y = Math.max(0.0, Math.min(worldSize, centreY + (point.y - height / 2.0)));
        double longitude = x / worldSize * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y / worldSize))));
        return new LatLng(latitude, longitude);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        double west = farLeft.longitude;
        double east = farRight.longitude;
        if (width >= worldSize) {
            // The view shows the whole world width.
            west = -180.0;
            east = 180.0 - 1e-9;
        }
        LatLngBounds bounds = new LatLngBounds(new LatLng(nearLeft.latitude, west), new LatLng(farRight.latitude, east));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }

    private double worldX(double longitude) {
        return (longitude + 180.0) / 360.0 * worldSize;
    }

    private double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return (0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI)) * worldSize;
    }
}
