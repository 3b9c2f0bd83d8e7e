/*
 * Retrofit service that sends a JSON body by HTTP PUT to the Google Play purchase path, passing a
 * token in a header.
 */
package com.elnezo.android.network;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PUT;

public interface FDShopClient {
    /**
     * Nothing is sent until the returned Call is executed or enqueued.
     */
    @PUT("purchase/google-play")
    Call<com.google.gson.JsonObject> googlePlay(@Body JsonObject body,
                                                              @Header("X_AUTH_TOKEN") String token);
}
