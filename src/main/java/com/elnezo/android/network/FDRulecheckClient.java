/*
 * Posts a JSON body to the live rule check, with the session token passed explicitly as
 * X_AUTH_TOKEN.
 */
package com.elnezo.android.network;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface FDRulecheckClient {
	@POST("rulecheck/live")
	Call<JsonObject> live (@Body JsonObject body, @Header("X_AUTH_TOKEN") String token);
}
