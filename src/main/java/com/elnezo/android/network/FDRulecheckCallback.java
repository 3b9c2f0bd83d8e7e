package com.elnezo.android.network;

import com.google.gson.JsonElement;

/**
 * The result is passed as a JsonElement, so it can be an object, an array or a primitive.
 */
public interface FDRulecheckCallback {
	void success(JsonElement result);

	void error(String error);
}
