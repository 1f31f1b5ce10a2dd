/*
 * Declares one Retrofit GET for place autocomplete; its six arguments go out as query parameters,
 * and the leading slash resolves the path from the base URL's host root.
 */
package com.accenture.montana.maps;

import com.accenture.montana.model.places.PlacePredictions;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PlacesAutocompleteApi {

	@GET("/maps/api/place/autocomplete/json")
	Call<PlacePredictions> autocomplete(
			@Query("location") String location,
			@Query("radius") int radius,
			@Query("input") String input,
			@Query("components") String components,
			@Query("strictbounds") boolean strictbounds,
			@Query("key") String apiKey);
}
