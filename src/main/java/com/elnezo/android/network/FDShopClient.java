package com.elnezo.android.network;

import com.google.gson.n;

import retrofit2.b_2;
import retrofit2.v.a_2;
import retrofit2.v.i_2;
import retrofit2.v.p;

public interface FDShopClient {
    /**
     * Marks the client as sending an HTTP PUT of the JSON body, with the token carried in the
     * X_AUTH_TOKEN header.
     */
    @p("purchase/google-play")
    b_2<com.google.gson.n> googlePlay(@a_2 n body,
                                                              @i_2("X_AUTH_TOKEN") String token);
}
