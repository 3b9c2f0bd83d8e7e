/*
 * Reports a password reset outcome: success, an error message, or maintainance().
 */
package com.elnezo.android.network;

public interface FDForgottPasswordCallback {
	void success();
	void error(String error);
	void maintainance();
}
