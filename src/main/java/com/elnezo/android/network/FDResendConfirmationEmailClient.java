/*
 * Requests another confirmation mail for the account whose X_AUTH_TOKEN is passed in.
 */
package com.elnezo.android.network;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface FDResendConfirmationEmailClient {
	@GET("resendConfirmationMail")
	Call<JsonObject> resendConfirmationMail(@Header("X_AUTH_TOKEN") String token);
}
