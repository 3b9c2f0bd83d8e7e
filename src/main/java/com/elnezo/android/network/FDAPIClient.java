/*
 * Declares the account endpoints: login, anonymous login, passwordless registration, logout,
 * password reset and activity create-or-update. Calls that need a session take the token as an
 * explicit X_AUTH_TOKEN header argument, because this client's interceptor adds none.
 */
package com.elnezo.android.network;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface FDAPIClient {
	@POST("login")
	Call<JsonObject> login(@Body JsonObject body);
	
	@POST("loginAnonymousAccount")
	Call<JsonObject> loginAnonymous(@Body JsonObject body, @Header("X_AUTH_TOKEN") String token);

	@POST("registerWithoutPassword")
	Call<JsonObject> register(@Body JsonObject body, @Header("X_AUTH_TOKEN") String token);

	@POST("logout")
	Call<JsonObject> logout(@Header("X_AUTH_TOKEN") String token);

	@POST("forgotPassword")
	Call<JsonObject> forgotPassword(@Body JsonObject body);

	@POST("activity/createUpdate")
	Call<JsonObject> activityCreateUpdate(@Body JsonObject body, @Header("X_AUTH_TOKEN") String token);
}
