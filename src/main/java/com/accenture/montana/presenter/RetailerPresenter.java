package com.accenture.montana.presenter;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.di.ModelBinder;
import com.accenture.montana.logic.location.PermissionFactory;
import com.accenture.montana.logic.location.PermissionRequest;
import com.accenture.montana.logic.function.Concatenator;
import com.accenture.montana.maps.GeocodeClient;
import com.accenture.montana.maps.PlacesAutocompleteClient;
import com.accenture.montana.model.MapRegion;
import com.accenture.montana.model.RegionPolygon;
import com.accenture.montana.model.geocode.Coordinate;
import com.accenture.montana.model.geocode.GeocodeResponse;
import com.accenture.montana.model.geocode.GeocodeResult;
import com.accenture.montana.model.places.PlaceAddress;
import com.accenture.montana.model.retailer.RetailerListResponse;
import com.accenture.montana.tools.location.listener.LocationCallback;
import com.accenture.montana.tools.location.listener.LocationListener;
import com.accenture.montana.util.ListUtils;
import com.accenture.montana.util.ranking.Ranker;
import com.accenture.montana.view.contract.BaseView;
import com.accenture.montana.view.contract.LocateRetailerView;
import com.intralot.montana.app.android.R;

import io.reactivex.Observable;

import java.util.List;

/**
 * Finds lottery retailers on a map for a LocateRetailerView. Typed text feeds autocomplete
 * suggestions, the search key geocodes a place and shows its location, and the device location can
 * be requested through a PermissionRequest. searchRetailers turns the view's map region into a
 * polygon string, fetches retailers inside it and ranks them with the last submitted query.
 * Asynchronous callbacks check view before use, because setView(null) may clear it while a request
 * is in flight.
 */
public class RetailerPresenter extends BasePresenter implements
		TextWatcher,
		TextView.OnEditorActionListener,
		LocationCallback,
		LocationListener {

	GeocodeClient geocodeClient;
	PlacesAutocompleteClient placesClient;
	ApiClient apiClient;

	private LocateRetailerView view;

	/**
	 * Set only by onEditorAction; the local variable in afterTextChanged shadows it and leaves it
	 * unchanged, and searchRetailers reads it for ranking.
	 */
	private CharSequence query;
	private Location lastLocation;
	/**
	 * Built in setView for a non-null view; requestLocation fails if called before that.
	 */
	private PermissionRequest locationHelper;
	/**
	 * When true, afterTextChanged clears the suggestions instead of calling autocomplete.
	 */
	private boolean suppressSearch;

	public void setSuppressSearch(boolean suppress) {
		this.suppressSearch = suppress;
	}

	@Override
	public void setView(BaseView view) {
		this.view = (LocateRetailerView) view;

		if (view != null) {
			// createLocationListener reads view, so the field is assigned first; a null view keeps
			// any earlier helper.
			locationHelper = new PermissionRequest(createLocationListener());
		}
	}

	@Override
	public void accept(ModelBinder binder) {
		binder.bindRetailerPresenter(this);
	}

	public void requestLocation() {
		view.showLocatingMessage();
		locationHelper.notifyListener();
	}

	private void searchPlace(final String place) {
		// Empty or null input returns before any view change or request.
		if (TextUtils.isEmpty(place)) {
			return;
		}

		view.trackSearch(place);
		view.showPlaceLoading();
		view.hideRetailerList();
		view.showLocatingMessage();

		// Example: "59601" goes out as "59601, Montana", and GeocodeClient then appends " MT".
		String searchText = place + ", Montana";
		geocodeClient.geocode(searchText, new ApiClient.ResultCallback<GeocodeResponse>() {
			@Override
			public void onSuccess(GeocodeResponse response) {
				if (view == null) {
					return;
				}

				view.hidePlaceLoading();
				view.hideProgress();


				// The first result is the default; only the zip code branch below can replace it.
				GeocodeResult result = response.getFirstResult();
				// Any five-character string that matches an optional minus sign followed by digits
				// counts as a zip code: "59601" and "-1234" qualify, "5960a" does not.
				if (place.length() == 5 && place.matches("-?\\d+")) {
					// if zipcode
					boolean zipcodeFound = false;

                    // The first result whose types include postal_code wins; if none has that
                    // type, the search ends with not-found even when other results exist.
                    for (GeocodeResult geocodeResult : response.getResults()) {
                        List<String> types = geocodeResult.getTypes();
                        if (types.contains("postal_code")) {
                            zipcodeFound = true;
                            result = geocodeResult;
                            break;
                        }
                    }

					if (!zipcodeFound) {
						view.showMessage(R.string.warning_place_not_found);
						return;
					}
				}

				if (result == null) {
					view.showMessage(R.string.warning_place_not_found);
					return;
				}

				Coordinate location = result.getGeometry().getLocation();
				view.showLocation(location);
			}

			@Override
			public void onError(String errorMessage, boolean sessionExpired) {
				if (view == null) {
					return;
				}

				view.hideProgress();
				view.hidePlaceLoading();
				view.showErrorMessage(errorMessage);
			}
		});
	}

	public void searchRetailers(final Coordinate coordinate) {
		// With no map region, the method returns before showing any message or sending a request.
		MapRegion region = view.getMapRegion();
		if (region == null) {
			return;
		}

		view.showSearchingMessage();
		RegionPolygon polygon = region.buildPolygon();
		// The polygon's corners become one String joined with ",", which is sent to fetchRetailers.
		String polygonText = Observable.fromIterable(polygon.getItems())
				.map(new RegionPolygon.PointFormatter())
				.reduce(new Concatenator(","))
				.blockingGet();

		apiClient.fetchRetailers(polygonText, new ApiClient.ResultCallback<RetailerListResponse>() {
			@Override
			public void onSuccess(RetailerListResponse response) {
				if (view == null) {
					return;
				}

				view.hideProgress();
				List retailers = response.getRetailers();
				// Ranking uses the last submitted search text, or "" if nothing was submitted.
				String searchText = !TextUtils.isEmpty(query) ? query.toString() : "";
				Ranker.rank(retailers, searchText, coordinate);
				view.showRetailers(retailers);

				// showRetailers has already run even for an empty list; the warning is then shown
				// instead of opening the list.
				if (ListUtils.isEmpty(retailers)) {
					view.showMessage(R.string.warning_retailers_not_found);
				} else {
					view.showRetailerList();
				}
			}

			@Override
			public void onError(String errorMessage, boolean sessionExpired) {
				if (view == null) {
					return;
				}

				view.hideProgress();
				view.showErrorMessage(errorMessage);
			}
		});
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// Returning false for other actions leaves them to the widget's default handling.
		if (actionId != EditorInfo.IME_ACTION_SEARCH) {
			return false;
		}

		// Here view is the TextView parameter; the presenter's screen is this.view, used below.
		this.query = view.getText().toString();
		if (!TextUtils.isEmpty(query)) {
			searchPlace(query.toString());
		}

		// The keyboard is hidden even when the text was empty and no search ran.
		this.view.hideKeyboard();
		return true;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		Log.d("RetailerPresenter", "afterTextChanged");
		String query = editable.toString();

		// Example: "He" (2 characters) clears the suggestions, while "Hel" queries autocomplete.
		if (TextUtils.isEmpty(query) || query.length() < 3 || suppressSearch) {
			view.showPlaces(null);
			return;
		}

		searchAutocomplete(query);
	}

	private void searchAutocomplete(final String query) {
		placesClient.autocomplete(query, new ApiClient.ResultCallback<List<PlaceAddress>>() {
			@Override
			public void onSuccess(List<PlaceAddress> response) {
				if (view == null) {
					return;
				}

				view.showPlaces(response);
			}

			@Override
			public void onError(String errorMessage, boolean sessionExpired) {

			}
		});
	}

	public boolean isGpsEnabled() {
		// view is read without a null check, so this needs a set view.
		LocationManager service =
				(LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
		return service.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	@Override
	public void onPermissionDenied() {
		view.hideProgress();
	}

	@Override
	public void onFailure() {
		view.hideProgress();
	}

	@Override
	public void onLocation(Location location) {
		// Stored before the view check, so the last fix is kept even when no view is attached.
		lastLocation = location;
		if (view == null) {
			return;
		}

		view.hideProgress();

		if (location != null) {
			view.showLocation(new Coordinate(location.getLatitude(), location.getLongitude()));
		} else {
			view.showMessage(R.string.warning_current_location_not_found);
		}
	}

	private Context getContext() {
		return view.getContext();
	}

	private PermissionRequest.Listener createLocationListener() {
		// Passes this presenter twice, which fits the two location interfaces it implements.
		return PermissionFactory.create(getContext(), view.getPermissionRequester(), this, this);
	}
}
