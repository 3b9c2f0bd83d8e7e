/*
 * Completes a login call by copying the returned company id, user id and auth token into the
 * FDUser, marking it logged in, calling apply and then passing the user to
 * FDLoginCallback.success. A JSON null company id stops with the no-company message before any
 * field is written. Other replies map, in this order, to maintenance for HTTP 503,
 * emailAlreadyUsed for body status 409, the body message, the HTTP reason phrase, or "Unknown
 * Error".
 */
package com.elnezo.android.model;

import android.content.Context;

import com.elnezo.android.R;
import com.elnezo.android.network.FDLoginCallback;
import com.elnezo.android.util.FDTextUtils;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FDGenericLoginCallback implements Callback<JsonObject> {

    private Context context;
    private FDLoginCallback fDloginCallback;
    private FDUser fdUser;

    public FDGenericLoginCallback(Context context, FDUser fdUser, FDLoginCallback fdUserCallback) {
        this.context = context;
        this.fdUser = fdUser;
        this.fDloginCallback = fdUserCallback;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        fDloginCallback.error(context.getString(R.string.error_please_prove_internet_connection));
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.code() == 200 && response.body().get("status").getAsInt() == 200) {
            JsonObject resObj = response.body();
            if (resObj.has("company_id")) {
                // Gson prints a JSON null as the text null, so this catches a null company id; a
                // string value prints with quotes and does not match.
                if(resObj.get("company_id").toString().equals("null")){
                    this.fDloginCallback.error(context.getString(R.string.user_has_no_company));
                    return;
                }
                fdUser.setCurrentCompany(resObj.get("company_id").getAsString());

            }
            if (resObj.has("user_id")) {
                fdUser.setUserID(resObj.get("user_id").getAsString());
            }
            if (resObj.has("X_AUTH_TOKEN")) {
                fdUser.setToken(resObj.get("X_AUTH_TOKEN").getAsString());
            }
            // The fields are set before apply, so the applied user already holds the new ids and
            // token.
            fdUser.setLoggedIn(true);
            fdUser.apply(context);
            fDloginCallback.success(fdUser);
        } else if (response.code() == 503) {
            fDloginCallback.maintainance();
        } else if ((response.code() == 200 && response.body().has("status")) && (response.body().get("status").getAsInt() == 409)) {
            fDloginCallback.emailAlreadyUsed(response.body().get("message").getAsString());
        } else if (response.code() == 200 && response.body().has("message")) {
            fDloginCallback.error(response.body().get("message").getAsString());
        } else if (!FDTextUtils.isNullOrEmpty(response.message())) {
            fDloginCallback.error(response.message());
        } else {
            fDloginCallback.error("Unknown Error");
        }
    }
}
