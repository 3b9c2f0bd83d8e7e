/*
 * Base activity for note screens that lets the user attach a photo, taken with the camera or
 * picked from the gallery, to the current note. makePicture fixes the location to tag and starts
 * the chosen app. onActivityResult writes a bdm_picture record tied to the note and queues the
 * image file's content URI for syncing. The pending location is kept in instance state as JSON,
 * and GPS tracking is started on resume and stopped on pause through background service commands.
 */
package com.elnezo.android.activities.notes;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDFragmentAppCompatActivity;
import com.elnezo.android.background.FDBackgroundService;
import com.elnezo.android.database.FDCurrentNote;
import com.elnezo.android.database.FDImageSyncEntry;
import com.elnezo.android.util.Util;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.DynamicRealmObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public abstract class FDNoteFragmentAppCompatActivity extends FDFragmentAppCompatActivity {
    /**
     * These request codes tell the two results apart in onActivityResult.
     */
    private static final int REQUEST_CODE_IMAGE = 2039;
    private static final int REQUEST_CODE_GALLERY = 3829;

    /**
     * Location for the next picture; null means the record gets no lat/lon.
     */
    private LatLng imageLocation;

    public void makePicture(LatLng location) {
        // With no location given, the tracker is started, the last known fix is read, and the
        // background service is stopped again. A missing fix leaves the picture untagged.
        if (location == null) {
            startGPSTracker();
            Location loc = FDBackgroundService.getLastLocation(getApplicationContext());



            stopBackgroundService();

            if (loc != null) {
                imageLocation = new LatLng(loc.getLatitude(), loc.getLongitude());
            } else {
                imageLocation = null;
            }
        } else {
            imageLocation = location;
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setCancelable(true);
        // Item index 0 is the camera and index 1 is the gallery, matching the case labels below.
        dialog.setItems(
            new String[] { this.getString(R.string.camera), this.getString(R.string.gallery) },
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    switch (item) {
                        case 0: {
                            // Create Folder
                            File folder = new File(getFilesDir(), "images");

                            if (!folder.exists()) {
                                folder.mkdirs();
                            }

                            // Create empty file and store reference in "imageUri"
                            File imageFile = new File(folder, Util.getUUID() + ".jpg");
                            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), getString(R.string.file_provider), imageFile);

                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            // The URI is kept in preferences because onActivityResult reads it
                            // back from there, not from the result intent.
                            preferences.edit().putString("imageUri", contentUri.toString()).apply();

                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);

                            // If no app handles the capture intent, nothing starts and the empty
                            // file stays behind.
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                List<ResolveInfo> resInfoList = getApplicationContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

                                for (ResolveInfo resolveInfo : resInfoList) {
                                    String packageName = resolveInfo.activityInfo.packageName;
                                    // Every matching app gets read and write access, so whichever
                                    // camera app runs can write into the private file.
                                    getApplicationContext().grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                }

                                startActivityForResult(intent, REQUEST_CODE_IMAGE);
                            }

                            break;
                        }
                        case 1: {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/jpeg");

                            startActivityForResult(intent, REQUEST_CODE_GALLERY);

                            break;
                        }
                    }
                }
            });

        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == REQUEST_CODE_IMAGE || requestCode == REQUEST_CODE_GALLERY) && resultCode == Activity.RESULT_OK) {
            DynamicRealmObject currentNote = FDCurrentNote.getNote(fdContext);
            if (currentNote == null) {
                // This return also skips the super.onActivityResult call at the end.
                return;
            }

            // Create image object
            String id = Util.getUUID();

            JsonObject imageJson = new JsonObject();
            imageJson.addProperty("id", id);
            imageJson.addProperty("companyId", fdUser.getCompanyID());
            // measureId holds the current note's id, which links the picture to the note.
            imageJson.addProperty("measureId", currentNote.getString("id"));
            imageJson.addProperty("creationDate ", Util.getUnixTimeStamp());

            if (imageLocation != null) {
                imageJson.addProperty("lat", imageLocation.latitude);
                imageJson.addProperty("lon", imageLocation.longitude);
            }

            // The picture record is written before the file is queued or, for the gallery, copied;
            // a failed gallery copy marks it deleted again.
            fdContext.getDefinition().addOrUpDate(getApplicationContext(), realm, "bdm_picture", imageJson, true);

            // Store image id in image sync list
            if (requestCode == REQUEST_CODE_IMAGE) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String imageUri = preferences.getString("imageUri", null);
                // The camera has already written to the URI saved in makePicture; that URI is
                // queued under the new record id.
                FDImageSyncEntry.addToList(getApplicationContext(), id, imageUri);
            } else if (requestCode == REQUEST_CODE_GALLERY) {
                // Create Folder
                File folder = new File(getFilesDir(), "images");
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // The copy gets its own UUID file name, separate from the record id.
                File imageFile = new File(folder, Util.getUUID() + ".jpg");
                try {
                    try (OutputStream output = new FileOutputStream(imageFile);
                         InputStream input = getContentResolver().openInputStream(data.getData())) {
                        byte[] buffer = new byte[1024];

                        int readLen;
                        // Bytes are copied in chunks of up to 1024. The loop stops once read
                        // returns 0 or -1, and try-with-resources closes both streams before the
                        // URI is built.
                        while ((readLen = input.read(buffer)) > 0) {
                            output.write(buffer, 0, readLen);
                        }
                    }

                    Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), getString(R.string.file_provider), imageFile);
                    FDImageSyncEntry.addToList(getApplicationContext(), id, contentUri.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure during the copy or the queuing marks the just-written record
                    // deleted.
                    fdContext.setDeleted(realm.where("bdm_picture").equalTo("id", id).findFirst());
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.note);

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("imageLocation")) {
                // onRestoreInstanceState reads the same key again. A location that was null at
                // save time was never stored, so it stays null.
                imageLocation = new Gson().fromJson(savedInstanceState.getString("imageLocation"), LatLng.class);
            }
        }
    }

    @Override
    protected void onPause() {
        // The stop command is sent before super.onPause, and the start command in onResume before
        // super.onResume.
        FDBackgroundService.start(this, "stop_gps");

        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState.containsKey("imageLocation")) {
            imageLocation = new Gson().fromJson(savedInstanceState.getString("imageLocation"), LatLng.class);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        FDBackgroundService.start(this, "start_gps");

        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        if (imageLocation != null) {
            // LatLng is stored as a Gson string, and onCreate and onRestoreInstanceState parse it
            // back.
            savedInstanceState.putString("imageLocation", new Gson().toJson(imageLocation));
        }

        super.onSaveInstanceState(savedInstanceState);
    }
}
