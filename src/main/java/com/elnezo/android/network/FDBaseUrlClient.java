/*
 * Asks the lookup host which API base URL belongs to a given email address.
 */
package com.elnezo.android.network;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FDBaseUrlClient {
	@GET("baseurl")
	Call<JsonObject> basurl(@Query("email") String mailadresse);
}
