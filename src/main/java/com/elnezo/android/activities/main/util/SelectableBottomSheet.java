/*
 * Owns the bottom sheet that lists selectable menu entries for the bottom bar's menu_selectable
 * slot, together with the SelectableMenuManager that fills it. The manager's listener joins the
 * two: its long-press callback expands the sheet, and a selection marks the slot in the bottom bar
 * and hides the sheet. The constructor reads binding and fdContext from MainActivity, so those
 * must be set first.
 */
package com.elnezo.android.activities.main.util;

import android.content.Context;

import com.elnezo.android.R;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.databinding.ActivityMainBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SelectableBottomSheet {
    private Context context;
    private ActivityMainBinding binding;
    private BottomSheetBehavior bottomSheetSelect3rdEntryBehavior;
    /**
     * Public so that MenuSelectionAdapter can reach it through mainActivity.selectableBottomSheet
     * when an entry is tapped.
     */
    public SelectableMenuManager selectableMenuManager;
    private MainActivity mainActivity;

    public SelectableBottomSheet(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.binding = mainActivity.binding;
        this.context = mainActivity.getApplicationContext();

        init();
    }

    public void hide() {
        bottomSheetSelect3rdEntryBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Calling this again would create a new manager and listener, replacing the current ones.
     */
    public void init() {

        bottomSheetSelect3rdEntryBehavior = BottomSheetBehavior.from(binding.bottomSheetSelect3rdEntry);

        bottomSheetSelect3rdEntryBehavior.setHideable(true);
        bottomSheetSelect3rdEntryBehavior.setPeekHeight(0);
        bottomSheetSelect3rdEntryBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // The manager receives the bottom bar's menu_selectable item and the sheet's list view to
        // fill.
        selectableMenuManager = new SelectableMenuManager(mainActivity.fdContext, binding.bottom.getMenu().findItem(R.id.menu_selectable), binding.containerSelection.listView, mainActivity);
        selectableMenuManager.setListener(new SelectableMenuListener() {
            @Override
            public void onLongPress() {
                bottomSheetSelect3rdEntryBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            @Override
            public void onSelected(String type) {
                // The chosen type is not used here; the slot is highlighted in the bottom bar and
                // the sheet closes.
                binding.bottom.setSelectedItemId(R.id.menu_selectable);
                bottomSheetSelect3rdEntryBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
    }

    /**
     * Only the fully expanded state counts; a sheet that is dragging or settling reports false.
     */
    public boolean isExpanded() {
        return bottomSheetSelect3rdEntryBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    public void reset() {
        selectableMenuManager.reset();
    }

    public void show() {
        bottomSheetSelect3rdEntryBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
