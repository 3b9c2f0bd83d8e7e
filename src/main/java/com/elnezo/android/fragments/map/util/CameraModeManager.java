/*
 * Owns the current camera mode for a map screen and switches modes in response to the my-location
 * button, user camera moves, location updates and search requests. Most switches build a new
 * CameraMode, whose constructor performs any camera move, and then pass through cameraModeChanged,
 * which stores the mode name in default shared preferences and notifies the registered listener.
 * On construction the manager registers itself as the map's move listener and the button's click
 * listener, then picks a start mode from the stored name. The crop-year flag reaches only company
 * and search modes built after it is set.
 */
package com.elnezo.android.fragments.map.util;

import android.content.Context;
import android.location.Location;
import android.preference.PreferenceManager;
import android.view.View;

import com.elnezo.android.fragments.map.util.CameraMode.CAMERA_MODE;
import com.elnezo.android.model.FDContext;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.util.List;

public class CameraModeManager implements GoogleMap.OnCameraMoveStartedListener, View.OnClickListener, CameraModeSearch.SearchListener {

    // Listener:

    private RedrawNeededListener redrawNeededListener;

    public interface RedrawNeededListener {
        void onRedrawNeeded();
    }

    // Listener:

    private OnCameraModeChangedListener listener;

    public interface OnCameraModeChangedListener {
        void onCameraModeChanged(CameraMode mode);
    }

    // Constants:

    private static final String KEY_LAST_CAMERA_MODE = "last_camera_mode";

    // Fields:

    public FDContext fdContext;
    public GoogleMap googleMap;
    public FloatingActionButton myLocationButton;
    public CameraMode currentMode;
    public Context context;

    /**
     * Updated by currentLocationChanged and handed to each Me mode; while it is null, Me modes
     * make no camera move.
     */
    public Location lastKnownLocation;

    private boolean showOnlyCurrentCropYearFields = false;

    // Constructor:

    public CameraModeManager(GoogleMap googleMap, FloatingActionButton myLocationButton, FDContext fdContext, Context context, Location location) {
        this.googleMap = googleMap;
        this.myLocationButton = myLocationButton;
        this.fdContext = fdContext;
        this.context = context;
        if (googleMap != null) {
            googleMap.setOnCameraMoveStartedListener(this);
        }
        if (myLocationButton != null) {
            myLocationButton.setOnClickListener(this);
        }
        this.lastKnownLocation = location;
        // Runs before any listener can be registered, so the initial mode is saved to preferences
        // but not reported to a listener.
        this.setDefaultCameraMode();
    }

    //--------------------------------------------------------------------------------------------//

    // Methods:

    private void cameraModeChanged(CameraMode mode) {
        // The stored name is read back by getLastCameraMode on the next construction.
        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putString(KEY_LAST_CAMERA_MODE, mode.getName().toString())
                .apply();

        if (listener != null)
            listener.onCameraModeChanged(mode);
    }

    private CameraMode.CAMERA_MODE getLastCameraMode() {
        // valueOf needs the stored text to match an enum constant exactly; with nothing stored the
        // result is UNKNOWN.
        return CameraMode.CAMERA_MODE.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_LAST_CAMERA_MODE, CameraMode.CAMERA_MODE.UNKNOWN.name()));
    }

    public void currentLocationChanged(Location location) {
        // On the first fix the manager switches to Me mode, whose constructor already centres the
        // map; the delegation below then moves it once more.
        if (this.lastKnownLocation == null) {
            this.currentMode = new CameraModeMe(googleMap, myLocationButton, context, location);
            cameraModeChanged(currentMode);
        }
        this.lastKnownLocation = location;
        // Only Me mode reacts here; other modes inherit the empty base method.
        currentMode.currentLocationChanged(location);
    }

    public void forceMode(CAMERA_MODE mode) {
        // UNKNOWN, SELECTED_FIELDS and TRACK keep the current mode, which is still saved and
        // reported again below.
        switch (mode) {
            case UNKNOWN:

                break;
            case FREE:
                currentMode = new CameraModeFree(googleMap, myLocationButton, context);
                break;
            case ME:
                currentMode = new CameraModeMe(googleMap, myLocationButton, context, lastKnownLocation);
                break;
            case COMPANY:
                currentMode = new CameraModeCompany(showOnlyCurrentCropYearFields, googleMap, myLocationButton, context, fdContext);
                break;
            case SEARCH:
                currentMode = new CameraModeSearch(showOnlyCurrentCropYearFields, googleMap, myLocationButton, context, fdContext, this);
                break;
            case SELECTED_FIELDS:

                break;
            case TRACK:

                break;
        }
        cameraModeChanged(currentMode);
    }

    public CameraMode getCurrentCameraMode() {
        return this.currentMode;
    }

    public CAMERA_MODE getCurrentCameraModeName() {
        return this.currentMode.getName();
    }

    public void moveToPoint(LatLng point) {
        // A search mode is created only when needed, so repeated calls reuse the same search
        // state.
        if (!(currentMode instanceof CameraModeSearch)) {
            currentMode = new CameraModeSearch(showOnlyCurrentCropYearFields, googleMap, myLocationButton, context, fdContext, this);
            cameraModeChanged(currentMode);
        }
        ((CameraModeSearch) currentMode).moveToPoint(point);
    }

    @Override
    public void noSearchResultFound() {
        forceMode(CAMERA_MODE.COMPANY);
    }

    @Override
    public void onCameraMoveStarted(int i) {
        // Reason 3: camera moves started by the app itself keep the current mode
        if (i != 3 &&
                currentMode != null &&
                currentMode.getName() != CAMERA_MODE.SEARCH) {

            // Moves not started by the app end following or framing by switching to Free, except
            // while a search result is shown.
            currentMode = new CameraModeFree(googleMap, myLocationButton, context);
            cameraModeChanged(currentMode);
        }
    }

    public void onCleared() {
        forceMode(CAMERA_MODE.COMPANY);
        if (redrawNeededListener != null) {
            redrawNeededListener.onRedrawNeeded();
        }
    }

    @Override
    public void onClick(View view) {
        // The button cycles Free to Me, Me to Company, Company to Me, and any other mode to Me.
        // The Me-to-Company step is skipped when there are no fields at all, counted without the
        // crop-year filter; the mode then stays Me but is still saved and reported.
        switch (currentMode.getName()) {
            case FREE:
                currentMode = new CameraModeMe(googleMap, myLocationButton, context, lastKnownLocation);
                break;
            case ME:
                RealmResults<DynamicRealmObject> fields = CameraModeCompany.getAllFields(fdContext);
                if (fields.size() > 0) {
                    currentMode = new CameraModeCompany(showOnlyCurrentCropYearFields, googleMap, myLocationButton, context, fdContext);
                }
                break;
            case COMPANY:
                currentMode = new CameraModeMe(googleMap, myLocationButton, context, lastKnownLocation);
                break;
            default:
                currentMode = new CameraModeMe(googleMap, myLocationButton, context, lastKnownLocation);
                break;
        }
        cameraModeChanged(currentMode);
    }

    public void onFieldSearch(List<String> fieldAndFieldGroupIds) {
        if (!(currentMode instanceof CameraModeSearch)) {
            CameraModeSearch cameraModeSearch = new CameraModeSearch(showOnlyCurrentCropYearFields, googleMap, myLocationButton, context, fdContext, this);
            // forceMode is used here, so the button colour is applied again along with saving and
            // notifying.
            forceMode(cameraModeSearch);
        }
        ((CameraModeSearch) currentMode).search(fieldAndFieldGroupIds);
        if (redrawNeededListener != null) {
            redrawNeededListener.onRedrawNeeded();
        }
    }

    public void onFieldsAndContoursSearch(List<Object> fields) {
        if (!(currentMode instanceof CameraModeSearchFieldsAndContour)) {
            // Unlike company and search modes, this one is built without the crop-year flag.
            currentMode = new CameraModeSearchFieldsAndContour(googleMap, myLocationButton, context, fdContext);
            cameraModeChanged(currentMode);
        }
        ((CameraModeSearchFieldsAndContour) currentMode).search(fields);
        if (redrawNeededListener != null) {
            redrawNeededListener.onRedrawNeeded();
        }
    }

    public void setDefaultCameraMode() {
        // Restoring Free re-applies the saved camera position; otherwise Me is chosen when a
        // location is known, else Free without moving the camera.
        if (getLastCameraMode() == CAMERA_MODE.FREE) {
            CameraModeFree freeMode = new CameraModeFree(googleMap, myLocationButton, context);
            freeMode.zoomToSavedLocation();
            currentMode = freeMode;
        } else {
            if (lastKnownLocation != null) {
                currentMode = new CameraModeMe(googleMap, myLocationButton, context, lastKnownLocation);
            } else {
                currentMode = new CameraModeFree(googleMap, myLocationButton, context);
            }
        }
        cameraModeChanged(currentMode);
    }

    public void setOnCameraModeChangedListener(OnCameraModeChangedListener pListener) {
        this.listener = pListener;
    }

    public void setRedrawNeededListener(CameraModeManager.RedrawNeededListener redrawNeededListener) {
        this.redrawNeededListener = redrawNeededListener;
    }

    public void showOnlyCurrentCropYearFields(boolean show) {
        // Only modes built after this call see the new value; the current mode keeps its framing.
        this.showOnlyCurrentCropYearFields = show;
    }

    public void forceMode(CameraMode pCameraMode) {
        this.currentMode = pCameraMode;
        pCameraMode.setMyLocationButtonColor();
        cameraModeChanged(pCameraMode);
    }
}
