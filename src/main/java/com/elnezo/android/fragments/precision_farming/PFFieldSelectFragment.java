/*
 * Keeps the user's selection of fields for a precision-farming page, shows it as a swipe-to-delete
 * list and on a small child map, and tells the page-success listener when the selection is
 * non-empty. Fields come either from a caller through setFields, which also keeps a snapshot, or
 * back from the field-picker activity through onActivityResult. Every change goes through
 * fieldsChanged, so the map always redraws and rezooms. addFields and swipes use the adapter and
 * map made in onViewCreated, so they need the view to exist first. getPassedTimestamp hands back
 * the caller's timestamp only while the selection still matches the snapshot.
 */
package com.elnezo.android.fragments.precision_farming;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;
import com.elnezo.android.activities.SelectFieldMapActivity;
import com.elnezo.android.activities.SelectFieldsActivity;
import com.elnezo.android.activities.precision_farming.util.IPageSuccessListener;
import com.elnezo.android.activities.precision_farming.util.PageManager;
import com.elnezo.android.databinding.FragmentPfFieldSelectBinding;
import com.elnezo.android.fragments.MainViewPagerFragment;
import com.elnezo.android.fragments.map.SmallFieldMapFragment;
import com.elnezo.android.fragments.map.SmallSelectFieldMapFragment;
import com.elnezo.android.fragments.precision_farming.util.FieldListAdapter;
import com.elnezo.android.util.WidgetUtils;
import com.elnezo.android.widgets.FDListViewHolder;
import com.elnezo.android.widgets.FDSwipeToDeleteListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing the Field select page.
 */
public class PFFieldSelectFragment extends MainViewPagerFragment implements SmallFieldMapFragment.SmallFieldMapClickListener, PageManager.IPfPage {
    /**
     * Request code for the field picker; onActivityResult below reacts to the returned extra and
     * does not check this code.
     */
    private static final int REQUEST_CODE_SELECT_FIELD_LIST = 1245;
    private SmallSelectFieldMapFragment smallFieldMapFragment;
    private FragmentPfFieldSelectBinding binding;
    /**
     * The live selection, shared with the list adapter and the map. After setFields it is the
     * caller's own list object, so swipes and results change that list too.
     */
    private List<String> fields = new ArrayList<>();
    /**
     * Snapshot copy of the list given to setFields; it stays null until then.
     */
    private List<String> passedFields;
    private FieldListAdapter fieldListAdapter;
    /**
     * -1 means no timestamp applies.
     */
    private long passedTimestamp = -1;
    private IPageSuccessListener pageSuccessListener;

    /**
     * Appends without removing duplicates, then pushes the whole list to the adapter and map. An
     * empty newFields list adds nothing and fires no success.
     */
    private void addFields(List<String> newFields) {
        fields.addAll(newFields);
        fieldListAdapter.setFields(fields);

        fieldsChanged();

        if (fields.size()>0 && pageSuccessListener != null) {
            pageSuccessListener.onPageSuccess();
        }
    }

    /**
     * Enables map clicks once the map is ready. It redraws fields chosen before loading, such as
     * through setFields, because drawing earlier could not show them.
     */
    private void onMapLoaded() {
        smallFieldMapFragment.setOnMapClickListener();
        if (!fields.isEmpty()) {
            fieldsChanged();
            if (pageSuccessListener != null) {
                pageSuccessListener.onPageSuccess();
            }
        }
    }

    /**
     * Draws first and then zooms to the same list, so the camera frames exactly what was drawn.
     */
    private void fieldsChanged() {
        smallFieldMapFragment.drawFields(fields);
        smallFieldMapFragment.zoomToFields(fields);
    }

    private void onAddFieldClicked(View view) {
        Intent intent = new Intent(getActivity(), SelectFieldsActivity.class);
        // Sends a copy of the current selection so the picker can start from it.
        intent.putExtra("extra_selected_fields", new ArrayList<>(fields));
        getActivity().startActivityForResult(intent, REQUEST_CODE_SELECT_FIELD_LIST);
    }

    /**
     * Swaps a fresh map fragment into the container. The commit is asynchronous, so the fragment
     * may not be attached yet when it is returned.
     */
    private SmallSelectFieldMapFragment loadMapFragment() {
        SmallSelectFieldMapFragment smallSelectFieldMapFragment = new SmallSelectFieldMapFragment();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.mapFragment, smallSelectFieldMapFragment);
        fragmentTransaction.commit();
        return smallSelectFieldMapFragment;
    }

    /**
     * Order is ignored. With passed [A,B], current [B,A] gives equal sizes and both contained, so
     * the timestamp comes back; current [A] gives -1. If setFields was never called, the stored
     * value comes back unchanged.
     */
    public long getPassedTimestamp() {
        if (passedFields == null)
            return passedTimestamp;

        if (passedFields.size() != fields.size()) {
            return -1;
        } else {
            for (String field : fields) {
                if (!passedFields.contains(field)) {
                    return -1;
                }
            }
        }

        return passedTimestamp;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getSelectedFields() {
        return fields;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result carrying the extra replaces the whole selection. Because the list is cleared
        // first, an empty result leaves no fields and fires no success.
        if (data != null && data.hasExtra("extra_selected_fields")) {
            ArrayList<String> fields = data.getStringArrayListExtra("extra_selected_fields");
            this.fields.clear();
            addFields(fields);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = (FragmentPfFieldSelectBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pf_field_select, container, false);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        smallFieldMapFragment = loadMapFragment();
        smallFieldMapFragment.setOnMapLoadedListener(this::onMapLoaded);

        fieldListAdapter = new FieldListAdapter(fdContext);
        fieldListAdapter.setFields(fields);
        binding.fieldsList.setAdapter(fieldListAdapter);
        binding.fieldsList.addItemDecoration(WidgetUtils.getDividerItemDecoration(getContext()));
        // Swipes left only, with drag disabled. Each draw callback moves just the row's foreground
        // layout, so the layer behind it stays in place while the row slides. The casts require
        // every holder to be an FDListViewHolder wrapping an FDSwipeToDeleteListView.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                RelativeLayout fg = ((FDSwipeToDeleteListView) ((FDListViewHolder) viewHolder).getListView()).foreground;
                ItemTouchHelper.Callback.getDefaultUIUtil().clearView(fg);
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                RelativeLayout fg = ((FDSwipeToDeleteListView) ((FDListViewHolder) viewHolder).getListView()).foreground;
                ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, fg, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                RelativeLayout fg = ((FDSwipeToDeleteListView) ((FDListViewHolder) viewHolder).getListView()).foreground;
                ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(c, recyclerView, fg, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // The holder is null when the swipe or drag state ends.
                if (viewHolder != null) {
                    RelativeLayout fg = ((FDSwipeToDeleteListView) ((FDListViewHolder) viewHolder).getListView()).foreground;
                    ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(fg);
                }
            }

            // Never reached, because the drag directions passed above are 0.
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // we don't need this here
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                // The adapter position indexes directly into fields because the adapter was given
                // this same list. Emptying the list here sends no notice to the success listener.
                int fieldIndex = viewHolder.getAdapterPosition();
                fields.remove(fieldIndex);
                fieldListAdapter.notifyDataSetChanged();

                fieldsChanged();
            }
        }).attachToRecyclerView(binding.fieldsList);

        binding.addField.setOnClickListener((v -> {
            onAddFieldClicked(v);
        }));
    }

    /**
     * Fires success only for a non-empty list; this can run before the view exists because it
     * touches neither adapter nor map.
     */
    public void setFields(List<String> fields) {
        this.fields = fields;
        this.passedFields = new ArrayList<>(fields);
        if (this.fields.size()>0 && pageSuccessListener != null) {
            pageSuccessListener.onPageSuccess();
        }
    }

    public void setPageSuccessListener(IPageSuccessListener pageSuccessListener) {
        this.pageSuccessListener = pageSuccessListener;
    }

    public void setPassedTimestamp(long passedTimestamp) {
        this.passedTimestamp = passedTimestamp;
    }

    @Override
    public void smallFieldMapClicked() {
        Intent intent = new Intent(getContext(), SelectFieldMapActivity.class);
        getActivity().startActivityForResult(intent, 12677);
    }
}
