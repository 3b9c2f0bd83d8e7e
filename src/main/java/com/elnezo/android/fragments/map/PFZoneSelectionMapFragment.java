/*
 * Crop-monitoring map used while picking precision-farming zones. It swaps in the zone-selection
 * menu and forwards index changes, quantisation picks and the map-loaded event to one
 * IZoneSelectionActionsListener, skipping each forward while no listener is set. Legend layers are
 * combined by collecting GeoJSON objects and handing the whole list to setLegend each time one is
 * added.
 */
package com.elnezo.android.fragments.map;

import com.elnezo.android.activities.crop_monitoring.CropMonitoringActivity;
import com.elnezo.android.fragments.map.util.MapMenu;
import com.elnezo.android.fragments.map.util.MapMenuPFZoneSelection;
import com.elnezo.android.fragments.precision_farming.PFZoneSelectFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PFZoneSelectionMapFragment extends CropMonitoringMapFragment {
    private IZoneSelectionActionsListener zoneSelectionActionsListener;

    private List<JSONObject> legendGeoJsons = new ArrayList<>();
    /**
     * Each call adds to the earlier legends, so two calls show both; call clearCombinedLegend
     * first to start over. Clearing only empties the list, and nothing is redrawn until the next
     * add.
     */
    public void setCombinedLegend(JSONObject legend) {
        legendGeoJsons.add(legend);
        setLegend(legendGeoJsons);
    }
    public void clearCombinedLegend() {
        legendGeoJsons.clear();
    }

    //region OVERRIDDEN METHODS
    @Override
    public MapMenu getMapMenu() {
        mapMenu = new MapMenuPFZoneSelection(getContext(), this);
        return mapMenu;
    }

    @Override
    public void newIndexSelected(CropMonitoringActivity.IndexTypes indexType) {
        if (zoneSelectionActionsListener != null) {
            zoneSelectionActionsListener.indexTypeChanged(indexType);
        }
    }

    public void newQuantisationSelected(PFZoneSelectFragment.Quantisation quantisation) {
        if (zoneSelectionActionsListener != null) {
            zoneSelectionActionsListener.onQuantisationSelected(quantisation);
        }
    }

    @Override
    public void onMapLoaded() {
        // The parent's load handling runs before the listener hears about the event.
        super.onMapLoaded();
        if (zoneSelectionActionsListener != null) {
            zoneSelectionActionsListener.onMapLoaded();
        }
    }
    //endregion

    public interface IZoneSelectionActionsListener {
        void onMapLoaded();
        void indexTypeChanged(CropMonitoringActivity.IndexTypes indexType);
        void onQuantisationSelected(PFZoneSelectFragment.Quantisation quantisation);
    }
    public void setZoneSelectionActionListener(IZoneSelectionActionsListener listener) {
        zoneSelectionActionsListener = listener;
    }
}
