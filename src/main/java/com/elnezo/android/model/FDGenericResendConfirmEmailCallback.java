/*
 * Maps the reply to a resend-confirmation-email request onto FDResendConfirmEmailCallback. HTTP
 * 200 with body status 200 means success. Otherwise the first match is reported as the error: a
 * body message on HTTP 200, a body message on HTTP 400, the HTTP reason phrase, or "Unknown
 * Error". A network failure reports the connection error text.
 */
package com.elnezo.android.model;

import android.content.Context;

import com.elnezo.android.R;
import com.elnezo.android.network.FDResendConfirmEmailCallback;
import com.elnezo.android.util.FDTextUtils;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FDGenericResendConfirmEmailCallback implements Callback<JsonObject> {

    private Context context;
    private FDResendConfirmEmailCallback callback;

    public FDGenericResendConfirmEmailCallback(Context context, FDResendConfirmEmailCallback callback) {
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
        } else if (response.code() == 200 && response.body().has("message")) {
            callback.error(response.body().get("message").getAsString());
        } else if (response.code() == 400 && response.body() != null && response.body().has("message")) {
            callback.error(response.body().get("message").getAsString());
        } else if (!FDTextUtils.isNullOrEmpty(response.message())) {
            callback.error(response.message());
        } else {
            callback.error("Unknown Error");
        }

    }
}
