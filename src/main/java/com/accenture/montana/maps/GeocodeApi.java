/*
 * Declares one Retrofit GET on the geocode JSON endpoint, sending the address, components filter
 * and API key as query parameters.
 */
package com.accenture.montana.maps;

import com.accenture.montana.model.geocode.GeocodeResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GeocodeApi {

	@GET("maps/api/geocode/json")
	Call<GeocodeResponse> geocode(
			@Query("address") String place,
			@Query("components") String components,
			@Query("key") String apiKey);

}
