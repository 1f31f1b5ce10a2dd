// Stand-in for Google Play services location (com.google.android.gms.location.FusedLocationProviderApi): location
// updates through a connected GoogleApiClient; LocationServices.FusedLocationApi is the stand-in implementation.
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;

public interface FusedLocationProviderApi {

    void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener);

    void removeLocationUpdates(GoogleApiClient client, LocationListener listener);
}
