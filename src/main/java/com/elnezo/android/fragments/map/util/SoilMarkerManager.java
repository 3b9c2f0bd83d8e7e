package com.elnezo.android.fragments.map.util;

import android.graphics.Bitmap;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elnezo.android.R;
import com.elnezo.android.database.FDCurrentSoil;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.util.Util;
import com.elnezo.android.util.WidgetUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

// Manages the soil sample markers on the map.
public class SoilMarkerManager implements GoogleMap.OnMarkerClickListener {

    private List<Marker> aktiveMarkers = new ArrayList<>(); // List containing markers of the active soil-sample on the map.
    private List<Marker> passiveMarkers = new ArrayList<>(); // List containing markers of the not active soil-samples.
    private GoogleMap googleMap;
    private FDContext fdContext;
    private DynamicRealm realm;
    private RealmResults<DynamicRealmObject> soil_samples;
    private RealmResults<DynamicRealmObject> coords;
    private int activeSoilSampleIndex;

    private FloatingActionButton fabAddSoilSample;


    public SoilMarkerManager(GoogleMap googleMap, FDContext fdContext, FloatingActionButton fabAddSoilSample) {
        this.googleMap = googleMap;
        this.fdContext = fdContext;
        this.realm = fdContext.getRealm();

        this.fabAddSoilSample = fabAddSoilSample;

        // Load the soil samples of the current soil analysis, sorted by "start" in ascending order.
        DynamicRealmObject soil = FDCurrentSoil.getSoil(fdContext);
        RealmResults<DynamicRealmObject> links = realm.where("bdm_soil_analysis_soil_sample").equalTo("soilAnalysisId", soil.getString("id")).findAll();
        String[] soilSampleId = fdContext.getDefinition().extractIDs(links, "soilSampleId");
        soil_samples = realm.where("bdm_soil_sample").isNull("deleted").in("id", soilSampleId).sort("start", Sort.ASCENDING).findAll();

        // The last sample (latest start) is active first; with no samples this is -1, and no
        // sample is active, so no coordinate is added.
        activeSoilSampleIndex = soil_samples.size() - 1;

        // Add listener on marker-add button to add markers for active sample.
        this.fabAddSoilSample.setOnClickListener(view -> addSoilCoordinate(view));

        // Draw all soil-samples and markers related to them.
        drawSoiSamples(activeSoilSampleIndex);

        // Registers this object as the map's only marker-click listener.
        this.googleMap.setOnMarkerClickListener(this);
    }

    private void addSoilCoordinate(View view) {
        if (activeSoilSampleIndex < 0) {
            return;
        }
        JsonObject values = new JsonObject();
        values.addProperty("nr", Util.getUnixTimeStamp());
        values.addProperty("id", Util.getUUID());
        // The new coordinate is taken from the camera target, i.e. the map centre.
        values.addProperty("lat", googleMap.getCameraPosition().target.latitude);
        values.addProperty("lon", googleMap.getCameraPosition().target.longitude);
        values.addProperty("geoShapeId", soil_samples.get(activeSoilSampleIndex).getString("geoShapeId"));
        // The coordinate is linked to the active sample through its geoShapeId.
        DynamicRealmObject newCoord = fdContext.addOrUpdate("bdm_geo_coord", values, true);

        //add a new aktive marker at the new location
        drawMarker(newCoord, true);
    }

    private void clear() {
        for(Marker marker : aktiveMarkers) {
            marker.remove();
        }
        aktiveMarkers.clear();


        for(Marker marker : passiveMarkers) {
            marker.remove();
        }
        passiveMarkers.clear();
    }

    // Set the before active sample to passive.
    // After that set sample with given index to active.
    // Redraw all samples to visually display correct appearance.
    public void activeSoilSampleChanged(int index) {
        // All markers are cleared and redrawn so colours match the new active sample.
        activeSoilSampleIndex = index;

        // Clear all visible markers and draw new ones.
        clear();
        drawSoiSamples(index);
    }

    private void drawMarker(DynamicRealmObject coord, boolean active) {
        if(active) {
            MarkerOptions m = new MarkerOptions();
            Bitmap bitmap = WidgetUtils.getBitmapFromVectorDrawable(fdContext.getContext(), R.drawable.ic_clear_black_24dp, ContextCompat.getColor(fdContext.getContext(), R.color.colorRed));
            m.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            m.position(new LatLng(coord.getFloat("lat"), coord.getFloat("lon")));
            // Anchor (0.5, 0.5) centres the cross icon on the point.
            m.anchor(0.5f, 0.5f);
            m.zIndex(10);
            m.flat(true);

            Marker marker = googleMap.addMarker(m);
            marker.setTag(coord);
            aktiveMarkers.add(marker);
        } else {
            MarkerOptions m = new MarkerOptions();
            m.icon(BitmapDescriptorFactory.fromBitmap(
                    WidgetUtils.getBitmapFromVectorDrawable(
                            fdContext.getContext(),
                            R.drawable.ic_clear_black_24dp,
                            ContextCompat.getColor(
                                    fdContext.getContext(),
                                    R.color.colorDarkGray)
                            )
                    )
            );
            m.position(new LatLng(coord.getFloat("lat"), coord.getFloat("lon")));
            m.anchor(0.5f, 0.5f);
            m.zIndex(10);
            m.flat(true);

            Marker marker = googleMap.addMarker(m);
            marker.setTag(coord);
            passiveMarkers.add(marker);
        }
    }

    /**
     * Compares by id, so a sample counts as active when its id equals the sample at that index.
     */
    private boolean isActiveCord(DynamicRealmObject sample, int activeSampleIndex) {
        // Check if the given sample is active sample.
        return sample.getString("id").equals(soil_samples.get(activeSampleIndex).getString("id"));
    }

    private void drawSoiSamples(int activeSampleIndex) {
        // Draw soil-samples that have markers.
        for (DynamicRealmObject soilSample : soil_samples) {
            // A new query is run per sample, and its results are not kept.
            RealmResults<DynamicRealmObject> coords = realm.where("bdm_geo_coord").isNull("deleted").equalTo("geoShapeId", soilSample.getString("geoShapeId")).sort("nr").findAll();
            boolean active = isActiveCord(soilSample, activeSampleIndex);
            for (DynamicRealmObject coord : coords) {
                drawMarker(coord, active);
            }
        }
    }

    public void close() {
        if (soil_samples != null) {
            soil_samples.removeAllChangeListeners();
        }
        if (coords != null) {
            coords.removeAllChangeListeners();
        }
    }

    public RealmResults<DynamicRealmObject> getSoilSamples() {
        return soil_samples;
    }

    // Checks if a marker has been tagged as geo-coord.
    // If it is a geo-coord and is a active geo-coord remove that geo-coord.
    // Inactive geo-coords can not be removed.
    @Override
    public boolean onMarkerClick(Marker marker) {
        Object tag = marker.getTag();

        if (tag instanceof DynamicRealmObject) {
            // Only active markers react; passive ones return false, so the map's default click
            // handling runs.
            if (aktiveMarkers.contains(marker)) {
                DynamicRealmObject geoCoord = (DynamicRealmObject) tag;
                // If marker was linked to object, because this is a saved marker and not an optical display marker.
                if (geoCoord.getType().equals("bdm_geo_coord")) {
                    // The coordinate is marked deleted rather than removed, and the marker is then
                    // taken off the map by hand.
                    fdContext.setDeleted(geoCoord);
                    marker.remove(); // Remove marker from map.
                    aktiveMarkers.remove(marker); // Remove from active markers list.
                    return true;
                }
            }
        }
        return false;
    }

}
