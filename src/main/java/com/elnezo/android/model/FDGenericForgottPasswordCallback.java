/*
 * Turns the reply to a forgotten-password request into one call on FDForgottPasswordCallback. A
 * network failure gives the connection error text. Replies are checked in this order: HTTP 200
 * with body status 200 is success, HTTP 503 is maintenance, an HTTP 200 with a message field
 * reports that message, then the HTTP reason phrase is used, and last "Unknown Error".
 */
package com.elnezo.android.model;

import android.content.Context;

import com.elnezo.android.R;
import com.elnezo.android.network.FDForgottPasswordCallback;
import com.elnezo.android.util.FDTextUtils;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FDGenericForgottPasswordCallback implements Callback<JsonObject> {

    private Context context;
    private FDForgottPasswordCallback callback;

    public FDGenericForgottPasswordCallback(Context context, FDForgottPasswordCallback callback){
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        callback.error(context.getString(R.string.error_please_prove_internet_connection));
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.code() == 200 && response.body().get("status").getAsInt() == 200) {
            callback.success();
        } else if (response.code() == 503) {
            callback.maintainance();
        } else if (response.code() == 200 && response.body().has("message")) {
            callback.error(response.body().get("message").getAsString());
        } else if (!FDTextUtils.isNullOrEmpty(response.message())) {
            callback.error(response.message());
        } else {
            callback.error("Unknown Error");
        }
    }
}
