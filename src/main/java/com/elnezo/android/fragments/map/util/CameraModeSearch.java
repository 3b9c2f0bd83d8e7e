/*
 * Moves the map camera to fit the fields whose ids a caller searches for, limited to non-deleted,
 * unfinished fields in the field groups of the user's companies. The constructor resolves those
 * group ids once. Each search call then re-queries the fields, optionally narrowed to one crop
 * year, collects the contour points (or the stored centre point) of every matching field, and fits
 * or zooms the camera. The last searched ids are kept for getCurrentSearchedFields, and the
 * listener is told when a search matches no fields or all of them. If the constructor returns
 * early, realm stays null and every search returns false.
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

import java.util.ArrayList;
import java.util.List;

public class CameraModeSearch extends CameraMode {

    private DynamicRealm realm;
    private RealmResults<DynamicRealmObject> bdm_fields;
    private RealmResults<DynamicRealmObject> bdm_field_groups;
    /**
     * Ids of the field groups resolved in the constructor; search restricts every field query to
     * them, so groups created after construction are not included.
     */
    private String[] fieldGroups;

    private FDContext fdContext;
    private List<String> currentSearchedFields;

    private SearchListener searchListener;
    /**
     * When true, search only considers fields of the saved crop year, or of the current one if the
     * saved name does not resolve.
     */
    boolean selectedCropYearFieldsOnly = false;

    public CameraModeSearch(boolean selectedCropYearFieldsOnly, GoogleMap googleMap, FloatingActionButton fab, Context context, FDContext fdContext, SearchListener searchListener) {
        super(googleMap, fab, context);
        this.fdContext = fdContext;

        this.selectedCropYearFieldsOnly = selectedCropYearFieldsOnly;
        this.searchListener = searchListener;

        // Returning here leaves realm, bdm_field_groups and fieldGroups null; search then stops at
        // its realm check.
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

    /**
     * Returns the copy made by the last search, emptied when that search matched none or all
     * fields; null before the first search.
     */
    public List<String> getCurrentSearchedFields(){
        return currentSearchedFields;
    }

    @Override
    public int getModeColor() {
        return ColorUtils.getColor(context, R.color.colorYellow);
    }

    @Override
    public CAMERA_MODE getName() {
        return CAMERA_MODE.SEARCH;
    }


    /**
     * Zoom 18 is applied regardless of the current zoom level.
     */
    public void moveToPoint(LatLng latLng) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
    }

    /**
     * Returns true when at least one coordinate was found, even if the camera move threw and a
     * retry was queued; otherwise false.
     */
    public boolean search(List<String> list) {

        // The list is copied so later changes by the caller do not alter currentSearchedFields.
        if (list != null)
            currentSearchedFields = new ArrayList<>(list);
        else{
            // empty list as result
            currentSearchedFields = new ArrayList<>();
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        // Checked after currentSearchedFields is set, so the ids are stored even when nothing can
        // be searched.
        if (realm == null) {
            return false;
        }

        // load the fields to search in
        if(selectedCropYearFieldsOnly) {
            // The crop year is looked up by the name saved under saved_selected_crop_year,
            // defaulting to the current process order's name; if no order has that name, the
            // current one is used.
            DynamicRealmObject selCrop = FDProcessOrder.getByName(fdContext, Util.getSavedString(fdContext.getContext(),
                    "saved_selected_crop_year", FDProcessOrder.getCurrent(fdContext).getString("name")));
            if (selCrop == null) {
                selCrop = FDProcessOrder.getCurrent(fdContext);
            }

            bdm_fields = realm.where("bdm_field")
                    .isNull("deleted")
                    .equalTo("finished", false)
                    .equalTo("processOrderId", selCrop.getString("id"))
                    .in("fieldGroupId", fieldGroups).findAll();
        }
        else{
            bdm_fields = realm.where("bdm_field")
                    .isNull("deleted")
                    .equalTo("finished", false)
                    .in("fieldGroupId", fieldGroups).findAll();
        }


        LatLng foundFieldPoint = null;

        int coordinatesCount = 0;

       // Searching for every field counts as no filter: with 5 fields loaded, a list of 5 ids goes
       // to the else branch, while a list of 2 ids is zoomed to. Only sizes are compared, not the
       // ids themselves.
       if (list != null && !list.isEmpty() && bdm_fields.size() != list.size()) {
            // search result is not equal to all fields in the crop

            for (DynamicRealmObject fr : bdm_fields) {

                String fieldId = fr.getString("id");

                if (list.contains(fieldId)) {

                    // first try the contour points
                    List<LatLng> polyPoints = GeoUtils.getPoints(realm, fieldId);
                    if (polyPoints.isEmpty()) {

                        // A centre with a zero latitude or longitude is skipped, so such a field
                        // adds no point.
                        if (fr.getFloat("lat") != 0 && fr.getFloat("lon") != 0) {
                            // use the center point of the field if no contour exists
                            LatLng ll = new LatLng(fr.getFloat("lat"), fr.getFloat("lon"));
                            builder.include(ll);
                            coordinatesCount++;
                            // Holds the last included point; it is only used when exactly one
                            // coordinate was counted.
                            foundFieldPoint = ll;
                        }

                    } else {
                        for (LatLng ll : polyPoints) {
                            builder.include(ll);
                            coordinatesCount++;
                            foundFieldPoint = ll;
                        }
                    }

                }
            }

            // do we have points to move to
            if (coordinatesCount >= 2) {
                // Bounds need two points to span an area; with only one, the camera centres on
                // that point instead.
                LatLngBounds bounds = builder.build();
                try {
                    // Moving to bounds can throw if the map has not been laid out yet; the catch
                    // then reruns the same search once the map has loaded.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, Util.dpToPx(context, 32)));
                } catch (Exception e) {
                    googleMap.setOnMapLoadedCallback(() -> retrySearch(list));
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return true;
            }
            else if(coordinatesCount ==1){
                // ensure min. zoom
                try {
                    // The zoom is at least 17: a current zoom of 12 becomes 17, a current zoom of
                    // 19 stays 19.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(foundFieldPoint, Math.max(17, googleMap.getCameraPosition().zoom)));
                } catch (Exception e) {
                    googleMap.setOnMapLoadedCallback(() -> retrySearchDelayed(list));
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return true;
            }
        } else {
            // no search result, or the result contains all fields
            this.currentSearchedFields.clear();

            if(searchListener!=null) {
                searchListener.noSearchResultFound();
            }
        }
        // Also reached when the matching fields had no usable coordinates; then the listener is
        // not called and currentSearchedFields keeps the ids.
        return false;
    }

    private void retrySearch(List list) {
        search(list);
    }

    private void retrySearchDelayed(List list) {
        search(list);
    }

    public interface SearchListener {
        void noSearchResultFound();
    }
}
