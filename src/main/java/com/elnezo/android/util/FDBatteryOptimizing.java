/*
 * Asks the user to exempt the app from battery optimization on Android 6.0 and later. The first
 * run skips the prompt when the app is already exempt, when the user chose "don't ask again", or
 * within 24 hours of "remind later". Its static shown flag and weak owner reference stop a second
 * call from stacking dialogs while the owning activity lives, and every button and cancel clear
 * the flag. The second run shows a non-cancelable prompt with a caller-supplied cancel listener
 * and no throttling.
 */
package com.elnezo.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.TextView;

import com.elnezo.android.R;

import java.lang.ref.WeakReference;

public class FDBatteryOptimizing {

	/**
	 * Static, so it spans all activities in the process. It is set only when the dialog is shown.
	 */
	private static boolean shown = false;

	/**
	 * Weak, so a finished activity can be collected. If that activity is gone, finishing or
	 * destroyed, a stale shown flag no longer blocks a new dialog.
	 */
	private static WeakReference<Activity> owner;

	public static void run(final Activity context) {
		if (FDBatteryOptimizing.shown) {
			Activity ownerActivity = owner != null ? owner.get() : null;
			if (ownerActivity != null && !ownerActivity.isFinishing() && !ownerActivity.isDestroyed()) {
				return;
			}
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Defaults to true, so the reminder stays on until the neutral button stores false.
			if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("FDshowLastBatteryInfo", true)) {
				// Check for Optimizings
				PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

				if (powerManager.isIgnoringBatteryOptimizations(context.getPackageName())) {
					// Excluded in Optimizing
					return;
				}

				long timeMillis = PreferenceManager.getDefaultSharedPreferences(context).getLong("FDlastBatteryInfo", 0L);
				// Suppresses the prompt for 86,400,000 ms after "remind later". The default 0 lets
				// the first call through.
				if (System.currentTimeMillis() - timeMillis < (1000 * 60 * 60 * 24)) {
					return;
				}

				AlertDialog.Builder dialog = new AlertDialog.Builder(context);
				dialog.setMessage(R.string.battery_optimizing_message);
				dialog.setTitle(R.string.attention);
				dialog.setCancelable(true);

				dialog.setPositiveButton(R.string.add_exception, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Opens the system settings list and stores no timestamp, so the
								// prompt can return on the next call if the app is still not
								// exempt.
								Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
								context.startActivity(intent);

								FDBatteryOptimizing.shown = false;
							}
						}
				);

				dialog.setNegativeButton(R.string.remind_later, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("FDlastBatteryInfo", System.currentTimeMillis()).apply();

						FDBatteryOptimizing.shown = false;

					}
				});

				dialog.setNeutralButton(R.string.dont_ask_again, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("FDshowLastBatteryInfo", false).apply();

						FDBatteryOptimizing.shown = false;

					}
				});

				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						FDBatteryOptimizing.shown = false;
					}
				});

				AlertDialog infoDialog = dialog.create();
				// Nothing is shown for a finishing activity, and shown then stays unchanged.
				if (!context.isFinishing()) {
					FDBatteryOptimizing.shown = true;
					owner = new WeakReference<Activity>(context);
					infoDialog.show();
					// Looks up the title view by the framework's id name. If it is not found, the
					// title keeps its default color.
					TextView textView = (TextView) infoDialog.findViewById(infoDialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null));
					if (textView != null) {
						textView.setTextColor(context.getResources().getColor(R.color.colorRed));
					}
				}
			}
		}
	}

	public static void run(final Activity context, DialogInterface.OnClickListener onClickListener) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			// Check for Optimizings
			PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

			// Unlike the first overload, this one ignores the stored preferences and the shown
			// flag and returns only when the app is already exempt.
			if (powerManager.isIgnoringBatteryOptimizations(context.getPackageName())) {
				// Excluded in Optimizing
				return;
			}

			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			dialog.setMessage(R.string.battery_optimizing_needed_message);
			dialog.setTitle(R.string.attention);
			dialog.setCancelable(false);

			dialog.setPositiveButton(R.string.add_exception, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
							context.startActivity(intent);
						}
					}
			);

			// The caller's listener handles cancel. The positive button only opens settings and
			// never calls that listener.
			dialog.setNegativeButton(R.string.cancel, onClickListener);

			AlertDialog infoDialog = dialog.create();
			if (!context.isFinishing()) {
				infoDialog.show();
				TextView textView = (TextView) infoDialog.findViewById(infoDialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null));
				if (textView != null) {
					textView.setTextColor(context.getResources().getColor(R.color.colorRed));
				}
			}
		}
	}
}
