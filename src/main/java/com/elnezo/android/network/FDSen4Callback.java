/*
 * Reports success, or failure with a message, for a sen4 request.
 */
package com.elnezo.android.network;

public interface FDSen4Callback {
	void success();
	void error(String message);
}
