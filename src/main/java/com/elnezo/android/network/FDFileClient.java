/*
 * Downloads a report without buffering it; the provider appends the processOrderId, reportId and
 * format query parameters.
 */
package com.elnezo.android.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;

public interface FDFileClient {
	@Streaming
	@GET("file/report")
	Call<ResponseBody> report(@Header("X_AUTH_TOKEN") String token);
}
