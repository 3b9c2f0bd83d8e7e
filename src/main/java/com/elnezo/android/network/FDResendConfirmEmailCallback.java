/*
 * Reports whether resending the confirmation mail succeeded, or gives the error message.
 */
package com.elnezo.android.network;

public interface FDResendConfirmEmailCallback {
	void success();
	void error(String error);
}
