/*
 * Lists the company's fields in a RecyclerView fed from an ArrayList copy of the field query,
 * filtered by a search listener that shares the adapter, that list, the search box and the empty
 * and getting-started views. Realm listeners on all fields and all process orders rebuild the
 * copy, hand it to the search listener and reapply the saved search term. When the field count
 * changes, the list also scrolls to its last row. The options menu filters by crop year through
 * the search box, opens creation, import and export, and stores the row background choice that
 * rows are rebound with. A row click opens the field's detail screen for a result.
 */
package com.elnezo.android.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;
import com.elnezo.android.activities.FieldActivity;
import com.elnezo.android.activities.SchlagBlattActivity;
import com.elnezo.android.activities.eama.Eama1Activity;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.databinding.FragmentFieldsBinding;
import com.elnezo.android.model.FDField;
import com.elnezo.android.model.FDFieldSerarchListener;
import com.elnezo.android.model.FDLicense;
import com.elnezo.android.util.Util;
import com.elnezo.android.util.WidgetUtils;
import com.elnezo.android.widgets.FDListView;
import com.elnezo.android.widgets.FDListViewHolder;
import com.elnezo.android.widgets.FDPopupAlert;

import io.realm.DynamicRealmObject;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.UUID;

public class FieldListFragment extends MainViewPagerFragment {

    public static final int REQUEST_OPEN_FIELD_DETAILS = 201;
    public static final int RESULT_FIELD_DELETED = 202;
    public static final String SAVED_FIELD_GROUP_BY = "saved_group_by";

    private FDFieldSerarchListener fdFieldSerarchListener;
    private RealmResults<DynamicRealmObject> fieldgroups;
    private int fieldsCount;
    private RealmResults<DynamicRealmObject> fieldsToListen;
    private RealmResults<DynamicRealmObject> allFields;
    private RecyclerView.Adapter<FDListViewHolder> adapter;
    private ArrayList<DynamicRealmObject> fields;
    private FragmentFieldsBinding binding;
    private RealmResults<DynamicRealmObject> processordersToListen;

    public FieldListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        binding = FragmentFieldsBinding.inflate(inflater, container, false);
        fields = new ArrayList<>();

        // This must run after binding and fields exist, because the search listener keeps the list
        // reference it is given here.
        setNotGrouped();

        binding.gettingStartedCreateField.setButtonText(R.string.create_new_field);
        binding.gettingStartedCreateField.setOnClickListener(view -> onCreateFieldClicked(view));

        if (!fdContext.getUser().isAllowed(fdContext.getRealm(), "bdm_field", "write")) {
            binding.gettingStartedCreateField.setEnabled(false);
        }

        fieldgroups = realm.where("bdm_field_group").findAll();

        fieldsToListen = FDField.getAllFieldsQuerry(fdContext).findAll();
        // This count is the baseline the field listener compares against to detect added or
        // removed fields.
        fieldsCount = fieldsToListen.size();
        // All fields are watched and the query run again, as in MainActivity: the query keeps the
        // field groups of its time, and a new field comes with a new group.
        if (allFields != null) {
            // A rebuilt view would otherwise leave the previous listener attached to the old
            // results.
            allFields.removeAllChangeListeners();
        }
        allFields = realm.where("bdm_field").findAll();
        allFields.addChangeListener(new RealmChangeListener<RealmResults<DynamicRealmObject>>() {
            @Override
            public void onChange(RealmResults<DynamicRealmObject> dynamicRealmObjects) {
                reloadFields();
                applySavedSearch();

                // reloadFields has just replaced fieldsToListen, so this is the new size. With 10
                // fields and one added, it scrolls to position 10 and stores 11; with one removed,
                // it scrolls to position 8 and stores 9.
                if (fieldsCount != fieldsToListen.size()) {
                    binding.recyclerView.scrollToPosition(fieldsToListen.size() - 1);
                    fieldsCount = fieldsToListen.size();
                }
            }
        });

        if (processordersToListen != null) {
            processordersToListen.removeAllChangeListeners();
        }
        // Any process order change also rebuilds the list and notifies the adapter, but unlike the
        // field listener it never scrolls.
        processordersToListen = realm.where("bdm_process_order").findAll();
        processordersToListen.addChangeListener(new RealmChangeListener<RealmResults<DynamicRealmObject>>() {
            @Override
            public void onChange(RealmResults<DynamicRealmObject> dynamicRealmObjects) {
                reloadFields();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                applySavedSearch();
            }
        });

        // The full list is loaded into the adapter and the search listener, then a saved search
        // term is applied.
        if (adapter != null && fdFieldSerarchListener != null) {
            // setNotGrouped always assigns both, so this branch runs on every view creation and
            // swaps the empty starting list for the query results.
            fields = new ArrayList<>(fieldsToListen);
            adapter.notifyDataSetChanged();
            fdFieldSerarchListener.setFields(fields);
        }
        // An empty saved term leaves the search box untouched, so the full list stays shown.
        // Otherwise the term is submitted and the search listener filters.
        applySavedSearch();
        return binding.root;

    }

    /**
     * Runs the field query again. A fresh copy replaces the list, so the search listener is handed
     * the new list and reloads its entries.
     */
    private void reloadFields() {
        fieldsToListen = FDField.getAllFieldsQuerry(fdContext).findAll();
        fields = new ArrayList<>(fieldsToListen);
        fdFieldSerarchListener.setFields(fields);
        fdFieldSerarchListener.reset();
    }

    private void applySavedSearch() {
        String lastSearchTerm = FDField.getLastSearchTerm(fdContext);
        if (!lastSearchTerm.isEmpty()) {
            binding.search.setQuery(lastSearchTerm, true);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Other pages such as AllSoilsFragment set their own title, so the company name is
        // restored each time this page resumes.
        getActivity().setTitle(fdContext.getCompanyName());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.field_list, menu);
        // The new item is only inflated with write permission on fields, so its branch in
        // onOptionsItemSelected can only be reached then.
        if (fdContext.getUser().isAllowed(fdContext.getRealm(), "bdm_field", "write")) {
            inflater.inflate(R.menu.new_item, menu);
        }
        if (!fdContext.getUser().isAllowed(fdContext.getRealm(), "app_electronic_import", "read")) {
            menu.findItem(R.id.eamaImport).setVisible(false);
        }

        // With nothing saved the default is 1, the crop colouring. A value outside 0 to 5, such as
        // 7, falls to the default branch and checks none.
        int savedFieldColor = Util.getSavedInt(getContext(), "fieldBackground", 1);
        switch (savedFieldColor) {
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
        }

        // The ungrouped display is the only mode this fragment sets up, so it is always the
        // checked one and the crop year item stays hidden.
        menu.findItem(R.id.display_no_group).setChecked(true);
        menu.findItem(R.id.crop_year).setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.filter) {
            // The chosen year is submitted as a search query, so it filters through the same
            // search listener as typed text.
            String[] erntejahre = FDField.getCropYearsExtracted(fdContext);
            new AlertDialog.Builder(getActivity()).setTitle(R.string.erntejahr)
                    .setItems(erntejahre, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    binding.search.setQuery(erntejahre[which], true);
                }
            }).show();
            // Only the filter branch returns here; every other branch falls through to the super
            // call at the end.
            return true;
        } else if (id == R.id.new_item) {
            Intent intent = new Intent(getContext(), FieldActivity.class);
            startActivity(intent);
        } else if (id == R.id.eamaImport) {
            Intent intent = new Intent(getContext(), Eama1Activity.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.action_fieldColor_n) {
            // N, P and K colouring require the fertilization licence. Without it a pro popup shows
            // and the stored choice stays as it was, though the rows are still rebound.
            if (FDLicense.isAllowedFertilizationData(fdContext)) {
                setFieldBackgroundColor(2);
                item.setChecked(true);
                getMainActivity().trackEvent("field_color_selected_n");
            } else {
                new FDPopupAlert(getActivity()).showPro();
            }
            fieldColorChanged();
        } else if (item.getItemId() == R.id.action_fieldColor_p) {
            if (FDLicense.isAllowedFertilizationData(fdContext)) {
                setFieldBackgroundColor(3);
                item.setChecked(true);
                getMainActivity().trackEvent("field_color_selected_p");
            } else {
                new FDPopupAlert(getActivity()).showPro();
            }
            fieldColorChanged();
        } else if (item.getItemId() == R.id.action_fieldColor_k) {
            if (FDLicense.isAllowedFertilizationData(fdContext)) {
                setFieldBackgroundColor(4);
                item.setChecked(true);
                getMainActivity().trackEvent("field_color_selected_k");
            } else {
                new FDPopupAlert(getActivity()).showPro();
            }
            fieldColorChanged();
        } else if (item.getItemId() == R.id.action_fieldColor_crop) {
            setFieldBackgroundColor(1);
            item.setChecked(true);
            getMainActivity().trackEvent("field_color_selected_crop");
            fieldColorChanged();
        } else if (item.getItemId() == R.id.action_fieldColor_none) {
            setFieldBackgroundColor(0);
            item.setChecked(true);
            getMainActivity().trackEvent("field_color_selected_none");
            fieldColorChanged();
        } else if (item.getItemId() == R.id.action_fieldColor_last_activity) {
            setFieldBackgroundColor(5);
            item.setChecked(true);
            getMainActivity().trackEvent("field_color_selected_last_activity");
            fieldColorChanged();
        } else if (item.getItemId() == R.id.export) {
            // If no report record has this id, the export item does nothing.
            DynamicRealmObject bdmReport = realm.where("bdm_reports").equalTo("id", "F3469752-217F-11EA-9AD8-309C23B8C040").findFirst();
            if (bdmReport != null) {
                DynamicRealmObject bdmPermissions = realm
                        .where("bdm_permissions")
                        .equalTo("companyId", fdContext.getUser().getCompanyID())
                        .equalTo("reportId", bdmReport.getString("id"))
                        .findFirst();
                // Export needs a permission record for this company and report with read set; a
                // missing record or a false flag sends the user to the upgrade screen.
                if (bdmPermissions != null && bdmPermissions.getBoolean("read")) {
                    ((MainActivity) getMainActivity()).showSelectDownloadTypeDialog(bdmReport);
                } else {
                    getMainActivity().goToBuyPlus(getMainActivity());
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void fieldColorChanged() {
        // Notifying the whole data set rebinds every row through onBindViewHolder after the stored
        // choice changes.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Speichert die ausgewählte Schlagfarbe für die Anzeige in SharedPreferences.
     *
     * @param backgroundColor 0=Kein Hintergrund, 1=Feldfrucht, 2=Düngung N, 3=Düngung P, 4=Düngung K, 5=Letzte Tätigkeit
     */
    private void setFieldBackgroundColor(int backgroundColor) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor sharedPreferences = preferences.edit();
        // The value is written under the same fieldBackground key that onCreateOptionsMenu reads
        // back, and apply writes it asynchronously.
        sharedPreferences.putInt("fieldBackground", backgroundColor).apply();
    }

    private void setNotGrouped() {
        binding.recyclerView.setVisibility(View.VISIBLE);
        adapter = new RecyclerViewAdapter();
        // Stable ids come from getItemId below, which derives them from each field's UUID.
        adapter.setHasStableIds(true);
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addItemDecoration(WidgetUtils.getDividerItemDecoration(getContext()));
        // The listener holds this list reference, so every later replacement of fields is passed
        // on with setFields, as reloadFields and fieldDeleted do.
        fdFieldSerarchListener = new FDFieldSerarchListener(fdContext, adapter, fields, binding.search, binding.emptyView, binding.gettingStartedCreateField);
        binding.search.setOnQueryTextListener(fdFieldSerarchListener);
    }

    public void fieldDeleted() {
        // The old size is read before clearing so the removal covers the rows the adapter still
        // shows. With 5 fields and one deleted, positions 0 to 4 are removed and 4 rows inserted.
        int size = fields.size();
        fields.clear();
        adapter.notifyItemRangeRemoved(0, size);
        fields = new ArrayList<>(FDField.getAllFieldsQuerry(fdContext).findAll());
        adapter.notifyItemRangeInserted(0, fields.size());
        fdFieldSerarchListener.setFields(fields);

    }


    class RecyclerViewAdapter extends RecyclerView.Adapter<FDListViewHolder> {

        @Override
        public long getItemId(int position) {
            // objects that are no longer valid get no stable id
            if (fields.get(position).isValid()) {
                // The id field is parsed as a UUID, and its upper 64 bits serve as the stable id.
                // UUID.fromString throws IllegalArgumentException on text not in UUID form.
                return UUID.fromString(fields.get(position).getString("id")).getMostSignificantBits();
            }
            return -1;
        }

        @NonNull
        @Override
        public FDListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FDListView fdListView = new FDListView(parent.getContext());
            fdListView.setMinimumHeight(Util.dpToPx(fdContext.getContext(), 60));
            fdListView.setUnitText("ha");
            fdListView.setForward(true);
            fdListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Object tag = view.getTag();
                    if (tag != null && tag instanceof DynamicRealmObject) {
                        DynamicRealmObject dynamicObject = (DynamicRealmObject) tag;
                        // Only bdm_field objects open details, and the field's id goes with the
                        // request as the bdm_field extra.
                        if (dynamicObject.getType().equals("bdm_field")) {
                            Intent intent = new Intent(getContext(), SchlagBlattActivity.class);
                            intent.putExtra("bdm_field", dynamicObject.getString("id"));
                            startActivityForResult(intent, REQUEST_OPEN_FIELD_DETAILS);
                        }
                    }
                }
            });

            return new FDListViewHolder(fdListView);
        }

        @Override
        public void onBindViewHolder(@NonNull FDListViewHolder holder, int position) {
            DynamicRealmObject dynamicRealmObject = fields.get(position);
            FDField.setListView(fdContext, holder.getListView(), dynamicRealmObject);
        }

        @Override
        public int getItemCount() {
            // Each count request also toggles the getting-started prompt opposite the empty view:
            // hidden while the empty view shows, shown otherwise.
            if (binding.emptyView.getVisibility() == View.VISIBLE) {
                if (binding.gettingStartedCreateField.getVisibility() != View.GONE) {
                    binding.gettingStartedCreateField.setVisibility(View.GONE);
                }
            } else {
                if (binding.gettingStartedCreateField.getVisibility() != View.VISIBLE) {
                    binding.gettingStartedCreateField.setVisibility(View.VISIBLE);
                }
            }
            return fields.size();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are removed from all three watched result sets so none fires after the
        // fragment is destroyed.
        fieldgroups.removeAllChangeListeners();
        allFields.removeAllChangeListeners();
        processordersToListen.removeAllChangeListeners();
    }

    private void onCreateFieldClicked(View view) {
        ((MainActivity) getMainActivity()).goToCreateField();
    }
}
