/*
 * Clears a map, places one marker per retailer, then hands the created markers to a listener. The
 * chained setters store the map provider, the retailer list and the listener, and setMapProvider
 * and setMarkers must be called before start. start runs an Rx chain that turns each retailer into
 * its id and position, then switches to the main thread to add the markers. When the chain
 * completes or fails, all three references are dropped.
 */
package com.accenture.montana.view.helper;

import androidx.core.util.Pair;

import com.accenture.montana.model.retailer.Retailer;
import com.accenture.montana.view.callback.MapProvider;
import com.accenture.montana.view.callback.MarkerListener;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.intralot.montana.app.android.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.LinkedList;
import java.util.List;

public class MapMarkersLoader {

	private MapProvider mapProvider;
	private List<Retailer> markers;
	/**
	 * Defaults to a do-nothing listener, so a loader built without setListener still completes
	 * without a null check.
	 */
	private MarkerListener listener = new MarkerListener.EmptyMarkerListener();

	private MapMarkersLoader() {
	}

	public static MapMarkersLoader builder() {
		return new MapMarkersLoader();
	}

	public MapMarkersLoader setMapProvider(MapProvider provider) {
		this.mapProvider = provider;
		return this;
	}

	public MapMarkersLoader setMarkers(List<Retailer> markers) {
		this.markers = markers;
		return this;
	}

	public MapMarkersLoader setListener(MarkerListener listener) {
		this.listener = listener;
		return this;
	}

	public void start() {
		loadMarkers();
	}

	private void loadMarkers() {
		// Removes everything already on the map, including earlier markers, before the new set is
		// added.
		mapProvider.getMap().clear();
		final List<Marker> loaded = new LinkedList<>();
		Observable
			.fromIterable(markers)
			.map(new Function<Retailer, Pair<String, LatLng>>() {
				@Override
				public Pair<String, LatLng> apply(Retailer retailer) throws Exception {
					return new Pair<>(retailer.getRetailerId(), toLatLng(retailer));
				}
			})
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Consumer<Pair<String, LatLng>>() {
				@Override
				public void accept(Pair<String, LatLng> pair) throws Exception {
					String retailerId = pair.first;
					LatLng latLng = pair.second;
					MarkerOptions options = new MarkerOptions()
							.position(latLng)
							.icon(getMarkerIcon());
					Marker marker = mapProvider.getMap().addMarker(options);
					// The retailer id becomes the marker tag, so a tapped marker can be traced
					// back to its retailer.
					marker.setTag(retailerId);
					loaded.add(marker);
				}
			}, new Consumer<Throwable>() {
				@Override
				public void accept(Throwable throwable) throws Exception {
					// On error the listener is not called, and any markers added before the
					// failure stay on the map.
					clear();
				}
			}, new Action() {
				@Override
				public void run() throws Exception {
					// Runs after the last pair, so the listener receives the full list. An empty
					// retailer list still reaches this point and passes an empty list.
					listener.onMarkersChanged(loaded);
					clear();
				}
			});
	}

	private BitmapDescriptor getMarkerIcon() {
		return BitmapDescriptorFactory.fromResource(R.drawable.icon_map_marker_red);
	}

	private LatLng toLatLng(Retailer retailer) {
		return new LatLng(retailer.getLatitude(), retailer.getLongitude());
	}

	/**
	 * Drops the provider, list and listener once the chain ends, so the loader no longer holds any
	 * of them.
	 */
	private void clear() {
		mapProvider = null;
		markers = null;
		listener = null;
	}
}
