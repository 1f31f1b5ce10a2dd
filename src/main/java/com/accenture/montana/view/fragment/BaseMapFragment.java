/*
 * Forwards the fragment lifecycle to a MapView and hands the loaded GoogleMap to subclasses. A
 * subclass calls initMapView with its MapView. From then on the start, resume, pause, stop,
 * destroy, low-memory and save-state callbacks are passed on, each guarded so nothing is forwarded
 * before initMapView. getMapAsync later delivers the map to onMapReady, which stores it and calls
 * onGoogleMapReady. getLatLngBounds reads the visible area from that map.
 */
package com.accenture.montana.view.fragment;

import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public abstract class BaseMapFragment extends BaseFragment implements OnMapReadyCallback {

    /**
     * Set by initMapView and cleared in onDestroy; isMapViewReady tests only this field.
     */
    private MapView mapView;
    private GoogleMap googleMap;

    @Override
    public void onStart() {
        super.onStart();
        if (isMapViewReady()) {
            getMapView().onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isMapViewReady()) {
            // The Maps SDK is initialized with the activity before the map view resumes.
            MapsInitializer.initialize(getActivity());
            getMapView().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isMapViewReady()) {
            getMapView().onPause();
        }
    }

    @Override
    public void onStop() {
        // super.onStop also logs and reapplies the target density before the map view stops.
        super.onStop();
        if (isMapViewReady()) {
            getMapView().onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isMapViewReady()) {
            getMapView().onDestroy();
        }
        // Both references are dropped after destruction, so the guarded callbacks forward nothing
        // until a later initMapView.
        mapView = null;
        googleMap = null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (isMapViewReady()) {
            getMapView().onLowMemory();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (isMapViewReady()) {
            getMapView().onSaveInstanceState(outState);
        }
    }

    @Override
    public void onMapReady(GoogleMap gMap) {
        googleMap = gMap;
        onGoogleMapReady(googleMap);
    }

    protected abstract void onGoogleMapReady(GoogleMap googleMap);

    protected GoogleMap getGoogleMap() {
        return googleMap;
    }

    public MapView getMapView() {
        return mapView;
    }

    public void initMapView(final MapView mapView, final Bundle savedInstanceState) {
        // A view recreated from the back stack brings a new map view; the old one is destroyed.
        if (isMapViewReady()) {
            this.mapView.onDestroy();
        }
        this.mapView = mapView;
        this.mapView.onCreate(savedInstanceState);
        // The map arrives later in onMapReady, so until then getGoogleMap returns null or the map
        // from an earlier initMapView.
        this.mapView.getMapAsync(this);
    }

    private boolean isMapViewReady() {
        return mapView != null;
    }

    /**
     * Null until initMapView has run and onMapReady has set the map, or when no projection or
     * visible region is available.
     */
    public LatLngBounds getLatLngBounds() {
        if (!isMapViewReady() || getGoogleMap() == null) {
            return null;
        }
        Projection projection = getGoogleMap().getProjection();
        if (projection == null) {
            return null;
        }
        VisibleRegion visibleRegion = projection.getVisibleRegion();
        if (visibleRegion == null) {
            return null;
        }
        return visibleRegion.latLngBounds;
    }
}
