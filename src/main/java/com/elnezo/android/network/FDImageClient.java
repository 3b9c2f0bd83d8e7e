/*
 * PUTs raw image bytes to a URL given on each call, with a Content-Length header the caller sets
 * explicitly.
 */
package com.elnezo.android.network;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface FDImageClient {
	@PUT
	Call<JsonObject> uploadImage(@Header("Content-Length") long contentLength, @Url String url, @Body RequestBody image);
}
