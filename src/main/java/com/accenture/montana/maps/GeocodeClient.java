/*
 * Sends a place to the geocode endpoint and reports the parsed reply through
 * ApiClient.ResultCallback. The constructor builds the Retrofit client once, with 15-second read,
 * write and connect timeouts and Gson parsing. geocode appends " MT" to the place and sends it
 * with the stored key and a components value that stays empty. Each asynchronous outcome ends in
 * exactly one callback call: onSuccess with the parsed body, or onError with a message and false.
 */
package com.accenture.montana.maps;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.model.geocode.GeocodeResponse;

public class GeocodeClient {
	/**
	 * Set to the empty string in the constructor and never changed, so every request sends an
	 * empty components filter.
	 */
	private final String components;
	private GeocodeApi api;
	private String apiKey;
	private String baseUrl;

    public GeocodeClient(String apiKey, String baseUrl) {
        components = "";
        this.apiKey = apiKey;
        this.baseUrl = baseUrl;
		// createApi reads baseUrl, so both fields must be assigned before this call; api stays
		// null until it returns.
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
		api = retrofit.create(GeocodeApi.class);
	}

	public void geocode(String place, final ApiClient.ResultCallback<GeocodeResponse> callback) {
		// Example: "Helena, Montana" is sent as address "Helena, Montana MT"; the call is queued
		// and the result arrives through the callback below.
		api.geocode(place + " MT", components, apiKey).enqueue(new Callback<GeocodeResponse>() {
			@Override
			public void onResponse(Call<GeocodeResponse> call, Response<GeocodeResponse> response) {
				// body() is null on a non-2xx status or empty body; callers then get an error.
				GeocodeResponse geocode = response.body();
				if (geocode == null) {
					callback.onError(response.message(), false);
					return;
				}
				callback.onSuccess(geocode);
			}

			@Override
			public void onFailure(Call<GeocodeResponse> call, Throwable t) {
				// getMessage() may be null.
				callback.onError(t.getMessage(), false);
			}
		});
	}
}
