/*
 * Login outcomes: the signed-in user, an error, upgrade required, email already used, or
 * maintainance.
 */
package com.elnezo.android.network;

import com.elnezo.android.model.FDUser;

public interface FDLoginCallback {
	void success(FDUser fdUser);
	void error(String error);
	void upgrade();
	void emailAlreadyUsed(String mailadresse);
	void maintainance();
}
