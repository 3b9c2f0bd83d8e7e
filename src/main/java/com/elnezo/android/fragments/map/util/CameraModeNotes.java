/*
 * Frames a live set of note pictures on the map: one picture is centred closely, and several are
 * fitted into view with padding. The constructor subscribes to changes of the Realm results, so
 * each change Realm reports for them refits the camera, and it also zooms once straight away. When
 * the map is not ready, the zoom is retried from the map-loaded callback.
 */
package com.elnezo.android.fragments.map.util;

import android.content.Context;

import com.elnezo.android.R;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.Util;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.DynamicRealmObject;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.concurrent.RejectedExecutionException;

public class CameraModeNotes extends CameraMode {

    // Fields:

    RealmResults<DynamicRealmObject> pictureResults;

    // Constructor:

    CameraModeNotes(GoogleMap googleMap, FloatingActionButton myLocationButton, Context context, RealmResults<DynamicRealmObject> pPictureResults) {
        super(googleMap, myLocationButton, context);
        // The results must not be null, since a change listener is added to them right away.
        this.pictureResults = pPictureResults;
        pPictureResults.addChangeListener(new RealmChangeListener<RealmResults<DynamicRealmObject>>() {
            @Override
            public void onChange(RealmResults<DynamicRealmObject> pictures) {
                zoomToNotes(pictureResults);
            }
        });
        zoomToNotes(pictureResults);
    }

    //--------------------------------------------------------------------------------------------//

    // Methods:

    private void retryZoomToNote(RealmResults results) {
        // Both retry helpers simply rerun zoomToNotes with the results captured when the move
        // failed.
        zoomToNotes(results);
    }

    private void retryZoomToBounds(RealmResults results) {
        zoomToNotes(results);
    }

    private void zoomToNotes(RealmResults<DynamicRealmObject> pictures) {
        if (pictures.size() == 1) {
            DynamicRealmObject picture = pictures.get(0);
            try {
                // Zoom is at least 17, but a closer current zoom is kept.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(
                                picture.getFloat("lat"),
                                picture.getFloat("lon")
                        ),
                        Math.max(17.0f, googleMap.getCameraPosition().zoom))
                );
            } catch (RejectedExecutionException e) {
                // Only RejectedExecutionException is retried on this path; other failures
                // propagate.
                googleMap.setOnMapLoadedCallback(() -> retryZoomToNote(pictures));
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        } else {
            // With zero pictures the loop adds nothing, and the isEmpty check below skips the
            // move, since building bounds from no points throws.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (DynamicRealmObject picture : pictures) {
                builder.include(new LatLng(
                        picture.getFloat("lat"),
                        picture.getFloat("lon")
                ));
            }
            if (!pictures.isEmpty()) {
                LatLngBounds bounds = builder.build();
                try {
                    // 32 dp of padding keeps the outermost pictures off the map edge.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, Util.dpToPx(context, 32)));
                } catch (RejectedExecutionException | IllegalStateException e) {
                    // newLatLngBounds throws IllegalStateException while the map has no size yet,
                    // which is the case the map-loaded retry covers.
                    googleMap.setOnMapLoadedCallback(() -> retryZoomToBounds(pictures));
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public CAMERA_MODE getName() {
        return CAMERA_MODE.NOTES;
    }

    @Override
    public int getModeColor() {
        return ColorUtils.getColor(context, R.color.colorK85);
    }
}
