/*
 * Builds the app's alert dialogs on a given Activity: logout warnings, a GPS permission prompt and
 * a jump to buying Plus. The logout dialogs share this object's onClick for their buttons. Abort
 * buttons have no listener, so they only close the dialog.
 */
package com.elnezo.android.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDAppCompatActivity;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.activities.user.RegisterActivity;

public class FDPopupAlert implements DialogInterface.OnClickListener {

	private Activity activity;

	public FDPopupAlert(Activity activity) {
		this.activity = activity;
	}

	public void showRegister() {
	}

	/**
	 * Needs the activity to be an FDAppCompatActivity, or the cast fails.
	 */
	public void showPro() {
		((FDAppCompatActivity) activity).goToBuyPlus(activity);
	}

	/**
	 * Warns about data loss on logout and offers logout, register or abort.
	 */
	public void logoutAnnoNotify() {
		new AlertDialog.Builder(activity)
				.setMessage(R.string.popup_logout_data_loss)
				.setCancelable(false)
				.setPositiveButton(R.string.logout, this)
				.setNegativeButton(R.string.register, this)
				.setNeutralButton(R.string.abort, null)
				.show();
	}

	public void logoutNotify() {
		new AlertDialog.Builder(activity)
				.setMessage(R.string.popup_logout_synced_data)
				.setCancelable(false)
				.setPositiveButton(R.string.logout, this)
				.setNeutralButton(R.string.abort, null)
				.show();
	}

	/**
	 * The OK button opens the system's app details settings for this app's package, where the user
	 * can grant location rights.
	 */
	public void notifyGps() {
		new AlertDialog.Builder(activity)
				.setMessage(R.string.popup_gps_rights)
				.setCancelable(false)
				.setPositiveButton(R.string.ok, new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
						intent.setData(uri);
						activity.startActivity(intent);
					}
				})
				.setNeutralButton(R.string.abort, null)
				.show();

	}

	/**
	 * Shared by both logout dialogs. The positive button logs out through MainActivity, so the
	 * activity must be one. The negative button opens registration with back navigation enabled.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case AlertDialog.BUTTON_POSITIVE:
				((MainActivity)activity).logout(false);
				break;
			case AlertDialog.BUTTON_NEGATIVE:
				Intent intent = new Intent(activity, RegisterActivity.class);
				intent.putExtra("back_enabled", true);
				activity.startActivity(intent);
				break;
		}
	}
}
