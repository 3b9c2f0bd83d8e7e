/*
 * Moves the map camera so that all active, located fields of the user's companies are in view,
 * either every such field or only those of one crop year. The constructor runs the zoom once, when
 * map, context and data context are all present. getAllFields is also called by the manager to
 * test whether any fields exist. Field groups are looked up by company first, and their ids then
 * filter the fields, so a field counts only through a non-deleted group of those companies.
 */
package com.elnezo.android.fragments.map.util;

import android.content.Context;

import com.elnezo.android.R;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDProcessOrder;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.GeoUtils;
import com.elnezo.android.util.Util;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.util.List;

public class CameraModeCompany extends CameraMode {

    // Fields:

    DynamicRealm realm;
    FDContext fdContext;
    /**
     * Holds the same context the base class stores; it is set only after the base constructor has
     * already tinted the button.
     */
    Context context;
    boolean selectedCropYearFieldsOnly = false;

    // Constructor:

    public CameraModeCompany(boolean selectedCropYearFieldsOnly, GoogleMap googleMap, FloatingActionButton myLocationButton, Context context, FDContext fdContext) {
        super(googleMap, myLocationButton, context);

        this.selectedCropYearFieldsOnly = selectedCropYearFieldsOnly;
        this.context = context;
        this.fdContext = fdContext;

        // Without all three the camera is left untouched and realm stays null.
        if (googleMap != null && fdContext != null && context != null) {
            realm = fdContext.getRealm();
            zoomToCompany();
        }
    }

    // Methods:

    public static RealmResults<DynamicRealmObject> getAllFields(FDContext fdContext) {
        DynamicRealm realm = fdContext.getRealm();
        RealmResults<DynamicRealmObject> allFieldGroups = realm
                .where("bdm_field_group")
                .isNull("deleted")
                .in("companyId", fdContext.getUser().getCompanyIDs(fdContext))
                .findAll();
        // Group ids feed the field query, so fields of deleted groups or of other companies drop
        // out.
        String[] fieldGroupIds = FDObjectDefinition.getInstance(fdContext.getContext()).extractIDs(allFieldGroups, "id");
        return realm.where("bdm_field")
                .isNull("deleted")
                .equalTo("finished", false)
                .isNotNull("lat")
                .isNotNull("lon")
                .in("fieldGroupId", fieldGroupIds)
                .findAll();
    }

    public static RealmResults<DynamicRealmObject> getCropYearFields(FDContext fdContext) {

        // The crop year name comes from saved preferences and defaults to the current process
        // order's name; if no process order has the saved name, the current one is used instead.
        String currentCropYearName = Util.getSavedString(fdContext.getContext(), "saved_selected_crop_year", FDProcessOrder.getCurrent(fdContext).getString("name"));
        DynamicRealmObject currentCropYear = FDProcessOrder.getByName(fdContext, currentCropYearName);
        if (currentCropYear == null) {
            currentCropYear = FDProcessOrder.getCurrent(fdContext);
        }

        DynamicRealm realm = fdContext.getRealm();
        RealmResults<DynamicRealmObject> allFieldGroups = realm
                .where("bdm_field_group")
                .isNull("deleted")
                .in("companyId", fdContext.getUser().getCompanyIDs(fdContext))
                .findAll();
        String[] fieldGroupIds = FDObjectDefinition.getInstance(fdContext.getContext()).extractIDs(allFieldGroups, "id");
        return realm.where("bdm_field")
                .isNull("deleted")
                .equalTo("finished", false)
                .isNotNull("lat")
                .isNotNull("lon")
                .in("fieldGroupId", fieldGroupIds)
                .equalTo("processOrderId", currentCropYear.getString("id"))
                .findAll();
    }

    private void zoomToCompany() {

        RealmResults<DynamicRealmObject> allFields;
        if (selectedCropYearFieldsOnly) {
            allFields = getCropYearFields(fdContext);
        } else {
            allFields = getAllFields(fdContext);
        }

        if (allFields != null && !allFields.isEmpty()) {

            // Keeps the last field centre used for a field without a contour; when only one point
            // is counted, it is the target of the close zoom.
            LatLng latLng = null;
            // Counts every included point, so a field with a four-point contour adds 4 and a field
            // without one adds 1.
            int numberOfPoints = 0;
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (DynamicRealmObject field : allFields) {
                String fieldId = field.getString("id");
                List<LatLng> points = GeoUtils.getPoints(realm, fieldId);
                if (points.size() != 0) {    // Contour available
                    for (LatLng point : points) {
                        builder.include(point);
                        numberOfPoints += 1;
                    }
                } else {    // No Contour available
                    latLng = new LatLng(
                            field.getFloat("lat"),
                            field.getFloat("lon")
                    );
                    builder.include(latLng);
                    numberOfPoints += 1;
                }
            }

            // The list is non-empty and each field adds at least one point, so the builder is
            // never built from zero points.
            LatLngBounds bounds = builder.build();

            try {
                // Two or more points are framed with 32 dp padding, e.g. a contour field (4
                // points) plus one bare field gives 5 and takes this branch. Exactly one point
                // from a bare field centres on it at zoom 17 or closer; a lone contour point
                // leaves latLng null and the camera stays where it is.
                if (numberOfPoints != 1) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, Util.dpToPx(context, 32)));
                } else if (latLng != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, Math.max(17.0f, googleMap.getCameraPosition().zoom)));
                }
            } catch (Exception e) {
                // Any camera error is recorded to Crashlytics instead of escaping the constructor.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public CAMERA_MODE getName() {
        return CAMERA_MODE.COMPANY;
    }

    @Override
    public int getModeColor() {
        // The base constructor asks for the colour before this class's own context is set.
        return ColorUtils.getColor(super.context, R.color.colorRed);
    }
}
