/*
 * Contract between a retailer locator screen and the code that drives it. The screen hands out its
 * activity, context, permission requester and current map region. In return it receives the user's
 * location, the retailer and place results, and progress, locating, searching and place loading
 * states. It also receives the retailer list's visibility, messages from a resource or as text,
 * search tracking calls and requests to hide the keyboard.
 */
package com.accenture.montana.view.contract;

import android.app.Activity;
import android.content.Context;

import com.accenture.montana.model.MapRegion;
import com.accenture.montana.model.geocode.Coordinate;
import com.accenture.montana.model.places.PlaceAddress;
import com.accenture.montana.model.retailer.Retailer;
import com.accenture.montana.tools.permission.PermissionRequester;
import com.accenture.montana.view.header.HeaderView;

import java.util.List;

/**
 * Also a HeaderView, so the implementer must supply the arrow view, the list view and
 * MapProvider.
 */
public interface LocateRetailerView extends BaseView, HeaderView {

    Activity getActivity();

    Context getContext();

    void showLocation(Coordinate coordinate);

    void showRetailers(List<Retailer> retailers);

    void showMessage(int msgRes);

    PermissionRequester getPermissionRequester();

    void showPlaces(List<PlaceAddress> places);

    void hideProgress();

    void showLocatingMessage();

    void showSearchingMessage();

    void showPlaceLoading();

    void hidePlaceLoading();

    void hideRetailerList();

    void showRetailerList();

    void trackSearch(String searchTerm);

    void showErrorMessage(String errorMsg);

    void hideKeyboard();

    MapRegion getMapRegion();
}
