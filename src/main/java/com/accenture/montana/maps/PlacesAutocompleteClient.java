/*
 * Sends typed text to the autocomplete endpoint and hands back the mapped PlaceAddress list. The
 * constructor builds a Retrofit client once, with 15-second timeouts and Gson parsing.
 * autocomplete fills in a fixed search area and country filter around the caller's input. Each
 * reply ends in exactly one callback: onSuccess with the mapped list, or onError with a message
 * and false.
 */
package com.accenture.montana.maps;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.model.places.PlaceAddress;
import com.accenture.montana.model.places.PlacePredictions;
import com.accenture.montana.util.PlacesMapper;

public class PlacesAutocompleteClient {

	private PlacesAutocompleteApi api;
	private String apiKey;
	private String baseUrl;

	public PlacesAutocompleteClient(String apiKey, String baseUrl) {
		this.apiKey = apiKey;
		this.baseUrl = baseUrl;
		// baseUrl must already be set here, because the Retrofit builder in createApi reads it.
		createApi();
	}

	private void createApi() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder
				.readTimeout(15L, TimeUnit.SECONDS)
				.writeTimeout(15L, TimeUnit.SECONDS)
				.connectTimeout(15L, TimeUnit.SECONDS);
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(baseUrl)
				.client(builder.build())
				.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
				.build();
		api = retrofit.create(PlacesAutocompleteApi.class);
	}

	public void autocomplete(String input, final ApiClient.ResultCallback<List<PlaceAddress>> callback) {
		// Every query uses the same fixed "latitude,longitude" center, a radius of 400000, the
		// filter country:us and strictbounds true, so only the input text changes between
		// requests.
		api.autocomplete("47.123275,-110.243853", 400000, input, "country:us", true, apiKey)
				.enqueue(new Callback<PlacePredictions>() {
					@Override
					public void onResponse(Call<PlacePredictions> call, Response<PlacePredictions> response) {
						// Retrofit calls onResponse on a non-2xx status too, and body() is then
						// null. That is reported as an error.
						PlacePredictions predictions = response.body();
						if (predictions == null) {
							callback.onError(response.message(), false);
							return;
						}

						// Only a non-null body gets here; PlacesMapper turns the predictions into
						// the list that the caller receives.
						List<PlaceAddress> addresses = PlacesMapper.toPlaceAddresses(predictions);
						callback.onSuccess(addresses);
					}

					@Override
					public void onFailure(Call<PlacePredictions> call, Throwable t) {
						// Network or parsing failures arrive here; the message may be null, and
						// the flag passed is always false.
						callback.onError(t.getMessage(), false);
					}
				});
	}
}
