/*
 * Manager variant for a single note's map, which starts framed on the note's located pictures and
 * cycles the button through Free, Me, Company and Notes. The base constructor calls
 * setDefaultCameraMode, so the override runs during super construction; this works because
 * fdContext and the map are assigned before that call. The switches defined here replace
 * currentMode without calling cameraModeChanged, so neither preferences nor listeners hear about
 * them, and the button is tinted only through each mode's constructor.
 */
package com.elnezo.android.fragments.map.util;

import android.content.Context;
import android.location.Location;
import android.view.View;

import com.elnezo.android.database.FDCurrentNote;
import com.elnezo.android.model.FDContext;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

public class CameraModeManagerNotes extends CameraModeManager {

    public CameraModeManagerNotes(GoogleMap googleMap, FloatingActionButton myLocationButton, FDContext fdContext, Context context, Location location) {
        super(googleMap, myLocationButton, fdContext, context, location);
    }

    private RealmResults<DynamicRealmObject> getPictureResults() {
        DynamicRealmObject note = FDCurrentNote.getNote(fdContext);
        DynamicRealm realm = fdContext.getRealm();
        // Pictures belong to the note through measureId and need coordinates to be framed.
        return realm
                .where("bdm_picture")
                .equalTo("measureId", note.getString("id"))
                .isNull("deleted")
                .isNotNull("lat")
                .isNotNull("lon")
                .findAll();
    }

    public void forceMode(RealmResults<DynamicRealmObject> pictures) {
        currentMode = new CameraModeNotes(googleMap, myLocationButton, context, pictures);
    }

    @Override
    public void onClick(View view) {
        switch (currentMode.getName()) {
            case FREE:
                currentMode = new CameraModeMe(googleMap, myLocationButton, context, lastKnownLocation);
                break;
            case ME:
                // Company is built without the crop-year filter, even when no fields exist.
                currentMode = new CameraModeCompany(false, googleMap, myLocationButton, context, fdContext);
                break;
            case COMPANY:
                currentMode = new CameraModeNotes(googleMap, myLocationButton, context, getPictureResults());
                break;
            case NOTES:
                currentMode = new CameraModeMe(googleMap, myLocationButton, context, lastKnownLocation);
                break;
            default:
                currentMode = new CameraModeMe(googleMap, myLocationButton, context, lastKnownLocation);
                break;
        }
    }

    @Override
    public void setDefaultCameraMode() {
        currentMode = new CameraModeNotes(googleMap, myLocationButton, context, getPictureResults());
    }
}
