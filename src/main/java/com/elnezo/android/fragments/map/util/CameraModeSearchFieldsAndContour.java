/*
 * Fits the map camera around a mixed set of search results: field records, matched against the
 * non-deleted, unfinished fields in the field groups of the user's companies, and free contours
 * given as point lists. The constructor resolves the group ids once. Search gathers every contour
 * point or field centre into one bounds builder and moves the camera, returning whether it did. If
 * the constructor returns early, realm stays null and search always returns false.
 */
package com.elnezo.android.fragments.map.util;

import android.content.Context;

import com.elnezo.android.R;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.GeoUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class CameraModeSearchFieldsAndContour extends CameraMode {

    private DynamicRealm realm;
    private RealmResults<DynamicRealmObject> bdm_fields;
    private RealmResults<DynamicRealmObject> bdm_field_groups;

    private String[] fieldGroups;

    /**
     * Holds the list passed to the last search by reference, without copying.
     */
    private List<Object> currentSeachedFieldsAndContours;

    public CameraModeSearchFieldsAndContour(GoogleMap googleMap, FloatingActionButton fab, Context context, FDContext fdContext ) {
        super(googleMap, fab, context);

        if (googleMap == null || fdContext == null || context == null) {
            return;
        }

        realm = fdContext.getRealm();
        bdm_field_groups = realm.where("bdm_field_group")
                .isNull("deleted")
                .in("companyId", fdContext.getUser().getCompanyIDs(fdContext))
                .findAll();
        fieldGroups = FDObjectDefinition.getInstance(context).extractIDs(bdm_field_groups, "id");
    }

    @Override
    public int getModeColor() {
        return ColorUtils.getColor(context, R.color.colorYellow);
    }

    @Override
    public CAMERA_MODE getName() {
        return CAMERA_MODE.SEARCH_FIELDS_AND_CONTOUR;
    }


    /**
     * Returns true when the camera was moved to at least one coordinate; null or empty input, no
     * usable points or an exception during the move give false.
     */
    public boolean search(List<Object> list) {

        // Stored before the realm check, so it is set even when search returns false.
        this.currentSeachedFieldsAndContours = list;

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        if (realm == null) {
            return false;
        }

        bdm_fields = realm.where("bdm_field")
                .isNull("deleted")
                .equalTo("finished", false)
                .in("fieldGroupId", fieldGroups).findAll();

        if (list != null && !list.isEmpty()) {

            // entries are either field objects or contours given as point lists
            List<String> fieldIds = new ArrayList<>();
            List<List<LatLng>> contours = new ArrayList<>();

            // Any entry that is not a DynamicRealmObject is cast to a point list; the cast is
            // unchecked, so the element type is not verified here.
            for(Object o : list){
                if(o instanceof DynamicRealmObject){
                    fieldIds.add(((DynamicRealmObject) o).getString("id"));
                }
                else{
                    contours.add((List<LatLng>) o);
                }
            }


            LatLng lastlatLng = null;
            int coordinatesCount = 0;
            for (DynamicRealmObject fr : bdm_fields) {

                String fieldId = fr.getString("id");

                // A field object counts only if it is also among the loaded fields, so deleted or
                // finished fields and fields outside the user's groups add no points.
                if (fieldIds.contains(fieldId)) {

                    // first try the contour points
                    List<LatLng> polyPoints = GeoUtils.getPoints(realm, fieldId);
                    // Unlike CameraModeSearch, a zero latitude or longitude is not filtered out
                    // before the centre is included.
                    if (polyPoints.isEmpty()) {

                        // use the center point of the field if no contour exists
                        LatLng ll = new LatLng(fr.getFloat("lat"), fr.getFloat("lon"));
                        builder.include(ll);
                        coordinatesCount++;
                        lastlatLng = ll;

                    } else {
                        for (LatLng ll : polyPoints) {
                            builder.include(ll);
                            coordinatesCount++;
                            lastlatLng = ll;
                        }
                    }

                }
            }


            // Free contours are added without any lookup, so they count even when no field
            // matched.
            for(List<LatLng> contour : contours){
                for(LatLng ll : contour){
                    builder.include(ll);
                    coordinatesCount++;
                    lastlatLng = ll;
                }
            }



            // do we have points to move to
            try{
                if (coordinatesCount >= 2) {
                    LatLngBounds bounds = builder.build();
                    // Fitted with zero padding; the zoom-out step after it provides the margin
                    // instead.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
                    // and then zoom out to show all fields with map borders
                    googleMap.moveCamera(CameraUpdateFactory.zoomTo(googleMap.getCameraPosition().zoom - 0.1F));
                    return true;
                }
                else if(coordinatesCount ==1){
                    // ensure min. zoom
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastlatLng, Math.max(17, googleMap.getCameraPosition().zoom)));

                    return true;
                }
            }catch (Exception ex){
                // A failed move is only printed, with no retry, and search returns false.
                ex.printStackTrace();
            }
        }
        return false;
    }
}
