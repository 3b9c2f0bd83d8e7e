/*
 * Shows the main field map, limited to fields of the current crop year when fields are grouped by
 * crop, with a menu titled by the selected crop year. getMapMenu restores the crop year from a
 * saved preference. switchCropYearClicked then lets the user pick another year, saves it, and
 * reloads and redraws all fields, so it needs getMapMenu to have run first.
 */
package com.elnezo.android.fragments.map;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.elnezo.android.R;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.databinding.FragmentMainMapBinding;
import com.elnezo.android.fragments.map.util.CameraModeManager;
import com.elnezo.android.fragments.map.util.FieldDrawManager;
import com.elnezo.android.fragments.map.util.MainFieldMapDrawManager;
import com.elnezo.android.fragments.map.util.MapMenu;
import com.elnezo.android.fragments.map.util.MapMenuMainSearchable;
import com.elnezo.android.model.FDField;
import com.elnezo.android.model.FDProcessOrder;
import com.elnezo.android.util.Util;

import io.realm.DynamicRealmObject;
import io.realm.Sort;

public class MainFieldMap extends SearchableMapMainFragment {

    private DynamicRealmObject currentCropYear;

    /**
     * Each call also sets whether only fields of the current crop year are shown: true when fields
     * are grouped by R.id.display_by_crop.
     */
    @Override
    public CameraModeManager getCameraModeManager() {
        CameraModeManager tmp = super.getCameraModeManager();
        tmp.showOnlyCurrentCropYearFields(MainActivity.getFieldGroupBy(getContext()) == R.id.display_by_crop);
        return tmp;
    }

    /**
     * Returns a new MainFieldMapDrawManager on each call, built from the current googleMap and
     * cameraModeManager.
     */
    @Override
    public FieldDrawManager getFieldDrawManager() {
        return new MainFieldMapDrawManager(
                googleMap, cameraModeManager, getActivity(),
                fdContext, getContext(), markersVisible());
    }

    /**
     * Without a current order the parent's menu is used and currentCropYear is left unchanged.
     */
    @Override
    public MapMenu getMapMenu() {
        DynamicRealmObject current = FDProcessOrder.getCurrent(fdContext);
        if (current != null) {
            // The saved crop year is used if present. Otherwise the current order's name is used.
            // If the saved name no longer matches any order, the current order is used instead.
            currentCropYear = FDProcessOrder.getByName(fdContext, Util.getSavedString(
                    getContext(),
                    "saved_selected_crop_year",
                    current.getString("name")
            ));
            if (currentCropYear == null) {
                currentCropYear = current;
            }
            // The menu title is the chosen crop year's name, and the search view comes from the
            // main map's binding.
            mapMenu = new MapMenuMainSearchable(getContext(), this, currentCropYear.getString("name"));
            ((MapMenuMainSearchable) mapMenu).setSearchView(((FragmentMainMapBinding) binding).search);
            if (googleMap != null) {
                mapMenu.setGoogleMap(googleMap);
            }
            return mapMenu;
        } else {
            return super.getMapMenu();
        }
    }

    /**
     * Offers every crop year, newest name first, with the current one preselected; index 0 is
     * preselected when the current one is not in the list. This needs currentCropYear, which only
     * getMapMenu sets.
     */
    public void switchCropYearClicked() {
        String[] cropYears = FDField.getCropYearsExtractedSorted(fdContext, "name", Sort.DESCENDING);
        int selectedYearIndex = 0;

        for (int i = 0; i < cropYears.length; i++) {
            if (cropYears[i].equals(currentCropYear.getString("name"))) {
                selectedYearIndex = i;
                break;
            }
        }

        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.erntejahr)
                .setSingleChoiceItems(cropYears, selectedYearIndex, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The choice is saved under the key getMapMenu reads, so it is restored
                        // next time. Fields are reloaded before they are redrawn.
                        currentCropYear = FDProcessOrder.getByName(fdContext, cropYears[which]);
                        ((MapMenuMainSearchable) mapMenu).setCropYearTitle(currentCropYear.getString("name"));
                        Util.saveString(getContext(), "saved_selected_crop_year", currentCropYear.getString("name"));

                        fieldDrawManager.reloadAllFields();
                        fieldDrawManager.redrawAll();

                        dialog.dismiss();
                    }
                })
                .show();
    }
}
