package com.elnezo.android.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.elnezo.android.background.FDLocationManager;

import java.util.Calendar;
import java.util.UUID;

public class Util {

	public static final String TAG = "FD_G2";

	/** Compares two strings, treating null as empty and ignoring surrounding whitespace.
	 */
	public static boolean equalStrings(String value1, String value2)
	{
		String s1 = (value1 == null ? "" : value1).trim();
		String s2 = (value2 == null ? "" : value2).trim();
		return s1.equals(s2);
	}
	
	/** Concatenates 2 strings considering null values
	 */
	public static CharSequence combine(String value1, String value2)
	{
		// Nulls become empty, and the final trim removes the separator space when one side is
		// empty, e.g. ("a", null) gives "a".
		value1 = value1 == null ? "" : value1;
		value2 = value2 == null ? "" : value2;

		value1 = value1.trim();
		
		value1 += " ";
		value1 += value2;
		return value1.trim();
	}

	/**
	 * Return unix time stamp of current date
	 */
	public static long getUnixTimeStamp() {
        // Rounded rather than truncated, so 1500 ms gives 2 seconds.
        return Math.round(System.currentTimeMillis() / 1000.0);
    }


	/**
	 * Returns installation token to identify user
	 * @param context context where the token is needed
	 */
	public static String getInstallationToken(Context context){
		String token;

		token = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return token;
	}

	public static String getInstallationToken(Context context, String userName){
		String token;

		// This account gets a fixed token instead of the device id, so its installation looks
		// identical on every device.
		if(userName.contains("release.tester@company.example")){
			return "TESTER_INSTALLATION_TOKEN";
		}

		token = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return token;
	}

	/**
	 * Test if mobile is connected to internet
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Saves the given value to the SharedPreferences.
	 * @param context Context on which the SharedPreferences are saved
	 * @param key Name to save the value with
	 * @param value Value to save
	 */
	public static void saveString(Context context, String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(context)
				.edit()
				.putString(key, value)
				.apply();
	}

	/**
	 * Returns the value for the given key.
	 * @param context Context on which the SharedPreferences are saved
	 * @param key Name to get the value with
	 * @param defaultValue Default value if key not found
	 * @return the value for the given key
	 */
	public static String getSavedString(Context context, String key, String defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
	}

	public static int getYear(){
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	public static String[] permissions = new String[]{
			Manifest.permission.ACCESS_FINE_LOCATION
	};

	public static void showEnableGPS(Activity context){
		FDLocationManager.check(context);
	}

	public static int dpToPx(Context context, int dp) {
        if(context != null){
		    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            return Math.round(dp * (displayMetrics.density));
        }
        else{
            // Without a context a density of 2 is assumed.
            return dp * 2;
        }
	}

    /**
     * 40 dp square marker: a shadowed disc spanning the middle 3/5 of the bitmap, plus an inner
     * disc spanning the middle 1/3 when the colors differ.
     */
    public static Bitmap getMyLocationBitMap(Context context, int ovalColor, int circleColor) {
        Bitmap output = Bitmap.createBitmap(dpToPx(context, 40),
                dpToPx(context, 40), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        int color = ovalColor;
        int circleAdder = 0;

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(color);
        // Shadow radius is 1/15 of the width; the 1/5 inset around the disc leaves room so the
        // shadow is not clipped.
        paint.setShadowLayer(output.getWidth() / 15, 0, 0, Color.argb(90,0,0,0));

        RectF rectF = new RectF(output.getWidth() / 5 + circleAdder, output.getHeight() / 5 + circleAdder, output
                .getWidth() - output.getWidth() / 5 - circleAdder, output.getHeight()
                - output.getHeight() / 5 - circleAdder);

        canvas.drawArc(rectF, 0, 360, true, paint);

        if (color != circleColor) {
            final Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);

            paint2.setColor(circleColor);

            RectF rectF2 = new RectF((output.getWidth() / 3) + circleAdder, (output.getHeight() / 3) + circleAdder,
                    output.getWidth() - output.getWidth() / 3 - circleAdder, output.getHeight() - output.getHeight()
                    / 3 - circleAdder);

            canvas.drawArc(rectF2, 0, 360, true, paint2);
        }

        return output;
    }

	public static int getSavedInt(Context context, String key, int defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
	}

	public static void saveInt(Context context, String key, int value){
		PreferenceManager
			.getDefaultSharedPreferences(context)
			.edit()
			.putInt(key, value).apply();
	}

	public static void saveBoolean(Context context, String key, boolean value){
		PreferenceManager
				.getDefaultSharedPreferences(context)
				.edit()
				.putBoolean(key, value).apply();
	}

	public static String getUUID(){
		return UUID.randomUUID().toString().toUpperCase();
	}

	public static boolean getSavedBoolean(Context context, String key, boolean defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
	}
}
