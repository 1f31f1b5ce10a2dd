package com.accenture.montana.view.map;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.accenture.montana.model.retailer.Retailer;
import com.accenture.montana.view.adapter.RetailerRecyclerAdapter;
import com.accenture.montana.view.callback.MarkerListener;
import com.accenture.montana.view.callback.ModelListener;
import com.accenture.montana.view.header.HeaderView;
import com.accenture.montana.view.helper.ArrowScrollListener;
import com.accenture.montana.view.helper.MapMarkersLoader;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.intralot.montana.app.android.R;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Collections;
import java.util.List;

/**
 * Keeps the map markers, the recycler list and the selection in step. Markers and retailers are
 * matched by list position and by the retailer id stored in each marker's tag.
 */
public class RetailerMapController implements MarkerListener, ModelListener, GoogleMap.OnMarkerClickListener {

	public interface RetailerViewListener {
		/**
		 *  Invoked when the navigate button of a retailer row is tapped
		 *
		 * @param retailer — retailer object
		 */
		void onNavigateToRetailer(Retailer retailer);

		/**
		 *  Invoked when the call button of a retailer row is tapped
		 *
		 * @param retailer — retailer object
		 */
		void onCallRetailer(Retailer retailer);
	}


	private List<Retailer> retailers;
	private List<Marker> markers;

	private HeaderView view;
	private RetailerViewListener listener;
	private RetailerRecyclerAdapter adapter;
	private Marker selectedMarker;
	private ArrowScrollListener arrowScrollListener;

	public RetailerMapController(HeaderView view, RetailerViewListener listener) {
		this.view = view;
		this.listener = listener;
		// Runs from the constructor, so the view must already provide the map, the arrow view and
		// the recycler.
		initialize();
	}

	public void initialize() {
		registerMapCallback();
		// arrowScrollListener must exist before setupRecycler attaches it to the recycler.
		setupArrowScrollListener();
		setupRecycler();
	}

	/**
	 *  Sets up {@link ArrowScrollListener}
	 */
	private void setupArrowScrollListener() {
		arrowScrollListener = new ArrowScrollListener(view.getArrowView());
	}

	/**
	 *  Sets up retailer {@link RecyclerView}
	 */
	private void setupRecycler() {
		RecyclerView recyclerView = view.getRecyclerView();
		// The adapter starts with an empty list until setRetailers supplies data.
		adapter = new RetailerRecyclerAdapter(Collections.<Retailer>emptyList(), this);
		recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(arrowScrollListener);
	}

	/**
	 *  Registers map callback with {@link HeaderView#getMap()}
	 */
	private void registerMapCallback() {
		view.getMap().setOnMarkerClickListener(this);
	}

	/**
	 * Returning true consumes the click, so the map's default marker handling is skipped.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		String retailerId = retailerIdOf(marker);
		int index = indexOfRetailer(marker);

		selectMarker(marker);
		scrollToRetailer(index);
		updateAdapterSelection(retailerId);
		return true;
	}

	/**
	 *  Updates the selected item in recycler view to the retailer with the given id
	 *
	 * @param retailerId - string id of retailer to select
	 */
	private void updateAdapterSelection(String retailerId) {
		adapter.setSelectedRetailerId(retailerId);
	}

	/**
	 *  Returns retailer id which is saved in the {@code marker} tag
	 *
	 * @param marker — selected map marker
	 * @return string id of retailer
	 */
	String retailerIdOf(Marker marker) {
		return (String) marker.getTag();
	}


	/**
	 *  Get retailer id from selected marker and use it to find the index of recycler item that matches the retailer
	 *
	 * @param marker — selected map marker
	 * @return retailer index in the collection
	 */
	int indexOfRetailer(Marker marker) {
		// The marker tag must hold the retailer id as a String. retailers must already be set by
		// setRetailers.
		final String retailerId = (String) marker.getTag();

		Integer indexFromRetailers = Observable.fromIterable(retailers)
				.filter(new Predicate<Retailer>() {
					@Override
					public boolean test(Retailer retailer) throws Exception {
						return retailerId.equals(retailer.getRetailerId());
					}
				})
				.map(new Function<Retailer, Integer>() {
					@Override
					public Integer apply(Retailer retailer) throws Exception {
						if(retailer != null) {
							return retailers.indexOf(retailer);
						}
						else return null;
					}
				}).blockingFirst();

		// Returns -1 when no retailer has the tag's id.
		return indexFromRetailers == null ? -1 : indexFromRetailers;
	}

	/**
	 * Scroll to the position of matched item in {@link Retailer} collection
	 *
	 * @param position — position to scroll in retailer list
	 */
	void scrollToRetailer(int position) {
		view.getRecyclerView().getLayoutManager().scrollToPosition(position);
	}


	/**
	 *  Called when the list containing retailers is available
	 *
	 * @param retailers — list of retailers
	 */
	public void setRetailers(List<Retailer> retailers) {
		// Drops the old selection and marker list. markers stays null until onMarkersChanged
		// reports the newly loaded markers.
		clearMarkers();

		this.retailers = retailers;
		adapter.setRetailers(retailers);

		// The arrow is shown only when there are two or more retailers.
		view.getArrowView().setVisibility(hasMultipleRetailers() ? View.VISIBLE : View.GONE);
		MapMarkersLoader.builder()
				.setMapProvider(view)
				.setMarkers(retailers)
				.setListener(this)
				.start();
	}

	private void clearMarkers() {
		selectedMarker = null;
		markers = null;
	}

	/**
	 *  Called when an adapter item is clicked
	 *
	 * @param position — item index in adapter
	 * @param object — view model object
	 */
	@Override
	public void onItemChanged(int position, Object object) {
		selectRetailer(position, (Retailer) object);
	}

	/**
	 *  Select retailer with the position equivalent to selected adapter item
	 *
	 * @param position — item position in list
	 * @param retailer — retailer to select
	 */
	public void selectRetailer(int position, Retailer retailer) {
		// Assumes markers are in the same order as retailers, one marker per adapter position.
		Marker marker = markers.get(position);

		// Clicking the already selected retailer again toggles it off, and the camera does not
		// move.
		if (isMarkerSelected(marker)) {
			deselectMarker();
			return;
		}

		selectMarker(marker);

		CameraUpdate animation = CameraUpdateFactory.newLatLng(new LatLng(retailer.getLatitude(), retailer.getLongitude()));
		view.getMap().animateCamera(animation);
	}

	@Override
	public void onItemSelected(Object object) {
		notifySelected((Retailer)object);
	}

	@Override
	public void onItemDeselected(Object object) {
		notifyDeselected((Retailer)object);
	}

	/**
	 * Propagate selected object
	 *
	 * @param retailer — selected retailer
	 */
	public void notifySelected(Retailer retailer) {
		// Null items are ignored, so the listener only receives real retailers.
		if (retailer != null) {
			listener.onNavigateToRetailer(retailer);
		}
	}

	/**
	 * Propagate deselected object
	 *
	 * @param retailer — deselected retailer
	 */
	public void notifyDeselected(Retailer retailer) {
		if (retailer != null) {
			listener.onCallRetailer(retailer);
		}
	}

	/**
	 * selectedMarker must be non-null here. This is only reached after isMarkerSelected returned
	 * true.
	 */
	private void deselectMarker() {
		selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_marker_red));
		selectedMarker = null;
	}

	/**
	 * Only one marker is blue at a time. The previous selection reverts to red.
	 */
	private void selectMarker(Marker marker) {
		if (selectedMarker != null) {
			selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_marker_red));
		}

		selectedMarker = marker;
		selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_marker_blue));
	}

	private boolean isMarkerSelected(Marker marker) {
		if (selectedMarker == null)
			return false;

		// Compares tags, which hold retailer ids, rather than instances. The marker's tag must be
		// non-null.
		return marker.getTag().equals(selectedMarker.getTag());
	}

	@Override
	public void onMarkersChanged(List<Marker> markers) {
		// Replaces the list as a whole. Positions must line up with retailers for selectRetailer.
		this.markers = markers;
	}

	private boolean hasMultipleRetailers() {
		// A null list counts as having fewer than two retailers.
		return retailers != null && retailers.size() > 1;
	}
}
