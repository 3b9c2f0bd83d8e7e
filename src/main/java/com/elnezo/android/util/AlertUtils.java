/*
 * Static helpers that show a non-cancelable message dialog owned by an activity, optionally with
 * an OK button wired to a listener, and post a long toast through a handler.
 */
package com.elnezo.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.Toast;

public class AlertUtils {

	public static AlertDialog alert(Activity context, String title, String message) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setMessage(message);
		dialog.setTitle(title);
		// With cancel disabled and no button, the caller closes this dialog through the returned
		// instance.
		dialog.setCancelable(false);
		AlertDialog alert = dialog.create();
		alert.setOwnerActivity(context);
		alert.show();
		return alert;
	}

	public static void showToast(final Context context, Handler handler, final String messageString) {
		// An empty message posts nothing.
		if (messageString.isEmpty()) {
			return;
		}
		// Posting through the handler lets a caller on any thread show the toast on the handler's
		// looper thread.
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(context, messageString, android.widget.Toast.LENGTH_LONG).show();
			}
		});
	}

	public static AlertDialog alert(Activity context, String title, String message, DialogInterface.OnClickListener onClickListener) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setMessage(message);
		dialog.setTitle(title);
		dialog.setCancelable(false);
		dialog.setPositiveButton(android.R.string.ok, onClickListener);

		AlertDialog alert = dialog.create();
		alert.setOwnerActivity(context);
		alert.show();

		return alert;
	}

}
