/*
 * A Retrofit service: each method builds a Call for one endpoint relative to the Retrofit base
 * URL, and no request is sent until the caller executes or enqueues it. Every endpoint decodes
 * into the same Register type. Registration and login send form-encoded fields, line and otc send
 * an Authorization header, and about sends neither.
 */
package com.live.balajisattamatka.rest;

import com.live.balajisattamatka.models.Register;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiInterface {
    @FormUrlEncoded
    @POST("register")
    Call<Register> registration(@Field("username") String username,
                                @Field("mobile") String mobile,
                                @Field("birthdate") String birthdate,
                                @Field("password") String password);

    /**
     * The string goes into the Authorization header exactly as passed, so any prefix the server
     * expects must already be part of it.
     */
    @GET("line")
    Call<Register> line(@Header("Authorization") String authorization);

    @GET("otc")
    Call<Register> otc(@Header("Authorization") String authorization);

    @GET("about")
    Call<Register> about();

    @FormUrlEncoded
    @POST("login")
    Call<Register> login(@Field("mobile") String mobile,
                         @Field("password") String password);
}
