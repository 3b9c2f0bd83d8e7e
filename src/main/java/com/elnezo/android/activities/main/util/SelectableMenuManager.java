/*
 * Keeps one toolbar menu item whose icon and title switch among several feature modes, stores the
 * chosen mode in default shared preferences, and passes selections and long presses to an optional
 * listener. Construction fills the bottom sheet list with a selection adapter and restores the
 * saved mode. The restore falls back to a remote-config default, and then to the question mode
 * when the mode is unknown or its permission is missing. Each selection rebinds the long-press
 * listener on the item's view, found by id in the activity.
 */
package com.elnezo.android.activities.main.util;

import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.elnezo.android.R;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDUser;

import io.realm.DynamicRealm;

public class SelectableMenuManager {
    /**
     * These mode keys are the values stored under SAVED_SELECTED_MENU_ITEM and are appended to
     * tracked event names.
     */
    public static final String SELECTABLE_SOIL_SAMPLES = "SOIL_SAMPLES";
    public static final String SELECTABLE_NOTES = "NOTES";
    public static final String SELECTABLE_QUESTION = "QUESTION";
    public static final String SELECTABLE_MEASURE = "MEASURE";
    public static final String SELECTABLE_REPORTS = "APP_REPORTS";
    public static final String SELECTABLE_CROP_MONITORING = "CROP_MONITORING";
    public static final String SELECTABLE_PRECISION_FARMING = "PRECISION_FARMING";

    public static final String SAVED_SELECTED_MENU_ITEM = "SAVED_SELECTED_MENU_ITEM";
    private static final String TAG = "SelectableMenuManager";
    private FDContext fdContext;
    private MenuItem selectableMenuItem;
    private ListView bottomSheetListView;
    private MainActivity mainActivity;
    private SelectableMenuListener listener;

    public SelectableMenuManager(FDContext fdContext, MenuItem selectableMenuItem, ListView bottomSheetListView, MainActivity mainActivity) {
        this.fdContext = fdContext;
        this.selectableMenuItem = selectableMenuItem;
        this.bottomSheetListView = bottomSheetListView;
        this.mainActivity = mainActivity;

        // This runs before setListener can be called, so the first restore never reaches a
        // listener.
        setSelectableMenuItem();
    }

    /**
     * Returning true consumes the long click, so Android takes no further action for it.
     */
    private boolean handleLongPress(View view) {
        if (listener != null) {
            listener.onLongPress();
        }

        return true;
    }

    private void rebindLongPressHandler() {
        setLongPressHandler();
    }

    private void setLongPressHandler() {
        // The view is looked up again on every call, so the listener goes to whichever view
        // carries this id at that moment.
        View presenterMenuItemView = mainActivity.findViewById(R.id.menu_selectable);
        presenterMenuItemView.setLongClickable(true);
        presenterMenuItemView.setOnLongClickListener(view -> handleLongPress(view));
    }

    /**
     * With the key removed, setSelectableMenuItem falls back to the remote-config default; it also
     * installs a new list adapter.
     */
    public void reset() {
        PreferenceManager.getDefaultSharedPreferences(mainActivity).edit().remove(SAVED_SELECTED_MENU_ITEM).apply();
        setSelectableMenuItem();
    }

    /**
     * doSaveInPrefs stores the mode and logs an event such as selectable_menu_selected_NOTES, and
     * triggerOnSelected controls the listener callback. A type that matches no case keeps the
     * current icon and title but still goes through saving, notifying and rebinding.
     */
    public void select(String type, boolean doSaveInPrefs, boolean triggerOnSelected) {
        try {
            switch (type) {
                case SELECTABLE_SOIL_SAMPLES: {
                    selectableMenuItem.setIcon(R.drawable.ic_soil_sample_changable);
                    selectableMenuItem.setTitle(R.string.soil_samples);
                    break;
                }
                case SELECTABLE_NOTES: {
                    selectableMenuItem.setIcon(R.drawable.ic_sticky_note_solid_changable);
                    selectableMenuItem.setTitle(R.string.notes);
                    break;
                }
                case SELECTABLE_QUESTION: {
                    selectableMenuItem.setIcon(R.drawable.ic_question_solid);
                    selectableMenuItem.setTitle(R.string.select);
                    break;
                }
                case SELECTABLE_MEASURE: {
                    selectableMenuItem.setIcon(R.drawable.ic_ruler_solid_changable);
                    selectableMenuItem.setTitle(R.string.measure_up);
                    break;
                }
                case SELECTABLE_REPORTS: {
                    selectableMenuItem.setIcon(R.drawable.ic_file_export_solid);
                    selectableMenuItem.setTitle(R.string.reports);
                    break;
                }
                case SELECTABLE_CROP_MONITORING: {
                    selectableMenuItem.setIcon(R.drawable.ic_seedling_duotone);
                    selectableMenuItem.setTitle(R.string.crop_monitoring);
                    break;
                }
                case SELECTABLE_PRECISION_FARMING: {
                    selectableMenuItem.setIcon(R.drawable.ic_th_duotone);
                    selectableMenuItem.setTitle(R.string.precision_farming);
                    break;
                }
            }
        } catch (IllegalStateException e) {
            // When setting the icon or title throws IllegalStateException, the method returns
            // here: nothing is saved, no listener is called and the long-press handler is not
            // rebound.
            e.printStackTrace();
            return;
        }
        if (doSaveInPrefs) {
            mainActivity.trackEvent("selectable_menu_selected_" + type);
            PreferenceManager.getDefaultSharedPreferences(mainActivity).edit().putString(SAVED_SELECTED_MENU_ITEM, type).apply();
        }

        if (listener != null && triggerOnSelected) {
            listener.onSelected(type);
        }

        setLongPressHandler();
    }

    public void setListener(SelectableMenuListener listener) {
        this.listener = listener;
    }

    public void setLongPressHandlerDelayed() {
        // new Handler() posts to the calling thread's looper, so the lookup and binding run 250 ms
        // later on that thread.
        new Handler().postDelayed(() -> rebindLongPressHandler(), 250);
    }

    public void setSelectableMenuItem() {
        bottomSheetListView.setAdapter(new MenuSelectionAdapter(fdContext, mainActivity));

        // The stored preference wins, and the remote-config string is used only when nothing is
        // stored. For example, with nothing saved and a remote default of MEASURE, the measure
        // mode is chosen.
        String savedItem = PreferenceManager.getDefaultSharedPreferences(mainActivity).getString(
            SelectableMenuManager.SAVED_SELECTED_MENU_ITEM,
            mainActivity.getFDApplication().getFirebaseRemoteConfig().getString("selectable_menu_default"));

        FDUser fdUser = fdContext.getUser();
        DynamicRealm realm = fdContext.getRealm();

        // Soil samples, notes and reports each need a read permission. Without it the chain moves
        // on, no later test matches the same key, and the question mode is chosen. Measure, crop
        // monitoring and precision farming are not checked. Each restore passes false, false, so
        // the preference is not rewritten and no listener is notified.
        if (fdUser.isAllowed(realm, "global_soil_samples", "read") && savedItem.equals(SELECTABLE_SOIL_SAMPLES)) {
            select(SELECTABLE_SOIL_SAMPLES, false, false);
        } else if (fdUser.isAllowed(realm, "global_notes_enabled", "read") && savedItem.equals(SELECTABLE_NOTES)) {
            select(SELECTABLE_NOTES, false, false);
        } else if (fdUser.isAllowed(realm, "app_reports", "read") && savedItem.equals(SELECTABLE_REPORTS)) {
            select(SELECTABLE_REPORTS, false, false);
        } else if (savedItem.equals(SELECTABLE_MEASURE)) {
            select(SELECTABLE_MEASURE, false, false);
        } else if (savedItem.equals(SELECTABLE_CROP_MONITORING)) {
            select(SELECTABLE_CROP_MONITORING, false, false);
        } else if (savedItem.equals(SELECTABLE_PRECISION_FARMING)) {
            select(SELECTABLE_PRECISION_FARMING, false, false);
        } else {
            select(SELECTABLE_QUESTION, false, false);
        }

        // select has already bound the handler unless it returned early on an exception, and this
        // call covers that case.
        setLongPressHandler();
    }
}
