/*
 * Shows a map with a bottom sheet that holds a date slider, a line chart and a list of monitored
 * areas, and fetches index data for each area. An area is either a stored field picked on a
 * selection screen or a contour drawn on the map. Each area becomes a Sen4ReceivedDataHolder in
 * receivedData and an entry in fields, and list rows, chart colours and hiddenFields all refer to
 * positions in fields. For chart index types, getGraphData reuses a cached graph or requests one,
 * and vegetationIndexGraphOnResponse then draws it and calls getMultiPolyTimestamps; for RGB only
 * the timestamps are requested. The timestamps fill the slider, and each selection loads map
 * polygons through getMultiPoly, caching them in NonSyncDatabase, while openRequests drives the
 * progress bar and an optional CreditController charges for each added field.
 */
package com.elnezo.android.activities.crop_monitoring;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.maps.android.PolyUtil;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDFragmentAppCompatActivity;
import com.elnezo.android.activities.SchlagBlattActivity;
import com.elnezo.android.activities.SelectFieldsActivity;
import com.elnezo.android.activities.buy_plus.BuyPlusActivity;
import com.elnezo.android.activities.crop_monitoring.util.ColoredLabelXAxisRenderer;
import com.elnezo.android.activities.crop_monitoring.util.MyFillFormatter;
import com.elnezo.android.activities.crop_monitoring.util.MyLineLegendRenderer;
import com.elnezo.android.fragments.FieldListFragment;
import com.elnezo.android.fragments.map.CropMonitoringMapFragment;
import com.elnezo.android.model.FDField;
import com.elnezo.android.model.FDLicense;
import com.elnezo.android.network.FDNetworkProvider;
import com.elnezo.android.non_sync_database.NonSyncDatabase;
import com.elnezo.android.non_sync_database.model.GeoJson;
import com.elnezo.android.non_sync_database.model.GraphData;
import com.elnezo.android.non_sync_database.model.MonitoringField;
import com.elnezo.android.non_sync_database.model.MonitoringTimestamp;
import com.elnezo.android.util.GeoUtils;
import com.elnezo.android.util.LocaleUtils;
import com.elnezo.android.util.ScreenUtils;
import com.elnezo.android.util.Util;
import com.elnezo.android.util.WidgetUtils;
import com.elnezo.android.widgets.DateSlider;
import com.elnezo.android.widgets.FDForwardEntry;
import com.elnezo.android.widgets.FDHeaderedLinearLayout;
import com.elnezo.android.widgets.FDListViewHolder;
import com.elnezo.android.widgets.FDSwipeToDeleteListView;
import com.elnezo.android.widgets.Sen4ReceivedDataHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.DynamicRealmObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps all monitoring state in memory. Saved areas are rebuilt from NonSyncDatabase once the map
 * fragment reports mapLoaded, and the cache survives until clearDB runs.
 */
public class CropMonitoringActivity extends FDFragmentAppCompatActivity {
    public static final String EXTRA_CROP_MONITORING = "crop_monitoring";
    /**
     * Sent as configSet in every graph, polygon and timestamp request, and part of the key under
     * which graph data is cached.
     */
    public static final String CONFIG_SET = "SET_MOBIL_V1";
    public static final int COVERAGE_RATIO_NO_CLOUDS = 0;
    public static final int COVERAGE_RATIO_CLOUD_SNOW_SHADOW = 1;
    /**
     * getMultiPolyTimestamps sends this value, 2, as coverageRatio.
     */
    public static final int COVERAGE_RATIO_CLOUD_SNOW_SHADOW_FILTER_100_CLOUD = 2;

    /**
     * Wall-clock milliseconds of the last area added; shouldResetSavedFields compares it with the
     * current time to decide whether the cache is stale.
     */
    public static final String PREF_LAST_FIELD_ADDED_TIMESTAMP = "pref_last_field_added_timestamp";
    /**
     * Saved as true once a contour arrives from the map; from then on loadSavedFields no longer
     * shows the getting-started bubble.
     */
    private static final String MAP_CLICKED = "map_clicked";
    /**
     * Counts the times the getting-started bubble appeared; loadSavedFields shows it while the
     * count is 0 to 5, so at most six times.
     */
    private static final String GETTING_STARTED_SHOWN_TIMES = "getting_started_shown_times";

    /**
     * Monthly credit budget kept in the default shared preferences. The activity creates one only
     * for users with the limited monitoring permission but not the full one, and it charges one
     * credit for each field added through selection.
     */
    public class CreditController {
        public static final String PREF_AVAILABLE_CREDITS = "pref_available_credits";
        public static final String PREF_CREDITS_RECEIVED = "pref_credits_received";

        /**
         * In-memory copy of the stored balance; every change made by bill or resetCredits is
         * written back at once.
         */
        int availableCredits;
        /**
         * Milliseconds of the last refill; only its month and year are compared.
         */
        long lastCreditsReceived;

        /**
         * Loads the stored balance and refills it when nothing was ever stored or when the last
         * refill fell in another calendar month. A balance refilled earlier in the current month
         * is kept as it is, even when it is zero.
         */
        CreditController() {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            availableCredits = prefs.getInt(PREF_AVAILABLE_CREDITS, 0);
            lastCreditsReceived = prefs.getLong(PREF_CREDITS_RECEIVED, 0);

            // Both preference defaults are 0, so two zeros mean nothing was stored yet. A stored
            // zero balance with a non-zero refill time does not match and waits for the month
            // check.
            if (availableCredits == 0 && lastCreditsReceived == 0) {
                resetCredits();
            } else {
                Calendar now = Calendar.getInstance();
                Calendar lastCredits = Calendar.getInstance();

                now.setTime(new java.util.Date(System.currentTimeMillis()));
                lastCredits.setTime(new java.util.Date(lastCreditsReceived));

                // The year is compared as well, so the same month one year later still counts as a
                // new month and triggers a refill.
                if (now.get(Calendar.MONTH) != lastCredits.get(Calendar.MONTH) || now.get(Calendar.YEAR) != lastCredits.get(Calendar.YEAR)) {
                    resetCredits();
                }
            }
        }

        /**
         * Sets the balance to the remote config value monitoring_credits_default, cast to int,
         * stamps the refill with the current time and persists both with apply, which writes
         * asynchronously.
         */
        private void resetCredits() {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            availableCredits = (int) getFDApplication().getFirebaseRemoteConfig().getLong("monitoring_credits_default");
            lastCreditsReceived = System.currentTimeMillis();

            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(PREF_AVAILABLE_CREDITS, availableCredits);
            editor.putLong(PREF_CREDITS_RECEIVED, lastCreditsReceived);
            editor.apply();
        }

        /**
         * Subtracts amount with no check of its own and persists the new balance; the
         * fieldSelected and onActivityResult paths call canAford(1) before billing one credit.
         */
        public void bill(int amount) {
            availableCredits -= amount;

            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(PREF_AVAILABLE_CREDITS, availableCredits);
            editor.apply();
        }

        /**
         * True when the balance covers amount exactly or more. With 1 credit left, canAford(1) is
         * true; after bill(1) the balance is 0 and canAford(1) is false.
         */
        public boolean canAford(int amount) {
            return availableCredits - amount >= 0;
        }

        public int getAvailableCredits() {
            return availableCredits;
        }
    }

    /**
     * Null unless the user has limited but not full monitoring access. When null, fields are added
     * without any charge and extendTimeRange shows no upgrade screen.
     */
    private CreditController creditController;

    /**
     * Local cache for GeoJSON polygons, graph data, the selected timestamp and the list of
     * monitored areas; built in onCreate before the stored time window is read.
     */
    private NonSyncDatabase nonSyncDatabase;

    /**
     * The enum name is sent as indexType and used as a graph cache key. RGB hides the chart, and
     * areas added under RGB request only timestamps and polygons, no graph.
     */
    public enum IndexTypes {
        NDVI,
        MSAVI2,
        REIP,
        NDWI,
        RGB,
    }

    public static final int REQUEST_MONITORING = 900;
    /**
     * Request code for SelectFieldsActivity; onActivityResult handles only this code, and only
     * with RESULT_OK.
     */
    public static final int REQUEST_CODE_SELECT_FIELDS = 912;

    private CropMonitoringMapFragment cropMonitoringMapFragment;

    private View bottomSheet;

    private BottomSheetBehavior sheetBehavior;

    private DateSlider dateSlider;
    private RecyclerView fieldList;
    private LineChart lineChart;
    private FDForwardEntry addFields;
    private FDForwardEntry addFieldsTop;
    private FDHeaderedLinearLayout fieldsHeader;

    private RecyclerView.Adapter<FDListViewHolder> adapter;

    /**
     * One entry per listed area, in list order: a DynamicRealmObject for a stored field or the
     * List<LatLng> of a drawn contour. fieldAdded and fieldRemoved total the area from whichever
     * of the two it is.
     */
    private List<Object> fields = new ArrayList<>();
    /**
     * Number used in the next drawn contour's name; resetAll sets it back to 1, so names restart
     * after a reset.
     */
    private int contourCounter = 1;

    /**
     * Set after the first addGraphData call has configured axes, formatters and renderers. Nothing
     * resets it, so that setup runs once per activity even after the chart is cleared.
     */
    private boolean graphInitialized = false;
    /**
     * True while the chart holds one area's avg line together with its min and max band;
     * addGraphData removes the band when a second area is charted.
     */
    private boolean graphMinMaxVisible = false;

    private MaterialProgressBar progressBar;

    /**
     * Network requests in flight. requestSent raises it, requestReceived lowers it,
     * hideProgressBar acts only at zero, and connectionError forces it to zero.
     */
    private int openRequests = 0;

    /**
     * Sheet height captured on the first onSlide call; onSlide uses it for padding only while
     * dragDownLevel is still -1.
     */
    private int originalBottomSheetHeight = 0;
    /**
     * 102 dp in pixels, the peek height the sheet starts with and returns to after a full
     * step-down or a reset.
     */
    private int originalPeekHeight = 0;
    /**
     * Current peek height, changed step by step by the sheet callback.
     */
    private int peekHeight = 0;
    private LinearLayout bottomSheetContent;
    /**
     * Stepwise collapse state: -1 before the first expand, 0 when expanded, 1 after the first
     * collapse, 2 while dragging down from 1, 3 after the second collapse, 4 while dragging back
     * to the original peek. Each expand returns it to 0.
     */
    private int dragDownLevel = -1;

    /**
     * Slider timestamp in use, -1 before any selection; getMultiPoly compares it with the value
     * captured at request time.
     */
    private long currentlySelectedTimestamp = -1;

    // used on index type change
    private long savedCurrentlySelectedTimestamp = -1;

    /**
     * Map padding saved when switching to RGB. A non-zero value makes fieldAdded apply its
     * single-area RGB padding once, after which it is set back to 0.
     */
    private int savedPaddingBottom = 0;

    private IndexTypes selectedIndexType = IndexTypes.NDVI;

    private AppCompatTextView textViewIndexType;

    /**
     * Positions in fields whose avatar was tapped off. redrawChart skips them, and the fields
     * passed to the map after a toggle leave them out.
     */
    private List<Integer> hiddenFields = new ArrayList<>();

    /**
     * Per-area data: contour, name, optional field id, graph, available timestamps, current
     * product and the ids already requested. Each holder records its list row through
     * getIndexInListView.
     */
    private List<Sen4ReceivedDataHolder> receivedData = new ArrayList<>();

    /**
     * Start of the data window in Unix seconds; extendTimeRange moves it back 180 days at a time.
     */
    private long timeStart;
    /**
     * End of the data window in Unix seconds, set once in onCreate to the current time.
     */
    private long timeEnd;

    /**
     * False until initDateSlider finishes; resetAll sets it back so the next timestamp response
     * rebuilds the slider instead of adding dates to it.
     */
    private boolean dateSliderIsInitialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_monitoring);

        setTitle(R.string.crop_monitoring);

        bottomSheet = findViewById(R.id.bottom_sheet);

        textViewIndexType = bottomSheet.findViewById(R.id.textview_index_type);

        // Users with full monitoring access, and users without the limited permission, get no
        // CreditController.
        if (fdUser.isAllowed(fdContext.getRealm(), "app_monitoring_limited", "read")
                && !fdUser.isAllowed(fdContext.getRealm(), "global_monitoring_full", "read")) {
            creditController = new CreditController();
        }

        // map fragment
        cropMonitoringMapFragment = new CropMonitoringMapFragment();

        if (creditController != null) {
            cropMonitoringMapFragment.setCreditController(creditController);
        }

        // Callbacks through which the map fragment reports selected fields, drawn contours,
        // request progress, index changes and errors.
        cropMonitoringMapFragment.setActionListener(new CropMonitoringMapFragment.ActionListener() {
            @Override
            public void billCredits(int credits) {
                creditController.bill(credits);
                cropMonitoringMapFragment.setCreditsText(creditController.getAvailableCredits());
            }

            @Override
            public void fieldSelected(String fieldId) {
                if (creditController != null) {
                    // A field costs one credit. With an empty balance the limit upgrade screen
                    // opens and nothing is added.
                    if (!creditController.canAford(1)) {
                        showEnterpriseNagScreenLimit();
                        return;
                    }
                    creditController.bill(1);
                    cropMonitoringMapFragment.setCreditsText(creditController.getAvailableCredits());
                    addSelectedField(fieldId);
                } else {
                    addSelectedField(fieldId);
                }
            }

            @Override
            public void contourReceived(List<LatLng> contour) {
                addContour(contour);
                Util.saveBoolean(getApplicationContext(), MAP_CLICKED, true);
            }

            @Override
            public void clearClicked() {

            }

            @Override
            public void contourRequestSent() {
                requestSent();
            }

            @Override
            public void contourRequestReceived() {
                requestReceived();
            }

            @Override
            public void mapLoaded() {
                // Saved areas are restored here rather than in onCreate, so adding each one to the
                // map fragment happens against a loaded map.
                loadSavedFields();
            }

            @Override
            public void showNagScreen() {
                showEnterpriseNagScreenLimit();
            }

            @Override
            public void showNagScreenAreaNotSupported() {
                showEnterpriseNagScreen();
            }

            // Rebuilds everything for the new index: label and chart visibility change, the
            // current areas are copied, state is reset without collapsing the sheet, cached
            // polygons, timestamp and graphs are wiped, and each area is added again so its data
            // is fetched for the new type.
            @Override
            public void indexTypeChanged(IndexTypes indexType) {
                String buttonText = indexType.name();

                if (IndexTypes.NDVI == indexType) {
                    buttonText = getString(R.string.monitoring_index_ndvi_long);
                    lineChart.setVisibility(View.VISIBLE);
                } else if (IndexTypes.MSAVI2 == indexType) {
                    buttonText = getString(R.string.monitoring_index_msavi2_long);
                    lineChart.setVisibility(View.VISIBLE);
                } else if (IndexTypes.REIP == indexType) {
                    buttonText = getString(R.string.monitoring_index_reip_long);
                    lineChart.setVisibility(View.VISIBLE);
                } else if (IndexTypes.NDWI == indexType) {
                    buttonText = getString(R.string.monitoring_index_ndwi_long);
                    lineChart.setVisibility(View.VISIBLE);
                } else if (IndexTypes.RGB == indexType) {
                    buttonText = getString(R.string.monitoring_index_rgb_long);
                    lineChart.setVisibility(View.GONE);

                    // RGB has no chart, so the current padding is saved; fieldAdded then applies
                    // its single-area RGB padding once for the re-added areas.
                    savedPaddingBottom = cropMonitoringMapFragment.getPaddingBottom();
                }
                textViewIndexType.setText(buttonText);

                selectedIndexType = indexType;

                // Copied before resetAll clears receivedData; iterating the cleared list would
                // re-add nothing.
                List<Sen4ReceivedDataHolder> tempReceivedData = new ArrayList<>(receivedData);

                // Saved so initDateSlider can select the same date once the new timestamps arrive.
                savedCurrentlySelectedTimestamp = currentlySelectedTimestamp;

                resetAll(false);

                // Saved MonitoringFields are kept, so the re-adds below find each area stored and
                // insert no duplicate row.
                if (tempReceivedData.size() > 0) {
                    nonSyncDatabase.getGeoJsonDAO().deleteAll();
                    nonSyncDatabase.getMonitoringTimestampsDAO().deleteAll();
                    nonSyncDatabase.getGraphDataDAO().deleteAll();
                }

                // Re-adds go straight to addSelectedField and addContour, so switching index costs
                // no credits.
                for (Sen4ReceivedDataHolder data: tempReceivedData) {
                    if (data.getFieldId() != null) {
                        addSelectedField(data.getFieldId());
                    } else {
                        addContour(data.getContour());
                    }
                }
            }

            @Override
            public void onConnectionError(Throwable t) {
                connectionError(t);
            }

            @Override
            public void showNagScreenIndexChange() {
                showIndexChangeNagScreen();
            }

            @Override
            public void clear() {
                // Collapses the sheet, then wipes every cache table including the saved area list,
                // so nothing is restored next time.
                resetAll(true);
                clearDB();
            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.mapFragment, cropMonitoringMapFragment);
        transaction.commit();

        dateSlider = bottomSheet.findViewById(R.id.date_slider);
        fieldList = bottomSheet.findViewById(R.id.field_list_recycler_view);
        lineChart = bottomSheet.findViewById(R.id.chart);

        addFields = bottomSheet.findViewById(R.id.add_fields);
        addFieldsTop = bottomSheet.findViewById(R.id.add_fields_top);
        fieldsHeader = bottomSheet.findViewById(R.id.fields_title);
        bottomSheetContent = bottomSheet.findViewById(R.id.bottom_sheet_content);

        progressBar = findViewById(R.id.progress_bar);

        // Both the base and the current peek height start at 102 dp converted to pixels.
        originalPeekHeight = peekHeight = Math.round(ScreenUtils.convertDpToPixel(102, getApplicationContext()));

        sheetBehavior = BottomSheetBehavior.from(bottomSheet);

        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    // On the first expand the top add-fields entry is still visible. Its height is
                    // taken off the map padding and subtracted from the new peek, and the entry is
                    // hidden.
                    if (addFieldsTop.getVisibility() == View.VISIBLE) {
                        cropMonitoringMapFragment.setPaddingBottom(cropMonitoringMapFragment.getPaddingBottom() - addFieldsTop.getHeight());
                        // Example: content 900 px, header 50, addFields 60 and addFieldsTop 60
                        // give a peek height of 900 - 170 = 730 px.
                        peekHeight = bottomSheetContent.getHeight() - (fieldsHeader.getHeight() + addFields.getHeight() + addFieldsTop.getHeight());
                        addFieldsTop.setVisibility(View.GONE);
                    } else {
                        peekHeight = bottomSheetContent.getHeight() - (fieldsHeader.getHeight() + addFields.getHeight());
                    }

                    sheetBehavior.setPeekHeight(peekHeight);
                    dragDownLevel = 0;
                    addFieldsTop.setVisibility(View.GONE);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    // The top entry returns only on a collapse before any expand, or after the
                    // last step back to the original peek.
                    if (dragDownLevel == -1 || dragDownLevel == 4)
                        addFieldsTop.setVisibility(View.VISIBLE);

                    // Each collapse moves one step down: level 0 becomes 1 and level 2 becomes 3;
                    // the next drag in onSlide lowers the peek again.
                    if (dragDownLevel == 0) {
                        dragDownLevel = 1;
                    } else if (dragDownLevel == 2) {
                        dragDownLevel = 3;
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Measured once, at the first slide, and kept for the pre-expand padding formula.
                if (originalBottomSheetHeight == 0) {
                    originalBottomSheetHeight = bottomSheet.getHeight();
                }

                int bottomPadding;

                // After an expand, padding is the extra peek above the original plus the slid
                // share of the remaining height. Example: sheet 1000 px, peek 700, original 300,
                // offset 0.5 give 400 + round(300 * 0.5) = 550.
                if (dragDownLevel >= 0) {
                    int heightChange = bottomSheet.getHeight() - peekHeight;
                    int extraPadding = peekHeight - originalPeekHeight;
                    int newHeight = extraPadding + Math.round(heightChange * slideOffset);

                    bottomPadding = newHeight;
                } else {
                    // Before any expand, padding scales the free height: sheet 1000, original peek
                    // 300 and offset 0.5 give round(700 * 0.5) = 350.
                    bottomPadding = Math.round((originalBottomSheetHeight - originalPeekHeight) * slideOffset);
                }

                // Padding follows only dragging and settling; the settled states keep the last
                // value set.
                switch (sheetBehavior.getState()) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        // The first drag after the first collapse lowers the peek further by the
                        // chart height.
                        if (dragDownLevel == 1) {
                            peekHeight = bottomSheetContent.getHeight() - (fieldsHeader.getHeight() + addFields.getHeight() + lineChart.getHeight());
                            sheetBehavior.setPeekHeight(peekHeight);
                            dragDownLevel = 2;
                        }
                        // From level 3 the next drag returns the peek to its original height and
                        // ends the step-down.
                        if (dragDownLevel == 3) {
                            peekHeight = originalPeekHeight;
                            sheetBehavior.setPeekHeight(peekHeight);
                            dragDownLevel = 4;
                        }
                        cropMonitoringMapFragment.setPaddingBottom(bottomPadding);
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        cropMonitoringMapFragment.setPaddingBottom(bottomPadding);
                        break;
                }
            }
        });

        adapter = new RecyclerView.Adapter<FDListViewHolder>()
        {
            @Override
            public void onBindViewHolder(final FDListViewHolder holder, final int position) {
                // Stored fields are filled in by FDField.setListView; drawn contours look up the
                // holder for this row and show its name and its area in hectares.
                if (fields.get(position) instanceof DynamicRealmObject) {
                    DynamicRealmObject f = (DynamicRealmObject)fields.get(position);
                    FDField.setListView(fdContext, holder.getListView(), f);
                } else {
                    for (Sen4ReceivedDataHolder data: receivedData) {
                        if (data.getIndexInListView() == position) {
                            holder.getListView().reset();
                            holder.getListView().setMainText(data.getName());
                            // getArea divided by 10000 and shown with two decimals next to ha; an
                            // area of 25,000 shows as 2.5.
                            holder.getListView().setValueText(WidgetUtils.parseDecimal(GeoUtils.getArea(data.getContour()) / 10000f, 2));
                            holder.getListView().setUnitText("ha");
                            break;
                        }
                    }
                }

                // Row avatars take the same colour as the chart line for this position, so list
                // rows and chart lines match.
                holder.getListView().setAvatarDrawable(new ColorDrawable(getGraphLineColor(position)));

                holder.getListView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, since rows can shift after binding;
                        // a row that is no longer in the adapter is ignored.
                        final int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // A disabled avatar marks a hidden area. Tapping toggles it: the polygon
                        // is put back on or taken off the map and the position leaves or joins
                        // hiddenFields.
                        if (holder.getListView().isAvatarDisabled()) {
                            holder.getListView().enableAvatar();
                            cropMonitoringMapFragment.addGeoJson(receivedData.get(position).getProduct(), receivedData.get(position).getName());

                            // Removes the first matching entry by list index; remove(int) here
                            // deletes by index, not by value.
                            for (int i = 0; i < hiddenFields.size(); ++i) {
                                if (hiddenFields.get(i) == position) {
                                    hiddenFields.remove(i);
                                    break;
                                }
                            }

                            // Rebuilt from fields minus hidden positions, so the map shows and
                            // zooms to visible areas only.
                            List<Object> unDeletableFields = new ArrayList<>();
                            for (int i = 0; i < fields.size(); ++i) {
                                if (hiddenFields.contains(i)) {
                                    continue;
                                }
                                unDeletableFields.add(fields.get(i));
                            }

                            cropMonitoringMapFragment.setFields(unDeletableFields);
                            cropMonitoringMapFragment.zoomToFields();
                        } else {
                            holder.getListView().disableAvatar();
                            cropMonitoringMapFragment.removeGeoJson(receivedData.get(position).getName());
                            hiddenFields.add(position);

                            List<Object> unDeletableFields = new ArrayList<>();
                            for (int i = 0; i < fields.size(); ++i) {
                                if (hiddenFields.contains(i)) {
                                    continue;
                                }
                                unDeletableFields.add(fields.get(i));
                            }

                            cropMonitoringMapFragment.setFields(unDeletableFields);
                            cropMonitoringMapFragment.zoomToFields();
                        }
                        // Redrawn after either toggle, since redrawChart skips hidden positions.
                        redrawChart();
                    }
                });
            }

            @Override
            public FDListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                FDSwipeToDeleteListView v = new FDSwipeToDeleteListView(parent.getContext());

                v.setMinimumHeight(Util.dpToPx(fdContext.getContext(), 60));

                v.setUnitText("ha");
                v.setForward(true);

                // A row view whose tag is a DynamicRealmObject of type bdm_field opens
                // SchlagBlattActivity with that field's id; other tags do nothing.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object tag = v.getTag();
                        if (tag != null) {
                            if (tag instanceof DynamicRealmObject) {
                                DynamicRealmObject f = (DynamicRealmObject) tag;
                                if (f.getType().equals("bdm_field")) {
                                    Intent intent = new Intent(getApplicationContext(), SchlagBlattActivity.class);
                                    intent.putExtra("bdm_field", f.getString("id"));
                                    startActivityForResult(intent, FieldListFragment.REQUEST_OPEN_FIELD_DETAILS);
                                }
                            }
                        }
                    }
                });

                return new FDListViewHolder(v);
            }

            @Override
            public int getItemCount() {
                return fields.size();
            }

            // Uses the most significant 64 bits of the field's UUID as its id; drawn contours and
            // invalid objects get -1.
            @Override
            public long getItemId(int position) {
                if (fields.get(position) instanceof DynamicRealmObject) {
                    DynamicRealmObject field = (DynamicRealmObject) fields.get(position);
                    if (field.isValid()) {
                        return UUID.fromString(field.getString("id")).getMostSignificantBits();
                    }
                }
                return -1;
            }
        };
        adapter.setHasStableIds(true);

        fieldList.setAdapter(adapter);

        fieldList.addItemDecoration(WidgetUtils.getDividerItemDecoration(this));

        // Drag flags are 0 and swipe flags are LEFT, so rows can only be swiped left, never
        // dragged.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The swiped row is matched to its holder by list row; a row with no matching
                // holder is not removed.
                int position = viewHolder.getAdapterPosition();

                for (Sen4ReceivedDataHolder holder: receivedData) {
                    if (holder.getIndexInListView() == position) {
                        removeField(position, holder.getName(), holder.getFieldId());
                        break;
                    }
                }
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (viewHolder != null) {
                    // Only the row's foreground layout is moved by the default swipe handling, so
                    // whatever lies behind it stays in place.
                    final RelativeLayout foreground = ((FDSwipeToDeleteListView) ((FDListViewHolder) viewHolder).getListView()).foreground;
                    ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(foreground);
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                    float dX, float dY, int actionState, boolean isCurrentlyActive) {
                final RelativeLayout foreground = ((FDSwipeToDeleteListView) ((FDListViewHolder) viewHolder).getListView()).foreground;
                ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, foreground, dX, dY, actionState, isCurrentlyActive);

            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                final RelativeLayout foreground = ((FDSwipeToDeleteListView) ((FDListViewHolder) viewHolder).getListView()).foreground;
                ItemTouchHelper.Callback.getDefaultUIUtil().clearView(foreground);
            }

            @Override
            public void onChildDrawOver(Canvas c, RecyclerView recyclerView,
                                        RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                final RelativeLayout foreground = ((FDSwipeToDeleteListView) ((FDListViewHolder) viewHolder).getListView()).foreground;
                ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(c, recyclerView, foreground, dX, dY, actionState, isCurrentlyActive);
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(fieldList);

        addFields.setOnClickListener(t -> onAddFieldsClicked(t));
        addFieldsTop.setOnClickListener(t -> onAddFieldsTopClicked(t));

        fieldsHeader.setLeftText(getString(R.string.areas));
        // The header total is updated by fieldAdded and fieldRemoved.
        fieldsHeader.setRightText("0 ha");

        nonSyncDatabase = NonSyncDatabase.buildDatabase(this);

        // For non-free licences, a cache whose last area was added a day or more ago is wiped
        // before anything is restored; free licences keep their cache.
        if (!FDLicense.isFree(fdContext)) {
            if (shouldResetSavedFields()) {
                clearDB();
            }
        }

        // time range to fetch index graph data for
        timeEnd = Util.getUnixTimeStamp();
        // 3600 * 24 * 30 * 6 = 15,552,000 seconds, so the first window covers the last 180 days.
        timeStart = timeEnd - 3600 * 24 * 30 * 6;

        // The stored timestamp row carries the start saved last time, so a window extended in an
        // earlier session is kept.
        List<MonitoringTimestamp> timestampEntries = nonSyncDatabase.getMonitoringTimestampsDAO().getAllTimestamps();
        if (!timestampEntries.isEmpty()) {
            timeStart = timestampEntries.get(0).getTimeStart();
        }
    }

    void setLastFieldAddedTimestamp() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(PREF_LAST_FIELD_ADDED_TIMESTAMP, System.currentTimeMillis());
        editor.apply();
    }

    /**
     * False when nothing was ever added; otherwise true once 86,400,000 ms, 24 hours, have passed
     * since the last add.
     */
    boolean shouldResetSavedFields() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        long lastFieldAdded = prefs.getLong(PREF_LAST_FIELD_ADDED_TIMESTAMP, -1);
        if (lastFieldAdded == -1) {
            return false;
        }
        return System.currentTimeMillis() - lastFieldAdded >= 86400000L;
    }

    /**
     * Chart x values are Unix seconds; each label converts the value to milliseconds for Date and
     * prints day and month in the app's default locale.
     */
    public class DateValueFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM", LocaleUtils.getDefaultLocale(getApplicationContext()));
            return dateFormat.format(new Date((long)value * 1000L));
        }
    }

    /**
     * Runs on every slider change: moves the chart marker, stores the date, clears map polygons,
     * then for each area shows the cached polygon or requests it once, and prefetches neighbouring
     * dates.
     */
    private void selectTimestamp(long timestamp) {
        setGraphSelectedTime(dateSlider.getSelectedTimestamp());

        // First get data from DB
        currentlySelectedTimestamp = timestamp;

        saveSelectedTimestampToDb(currentlySelectedTimestamp);

        // Every polygon is cleared first, so areas whose polygon for the new date is neither
        // cached nor requested show none.
        cropMonitoringMapFragment.clearGeoJsons();
        // Then request the neighbour values
        for (final Sen4ReceivedDataHolder holder: receivedData) {
            // getClientId turns the date into the id used as dbId. An empty id is never requested,
            // and dbIdRequested keeps an id from being requested twice.
            if (!getMultiPolyFromDB(holder.getContour(), holder.getName(), holder.getClientId(currentlySelectedTimestamp))) {
                String clientId = holder.getClientId(currentlySelectedTimestamp);

                if (!clientId.isEmpty() && !holder.dbIdRequested(clientId)) {
                    getMultiPoly(holder.getContour(), holder.getName(), clientId, false);
                    holder.addRequestedDbId(clientId);
                }
            }

            // Neighbouring dates are prefetched for each field.
            requestNeighbourPolygons(holder);
        }
    }

    /**
     * saveSelectedTimestampToDb keeps at most one row, so the first row is the last saved
     * selection; -1 is returned when none is stored.
     */
    private Long loadLastSelectedTimestamp() {
        List<MonitoringTimestamp> timestamps = nonSyncDatabase.getMonitoringTimestampsDAO().getAllTimestamps();
        if (timestamps == null || timestamps.isEmpty()) {
            return -1L;
        }
        return timestamps.get(0).getTimestamp();
    }

    /**
     * Rebuilds the list from stored MonitoringFields without charging credits: stored fields by
     * id, drawn contours from their encoded polyline.
     */
    private void loadSavedFields() {
        List<MonitoringField> monitoringFields = nonSyncDatabase.getMonitoringFieldsDAO().getAllMonitoringFields();
        for (MonitoringField field: monitoringFields) {
            if (field.isExistingField()) {
                addSelectedField(field.getExistingFieldId());
            } else {
                List<LatLng> contour = PolyUtil.decode(field.getContourString());
                addContour(contour);
            }
        }

        int timesShown = Util.getSavedInt(getApplicationContext(), GETTING_STARTED_SHOWN_TIMES, 0);

        // The bubble appears only with no saved areas, a count of 5 or less and no contour ever
        // received from the map.
        if (monitoringFields.isEmpty() && (timesShown <= 5) && !Util.getSavedBoolean(getApplicationContext(), MAP_CLICKED, false)) {
            cropMonitoringMapFragment.showGettingStartedBubble();
            Util.saveInt(getApplicationContext(), GETTING_STARTED_SHOWN_TIMES, timesShown + 1);
        }
    }

    /**
     * Records the error and drops all in-memory areas, collapsing the sheet, but leaves the
     * database, so saved areas come back on the next mapLoaded. openRequests is zeroed so the bar
     * hides even with other requests still open.
     */
    private void connectionError(Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
        t.printStackTrace();
        Toast.makeText(this, getString(R.string.connection_timeout_or_error), Toast.LENGTH_LONG).show();
        resetAll(true);
        openRequests = 0;
        hideProgressBar();
    }

    /**
     * Clears the chart and re-adds each visible area's graph in receivedData order; i serves both
     * as the hiddenFields key and as the colour index.
     */
    private void redrawChart()
    {
        lineChart.clear();
        int i = 0;
        for (Sen4ReceivedDataHolder data: receivedData) {
            if (!hiddenFields.contains(i)) {
                addGraphData(data.getInterpolatedIndexGraph(), data.getName(), i);
            }
            i++;
        }
    }

    /**
     * Finds the holder by name, deletes its cached polygons, graph and saved-area row, removes it
     * from receivedData and fields, renumbers later rows, and rebuilds chart, slider, map and
     * padding.
     */
    private void removeField(int position, String name, String fieldId) {
        // remove all database entries for this element
        Sen4ReceivedDataHolder holder = null;
        for (Sen4ReceivedDataHolder dataHolder: receivedData) {
            if (dataHolder.getName().equals(name)) {
                holder = dataHolder;
                break;
            }
        }

        // Cache rows are keyed by the encoded polyline of the contour, so the same encoding must
        // be used on delete as on insert.
        String contourString = PolyUtil.encode(holder.getContour());
        nonSyncDatabase.getGeoJsonDAO().delete(contourString);
        nonSyncDatabase.getGraphDataDAO().delete(contourString);

        if (holder.getFieldId() != null) {
            nonSyncDatabase.getMonitoringFieldsDAO().deleteByFieldId(holder.getFieldId());
        } else {
            nonSyncDatabase.getMonitoringFieldsDAO().deleteByContour(contourString);
        }

        receivedData.remove(holder);

        // Holders from index position onward moved up one slot, so each lowers its stored row.
        // Example: rows 0, 1, 2 with row 1 removed leave two holders, and the former row 2, now at
        // index 1, becomes row 1.
        int index = 0;
        for (Sen4ReceivedDataHolder data: receivedData) {
            if (index >= position) {
                data.decreasePositionInListView();
            }
            index++;
        }

        fields.remove(position);
        redrawChart();

        // The slider is rebuilt from the first remaining area's timestamps, or cleared when no
        // area is left.
        if (receivedData.size() == 0) {
            dateSlider.clear();
        } else {
            Sen4ReceivedDataHolder firstReceivedData = receivedData.get(0);
            List<Long> timestamps = new ArrayList<>();
            if (firstReceivedData.getAvailableData() != null) {
                for (JsonElement e : firstReceivedData.getAvailableData()) {
                    timestamps.add(e.getAsJsonObject().get("timestamp").getAsLong());
                }
                initDateSlider(timestamps);
            }
        }

        cropMonitoringMapFragment.removeGeoJson(name);
        if (fieldId != null) {
            cropMonitoringMapFragment.removeBlackListFromField(fieldId);
        }
        // Runs after fields.remove, so fieldRemoved sees the new size and totals only the
        // remaining areas.
        fieldRemoved(position);

        cropMonitoringMapFragment.setOnMarkerClickListener();
    }

    /**
     * Called when the slider reaches its end. Once the window spans 3600 * 24 * 360 = 31,104,000
     * seconds, no more history is fetched and credit users with nothing pending see the upgrade
     * screen; otherwise, except under RGB, graphs for the 180 days before timeStart are requested.
     */
    private void extendTimeRange()
    {
        // The first window is 180 days, so one extension reaches 360 days and the next end-reached
        // call takes this branch.
        if ((timeEnd - timeStart) >= 3600 * 24 * 360) {
            if (openRequests == 0 && creditController != null) {
                showIndexChangeNagScreen();
            }
        } else if (selectedIndexType != IndexTypes.RGB) {
            // extend history by another 180 days
            long newTimeStart = timeStart - 3600 * 24 * 30 * 6;
            for (Sen4ReceivedDataHolder data: receivedData) {
                getGraphData(data.getContour(), data.getName(), newTimeStart, timeStart);
            }
            // timeStart moves back only after the requests are queued, with the old start as their
            // end.
            timeStart = newTimeStart;
        }
    }

    /**
     * Matches the name and the same contour list instance (==, not equals), so a holder built from
     * another copy of the same points is not found.
     */
    private Sen4ReceivedDataHolder findHolder(String name, List<LatLng> contour) {
        Sen4ReceivedDataHolder result = null;
        for (Sen4ReceivedDataHolder data: receivedData) {
            if (data.getName().equals(name) && data.getContour() == contour) {
                result = data;
                break;
            }
        }

        return result;
    }

    private void requestReceived() {
        // Hides at zero or below, so surplus calls after connectionError zeroed the count still
        // leave the bar hidden.
        if (--openRequests <= 0) {
            hideProgressBar();
        }
    }

    private void requestSent() {
        ++openRequests;
        showProgressBar();
    }

    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        // The bar stays while any request is open; showProgressBar has no such check.
        if (openRequests > 0) {
            return;
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * swap true yields [longitude, latitude] pairs, the order GeoJSON uses, and every request in
     * this class passes true. Example: (48.1, 11.5) becomes [11.5, 48.1].
     */
    public static JsonArray getContourAsJsonArray(List<LatLng> contour, boolean swap) {
        JsonArray contourJsonArray = new JsonArray();
        for (LatLng latLng: contour) {
            JsonArray contourEntry = new JsonArray();

            if (swap) {
                contourEntry.add(latLng.longitude);
                contourEntry.add(latLng.latitude);
            } else {
                contourEntry.add(latLng.latitude);
                contourEntry.add(latLng.longitude);
            }
            contourJsonArray.add(contourEntry);
        }
        return contourJsonArray;
    }

    /**
     * Reuses a cached graph for the same contour, index type and config set when its end lies
     * within one day of the requested end; otherwise posts the request and counts it as open.
     */
    private void getGraphData(final List<LatLng> contour, final String name, long timeStart, long timeEnd) {
        JsonObject obj = new JsonObject();
        obj.addProperty("timeStart", timeStart);
        obj.addProperty("timeEnd", timeEnd);
        obj.addProperty("indexType", selectedIndexType.toString());
        obj.addProperty("configSet", CONFIG_SET);
        obj.addProperty("companyId", fdContext.getUser().getCompanyID());
        obj.add("polygon", getContourAsJsonArray(contour  , true));

        GraphData graphData = getGraphData(contour, selectedIndexType.toString(), CONFIG_SET);
        if (graphData != null) {
            // 86,400 seconds of tolerance: a cached end of 1,000,000 against a requested end of
            // 1,050,000 differs by 50,000 and is reused.
            if (Math.abs(graphData.getTimeEnd() - timeEnd) < 3600 * 24) {
                // The cached path passes the activity's timeStart rather than this call's start,
                // and does not save again.
                vegetationIndexGraphOnResponse(graphData.getInterpolatedIndexGraphJson(), contour, name, this.timeStart, timeEnd, false);
                return;
            }
        }

        requestSent();
        FDNetworkProvider.getFdSen4Client(this).vegetationIndexGraph(obj, fdContext.getUser().getToken()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    JsonArray interpolatedIndexGraph = response.body().getAsJsonArray("interpolatedIndexGraph");
                    vegetationIndexGraphOnResponse(interpolatedIndexGraph, contour, name, timeStart, timeEnd, true);
                }
                // requestReceived is called for any response status, so openRequests goes down
                // again.
                requestReceived();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // No requestReceived here; connectionError zeroes openRequests instead.
                connectionError(t);
            }
        });
    }

    /**
     * Cache lookup keyed by the encoded contour, index type and config set.
     */
    private GraphData getGraphData(List<LatLng> contour, String indexType, String configSet) {
        return nonSyncDatabase.getGraphDataDAO().getGraphData(PolyUtil.encode(contour), indexType, configSet);
    }

    /**
     * Upserts by encoded contour, index type and config set. An update replaces the start and the
     * graph but keeps the stored timeEnd, so the freshness check in getGraphData still compares
     * against the end written first.
     */
    private void saveGraphData(List<LatLng> contour, String indexType, String configSet, long timeStart, long timeEnd, JsonArray graphData)
    {
        if (graphData == null) {
            return;
        }

        String contourString = PolyUtil.encode(contour);

        GraphData data = nonSyncDatabase.getGraphDataDAO().getGraphData(contourString, indexType, configSet);
        if (data != null) {
            data.setPolygonString(PolyUtil.encode(contour));
            data.setTimeStart(timeStart);
            data.setInterpolatedIndexGraph(graphData.toString());
            nonSyncDatabase.getGraphDataDAO().update(data);
        } else {
            GraphData newData = new GraphData();
            newData.setPolygonString(PolyUtil.encode(contour));
            newData.setIndexType(indexType);
            newData.setConfigSet(configSet);
            newData.setTimeStart(timeStart);
            newData.setTimeEnd(timeEnd);
            newData.setInterpolatedIndexGraph(graphData.toString());
            nonSyncDatabase.getGraphDataDAO().insert(newData);
        }
    }

    /**
     * Attaches a graph to its holder, merging with any earlier graph, requests the area's
     * timestamps for the same window, then draws and optionally caches the combined graph.
     */
    private void vegetationIndexGraphOnResponse(JsonArray interpolatedIndexGraph, List<LatLng> contour, String name, long timeStart, long timeEnd, boolean saveGraphData) {
        Sen4ReceivedDataHolder holder = findHolder(name, contour);
        int index = -1;
        boolean merged = false;
        if (holder == null) {
            holder = new Sen4ReceivedDataHolder(name);
            holder.addInterpolatedIndexGraph(interpolatedIndexGraph);
            receivedData.add(holder);
            index = receivedData.size();
        } else {
            if (holder.getInterpolatedIndexGraph() != null) {
                // The holder's earlier points are appended after the new ones, and the combined
                // array replaces the holder's graph.
                interpolatedIndexGraph.addAll(holder.getInterpolatedIndexGraph());
                merged = true;
            }

            holder.addInterpolatedIndexGraph(interpolatedIndexGraph);
            index = holder.getIndexInListView();
        }

        getMultiPolyTimestamps(contour, name, timeStart, timeEnd);

        // A merged graph replaces a line already on the chart, so the chart is rebuilt; a first
        // graph is only added, and not when its row is hidden.
        if (merged) {
            redrawChart();
        } else if (!hiddenFields.contains(index)) {
            addGraphData(interpolatedIndexGraph, name, index);
        }

        if (saveGraphData) {
            // The holder's full graph is saved, so after a merge the cache holds every point
            // fetched so far.
            saveGraphData(contour, selectedIndexType.toString(), CONFIG_SET, timeStart, timeEnd, holder.getInterpolatedIndexGraph());
        }
    }

    /**
     * Ten colours cycle by position modulo 10: position 12 gets the colour of 2. Negative
     * positions fall to the default.
     */
    private int getGraphLineColor(int index) {
        int color;

        if (index >= 10) {
            index = index % 10;
        }

        // give color based on index
        switch (index) {
            case 0: color = getResources().getColor(R.color.colorBlueDark); break;
            case 1: color = getResources().getColor(R.color.colorP100); break;
            case 2: color = getResources().getColor(R.color.colorK100); break;
            case 3: color = getResources().getColor(R.color.colorR110); break;
            case 4: color = getResources().getColor(R.color.colorN95); break;
            case 5: color = getResources().getColor(R.color.colorP95); break;
            case 6: color = getResources().getColor(R.color.colorK95); break;
            case 7: color = getResources().getColor(R.color.colorN85); break;
            case 8: color = getResources().getColor(R.color.colorP85); break;
            case 9: color = getResources().getColor(R.color.colorK85); break;
            default: color = getResources().getColor(R.color.colorBlueDark);
        }

        return color;
    }

    /**
     * Builds three series from each point's timestamp and value avg, min and max. A lone area
     * shows its avg line over a grey band between min and max; with several areas only avg lines
     * remain.
     */
    private void addGraphData(JsonArray interpolatedIndexGraph, String name, int index)
    {
        ArrayList<Entry> valueSet = new ArrayList<>();
        ArrayList<Entry> minSet = new ArrayList<>();
        ArrayList<Entry> maxSet = new ArrayList<>();
        LineDataSet valueDataSet;
        LineDataSet lowerDataSet;
        LineDataSet upperDataSet;

        if (interpolatedIndexGraph == null) {
            return;
        }

        for (JsonElement element: interpolatedIndexGraph) {
            JsonObject j = element.getAsJsonObject();

            // The x value is the timestamp in seconds, the same unit DateValueFormatter and
            // setGraphSelectedTime expect.
            Entry value = new Entry(j.get("timestamp").getAsLong(), j.getAsJsonObject("value").get("avg").getAsFloat());
            Entry min = new Entry(j.get("timestamp").getAsLong(), j.getAsJsonObject("value").get("min").getAsFloat());
            Entry max = new Entry(j.get("timestamp").getAsLong(), j.getAsJsonObject("value").get("max").getAsFloat());

            valueSet.add(value);
            minSet.add(min);
            maxSet.add(max);
        }

        valueDataSet = new LineDataSet(valueSet, name);
        valueDataSet.setDrawValues(false);
        valueDataSet.setDrawCircles(false);
        valueDataSet.setLineWidth(2f);

        valueDataSet.setColor(getGraphLineColor(index));

        lowerDataSet = new LineDataSet(minSet, "Min");
        lowerDataSet.setDrawValues(false);
        lowerDataSet.setDrawCircles(false);
        // Min and max lines are transparent, so only the grey fill of the max series is visible.
        lowerDataSet.setColor(getResources().getColor(R.color.colorTransparent));

        upperDataSet = new LineDataSet(maxSet, "Max");
        upperDataSet.setDrawValues(false);
        upperDataSet.setDrawCircles(false);
        upperDataSet.setDrawFilled(true);
        upperDataSet.setColor(getResources().getColor(R.color.colorTransparent));
        upperDataSet.setFillColor(getResources().getColor(R.color.colorGray));

        upperDataSet.setFillFormatter(new MyFillFormatter(lowerDataSet));

        List<ILineDataSet> lineDataSets;

        // A new data set list is used for the first chart, or when exactly one area exists, so
        // that area gets its band back.
        if (!graphInitialized || receivedData.size() == 1) {
            lineDataSets = new ArrayList<>();
            lineDataSets.add(valueDataSet);
            lineDataSets.add(lowerDataSet);
            lineDataSets.add(upperDataSet);

            graphMinMaxVisible = true;
        } else {
            if (lineChart.getLineData() != null) {
                lineDataSets = lineChart.getLineData().getDataSets();

                // Three sets with the band showing mean one area is charted; its min and max sets
                // are the last two and are removed before the second avg line is added.
                if (lineDataSets.size() == 3 && graphMinMaxVisible) {
                    // remove min max
                    lineDataSets.remove(lineDataSets.size() - 1); // max
                    lineDataSets.remove(lineDataSets.size() - 1); // min
                    graphMinMaxVisible = false;
                }

                lineDataSets.add(valueDataSet);
            } else {
                lineDataSets = new ArrayList<>();
                lineDataSets.add(valueDataSet);
            }
        }


        LineData lineData = new LineData(lineDataSets);

        if (!graphInitialized) {
            // Touch, click, pinch and double-tap zoom are all off, so the chart only displays.
            lineChart.setTouchEnabled(false);
            lineChart.setClickable(false);
            lineChart.setDescription(null);
            lineChart.getAxisLeft().setDrawLabels(true);
            lineChart.getAxisRight().setDrawLabels(false);
            lineChart.getLegend().setEnabled(false);

            lineChart.getAxisRight().setDrawGridLines(false);
            lineChart.getAxisLeft().setDrawGridLines(true);

            lineChart.getAxisLeft().setLabelCount(4);

            lineChart.getAxisLeft().enableGridDashedLine(10f, 10f, 0f);

            lineChart.getAxisLeft().setDrawAxisLine(false);

            lineChart.getXAxis().setDrawGridLines(false);

            lineChart.getXAxis().setDrawAxisLine(false);
            lineChart.getAxisRight().setDrawAxisLine(false);

            lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

            lineChart.getXAxis().setValueFormatter(new DateValueFormatter());
            lineChart.getXAxis().setTextSize(12f);

            lineChart.setPinchZoom(false);
            lineChart.setDoubleTapToZoomEnabled(false);

            lineChart.setXAxisRenderer(new ColoredLabelXAxisRenderer(lineChart.getViewPortHandler(), lineChart.getXAxis(), lineChart.getTransformer(YAxis.AxisDependency.LEFT), this));
            lineChart.setRenderer(new MyLineLegendRenderer(lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler()));

            graphInitialized = true;
        }

        lineChart.setData(lineData);
        lineChart.invalidate();

        // Map padding depends on the collapse step: at level 1 the header and add button are also
        // subtracted, at level 3 the chart height as well, otherwise only the original peek.
        if (dragDownLevel == 1) {
            cropMonitoringMapFragment.setPaddingBottom(Math.round(bottomSheet.getHeight() - (originalPeekHeight + fieldsHeader.getHeight() + addFields.getHeight())));
        } else if (dragDownLevel == 3) {
            cropMonitoringMapFragment.setPaddingBottom(Math.round(bottomSheet.getHeight() - (originalPeekHeight + fieldsHeader.getHeight() + addFields.getHeight() + lineChart.getHeight())));
        } else {
            cropMonitoringMapFragment.setPaddingBottom(Math.round(bottomSheet.getHeight() - originalPeekHeight));
        }
    }

    /**
     * Replaces any earlier marker with one red vertical line at timestamp, in the same seconds
     * unit as the x values.
     */
    private void setGraphSelectedTime(long timestamp) {
        lineChart.getXAxis().removeAllLimitLines();

        LimitLine limitLine = new LimitLine(timestamp, "");
        limitLine.setLineColor(Color.RED);
        limitLine.setLineWidth(2f);
        lineChart.getXAxis().addLimitLine(limitLine);

        lineChart.invalidate();
    }

    /**
     * Checks the cache by dbId and encoded contour without parsing the stored JSON.
     */
    private boolean multiPolyInDB(List<LatLng> contour, String name, String dbId) {
        return nonSyncDatabase.getGeoJsonDAO().getGeoJson(dbId, PolyUtil.encode(contour)) != null;
    }

    /**
     * Puts a cached polygon on the map with its legend and stores it as the holder's product.
     * Returns false when nothing is cached or the JSON fails to parse, which makes callers request
     * it.
     */
    private boolean getMultiPolyFromDB(List<LatLng> contour, String name, String dbId)
    {
        GeoJson entry = nonSyncDatabase.getGeoJsonDAO().getGeoJson(dbId, PolyUtil.encode(contour));
        if (entry == null) {
            return false;
        }

        Sen4ReceivedDataHolder holder = findHolder(name, contour);

        try {
            holder.addProduct(new JSONObject(entry.getGeoJsonString()));
            cropMonitoringMapFragment.addGeoJson(holder.getProduct(), name);
            cropMonitoringMapFragment.setLegend(holder.getProduct());
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Requests one area's polygon for one dbId. Prefetches (preLoad) do not count towards
     * openRequests and never touch the map; they only fill the cache.
     */
    private void getMultiPoly(List<LatLng> contour, final String name, final String dbId, final boolean preLoad) {
        JsonObject obj = new JsonObject();
        obj.addProperty("indexType", selectedIndexType.toString());
        obj.addProperty("companyId", fdContext.getUser().getCompanyID());

        JsonArray products = new JsonArray();
        JsonObject clientIdObj = new JsonObject();
        // The area's name is its clientId, and the response is read back under products and that
        // same name.
        clientIdObj.addProperty("clientId", name);
        clientIdObj.add("polygon", getContourAsJsonArray(contour, true));
        clientIdObj.addProperty("dbId", dbId);

        obj.addProperty("configSet", CONFIG_SET);
        obj.addProperty("quantisationCode", getQuantisationCode(contour));

        products.add(clientIdObj);
        obj.add("products", products);

        if (!preLoad) {
            requestSent();
        }
        // Captured now, so the response can be compared with the date selected when it arrives.
        final long requestedTimestamp = currentlySelectedTimestamp;

        FDNetworkProvider.getFdSen4Client(this).multiPoly(obj, fdContext.getUser().getToken()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        JSONObject featureCollection = jsonObject.getJSONObject("products").getJSONObject(name);
                        // Only the polygon for the selected date is put on the map, and every
                        // response is cached. An answer for a date the user has since left is
                        // only cached.
                        if (!preLoad && requestedTimestamp == currentlySelectedTimestamp) {
                            Sen4ReceivedDataHolder holder = findHolder(name, contour);
                            if (holder != null) {
                                holder.addProduct(featureCollection);
                            }
                            cropMonitoringMapFragment.addGeoJson(featureCollection, name);
                            cropMonitoringMapFragment.setLegend(featureCollection);
                        }

                        // Every parsed response is cached under dbId and contour, whether or not
                        // it was shown.
                        addGeoJsonToDB(contour, dbId, featureCollection.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                if (!preLoad) {
                    requestReceived();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                connectionError(t);
            }
        });
    }

    /**
     * Passes the ids of stored-field areas under extra_selected_fields; drawn contours have no
     * field id and are left out. onActivityResult reads the result from the same key.
     */
    private void showSelectFieldScreen() {
        Intent intent = new Intent(this, SelectFieldsActivity.class);
        ArrayList<String> fieldIds = new ArrayList<>();
        for (Sen4ReceivedDataHolder data : receivedData) {
            if (data.getFieldId() != null) {
                fieldIds.add(data.getFieldId());
            }
        }
        intent.putExtra("extra_selected_fields", fieldIds);
        startActivityForResult(intent, REQUEST_CODE_SELECT_FIELDS);
    }

    private void onAddFieldsClicked(View view) {
        showSelectFieldScreen();
    }

    private void onAddFieldsTopClicked(View view) {
        showSelectFieldScreen();
    }

    /**
     * Called after an area was appended to fields: refreshes the list, expands the sheet, totals
     * the area in hectares and sets map padding.
     */
    private void fieldAdded() {
        adapter.notifyDataSetChanged();

        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        float a = 0;
        for (Object f: fields) {
            if (f instanceof DynamicRealmObject) {
                DynamicRealmObject s = (DynamicRealmObject) f;
                // Stored fields are measured from their realm points by id; drawn contours from
                // their own point list.
                a += GeoUtils.getArea(GeoUtils.getPoints(fdContext.getRealm(), s.getString("id")));
            } else {
                a += GeoUtils.getArea((List<LatLng>) f);
            }
        }
        // Square metres divided by 10000 and shown with two decimals: 15,000 plus 10,000 shows 2.5
        // ha.
        fieldsHeader.setRightText(WidgetUtils.parseDecimal(a / 10000f, 2) + " ha");

        cropMonitoringMapFragment.setFields(fields);

        // RGB has no chart, so its padding leaves out the chart height.
        if (selectedIndexType == IndexTypes.RGB) {
            if (fields.size() == 1) {
                // For one area the padding is the sheet height minus the original peek, the chart
                // height and 15 dp.
                cropMonitoringMapFragment.setPaddingBottom(Math.round(bottomSheet.getHeight() - (originalPeekHeight + lineChart.getHeight() + ScreenUtils.convertDpToPixel(15, getApplicationContext()))));
            } else {
                // Later RGB areas add one row height, taken from the first visible row, to the
                // current padding, unless an index switch saved a padding, in which case the
                // single-area formula runs once instead.
                int offset = 0;
                if (fieldList != null && fieldList.getChildAt(0) != null) {
                    offset = fieldList.getChildAt(0).getHeight();
                }

                if (savedPaddingBottom == 0) {
                    cropMonitoringMapFragment.setPaddingBottom(cropMonitoringMapFragment.getPaddingBottom() + offset);
                } else {
                    cropMonitoringMapFragment.setPaddingBottom(Math.round(bottomSheet.getHeight() - (originalPeekHeight + lineChart.getHeight() + ScreenUtils.convertDpToPixel(15, getApplicationContext()))));
                    savedPaddingBottom = 0;
                }
            }
        } else {
            // Chart index types pad by the sheet height minus the original peek height.
            cropMonitoringMapFragment.setPaddingBottom(Math.round(bottomSheet.getHeight() - originalPeekHeight));
        }
    }

    /**
     * Runs after the area has left fields: updates the list, collapses and resets when nothing is
     * left, otherwise re-totals the area and sets padding from the removed row's height.
     */
    private void fieldRemoved(int index) {
        // The row height is read before notifyItemRemoved. A row that is not attached is
        // measured by the first visible child instead.
        RecyclerView.ViewHolder removedHolder = fieldList.findViewHolderForAdapterPosition(index);
        View removedRow = removedHolder != null ? removedHolder.itemView : fieldList.getChildAt(0);
        int heightChange = removedRow != null ? removedRow.getHeight() : 0;
        adapter.notifyItemRemoved(index);

        // With the last area gone and the sheet not collapsed, it collapses and resets; an already
        // collapsed sheet falls through and totals zero hectares.
        if (fields.size() == 0 && sheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            resetAll(true);
            return;
        }

        float a = 0;
        for (Object f: fields) {
            if (f instanceof DynamicRealmObject) {
                DynamicRealmObject s = (DynamicRealmObject) f;
                a += GeoUtils.getArea(GeoUtils.getPoints(fdContext.getRealm(), s.getString("id")));
            } else {
                a += GeoUtils.getArea((List<LatLng>) f);
            }
        }
        fieldsHeader.setRightText(WidgetUtils.parseDecimal(a / 10000f, 2) + " ha");

        cropMonitoringMapFragment.setFields(fields);

        if (selectedIndexType == IndexTypes.RGB) {
            // Padding becomes the sheet height minus the original peek and the removed row's
            // height.
            cropMonitoringMapFragment.setPaddingBottom(Math.round(bottomSheet.getHeight() - (originalPeekHeight + heightChange)));
        } else {
            cropMonitoringMapFragment.setPaddingBottom(Math.round(bottomSheet.getHeight() - (originalPeekHeight + heightChange)));
        }
    }

    /**
     * Registers a drawn contour under the next New field number, fetches its graph or timestamps,
     * saves the contour once in the area table and stamps the add time.
     */
    private void addContour(List<LatLng> contour) {
        String name = getString(R.string.new_field) + " " + contourCounter;
        contourCounter++;

        Sen4ReceivedDataHolder holder = new Sen4ReceivedDataHolder(name);
        // The holder's row is the receivedData size before the add, which equals its position in
        // fields when both lists have the same length.
        holder.addContour(contour, receivedData.size());
        receivedData.add(holder);

        fields.add(contour);

        // Runs before any request, so the list and sheet update at once and the graph arrives
        // later.
        fieldAdded();

        if (selectedIndexType != IndexTypes.RGB) {
            getGraphData(contour, name, timeStart, timeEnd);
        } else {
            getMultiPolyTimestamps(contour, name, timeStart, timeEnd);
        }

        String contourString = PolyUtil.encode(contour);
        // Looked up by encoded contour, so drawing the same shape again adds no second saved row.
        MonitoringField monitoringField = nonSyncDatabase.getMonitoringFieldsDAO().getMonitoringFieldByContour(contourString);
        if (monitoringField == null) {
            MonitoringField field = new MonitoringField();
            field.setContourString(contourString);
            nonSyncDatabase.getMonitoringFieldsDAO().insert(field);
        }

        setLastFieldAddedTimestamp();
        trackEvent("monitoring_contour_selected");
    }

    /**
     * Adds a stored field by id; an id with no realm field is ignored. Credits are not handled
     * here, callers charge them before calling.
     */
    private void addSelectedField(String fieldId) {
        DynamicRealmObject field = FDField.getField(fdContext.getRealm(), fieldId);
        if (field == null) {
            return;
        }

        String name = field.getString("name");

        cropMonitoringMapFragment.blackListField(fieldId);


        // Appended to fields before the holder exists, so the holder's row is fields.size() - 1
        // after the add.
        fields.add(field);

        fieldAdded();

        List<LatLng> contour = GeoUtils.getPoints(fdContext.getRealm(), fieldId);
        Sen4ReceivedDataHolder holder = new Sen4ReceivedDataHolder(name);
        holder.addContour(contour, fields.size() - 1);
        holder.addFieldId(fieldId);
        receivedData.add(holder);

        if (selectedIndexType != IndexTypes.RGB) {
            getGraphData(contour, name, timeStart, timeEnd);
        } else {
            getMultiPolyTimestamps(contour, name, timeStart, timeEnd);
        }

        // Saved once per field id, marked as an existing field so loadSavedFields restores it by
        // id.
        if (nonSyncDatabase.getMonitoringFieldsDAO().getMonitoringField(fieldId) == null) {
            MonitoringField monitoringField = new MonitoringField();
            monitoringField.setExistingFieldId(fieldId);
            monitoringField.setIsExistingField(true);
            nonSyncDatabase.getMonitoringFieldsDAO().insert(monitoringField);
        }

        setLastFieldAddedTimestamp();
        cropMonitoringMapFragment.hideGettingStartedBubble();
        trackEvent("monitoring_field_selected");
    }

    /**
     * Wipes all four cache tables, including the saved area list, so nothing is restored next
     * time.
     */
    private void clearDB() {
        nonSyncDatabase.getGeoJsonDAO().deleteAll();
        nonSyncDatabase.getMonitoringFieldsDAO().deleteAll();
        nonSyncDatabase.getMonitoringTimestampsDAO().deleteAll();
        nonSyncDatabase.getGraphDataDAO().deleteAll();
    }

    /**
     * Clears in-memory areas, hidden rows, chart, list and slider. The database is untouched;
     * callers that want it empty also call clearDB.
     */
    private void resetAll(boolean showAddFieldEntry) {
        // clear all data
        receivedData.clear();
        hiddenFields.clear();

        lineChart.clear();
        fields.clear();
        adapter.notifyDataSetChanged();

        dateSlider.clear();

        contourCounter = 1;

        // Only a full reset lowers the peek to its original height, collapses the sheet and shows
        // the top add entry again; both branches zero the map padding.
        if (showAddFieldEntry) {
            peekHeight = originalPeekHeight;
            sheetBehavior.setPeekHeight(peekHeight);

            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }

            addFieldsTop.setVisibility(View.VISIBLE);

            cropMonitoringMapFragment.setPaddingBottom(0);
        } else {
            cropMonitoringMapFragment.setPaddingBottom(0);
        }

        cropMonitoringMapFragment.setOnMarkerClickListener();

        // The next timestamp response then rebuilds the slider rather than adding dates to it.
        dateSliderIsInitialized = false;

        // timeStart comes from the stored timestamp row, or else lies 3600 * 24 * 180 = 15,552,000
        // seconds before timeEnd, the same 180 days onCreate uses.
        List<MonitoringTimestamp> timestamps = nonSyncDatabase.getMonitoringTimestampsDAO().getAllTimestamps();
        if (!timestamps.isEmpty()) {
            timeStart = timestamps.get(0).getTimeStart();
        } else {
            timeStart = timeEnd - 3600 * 24 * 180;
        }
    }

    /**
     * Keeps exactly one row: the selected date plus the current timeStart, which onCreate and
     * resetAll read back.
     */
    private void saveSelectedTimestampToDb(Long timestamp) {
        nonSyncDatabase.getMonitoringTimestampsDAO().deleteAll();
        MonitoringTimestamp monitoringTimestamp = new MonitoringTimestamp();
        monitoringTimestamp.setTimestamp(timestamp);
        monitoringTimestamp.setTimeStart(timeStart);
        nonSyncDatabase.getMonitoringTimestampsDAO().insert(monitoringTimestamp);
    }

    /**
     * Upserts by dbId and encoded contour: a new row is inserted, an existing one gets the new
     * JSON.
     */
    private void addGeoJsonToDB(List<LatLng> contour, String dbId, String geoJson) {
        String contourString = PolyUtil.encode(contour);

        GeoJson existingEntry = nonSyncDatabase.getGeoJsonDAO().getGeoJson(dbId, contourString);

        if (existingEntry == null) {
            GeoJson entry = new GeoJson();
            entry.setDbId(dbId);
            entry.setGeoJsonString(geoJson);
            entry.setContourString(contourString);

            nonSyncDatabase.getGeoJsonDAO().insert(entry);
        } else {
            existingEntry.setGeoJsonString(geoJson);
            nonSyncDatabase.getGeoJsonDAO().update(existingEntry);
        }
    }

    /**
     * Fetches the available entries, each carrying a timestamp, for an area and window, merges
     * them into the holder, then builds or extends the slider and selects a date.
     */
    private void getMultiPolyTimestamps(final List<LatLng> contour, final String name, long timeStart, long timeEnd) {
        JsonObject obj = new JsonObject();
        obj.addProperty("timeStart", timeStart);
        obj.addProperty("timeEnd", timeEnd);
        obj.addProperty("configSet", CONFIG_SET);
        obj.addProperty("companyId", fdContext.getUser().getCompanyID());
        obj.addProperty("coverageRatio", COVERAGE_RATIO_CLOUD_SNOW_SHADOW_FILTER_100_CLOUD);
        obj.add("polygon", getContourAsJsonArray(contour, true));

        requestSent();
        FDNetworkProvider.getFdSen4Client(this).multiPolyTimestamps(obj, fdContext.getUser().getToken()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    Sen4ReceivedDataHolder holder = findHolder(name, contour);

                    JsonArray availableData = response.body().getAsJsonArray("availableData");
                    // A missing availableData in a 200 response leads to the upgrade screen.
                    // The request still counts as received on this path.
                    if (availableData == null) {
                        showEnterpriseNagScreen();
                        requestReceived();
                        return;
                    }

                    boolean dataAlreadyAvailable = false;
                    if (holder == null) {
                        Sen4ReceivedDataHolder dataHolder = new Sen4ReceivedDataHolder(name);
                        dataHolder.addMultiPolyTimestamps(availableData);
                        receivedData.add(dataHolder);
                    } else {
                        if (holder.getAvailableData() != null) {
                            // New entries come first and the holder's earlier ones follow; the
                            // combined array replaces them.
                            availableData.addAll(holder.getAvailableData());
                            dataAlreadyAvailable = true;
                        }

                        holder.addMultiPolyTimestamps(availableData);
                    }

                    List<Long> timestamps = new ArrayList<>();

                    for (JsonElement element : availableData) {
                        JsonObject dataElement = element.getAsJsonObject();
                        timestamps.add(dataElement.get("timestamp").getAsLong());
                    }

                    // The slider is rebuilt from all of this area's timestamps for the first
                    // area's first answer, or while it is not set up; otherwise the new timestamps
                    // are added to it.
                    if ((receivedData.size() == 1 && !dataAlreadyAvailable) || !dateSliderIsInitialized) {
                        initDateSlider(timestamps);
                    } else {
                        dateSlider.addDates(timestamps);
                    }

                    // With nothing selected, the stored timestamp, or -1 when none is stored, is
                    // selected; otherwise only the chart marker is refreshed.
                    if (dateSlider.getSelectedPosition() == -1) {
                        Long timestampToSelect = loadLastSelectedTimestamp();
                        dateSlider.select(timestampToSelect);
                    } else {
                        setGraphSelectedTime(dateSlider.getSelectedTimestamp());
                    }
                }

                // Non-200 responses only lower the open request count.
                requestReceived();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                connectionError(t);
            }
        });
    }

    /**
     * Sets the slider dates and selects the date kept across an index change, or else the last
     * one. It then wires the selection and end-reached listeners and shows the first area's
     * polygon for the selected date, from the cache or the network.
     */
    private void initDateSlider(List<Long> timestamps) {
        Sen4ReceivedDataHolder receivedDataHolder = receivedData.get(0);

        // An empty list only shows a toast; the slider keeps its old dates and
        // dateSliderIsInitialized stays unchanged.
        if (timestamps == null || timestamps.isEmpty()) {
            Toast.makeText(this, getString(R.string.no_records_found), Toast.LENGTH_SHORT).show();
            return;
        }

        dateSlider.setDates(timestamps);

        // The saved timestamp is used once and then set back to -1, so later rebuilds select the
        // last date.
        if (savedCurrentlySelectedTimestamp == -1) {
            dateSlider.selectLast();
        } else {
            dateSlider.select(savedCurrentlySelectedTimestamp);
            savedCurrentlySelectedTimestamp = -1;
        }

        dateSlider.setOnSelectionChangedListener((timestamp -> {
            selectTimestamp(timestamp);
        }));

        dateSlider.setOnEndReachedListener((() -> {
            extendTimeRange();
        }));

        // Read after the selection, so the polygon below matches what the slider shows.
        currentlySelectedTimestamp = dateSlider.getSelectedTimestamp();

        if (!getMultiPolyFromDB(
                receivedDataHolder.getContour(),
                receivedDataHolder.getName(),
                receivedDataHolder.getClientId(currentlySelectedTimestamp))) {
            String clientId = receivedDataHolder.getClientId(currentlySelectedTimestamp);
            if (!clientId.isEmpty() && !receivedDataHolder.dbIdRequested(clientId)) {
                getMultiPoly(receivedDataHolder.getContour(),
                        receivedDataHolder.getName(),
                        receivedDataHolder.getClientId(currentlySelectedTimestamp),
                        false);
                receivedDataHolder.addRequestedDbId(clientId);
            }
        }

        dateSliderIsInitialized = true;
    }

    /**
     * Prefetches polygons for the two dates before and the two after the selected slider position,
     * skipping positions outside the slider, cached ids, empty ids and ids already requested.
     * Example: with position 0 selected out of 5 dates, only positions 1 and 2 are fetched.
     */
    private void requestNeighbourPolygons(Sen4ReceivedDataHolder receivedDataHolder) {
        // request neighbour polygons before selected item
        for (int i = 1; i < 3; ++i) {
            int position = dateSlider.getSelectedPosition() - i;
            if (position >= 0) {
                String clientId = receivedDataHolder.getClientId(dateSlider.getDate(position));

                if (!multiPolyInDB(receivedDataHolder.getContour(),
                        receivedDataHolder.getName(),
                        clientId)) {
                    if (!clientId.isEmpty() && !receivedDataHolder.dbIdRequested(clientId)) {
                        getMultiPoly(receivedDataHolder.getContour(),
                                receivedDataHolder.getName(),
                                clientId,
                                true);
                        receivedDataHolder.addRequestedDbId(clientId);
                    }
                }
            }
        }

        // request neighbour polygons after selected item
        for (int i = 1; i < 3; ++i) {
            int position = dateSlider.getSelectedPosition() + i;
            if (position >= 0 && position < dateSlider.getDateCount()) {
                String clientId = receivedDataHolder.getClientId(dateSlider.getDate(position));

                if (!multiPolyInDB(receivedDataHolder.getContour(),
                        receivedDataHolder.getName(),
                        clientId)) {
                    if (!clientId.isEmpty() && !receivedDataHolder.dbIdRequested(clientId)) {
                        getMultiPoly(receivedDataHolder.getContour(),
                                receivedDataHolder.getName(),
                                clientId,
                                true);
                        receivedDataHolder.addRequestedDbId(clientId);
                    }
                }
            }
        }
    }

    /**
     * Divides the area by 1000 and picks a level: 30,000 gives 30, high; 80,000 gives 80, medium;
     * 150,000 gives 150, low. Both 50 and 100 count as medium.
     */
    private String getQuantisationCode(List<LatLng> contour) {
        float areaSquareKilometers = GeoUtils.getArea(contour) / 1000.0f;

        if (areaSquareKilometers < 50) {
            return "high";
        } else if (areaSquareKilometers >= 50 && areaSquareKilometers <= 100) {
            return "medium";
        } else {
            return "low";
        }
    }

    /**
     * The three upgrade screens open BuyPlusActivity with request code 345 and differ only in
     * their boolean extra and tracked event; this one flags the index change case.
     */
    private void showIndexChangeNagScreen() {
        Intent intent = new Intent(this, BuyPlusActivity.class);
        intent.putExtra("extra_monitoring_only_index_change", true);
        trackEvent("buy_plus_impression_index_change");
        startActivityForResult(intent, 345);
    }

    /**
     * Opened when credits run out before a field can be added.
     */
    private void showEnterpriseNagScreenLimit() {
        Intent intent = new Intent(this, BuyPlusActivity.class);
        intent.putExtra("extra_monitoring_only_enterprise_limit", true);
        trackEvent("buy_performance_impression_mon_lim");
        startActivityForResult(intent, 345);
    }

    /**
     * Opened when the map reports an unsupported area, or when a timestamp response lacks
     * availableData.
     */
    private void showEnterpriseNagScreen() {
        Intent intent = new Intent(this, BuyPlusActivity.class);
        intent.putExtra("extra_monitoring_only_enterprise", true);
        trackEvent("buy_performance_impression_mon");
        startActivityForResult(intent, 345);
    }

    /**
     * Syncs the list with the returned selection. An empty selection wipes everything; each id not
     * listed yet is added, charged one credit when a CreditController exists; listed stored fields
     * missing from the selection are removed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_SELECT_FIELDS && resultCode == Activity.RESULT_OK) {
            List<String> selectedFields = data.getStringArrayListExtra("extra_selected_fields");

            // The loop below then has nothing to iterate, so the reset is the whole result.
            if (selectedFields.isEmpty()) {
                resetAll(true);
                clearDB();
            }

            for (String fieldId: selectedFields) {
                boolean alreadySelected = false;
                for (Sen4ReceivedDataHolder dataHolder: receivedData) {
                    if (dataHolder.getFieldId() != null) {
                        if (dataHolder.getFieldId().equals(fieldId)) {
                            alreadySelected = true;
                            break;
                        }
                    }
                }
                // Iterates over a copy because removeField removes from receivedData, which would
                // break a for-each over the list itself with a ConcurrentModificationException.
                for (Sen4ReceivedDataHolder dataHolder: new ArrayList<Sen4ReceivedDataHolder>(receivedData)) {
                    if (dataHolder.getFieldId() != null) {
                        if (!selectedFields.contains(dataHolder.getFieldId())) {
                            removeField(dataHolder.getIndexInListView(), dataHolder.getName(), dataHolder.getFieldId());
                        }
                    }
                }

                if (!alreadySelected) {
                    if (creditController != null) {
                        if (!creditController.canAford(1)) {
                            showEnterpriseNagScreenLimit();
                            // Running out of credits stops all remaining ids, not just this one.
                            return;
                        }

                        List<LatLng> contour = GeoUtils.getPoints(fdContext.getRealm(), fieldId);

                        // Fields without a contour are skipped before billing, so they cost
                        // nothing.
                        if (contour.isEmpty()) {
                            Toast.makeText(this, getString(R.string.field_has_no_contour), Toast.LENGTH_LONG).show();
                            continue;
                        }

                        creditController.bill(1);
                        cropMonitoringMapFragment.setCreditsText(creditController.getAvailableCredits());
                        addSelectedField(fieldId);
                    } else {
                        addSelectedField(fieldId);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded sheet to its original peek height; only a sheet that is
        // not expanded lets the activity close.
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            peekHeight = originalPeekHeight;
            sheetBehavior.setPeekHeight(peekHeight);
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }
}
