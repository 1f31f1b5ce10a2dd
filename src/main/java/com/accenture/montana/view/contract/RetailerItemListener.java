package com.accenture.montana.view.contract;

import android.app.Activity;

import com.accenture.montana.model.SelectionSet;
import com.accenture.montana.model.geocode.Coordinate;
import com.accenture.montana.model.places.PlaceAddress;
import com.accenture.montana.model.retailer.Retailer;
import com.accenture.montana.tools.permission.PermissionRequester;
import com.accenture.montana.view.header.HeaderView;

import java.util.List;

/**
 * Also a HeaderView, so the implementer must supply the header image, the list view and
 * MapProvider.
 */
public interface RetailerItemListener extends BaseView, HeaderView {

    /**
     * Exposed so callers can reach the hosting activity through the view.
     */
    Activity getActivity();

    void showCoordinate(Coordinate coordinate);

    void showRetailers(List<Retailer> retailers);

    void showMessage(String msg);

    /**
     * Permission requests go through the view, so they are tied to its lifecycle.
     */
    PermissionRequester getPermissionRequester();

    void showAddresses(List<PlaceAddress> addresses);

    void showSearchRadius(int value);

    void showAddress(String address);

    void hideLoading();

    void showNoResults();

    void showMap();

    void hideMap();

    void showCurrentLocation();

    void hideCurrentLocation();

    void showSearch();

    void hideSearch();

    /**
     * The current selection state is read from the view, not kept by the caller.
     */
    SelectionSet getSelectionSet();
}
