/*
 * Declares four POST endpoints under the provider's sen4/ base path, each sending a JSON body and
 * an explicit X_AUTH_TOKEN.
 */
package com.elnezo.android.network;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface FDSen4Client {
	/**
	 * Only multiPoly returns the raw response text as a String; the other three parse JSON.
	 */
	@POST("multiPoly")
	Call<String> multiPoly (@Body JsonObject body, @Header("X_AUTH_TOKEN") String token);

	@POST("multiPolyTimestamps")
	Call<JsonObject> multiPolyTimestamps (@Body JsonObject body, @Header("X_AUTH_TOKEN") String token);

	@POST("vegetationIndexGraph")
	Call<JsonObject> vegetationIndexGraph (@Body JsonObject body, @Header("X_AUTH_TOKEN") String token);

	@POST("fieldContourByPoint")
	Call<JsonObject> fieldContourByPoint (@Body JsonObject body, @Header("X_AUTH_TOKEN") String token);
}
