/*
 * Shows a map for choosing management zones on a set of fields, from satellite index data. For
 * each selected field it asks the Sen4 service which dates have data, merges those dates into a
 * date slider and keeps one data holder per field. It then requests a zoned GeoJson product per
 * field for the chosen date, index type and quantisation. Changing any of the three clears the map
 * and asks again, and a generation counter drops answers to superseded requests. A shared counter
 * of open calls drives the activity's progress bar, and the class also holds strategy and dosage
 * values that other pages read and write.
 */
package com.elnezo.android.fragments.precision_farming;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.elnezo.android.R;
import com.elnezo.android.activities.SelectFieldMapActivity;
import com.elnezo.android.activities.crop_monitoring.CropMonitoringActivity;
import com.elnezo.android.activities.precision_farming.PrecisionFarmingActivity;
import com.elnezo.android.activities.precision_farming.StrategySelectionActivity;
import com.elnezo.android.activities.precision_farming.util.PageManager;
import com.elnezo.android.databinding.FragmentPfZoneSelectBinding;
import com.elnezo.android.fragments.MainViewPagerFragment;
import com.elnezo.android.fragments.map.PFZoneSelectionMapFragment;
import com.elnezo.android.fragments.map.SmallFieldMapFragment;
import com.elnezo.android.fragments.precision_farming.util.GeoJson;
import com.elnezo.android.model.FDField;
import com.elnezo.android.network.FDNetworkProvider;
import com.elnezo.android.util.GeoUtils;
import com.elnezo.android.util.Util;
import com.elnezo.android.widgets.Sen4ReceivedDataHolder;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.DynamicRealmObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as one page of the precision farming flow through PageManager.IPfPage, and as the click
 * target of a small field map.
 */
public class PFZoneSelectFragment extends MainViewPagerFragment implements SmallFieldMapFragment.SmallFieldMapClickListener, PageManager.IPfPage {
   
    private PFZoneSelectionMapFragment pfZoneSelectionMapFragment;
    private FragmentPfZoneSelectBinding binding;
    /**
     * Notified at the end of view creation, so the host can call setSelectedFields once timeStart,
     * timeEnd and the map fragment exist.
     */
    private OnViewCreatedListener onViewCreatedListener;
   
    private List<String> selectedFields;
    /**
     * Filled by setSelectedFields in the same order as selectedFields; each call adds to it rather
     * than replacing it.
     */
    private List<DynamicRealmObject> selectedFieldsObjects = new ArrayList<>();
    private CropMonitoringActivity.IndexTypes selectedIndexType;
    private Quantisation selectedQuantisation;
   
    /**
     * One holder per field whose timestamp request returned data, appended in the order the
     * responses arrive, not the order of selectedFields.
     */
    private List<Sen4ReceivedDataHolder> receivedData = new ArrayList<>();
    private long timeStart;
    private long timeEnd;
    private boolean dateSliderIsInitialized = false;
    /**
     * Number of calls sent but not yet answered or failed; requestSent and requestReceived keep
     * it, and the progress bar hides when it returns to zero.
     */
    private int openRequests = 0;
    /**
     * Generation of the current zone requests. getMultiPoly records it when sending, and
     * requestGeoJsons raises it, so after a slider move takes it from 3 to 4 a late answer sent
     * under 3 is ignored.
     */
    private int geoJsonRequest = 0;
    private double differenceBetweenZones = 5;
    private double avgDosage;
    private StrategySelectionActivity.Strategy strategy = StrategySelectionActivity.Strategy.THE_MORE_THE_MORE;
    private double avgN = 0, avgP205 = 0, avgK20 = 0;
    private DynamicRealmObject selectedWorkingMean;
    /**
     * -1 means no date was handed in, and initDateSlider then picks the newest date.
     */
    private long passedTimestamp = -1;
   
    public enum Quantisation {
        LOW,
        MEDIUM,
        HIGH,
   }
       
    public interface OnViewCreatedListener {
        void onViewCreated();
   }
       
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pf_zone_select, container, false);
        return binding.getRoot();
   }
       
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // The map starts with clicks off; the zone map is only for display and choosing index and
        // quantisation here.
        pfZoneSelectionMapFragment = loadMapFragment();
        pfZoneSelectionMapFragment.setEnableMapClick(false);
        
        // Set default timestamps
        timeEnd = Util.getUnixTimeStamp();
        // 31104000 is 360 × 86400, so the window spans 360 days back from now when the timestamp
        // counts seconds.
        timeStart = this.timeEnd - 31104000;
        
        if (onViewCreatedListener != null) {
            onViewCreatedListener.onViewCreated();
       }
        
        pfZoneSelectionMapFragment.setZoneSelectionActionListener(new PFZoneSelectionMapFragment.IZoneSelectionActionsListener() {
            @Override
            public void onMapLoaded() {
                // Needs setSelectedFields to have run before the map finishes loading, since
                // selectedFields is read here and each selected field is listed as blacklisted on
                // the map.
                for (String fieldId : selectedFields) {
                    pfZoneSelectionMapFragment.blackListField(fieldId);
               }
                // Passes a copy, so the map cannot change this fragment's list.
                pfZoneSelectionMapFragment.zoomToFields(new ArrayList<>(selectedFieldsObjects));
           }
            
            @Override
            public void indexTypeChanged(CropMonitoringActivity.IndexTypes indexType) {
                selectedIndexType = indexType;
                requestGeoJsons(binding.dateSlider.getSelectedTimestamp());
           }
            
            @Override
            public void onQuantisationSelected(Quantisation quantisation) {
                selectedQuantisation = quantisation;
                requestGeoJsons(binding.dateSlider.getSelectedTimestamp());
           }
       });
        
        // Restores the last choices, defaulting to HIGH quantisation and the NDVI index when
        // nothing was saved.
        selectedQuantisation = getSavedQuantisationIndex();
        selectedIndexType = getSavedMonitoringIndex();
   }
       
    private PFZoneSelectionMapFragment loadMapFragment() {
        PFZoneSelectionMapFragment mapFragment = new PFZoneSelectionMapFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Replace rather than add, so a recreated view puts one map into the container instead of
        // stacking a second one.
        transaction.replace(R.id.mapFragment, mapFragment);
        transaction.commit();
        return mapFragment;
   }
       
    private CropMonitoringActivity.IndexTypes getSavedMonitoringIndex() {
        String indexType = Util.getSavedString(getContext(), "saved_monitoring_index", CropMonitoringActivity.IndexTypes.NDVI.name());
        // valueOf throws IllegalArgumentException if the stored text is not the name of a
        // constant.
        return CropMonitoringActivity.IndexTypes.valueOf(indexType);
   }
       
    private Quantisation getSavedQuantisationIndex() {
        String quantisation = Util.getSavedString(getContext(), "saved_quantisation", Quantisation.HIGH.name());
        return Quantisation.valueOf(quantisation);
   }
       
    public void setOnViewCreatedListener(OnViewCreatedListener onViewCreatedListener) {
        this.onViewCreatedListener = onViewCreatedListener;
   }
       
    /**
     * For each id it loads the outline from Realm, sends a timestamp request for the current
     * window and keeps the field object. It reads timeStart and timeEnd, so it must come after
     * onViewCreated.
     */
    public void setSelectedFields(List<String> selectedFields) {
        this.selectedFields = selectedFields;
       
        for (String id : selectedFields) {
            List<LatLng> contour = GeoUtils.getPoints(fdContext.getRealm(), id);
            getMultiPolyTimestamps(contour, id, timeStart, timeEnd);
            selectedFieldsObjects.add(FDField.getField(fdContext.getRealm(), id));
       }
   }
       
    public List<String> getSelectedFields() {
        return selectedFields;
   }
       
    /**
     * First step of the per-field chain: the answer lists the dates with usable data, feeds the
     * slider, becomes a data holder and starts the zone request for the selected date.
     */
    private void getMultiPolyTimestamps(List<LatLng> contour, String name, long timeStart, long timeEnd) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("timeStart", timeStart);
        jsonObject.addProperty("timeEnd", timeEnd);
        jsonObject.addProperty("configSet", "SET_MOBIL_V1");
        jsonObject.addProperty("companyId", fdContext.getUser().getCompanyID());
        jsonObject.addProperty("coverageRatio", CropMonitoringActivity.COVERAGE_RATIO_CLOUD_SNOW_SHADOW_FILTER_100_CLOUD);
        jsonObject.add("polygon", CropMonitoringActivity.getContourAsJsonArray(contour, true));
        
        requestSent();
        Call<JsonObject> call = FDNetworkProvider.getFdSen4Client(getContext()).multiPolyTimestamps(jsonObject, fdContext.getUser().getToken());
        
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                requestReceived();
                // Answers other than 200 are dropped silently, though the open-call count has
                // already gone down.
                if (response.code() == 200) {
                    JsonObject responseObject = response.body();
                    JsonArray dataArray = responseObject.getAsJsonArray("availableData");
                    
                    // With no availableData array no holder is made, so the field never gets zones
                    // or a slider entry.
                    if (dataArray == null ) {
                        return;
                   }
                    
                    List<Long> timestamps = new ArrayList<>();
                    for (JsonElement element : dataArray) {
                        JsonObject data = element.getAsJsonObject();
                        long ts = data.get("timestamp").getAsLong();
                        timestamps.add(ts);
                   }
                    
                    // The first answer with data builds the slider; later fields only merge their
                    // dates into it.
                    if (!dateSliderIsInitialized) {
                        initDateSlider(timestamps);
                   } else {
                        binding.dateSlider.addDates(timestamps);
                   }
                    
                    // The field id serves as both holder name and field id, which is how
                    // getMultiPoly later finds the holder again.
                    Sen4ReceivedDataHolder received = new Sen4ReceivedDataHolder(name);
                    received.addFieldId(name);
                    received.addMultiPolyTimestamps(dataArray);
                    received.addContour(contour, -1);
                    receivedData.add(received);
                    // Asks for zones at once for whatever date the slider now shows, using the
                    // holder's id for that date.
                    getMultiPoly(contour, received.getName(), received.getClientId(binding.dateSlider.getSelectedTimestamp()));
               }
           }
            
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                requestReceived();
                connectionError(t);
           }
       });
   }
       
    private void initDateSlider(List<Long> timestamps) {
        // With no dates the slider stays uninitialised, so the next field's answer may still build
        // it.
        if (timestamps == null || timestamps.isEmpty()) {
            Toast.makeText(getMainActivity(), getString(R.string.no_records_found), Toast.LENGTH_SHORT).show();
            return;
       }
        
        binding.dateSlider.setDates(timestamps);
        
        if (passedTimestamp != -1) {
            binding.dateSlider.select(passedTimestamp);
       } else {
            binding.dateSlider.selectLast();
       }
        
        // Every later slider move asks again for zones for all held fields at the new date.
        binding.dateSlider.setOnSelectionChangedListener(timestamp -> {
            requestGeoJsons(timestamp);
       });
        
        dateSliderIsInitialized = true;
   }
       
    /**
     * Sends one product per call: the field id goes out as clientId and the date-specific id as
     * dbId, and the answer's products object is keyed by that same field id.
     */
    private void getMultiPoly(List<LatLng> contour, String id, String clientId){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("indexType", selectedIndexType.name());
        jsonObject.addProperty("companyId", fdContext.getUser().getCompanyID());
        JsonArray jsonArray = new JsonArray();
        JsonObject productObject = new JsonObject();
        
        productObject.addProperty("clientId", id);
        productObject.add("polygon", CropMonitoringActivity.getContourAsJsonArray(contour, true));
        productObject.addProperty("dbId", clientId);
        
        jsonObject.addProperty("configSet", "SET_A1");
        // The service takes the quantisation in lower case, so HIGH is sent as "high".
        jsonObject.addProperty("quantisationCode", selectedQuantisation.name().toLowerCase());
        
        jsonArray.add(productObject);
        jsonObject.add("products", jsonArray);
        
        requestSent();
        // Captures the generation at send time; see geoJsonRequest.
        int request = geoJsonRequest;
        Call<String> call = FDNetworkProvider.getFdSen4Client(getContext()).multiPoly(jsonObject, fdContext.getUser().getToken());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                requestReceived();
                // An answer to a request that requestGeoJsons has since replaced is dropped.
                if (response.code() == 200 && request == geoJsonRequest) {
                    String bodyString = response.body();
                    try {
                        JSONObject bodyObject = new JSONObject(bodyString);
                        JSONObject products = bodyObject.getJSONObject("products");
                        JSONObject geoJson = products.getJSONObject(id);
                        
                        // If more than one holder has this name, the last one in the list gets the
                        // product.
                        Sen4ReceivedDataHolder currentHolder = null;
                        for (Sen4ReceivedDataHolder holder : receivedData) {
                            if (holder.getName().equals(id)) {
                                currentHolder = holder;
                           }
                       }
                        
                        if (currentHolder != null) {
                            currentHolder.addProduct(geoJson);
                       }
                        
                        // The zones are drawn and the legend is set from this answer, so with
                        // several fields the legend follows the last one received.
                        pfZoneSelectionMapFragment.addGeoJson(geoJson, id);
                        pfZoneSelectionMapFragment.setCombinedLegend(geoJson);
                   } catch (JSONException e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                   }
               }
           }
            
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                requestReceived();
                connectionError(t);
           }
       });
   }
       
    /**
     * Raises the generation before clearing, so answers still in flight from older requests cannot
     * redraw on the cleared map.
     */
    private void requestGeoJsons(long timestamp) {
        geoJsonRequest++;
        pfZoneSelectionMapFragment.clearGeoJsons();
        pfZoneSelectionMapFragment.clearCombinedLegend();
        for (Sen4ReceivedDataHolder holder : receivedData) {
            getMultiPoly(holder.getContour(), holder.getName(), holder.getClientId(timestamp));
       }
       
   }
       
    private void requestSent() {
        openRequests++;
        PrecisionFarmingActivity precisionFarmingActivity = (PrecisionFarmingActivity) getMainActivity();
        // The bar is shown on every send; only requestReceived hides it, once all calls are back.
        if (openRequests >= 0 && precisionFarmingActivity != null) {
            precisionFarmingActivity.showProgressBar(true);
       }
   }
       
    private void requestReceived() {
        openRequests--;
        PrecisionFarmingActivity precisionFarmingActivity = (PrecisionFarmingActivity) getMainActivity();
        // Hides only at exactly zero, so with three calls out the bar stays up until the third
        // answer or failure.
        if (openRequests == 0 && precisionFarmingActivity != null) {
            precisionFarmingActivity.showProgressBar(false);
       }
   }
       
    private void connectionError(Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
        t.printStackTrace();
        // Uses getContext, which can be null if the fragment has been detached by the time the
        // call fails.
        Toast.makeText(getContext(), getString(R.string.connection_timeout_or_error), Toast.LENGTH_LONG).show();
   }
       
    public long getSelectedTimestamp() {
        // Needs the view to exist, since the slider lives in the binding.
        return binding.dateSlider.getSelectedTimestamp();
   }
       
    public double getDifferenceBetweenZones() {
        return differenceBetweenZones;
   }
       
    public void setDifferenceBetweenZones(double d) {
        this.differenceBetweenZones = d;
   }
       
    public double getAvgDosage() {
        return avgDosage;
   }
       
    public void setAvgDosage(double avgDosage) {
        this.avgDosage = avgDosage;
   }
       
    public StrategySelectionActivity.Strategy getStrategy() {
        return strategy;
   }
       
    public void setStrategy(StrategySelectionActivity.Strategy strategy) {
        this.strategy = strategy;
   }
       
    public double getAvgN() {
        return avgN;
   }
       
    public double getAvgP205() {
        return avgP205;
   }
       
    public double getAvgK20() {
        return avgK20;
   }
       
    public void setAvgN(double avgN) {
        this.avgN = avgN;
   }
       
    public void setAvgP205(double avgP205) {
        this.avgP205 = avgP205;
   }
       
    public void setAvgK20(double avgK20) {
        this.avgK20 = avgK20;
   }
       
    /**
     * Builds one entry per holder, in holder order, pairing the field id with the product it
     * holds.
     */
    public List<GeoJson> getGeoJsons() {
        List<GeoJson> result = new ArrayList<>();
        for (Sen4ReceivedDataHolder holder : receivedData) {
            result.add(new GeoJson(holder.getFieldId(), holder.getProduct()));
       }
        return result;
   }
       
    /**
     * Only matters before the slider is built; afterwards the stored date is not applied.
     */
    public void setSelectedTimestamp(long timestamp) {
        passedTimestamp = timestamp;
   }
       
    public void setSelectedWorkingMean(DynamicRealmObject selectedWorkingMean) {
        this.selectedWorkingMean = selectedWorkingMean;
   }
       
    public DynamicRealmObject getSelectedWorkingMean() {
        return selectedWorkingMean;
   }
       
    @Override
    public void smallFieldMapClicked() {
        Intent i = new Intent(getContext(), SelectFieldMapActivity.class);
        // Started on the activity, so the result with code 12677 goes to the activity's
        // onActivityResult, not this fragment's.
        getActivity().startActivityForResult(i, 12677);
   }
}
