/*
 * Drives the main map's options menu. It inflates a menu with map layers, field colouring modes,
 * search, area measuring and an import entry, ticks the items that match saved choices, and reacts
 * to selections. Map type and field colour are stored as ints. setSavedMenu reads them back and
 * also applies the saved map type to the map. Because setMapType does nothing until the map
 * exists, googleMapSet runs setSavedMenu again once the map is set. Every change rebuilds the
 * legend view through setLegend.
 */
package com.elnezo.android.fragments.map.util;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDMeasureActivity;
import com.elnezo.android.activities.eama.Eama1Activity;
import com.elnezo.android.fragments.map.CropMonitoringMapFragment;
import com.elnezo.android.fragments.map.MapMainFragment;
import com.elnezo.android.model.FDLicense;
import com.elnezo.android.util.Util;
import com.elnezo.android.widgets.FDCropMonitoringLegend;
import com.elnezo.android.widgets.FDLegend;
import com.elnezo.android.widgets.FDPopupAlert;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import org.json.JSONObject;

public class MapMenuSearchable extends MapMenu {
    /**
     * Preference key for the map type int, as the layer items use it: 0 none, 1 normal, 2
     * satellite, 4 hybrid.
     */
    public static final String SAVED_MAP_TYPE = "map_type";
    /**
     * Preference key for the field colouring code, as the menu items use it: 0 none, 1 crop, 2 N,
     * 3 P, 4 K, 5 last activity.
     */
    public static final String SAVED_FIELD_COLOR_TYPE = "fieldBackground";
    MapMainFragment parent;
    SearchView searchView;
    /**
     * Kept from onCreateOptionsMenu so googleMapSet can tick it again; it is null until the menu
     * is created.
     */
    Menu menu;

    public MapMenuSearchable(Context context, MapMainFragment parent) {
        super(context, parent);
        this.parent = parent;
        // Builds the legend at construction; setLegend does nothing while the parent has no
        // binding.
        setLegend(0, null);
    }

    private void setFieldBackgroundColor(int i) {
        // The choice is saved to default shared preferences, then every field is redrawn so the
        // new colouring shows at once, then the legend is rebuilt for it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(SAVED_FIELD_COLOR_TYPE, i).apply();
        parent.fieldDrawManager.redrawAll();
        setLegend(0, null);
    }

    /**
     * Returns false and stores nothing while the map is not available; the layer menu items use
     * this result to decide whether to tick themselves.
     */
    private boolean setMapType(int i) {
        if (googleMap == null) {
            return false;
        }
        googleMap.setMapType(i);
        // The value is saved only after the map has taken the type, so the stored value follows
        // what the map shows.
        Util.saveInt(context, SAVED_MAP_TYPE, i);

        setLegend(0, null);
        return true;
    }

    private void setSavedMenu(Menu menu) {
        // When nothing is saved, the fallback comes from the remote config key map_type_default,
        // narrowed from long to int.
        int mapTypeDefault = (int) parent.getMainActivity().getFDApplication().getFirebaseRemoteConfig().getLong("map_type_default");
        int savedInt = Util.getSavedInt(context, SAVED_MAP_TYPE, mapTypeDefault);
        // Each of the four handled values ticks its layer item and applies the type to the map
        // again; any other saved value leaves both the items and the map as they are.
        if (savedInt != 0) {
            if (savedInt != 1) {
                if (savedInt != 2) {
                    if (savedInt == 4) {
                        menu.findItem(R.id.layer_hybrid).setChecked(true);
                        setMapType(4);
                    }
                } else {
                    menu.findItem(R.id.layer_satellite).setChecked(true);
                    setMapType(2);
                }
            } else {
                menu.findItem(R.id.layer_default).setChecked(true);
                setMapType(1);
            }
        } else {
            menu.findItem(R.id.layer_no_map).setChecked(true);
            setMapType(0);
        }
        // Field colour defaults to 1 (crop) when nothing is saved; codes outside 0 to 5 tick the
        // none item.
        switch (Util.getSavedInt(context, SAVED_FIELD_COLOR_TYPE, 1)) {
            case 0:
                menu.findItem(R.id.action_fieldColor_none).setChecked(true);
                break;

            case 1:
                menu.findItem(R.id.action_fieldColor_crop).setChecked(true);
                break;

            case 2:
                menu.findItem(R.id.action_fieldColor_n).setChecked(true);
                break;

            case 3:
                menu.findItem(R.id.action_fieldColor_p).setChecked(true);
                break;

            case 4:
                menu.findItem(R.id.action_fieldColor_k).setChecked(true);
                break;

            case 5:
                menu.findItem(R.id.action_fieldColor_last_activity).setChecked(true);
                break;

            default:
                menu.findItem(R.id.action_fieldColor_none).setChecked(true);
                break;
        }
        // The import entry is hidden only when a user is present and lacks read rights on
        // app_electronic_import in the current realm; with no user, it stays as inflated.
        if (parent.fdContext.getUser() != null && !parent.fdContext.getUser().isAllowed(parent.fdContext.getRealm(), "app_electronic_import", "read")) {
            MenuItem findItem = menu.findItem(R.id.eamaImport);
            if (findItem != null && findItem.isVisible()) {
                findItem.setVisible(false);
            }
        }
    }

    @Override
    void onPrepareOptionsMenu(Menu menu) {
    }

    @Override
    MenuInflater onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_searchable_full_map, menu);
        // Keeping the menu lets googleMapSet apply the saved choices again if the map arrives
        // after the menu.
        this.menu = menu;
        if (this.menu != null) {
            setSavedMenu(menu);
        }
        return menuInflater;
    }

    @Override
    boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returns true when a selection is handled here; the import item starts its activity but
        // still reaches the final return false, and unknown ids also return false.
        int itemId = menuItem.getItemId();
        if (itemId != R.id.eamaImport) {
            if (itemId == R.id.meassure_area) {
                Intent intent = new Intent(context, FDMeasureActivity.class);
                intent.putExtra("title", context.getString(R.string.calculate_area));
                // NEW_TASK is set because context is held as a plain Context, and starting an
                // activity from a non-activity context requires this flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } else if (itemId == R.id.search) {
                searchViewClicked();
                return true;
            } else {
                switch (itemId) {
                    case R.id.action_fieldColor_crop: {
                        setFieldBackgroundColor(1);
                        menuItem.setChecked(true);
                        parent.trackEvent("field_color_selected_crop");
                        return true;
                    }
                    case R.id.action_fieldColor_k: {
                        // The N, P and K colourings need the fertilization licence; without it a
                        // pro popup shows, the colouring is left unchanged, and the click still
                        // counts as handled.
                        if (FDLicense.isAllowedFertilizationData(parent.fdContext)) {
                            setFieldBackgroundColor(4);
                            menuItem.setChecked(true);
                            parent.trackEvent("field_color_selected_k");
                        } else {
                            new FDPopupAlert(parent.getActivity()).showPro();
                        }
                        return true;
                    }
                    case R.id.action_fieldColor_last_activity: {
                        setFieldBackgroundColor(5);
                        menuItem.setChecked(true);
                        parent.trackEvent("field_color_selected_last_activity");
                        return true;
                    }
                    case R.id.action_fieldColor_n: {
                        if (FDLicense.isAllowedFertilizationData(parent.fdContext)) {
                            setFieldBackgroundColor(2);
                            menuItem.setChecked(true);
                            parent.trackEvent("field_color_selected_n");
                        } else {
                            new FDPopupAlert(parent.getActivity()).showPro();
                        }
                        return true;
                    }
                    case R.id.action_fieldColor_none: {
                        setFieldBackgroundColor(0);
                        menuItem.setChecked(true);
                        parent.trackEvent("field_color_selected_none");
                        return true;
                    }
                    case R.id.action_fieldColor_p: {
                        if (FDLicense.isAllowedFertilizationData(parent.fdContext)) {
                            setFieldBackgroundColor(3);
                            menuItem.setChecked(true);
                            parent.trackEvent("field_color_selected_p");
                        } else {
                            new FDPopupAlert(parent.getActivity()).showPro();
                        }
                        return true;
                    }
                    default:
                        switch (itemId) {
                            case R.id.layer_default: {
                                // The item is ticked only if the map took the type, and that
                                // result is returned; the event is tracked either way.
                                boolean mapType = setMapType(1);
                                menuItem.setChecked(mapType);
                                parent.trackEvent("map_type_selected_normal");
                                return mapType;
                            }
                            case R.id.layer_hybrid: {
                                boolean mapType = setMapType(4);
                                menuItem.setChecked(mapType);
                                parent.trackEvent("map_type_selected_hybrid");
                                return mapType;
                            }
                            case R.id.layer_no_map: {
                                boolean mapType = setMapType(0);
                                menuItem.setChecked(mapType);
                                parent.trackEvent("map_type_selected_none");
                                return mapType;
                            }
                            case R.id.layer_satellite: {
                                boolean mapType = setMapType(2);
                                menuItem.setChecked(mapType);
                                parent.trackEvent("map_type_selected_satellite");
                                return mapType;
                            }
                            default:
                                break;
                        }
                        break;
                }
            }
        } else {
            Intent intent = new Intent(context, Eama1Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return false;
    }

    void searchViewClicked() {
        SearchView searchView = this.searchView;
        if (searchView != null) {
            // 8 is View.GONE: a hidden search view is shown, focused and given the soft keyboard,
            // while a visible one is hidden. Nothing happens before setSearchView supplies a view.
            if (searchView.getVisibility() == 8) {
                this.searchView.setVisibility(View.VISIBLE);
                this.searchView.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                }
            } else {
                this.searchView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * i and list reach only the crop monitoring legend; other map fragments get a legend built
     * from the context and root view alone.
     */
    public void setLegend(int i, List<JSONObject> list) {
        MapMainFragment mapMainFragment = this.parent;
        if (mapMainFragment != null && mapMainFragment.binding != null) {
            // The old legend is removed first, so repeated calls leave a single legend in the
            // layout rather than a stack.
            View legend = this.parent.getLegend();
            if (legend != null && this.parent.getCoordinatorLayout() != null) {
                this.parent.getCoordinatorLayout().removeView(legend);
            }
            try {
                // Inflating with the coordinator as root attaches the new legend to it; if this
                // throws IllegalStateException, the error is reported to Crashlytics and the
                // layout is left with no legend.
                this.parent.getLayoutInflater().inflate(R.layout.legend, this.parent.getCoordinatorLayout());
            } catch (IllegalStateException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
                return;
            }
            MapMainFragment mapFragment = this.parent;
            if (mapFragment instanceof CropMonitoringMapFragment) {
                FDCropMonitoringLegend.adjust(mapFragment.fdContext, mapFragment.getActivity(), this.parent.binding.getRoot(), i, list);
            } else {
                FDLegend.adjust(mapFragment.fdContext, mapFragment.getActivity(), this.parent.binding.getRoot());
            }
        }
    }

    public void setSearchView(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    void googleMapSet() {
        // Running setSavedMenu here applies the saved map type, which setMapType could not do
        // while the map was null.
        super.googleMapSet();
        if (this.menu != null) {
            setSavedMenu(this.menu);
        }
    }
}
