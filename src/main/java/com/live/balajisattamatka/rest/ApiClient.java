package com.live.balajisattamatka.rest;

import com.live.balajisattamatka.utilities.AppConstants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit that every screen calls ApiInterface through, for AppConstants.SERVER_BASE_URI
 * or, where the system property api.base.url is set, for that address.
 */
public class ApiClient {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", AppConstants.SERVER_BASE_URI))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
