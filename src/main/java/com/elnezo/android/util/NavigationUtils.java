package com.elnezo.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elnezo.android.R;

import java.util.Locale;

/**
 * Hands a position to other apps: route guidance to it, or sharing it as a maps link. The
 * context may be an application context, so the intents start a new task.
 */
public class NavigationUtils {

    public static void openMapsNavigation(Context context, double latitude, double longitude) {
        Uri uri = Uri.parse(String.format(Locale.US, "https://www.google.com/maps/dir/?api=1&destination=%f,%f", latitude, longitude));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void sharePosition(Context context, double latitude, double longitude) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, String.format(Locale.US, "https://www.google.com/maps/search/?api=1&query=%f,%f", latitude, longitude));
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.share_with));
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
