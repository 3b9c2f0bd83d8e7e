/*
 * Reports a downloaded file with its process order id, or an error.
 */
package com.elnezo.android.network;

import java.io.File;

public interface FDFileCallback {
	void success(File f, String processOrderId);
	void error (String error);
}
