/*
 * Lets the user find retailers on a map, either around the device location or around an address
 * typed into a search box. The presenter listens to the search box and calls back into the view
 * methods here to show suggestions, progress, errors and retailers. Once the map is ready, the
 * fragment asks for location permission, then for GPS, and only then asks the presenter for the
 * location. showLocation moves the camera and, when the animation finishes, starts the retailer
 * search. Found retailers are handed to a RetailerMapController that is built with this fragment.
 */
package com.accenture.montana.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.accenture.montana.di.ViewInjector;
import com.accenture.montana.model.MapRegion;
import com.accenture.montana.model.geocode.Coordinate;
import com.accenture.montana.model.places.PlaceAddress;
import com.accenture.montana.model.retailer.Retailer;
import com.accenture.montana.presenter.RetailerPresenter;
import com.accenture.montana.tools.permission.PermissionCallback;
import com.accenture.montana.tools.permission.PermissionRequester;
import com.accenture.montana.util.BoundsMapper;
import com.accenture.montana.util.DialogHelper;
import com.accenture.montana.util.ListUtils;
import com.accenture.montana.view.adapter.RecommendPlaceRecyclerAdapter;
import com.accenture.montana.view.callback.IndexedListener;
import com.accenture.montana.view.contract.LocateRetailerView;
import com.accenture.montana.view.map.RetailerMapController;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.intralot.montana.app.android.R;

import java.util.Collections;
import java.util.List;

public class LocateRetailerFragment extends BaseMapFragment
    implements RetailerMapController.RetailerViewListener, LocateRetailerView, IndexedListener<PlaceAddress> {

  /**
   * Filled by injectComponent; null until that runs.
   */
  RetailerPresenter presenter;

  /**
   * Created only in onGoogleMapReady, so it is null before the map is ready.
   */
  private RetailerMapController mapController;

  @BindView(R.id.locate_retailer_map)
  MapView mapView;
  @BindView(R.id.edittext_search_address)
  EditText searchAddress;
  @BindView(R.id.icon_search)
  ImageView searchIcon;
  @BindView(R.id.progress_search)
  ProgressBar searchProgress;
  @BindView(R.id.retailerlist_recyclerview)
  RecyclerView retailerRecyclerview;
  @BindView(R.id.retailer_list_container)
  RelativeLayout retailerListParent;
  @BindView(R.id.icon_retailer_recyclerview)
  ImageView retailerListIndicator;

  @BindView(R.id.locate_retail_interrupt_view)
    View interruptView;
  @BindView(R.id.recommend_view)
  RecyclerView recyclerView;

  /**
   * Holds the address suggestions shown under the search box; it is created anew each time the
   * view is created.
   */
  private RecommendPlaceRecyclerAdapter placesAdapter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflateRootView(R.layout.fragment_locate_retailer, inflater, container);

    // Map setup and the search listeners run only when the map view was bound. The presenter is
    // both the editor-action listener and the text watcher, so it sees every edit and the search
    // key.
    if (null != mapView) {
      initMapView(mapView, savedInstanceState);
      searchAddress.setOnEditorActionListener(presenter);
      searchAddress.addTextChangedListener(presenter);
    }

    setupRecyclerView();

    return view;
  }

  private void setupRecyclerView() {
    placesAdapter = new RecommendPlaceRecyclerAdapter();
    placesAdapter.setListener(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setAdapter(placesAdapter);
    // Stays hidden until showPlaces gets a non-empty list.
    recyclerView.setVisibility(View.GONE);
  }

  @Override
  protected void injectComponent(ViewInjector component) {
    // Injection must come first so bindPresenter receives the injected presenter rather than
    // null.
    component.injectLocateRetailerFragment(this);
    bindPresenter(presenter, this);
  }

  @Override
  protected void onGoogleMapReady(GoogleMap googleMap) {
    // Created before the permission request because that flow ends in showRetailers, which uses
    // mapController directly.
    mapController = new RetailerMapController(this, this);
    requestLocationPermission();
  }

  @SuppressLint("MissingPermission")
  private void requestLocationPermission() {
    // Below API 23 this method does nothing, so no location request starts from here on those
    // devices.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      requestPermission(new String[]{
          Manifest.permission.ACCESS_FINE_LOCATION
          , Manifest.permission.ACCESS_COARSE_LOCATION
      }, new PermissionCallback() {

        @Override
        public void onGranted() {
          // Turns on the map's own location layer, which the grant above allows.
          getGoogleMap().setMyLocationEnabled(true);

          // With GPS off, the settings dialog is shown. onActivityResult calls requestLocation() once GPS is
          // on.
          if (presenter.isGpsEnabled()) {
            presenter.requestLocation();
          } else {
            showGpsDialog();
          }
        }

        @Override
        public void onDenied() {
          showMessage(R.string.permission_access_location_denied);
          // The interrupt view lets the user tap to start the permission request again; see
          // onInterruptViewClicked.
          showInterruptView();
        }
      });
    }
  }

  @Override
  public void hideRetailerList() {
    retailerListParent.setVisibility(View.GONE);

    // Needed because the list can be hidden before the map is ready, while mapController is still
    // null. Passing an empty list makes the controller drop the retailers it held.
    if (null != mapController) {
      mapController.setRetailers(Collections.<Retailer>emptyList());
    }
  }

  @Override
  public void showRetailerList() {
    // Each display logs a found_retailers event with no parameters.
    logAnalyticsEvent("found_retailers", new Bundle());
    retailerListParent.setVisibility(View.VISIBLE);
  }

  @Override
  public void showPlaceLoading() {
    // The search icon and the progress bar swap places, so only one of them shows at a time.
    searchIcon.setVisibility(View.GONE);
    searchProgress.setVisibility(View.VISIBLE);
  }

  @Override
  public void hidePlaceLoading() {
    searchIcon.setVisibility(View.VISIBLE);
    searchProgress.setVisibility(View.GONE);
  }

  @Override
  public void showRetailers(List<Retailer> retailers) {
    mapController.setRetailers(retailers);
  }

  @Override
  public void showLocatingMessage() {
    showProgressDialogWithMessage(R.string.searching_location);
  }

  @Override
  public void showSearchingMessage() {
    showProgressDialogWithMessage(R.string.searching_retailers);
  }

  @Override
  public void hideProgress() {
    dismissProgressDialog();
  }

  @Override
  public void showMessage(int errorRes) {
    showErrorMessage(getString(errorRes));
  }

  @Override
  public void showErrorMessage(String errorMsg) {
    // The cast fixes which two-argument showMessage is called; no dismiss listener is passed.
    showMessage(errorMsg, (DialogInterface.OnDismissListener) null);
  }

  @Override
  public void trackSearch(String searchTerm) {
    Bundle params = new Bundle();
    params.putString("search_term", searchTerm);
    logAnalyticsEvent("search_retailers", params);
  }

  @Override
  public void showLocation(final Coordinate coordinate) {
    // Centres the camera on the coordinate at zoom 10; the retailer search waits until this
    // animation ends.
    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(coordinate.getLatLng(), 10f);
    getGoogleMap().animateCamera(cameraUpdate, new GoogleMap.CancelableCallback() {
      @Override
      public void onCancel() {
      }

      @Override
      public void onFinish() {
        // Retailers are searched only from this callback. onCancel() does nothing.
        presenter.searchRetailers(coordinate);
      }
    });
  }

  @Override
  public MapRegion getMapRegion() {
    // Converts the map's current visible bounds into a MapRegion.
    return BoundsMapper.toRegion(getLatLngBounds());
  }

  @Override
  public void showPlaces(List<PlaceAddress> suggestions) {
    // With suggestions, the adapter receives them and the list appears. Otherwise the list is
    // hidden and the adapter keeps its previous places.
    if (ListUtils.isNotEmpty(suggestions)) {
      placesAdapter.setPlaces(suggestions);
      recyclerView.setVisibility(View.VISIBLE);
    } else {
      recyclerView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onItemChanged(int index, PlaceAddress item) {
    // Fill in the chosen address and search it without triggering new suggestions
    presenter.setSuppressSearch(true);

    // Example: main text "A" and secondary text "B" give "A B".
    String address = item.getMainText() + " " + item.getSecondaryText();
    // setText fires the presenter's text listener. Suppression is therefore set above and cleared
    // only after the search action below.
    searchAddress.setText(address);
    recyclerView.setVisibility(View.GONE);
    // Acts as if the user pressed search, which calls the editor-action listener set in
    // onCreateView, that is, the presenter.
    searchAddress.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

    presenter.setSuppressSearch(false);
  }

  private void showGpsDialog() {
    String title = getString(R.string.app_name);
    String message = getString(R.string.open_gps_dialog_message);
    // The positive button opens the location settings. The negative button shows the interrupt
    // view so the user can try again later.
    DialogHelper.showMaterialDialog(getActivity()
        , R.drawable.icon_location_torquise
        , title
        , message
        , getString(R.string.open_gps_dialog_positive_text)
        , getString(R.string.open_gps_dialog_negative_text)
        , new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(MaterialDialog dialog, DialogAction which) {
            openLocationSettings();
          }
        }
        , new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(MaterialDialog dialog, DialogAction which) {
            showInterruptView();
          }
        }
    );
  }

  private void showInterruptView() {
    interruptView.setVisibility(View.VISIBLE);
  }

  private void hideInterruptView() {
    interruptView.setVisibility(View.GONE);
  }

  @OnClick(R.id.locate_retail_interrupt_view)
  public void onInterruptViewClicked(View view) {
    // The binding passes the interrupt view itself, so this check holds for its clicks. Hiding the
    // view and asking again restarts the permission, GPS and location flow.
    if (view.getId() == R.id.locate_retail_interrupt_view) {
      hideInterruptView();
      requestLocationPermission();
    }
  }

  private void openLocationSettings() {
    // The result comes back to onActivityResult under REQUEST_CODE_GPS.
    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_GPS);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // resultCode is not consulted; GPS is checked again through the presenter, so leaving settings
    // with GPS still off does nothing.
    if (requestCode == REQUEST_CODE_GPS && presenter.isGpsEnabled()) {
      presenter.requestLocation();
    }
  }

  @Override
  public GoogleMap getMap() {
    return getGoogleMap();
  }

  @Override
  public ImageView getArrowView() {
    return retailerListIndicator;
  }

  @Override
  public RecyclerView getRecyclerView() {
    return retailerRecyclerview;
  }

  @Override
  public void onNavigateToRetailer(Retailer data) {
    // The format string receives latitude, then longitude.
    String uri = getString(R.string.format_uri_navigate_to_retailer,
        String.valueOf(data.getLatitude()),
        String.valueOf(data.getLongitude()));

    // ACTION_VIEW hands the URI to whichever app handles it; with no such app, startActivity
    // throws ActivityNotFoundException.
    Intent navigateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    startActivity(navigateIntent);
  }


  /**
   * Tags the GPS settings request so onActivityResult can tell its result from others.
   */
  private static final int REQUEST_CODE_GPS = 200;

  @Override
  public void onCallRetailer(Retailer data) {
    String uri = getString(R.string.format_uri_call_to_retailer,
        String.valueOf(data.getPhone()));

    // Built before the permission request so the granted callback can start it later.
    final Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));

    // The dialer opens only once CALL_PHONE is granted; a denial shows a message instead.
    requestPermission(new String[] {
        Manifest.permission.CALL_PHONE
        }, new PermissionCallback() {
      @Override
      public void onGranted() {
        startActivity(dialIntent);
      }

      @Override
      public void onDenied() {
        showMessage(R.string.permission_call_phone_denied);
      }
    });
  }

  @Override
  public PermissionRequester getPermissionRequester() {
    // The fragment itself serves as the permission requester, through the requestPermission it
    // calls above.
    return this;
  }
}
