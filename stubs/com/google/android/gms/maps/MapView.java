// Stand-in for Google Play services maps (com.google.android.gms.maps.MapView): a plain view that draws its map's
// markers (and, when enabled, the device location that Android's LocationManager holds) over a flat background at
// the places the Web-Mercator projection gives; getMapAsync hands the map over on the main thread; a tap on a marker
// goes to the map's marker click listener; the camera survives onSaveInstanceState/onCreate.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

public class MapView extends FrameLayout {

    private static final String KEY_CAMERA = "com.google.android.gms.maps.MapView.camera";
    private static final int LAND_COLOUR = Color.rgb(0xE8, 0xE6, 0xDF);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SparseArray<Bitmap> icons = new SparseArray<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GoogleMap map;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(getMap());
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(KEY_CAMERA);
        if (camera != null) {
            getMap().setCamera(new LatLng(camera[0], camera[1]), (float) camera[2]);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map != null) {
            outState.putDoubleArray(KEY_CAMERA, new double[]{
                    map.getTarget().latitude, map.getTarget().longitude, map.getZoom()});
        }
    }

    // The stand-in holds no renderer, tiles or connections, so the lifecycle calls have nothing to start or free.
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        icons.clear();
    }

    public void onLowMemory() {
        icons.clear();
    }

    private GoogleMap getMap() {
        if (map == null) {
            map = new GoogleMap(this);
        }
        return map;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(LAND_COLOUR);
        if (map == null) {
            return;
        }
        Projection projection = map.getProjection();
        for (Marker marker : map.getMarkers()) {
            Rect bounds = markerBounds(projection, marker);
            Bitmap icon = iconOf(marker);
            if (icon != null) {
                canvas.drawBitmap(icon, null, bounds, paint);
            } else {
                // A marker without an icon is drawn as a red circle 20dp across, where the library
                // draws its default red pin.
                paint.setColor(Color.RED);
                canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 2f, paint);
            }
        }
        // Nothing here listens for location changes, so the dot moves only when something else
        // redraws the view, unlike the library's my-location layer, which follows new fixes and
        // shows their accuracy.
        Location location = map.isMyLocationEnabled() ? lastKnownLocation() : null;
        if (location != null) {
            Point point = projection.toScreenLocation(new LatLng(location.getLatitude(), location.getLongitude()));
            float radius = 6 * getResources().getDisplayMetrics().density;
            paint.setColor(Color.rgb(0x42, 0x85, 0xF4));
            canvas.drawCircle(point.x, point.y, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null) {
            return super.onTouchEvent(event);
        }
        // Only a lifted finger is handled: drags and pinches neither pan nor zoom the camera as
        // they do in the library, and a tap away from every marker reaches no listener.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Projection projection = map.getProjection();
            List<Marker> markers = map.getMarkers();
            // The marker drawn last lies on top, so it gets the tap first.
            for (int i = markers.size() - 1; i >= 0; i--) {
                Marker marker = markers.get(i);
                if (markerBounds(projection, marker).contains((int) event.getX(), (int) event.getY())) {
                    map.onMarkerTapped(marker);
                    break;
                }
            }
            performClick();
        }
        return true;
    }

    /** A marker's image stands on its position: anchored at the middle of its bottom edge. */
    private Rect markerBounds(Projection projection, Marker marker) {
        Point point = projection.toScreenLocation(marker.getPosition());
        Bitmap icon = iconOf(marker);
        float density = getResources().getDisplayMetrics().density;
        int width = icon != null ? icon.getWidth() : (int) (20 * density);
        int height = icon != null ? icon.getHeight() : (int) (20 * density);
        return new Rect(point.x - width / 2, point.y - height, point.x - width / 2 + width, point.y);
    }

    private Bitmap iconOf(Marker marker) {
        if (marker.getIcon() == null) {
            return null;
        }
        int resourceId = marker.getIcon().getResourceId();
        Bitmap icon = icons.get(resourceId);
        if (icon == null) {
            icon = BitmapFactory.decodeResource(getResources(), resourceId);
            icons.put(resourceId, icon);
        }
        return icon;
    }

    @SuppressWarnings("MissingPermission")
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }
}
