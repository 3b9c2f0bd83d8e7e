/*
 * Declares the sync data endpoints: object definitions, paged object lists, object writes, field
 * import and material ingredients. None of them takes a token parameter, because the provider's
 * interceptor adds it.
 */
package com.elnezo.android.network;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface FDDataClient {
	@GET("appControl/objectDefinition/list")
	Call<JsonObject> getObjectDefinition();

	/**
	 * Retrofit leaves out null query values, so a null timestamp or page is simply not sent.
	 */
	@GET("generic/object/list")
	@Streaming
	Call<JsonObject> getObjects(@Query("timestamp") Long timestamp, @Query("page") Integer page);

	@GET("generic/object/list")
	Call<JsonObject> getObjects(@Query("objectname") String objectname);

	@POST("generic/object/write")
	Call<JsonObject> writeObjects(@Body JsonObject body);

	@POST("fields/import")
	Call<JsonObject> writeEama(@Body JsonObject body);
	
	@GET("material/ingredients/{company_id}")
	Call<JsonObject> materialIngredients(@Path(value = "company_id", encoded = true) String companyId);

}
