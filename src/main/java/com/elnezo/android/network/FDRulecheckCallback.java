package com.elnezo.android.network;

import com.google.gson.JsonArray;

/**
 * The result is the array of measure rule violations of the live check.
 */
public interface FDRulecheckCallback {
	void success(JsonArray result);

	void error(String error);
}
