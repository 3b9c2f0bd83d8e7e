/*
 * Builds a detail sheet for one field record from a Realm, looked up by the id passed in the
 * fragment arguments. onCreateView opens an FDContext, loads the field and follows its field
 * group, customer and address links into fields, then inflates the layout. onViewCreated fills
 * each section from that state: header and prev/next arrows, measures with expandable working
 * means, a crop-rotation list built from ids the host supplies, a fertilization balance, notes
 * with picture grids, and customer contact data. onDestroyView closes the context again. The host
 * activity is reached through SchlagBlattCallBack for titles, navigation and field ids, and
 * several actions end it with a result it has to handle.
 */
package com.elnezo.android.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;
import com.elnezo.android.activities.FieldActivity;
import com.elnezo.android.activities.SchlagBlattActivity;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDField;
import com.elnezo.android.model.FDLicense;
import com.elnezo.android.model.FDNote;
import com.elnezo.android.model.FDUser;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.FDTextUtils;
import com.elnezo.android.util.NavigationUtils;
import com.elnezo.android.util.Util;
import com.elnezo.android.util.WidgetUtils;
import com.elnezo.android.widgets.FDImageView;
import com.elnezo.android.widgets.FDListView;
import com.elnezo.android.widgets.NonScrollableGridView;
import com.google.gson.JsonObject;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// Displays a card (field sheet) for an individual field (-season).
public class SchlagBlattFragment extends Fragment implements View.OnClickListener {

    /**
     * Request code sent with the FieldActivity edit intent, so that activity's result can be
     * matched to this launch.
     */
    public static final int REQUEST_CODE_EDIT = 3423;
    /**
     * Set in onViewCreated. The create-activity row, the pro banners, the fertilization cells and
     * the customer views are all looked up inside it.
     */
    private LinearLayout root;
    private static final String TAG = "SchlagBlattFragment";
    /**
     * Assigned in onAttach only when the host implements the interface. setTitle, onClick and the
     * crop-rotation section all call it without a null check, so they rely on such a host.
     */
    private SchlagBlattCallBack schlagBlattCallBack;
    /**
     * The field row loaded in onCreateView from the "bdm_field" argument. Every section and menu
     * action reads from it, so it must be set before onCreateOptionsMenu or onViewCreated run.
     */
    private DynamicRealmObject field;
    /**
     * The field's non-deleted measures, newest first. They are copied out of the query result into
     * an ArrayList, so the measures adapter works on a fixed snapshot taken in onViewCreated.
     */
    private List<DynamicRealmObject> massnahmen;
    /**
     * Filled only when the notes permission check in onViewCreated passes; it stays null
     * otherwise.
     */
    private ArrayList<DynamicRealmObject> notizen;
    /**
     * Each link in the group, customer and address chain is resolved only when the one before it
     * exists, so any of these fields can stay null.
     */
    private DynamicRealmObject fieldGroup;
    /**
     * Created anew in each onCreateView and closed in onDestroyView. It supplies the Realm, the
     * object definition and the user.
     */
    private FDContext fdContext;
    private DynamicRealmObject customer;
    private DynamicRealmObject address;
    /**
     * Lazily filled: onCreateView uses FDUser.getInstance, and onCreateOptionsMenu falls back to
     * fdContext.getUser if the field is still null.
     */
    private FDUser fdUser;

    /**
     * Fragments are re-created through this empty constructor. Arguments must therefore come from
     * getInstance, not from constructor parameters.
     */
    public SchlagBlattFragment() {

    }

    /**
     * Redraws one crop-rotation row from a changed record, using the same steps as the initial
     * bind. The size is written only when fieldSize is non-null; otherwise the row keeps its
     * earlier text. The size is formatted with two decimals by parseDecimal and gets a " ha"
     * suffix.
     */
    private void adjustFruchtfolgeView(View v, DynamicRealmObject field) {
        String processOrderName = fdContext.getDefinition().getString(field, "processOrderId.name");
        if (!field.isNull("fieldSize")) {
            float fieldSize = field.getFloat("fieldSize");
            ((TextView) v.findViewById(R.id.size)).setText(WidgetUtils.parseDecimal(fieldSize, 2).toString() + " ha");
        }
        ((TextView) v.findViewById(R.id.date)).setText(processOrderName);
        ((TextView) v.findViewById(R.id.title)).setText(getFruchtfolgeTitle(fdContext.getDefinition(), field));
    }

    /**
     * Holds the date, title and size text views of one crop-rotation row, so binding does not
     * search the view tree again.
     */
    class CropRotationViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView title;
        TextView size;

        public CropRotationViewHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.date);
            title = (TextView) itemView.findViewById(R.id.title);
            size = (TextView) itemView.findViewById(R.id.size);
        }
    }

    /**
     * linearLayout is the row container. Child 0 holds the date and title and is always kept;
     * working-mean rows are appended after it when the row is expanded.
     */
    class MeasureViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        TextView date;
        TextView title;

        public MeasureViewHolder(View itemView) {
            super(itemView);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.parent_linear_layout);
            date = (TextView) itemView.findViewById(R.id.date);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * Holds a note's date line, its optional comment line and its picture grid.
     */
    class NotesViewHolder extends RecyclerView.ViewHolder {
        private FDListView fdListView;
        private FDListView fdListViewComment;
        private NonScrollableGridView nonScrollableGridView;

        public NotesViewHolder(View itemView) {
            super(itemView);
            fdListView = (FDListView) itemView.findViewById(R.id.fdListView);
            fdListViewComment = (FDListView) itemView.findViewById(R.id.fdListViewComment);
            nonScrollableGridView = (NonScrollableGridView) itemView.findViewById(R.id.pictures_grid);
        }
    }

    /**
     * Adapts the button's click listener signature to switchSeason; the clicked view is not used.
     */
    private void onSwitchSeasonClicked(View v) {
        switchSeason();
    }

    /**
     * Sends a partial object with only id and finished=true, so addOrUpDate marks the existing
     * field row finished. The host activity is then closed, and nothing else on this sheet is
     * redrawn.
     */
    private void markFieldFinished(DialogInterface dialogInterface, int i) {
        JsonObject addObject = new JsonObject();
        addObject.addProperty("id", field.getString("id"));
        addObject.addProperty("finished", Boolean.TRUE);
        fdContext.getDefinition().addOrUpDate(fdContext, "bdm_field", addObject, true);
        getActivity().finish();
    }

    /**
     * Uses the crop name, or a "no crop" string when it is missing, and appends the variety in
     * parentheses only when the variety is non-empty. Example: crop A with variety B gives "A
     * (B)"; crop A with an empty variety gives "A".
     */
    private String getFruchtfolgeTitle(FDObjectDefinition def, DynamicRealmObject field) {
        String title = def.getString(field, "cropId.name", getString(R.string.no_crop_defined));
        String varietyName = def.getString(field, "varietyId.name");
        if (!FDTextUtils.isNullOrEmpty(varietyName)) {
            title = title.concat(" (").concat(varietyName).concat(")");
        }
        return title;
    }

    /**
     * Stores the field id under "bdm_field" and the arrow flags under "prev" and "next".
     * onCreateView and onViewCreated read back exactly these keys.
     */
    public static SchlagBlattFragment getInstance(String id, boolean hasBefore, boolean hasNext, SchlagBlattCallBack callBack) {
        SchlagBlattFragment schlagBlattFragment = new SchlagBlattFragment();
        Bundle arguments = new Bundle();
        arguments.putString("bdm_field", id);
        arguments.putBoolean("prev", hasBefore);
        arguments.putBoolean("next", hasNext);
        schlagBlattFragment.setArguments(arguments);
        return schlagBlattFragment;
    }

    /**
     * Delegates to the host. It runs on every onResume and on every menu rebuild, so the title
     * follows the field currently shown.
     */
    private void setTitle() {
        schlagBlattCallBack.updateTitle();
    }

    /**
     * Reads the field's lat and lon floats and hands them to NavigationUtils for sharing.
     */
    private void sharePosition() {
        float latitude = field.getFloat("lat");
        float longitude = field.getFloat("lon");
        NavigationUtils.sharePosition(getContext(), latitude, longitude);
    }

    /**
     * Asks for confirmation first. Only the positive button calls markFieldFinished; the negative
     * button just dismisses the dialog.
     */
    private void switchSeason() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setMessage(getString(R.string.switch_season_question));
        dialog.setPositiveButton(R.string.switch_season, (dialogInterface, i) -> markFieldFinished(dialogInterface, i));
        dialog.setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss());
        dialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement SchlagBlattCallBack leaves the callback null instead of
        // failing here.
        if (context instanceof SchlagBlattCallBack) {
            schlagBlattCallBack = (SchlagBlattCallBack) context;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The next arrow calls next() and the prev arrow calls prev(); any other id is ignored.
        // This listener is registered only on arrows left visible in onViewCreated.
        if (id != R.id.next) {
            if (id == R.id.prev) {
                schlagBlattCallBack.prev();
            }
        } else {
            schlagBlattCallBack.next();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call the framework never invokes onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        setTitle();
        // Clears the menu first so items from an earlier inflation do not pile up. For a finished
        // field nothing is inflated, so the menu stays empty.
        menu.clear();
        if (!field.getBoolean("finished")) {
            inflater.inflate(R.menu.editdelete, menu);
            if (fdUser == null) {
                fdUser = fdContext.getUser();
            }
            // Delete is shown only with the "delete" right, edit only with the "append" right, and
            // switch season only for the company owner. Share keeps its visibility from the menu
            // resource.
            menu.findItem(R.id.delete).setVisible(fdUser.isAllowed(fdContext.getRealm(), "bdm_field", "delete"));
            menu.findItem(R.id.edit).setVisible(fdUser.isAllowed(fdContext.getRealm(), "bdm_field", "append"));
            menu.findItem(R.id.switch_season).setVisible(fdUser.isCompanyOwner(fdContext.getRealm()));
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This context is closed in onDestroyView, so Realm objects read through it are valid only
        // while this view exists.
        fdContext = new FDContext(this.getActivity().getApplication());
        DynamicRealm defaultInstance = fdContext.getRealm();
        // Precondition: a bdm_field row with the argument id must exist, because the next line
        // reads from the result without a null check.
        field = defaultInstance.where("bdm_field").equalTo("id", getArguments().getString("bdm_field")).findFirst();
        String fieldGroupId = field.getString("fieldGroupId");
        // Follows field to field group to customer to address. Each step runs only when the
        // previous id or object is non-null, so a missing link stops the chain and leaves the
        // later fields null.
        if (fieldGroupId != null) {
            fieldGroup = defaultInstance.where("bdm_field_group").equalTo("id", fieldGroupId).findFirst();
            if (fieldGroup != null) {
                String customerId = fieldGroup.getString("customerId");
                if (customerId != null) {
                    customer = defaultInstance.where("bdm_company_customer").equalTo("id", customerId).findFirst();
                    if (customer != null) {
                        //noinspection ConstantConditions
                        DynamicRealmObject relation = defaultInstance.where("bdm_company_customer_address").equalTo("companyCustomerId", customerId).isNull("deleted").findFirst();
                        if (relation != null) {
                            String addressId = relation.getString("addressId");
                            address = defaultInstance.where("bdm_address").equalTo("id", addressId).findFirst();
                        }
                    }
                }
            }
        }
        // Loads the user once here, so the permission checks in onViewCreated have one to use.
        if (fdUser == null) {
            fdUser = FDUser.getInstance(getContext());
        }
        return inflater.inflate(R.layout.fragment_schlagblatt, container, false);
    }

    @Override
    public void onDestroyView() {
        // Closing the context also ends the lifetime of the Realm objects held in field, customer
        // and address; they must not be read after this point.
        super.onDestroyView();
        if (fdContext != null) {
            fdContext.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            // Soft delete: the field is written back with a deleted Unix timestamp instead of
            // being removed. The host is then told through fieldDeleted, which requires the host
            // to be a SchlagBlattActivity.
            case R.id.delete:
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                dialog.setMessage(getString(R.string.deleteMessage, field.getString("name")));
                dialog.setNegativeButton(R.string.abort, null);
                dialog.setPositiveButton(R.string.delete_capital, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JsonObject add = new JsonObject();
                        add.addProperty("id", field.getString("id"));
                        add.addProperty("deleted", Util.getUnixTimeStamp());
                        fdContext.getDefinition().addOrUpDate(getContext(), fdContext.getRealm(), field.getType(), add, true);
                        ((SchlagBlattActivity) getActivity()).fieldDeleted();
                    }
                });
                dialog.show();
                return true;
            // Opens FieldActivity with the field id. The request code lets a later result be
            // recognised as coming from this edit.
            case R.id.edit:
                intent = new Intent(getContext(), FieldActivity.class);
                intent.putExtra("id", field.getString("id"));
                startActivityForResult(intent, REQUEST_CODE_EDIT);
                return true;
            case R.id.share:
                sharePosition();
                return true;
            case R.id.switch_season:
                switchSeason();
                return true;
        }
        // Items not handled here go to the default handling and are not consumed.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the host title every time the fragment becomes active again, for example after
        // returning from the editor.
        setTitle();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        ((TextView) view.findViewById(R.id.year)).setText(fdContext.getDefinition().getString(field, "processOrderId.name"));

        // The arrow flags from getInstance decide whether each arrow is hidden or wired to
        // onClick.
        if (!getArguments().getBoolean("prev")) {
            view.findViewById(R.id.prev).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.prev).setOnClickListener(this);
        }
        if (!getArguments().getBoolean("next")) {
            view.findViewById(R.id.next).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.next).setOnClickListener(this);
        }


        root = (LinearLayout) view.findViewById(R.id.linearLayout);

        // Selects this field's measures that have no deleted mark, sorted by timeStart descending,
        // so the newest measure is row 0.
        RealmResults<DynamicRealmObject> results = fdContext.getRealm().where("bdm_measure").equalTo("fieldId", field.getString("id")).isNull("deleted").sort("timeStart", Sort.DESCENDING).findAll();
        massnahmen = new ArrayList<>(results);

        FDListView measureTitleView = (FDListView) view.findViewById(R.id.measure_title);
        measureTitleView.setMainText(WidgetUtils.scaleFontSize(getString(R.string.measures), 1.25f));

        Button switchSeasonBtn = (AppCompatButton) view.findViewById(R.id.switch_season_btn);
        // The switch-season button is hidden for finished fields, but its listener is attached in
        // both cases.
        if (field.getBoolean("finished")) {
            switchSeasonBtn.setVisibility(View.GONE);
        } else {
            switchSeasonBtn.setVisibility(View.VISIBLE);
        }
        switchSeasonBtn.setOnClickListener((View v) -> onSwitchSeasonClicked(v));

        RecyclerView recyclerViewMeasures = (RecyclerView) view.findViewById(R.id.recyclerview_measures);
        recyclerViewMeasures.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerViewMeasures.setAdapter(new RecyclerView.Adapter<MeasureViewHolder>() {

            // Holds the adapter position of the one expanded measure; -1 means no row is expanded.
            // This allows at most one expanded row at a time.
            private int expandedItemPos = -1;

            // Expands the tapped measure, or collapses it if it is already expanded.
            private void toggleExpanded(int pos, View v) {
                // Example: tapping row 2 while row 2 is expanded sets the value to -1. Tapping row
                // 3 while row 2 is expanded sets it to 3. notifyDataSetChanged rebinds every row,
                // so the previously expanded row runs its collapse branch and loses its detail
                // rows.
                if (expandedItemPos == pos) {
                    expandedItemPos = -1;
                } else {
                    expandedItemPos = pos;
                }
                notifyDataSetChanged();
            }

            @Override
            public int getItemCount() {
                return massnahmen.size();
            }

            @Override
            public void onBindViewHolder(MeasureViewHolder holder, final int position) {
                final DynamicRealmObject massnahmeDatensatz = massnahmen.get(position);
                holder.date.setText(fdContext.getDefinition().getDateString(massnahmeDatensatz, "timeStart"));

                // Falls back to an "unknown activity" string when the measure has no linked
                // activity name.
                String activityName = fdContext.getDefinition().getString(massnahmeDatensatz, "activityId.name", getString(R.string.unknown_activity));
                holder.title.setText(activityName);

                // The lambda captures the bind-time position, and toggleExpanded compares it with
                // expandedItemPos.
                holder.linearLayout.setOnClickListener((View v) -> toggleExpanded(position, v));

                // Base spacing: twice this value (32) is the inset of the detail rows, and the
                // value itself is the bottom margin of the last row.
                final int offset = 16;
                if (position == expandedItemPos) {
                    while (holder.linearLayout.getChildCount() > 1) {
                        holder.linearLayout.removeViewAt(1);
                    }

                    final FDObjectDefinition def = fdContext.getDefinition();
                    // Loads the non-deleted working means of this measure and copies them into a
                    // list so it can be sorted locally.
                    final ArrayList<DynamicRealmObject> list = new ArrayList<>(fdContext.getRealm().where("bdm_measure_working_mean").equalTo("measureId", massnahmeDatensatz.getString("id")).isNull("deleted").findAll());
                    // Sorts by working-mean name, with a missing name treated as "" so it sorts
                    // first. String.compareTo is case-sensitive, so "B" sorts before "a".
                    Collections.sort(list, new Comparator<DynamicRealmObject>() {
                        @Override
                        public int compare(DynamicRealmObject t0, DynamicRealmObject t1) {
                            String s0 = def.getString(t0, "workingMeanId.name", "");
                            String s1 = def.getString(t1, "workingMeanId.name", "");
                            int compare = s0.compareTo(s1);
                            return compare;
                        }
                    });
                    // Each working mean becomes one indented row with name, amount and unit, a
                    // missing unit shows as empty text, and the row's minimum height is 16dp.
                    for (DynamicRealmObject workingMean : list) {
                        FDListView fdListView = new FDListView(getContext());
                        fdListView.setMainText(def.getString(workingMean, "workingMeanId.name", ""));
                        fdListView.setValueText(def.getString(workingMean, "amount"));
                        fdListView.setUnitText(def.getString(workingMean, "amountUnitId.name", ""));
                        fdListView.inset(offset * 2);
                        fdListView.setMinimumHeight(Util.dpToPx(getContext(), 16));
                        holder.linearLayout.addView(fdListView);
                    }

                    // An empty list gets a single placeholder row, so an expanded measure always
                    // shows at least one detail row.
                    if (list.isEmpty()) {
                        FDListView fdListView = new FDListView(getContext());
                        fdListView.setMainText(getString(R.string.no_workingmeans));
                        fdListView.inset(offset * 2);
                        fdListView.setMinimumHeight(Util.dpToPx(getContext(), 16));
                        holder.linearLayout.addView(fdListView);
                    }

                    // The last child is always an FDListView added just above, because either
                    // working-mean rows or the placeholder were appended, so the cast and the
                    // bottom margin apply to the final detail row.
                    FDListView fdListView = (FDListView) holder.linearLayout.getChildAt(holder.linearLayout.getChildCount() - 1);
                    fdListView.setMarginBottom(offset);

                } else {
                    // Collapsing removes every child after index 0 and keeps the header row.
                    while (holder.linearLayout.getChildCount() > 1) {
                        holder.linearLayout.removeViewAt(1);
                    }
                }
            }

            @Override
            public MeasureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.schlaglist_massnahmen_item, parent, false);
                // Marks the inflated row clickable so taps on the container reach the expand
                // listener.
                v.setClickable(true);
                return new MeasureViewHolder(v);
            }
        });

        // Entry for starting a new activity on this field. It is found under root, not under the
        // fragment's view argument.
        FDListView l = (FDListView) root.findViewById(R.id.create_new_activity);

        // Shown only for unfinished fields. On tap it returns RESULT_OK with the field id and a
        // create flag to the host, then finishes the activity. Disabling the row first keeps a
        // second tap from reaching this handler while the activity closes.
        if (!field.getBoolean("finished")) {
            l.setMainText(ColorUtils.coloredText(getString(R.string.create_new_activity), ColorUtils.getColor(getContext(), R.color.colorPrimary)));
            l.setSelectable();
            l.inset(14);
            l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    l.setEnabled(false);
                    Intent result = new Intent();
                    result.putExtra("extra_create_new_activity", true);
                    result.putExtra("extra_field_id", field.getString("id"));
                    getActivity().setResult(Activity.RESULT_OK, result);
                    getActivity().finish();
                }
            });
        } else {
            l.setVisibility(View.GONE);
        }

        FDListView sectionTitleView = (FDListView) view.findViewById(R.id.crop_rotation_title);
        // Section titles are drawn at 1.25 times the normal font size.
        sectionTitleView.setMainText(WidgetUtils.scaleFontSize(getString(R.string.crop_rotation), 1.25f));

        if (!fdUser.isAllowed(fdContext.getRealm(), "app_pro_feature_croprotation", "read")) {
            // Arrays.asList is backed by the host's returned array, so reversing the list also
            // reorders that array. The last id from the host becomes row 0.
            String[] fruchtFolgenIds = schlagBlattCallBack.getFieldIds();
            List<String> fruchtFolgenIdList = Arrays.asList(fruchtFolgenIds);
            Collections.reverse(fruchtFolgenIdList);

            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_crop_rotation);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(new RecyclerView.Adapter<CropRotationViewHolder>() {
                @Override
                public int getItemCount() {
                    return fruchtFolgenIdList.size();
                }

                @Override
                public void onBindViewHolder(CropRotationViewHolder holder, int position) {
                    // Loads the record for each row on bind and adds a listener that redraws the
                    // row when the record changes. The listener returns early once the fragment is
                    // detached, so it does not touch views of a fragment that is no longer added.
                    DynamicRealmObject fruchtfolgeDatensatz = FDField.getField(fdContext.getRealm(), fruchtFolgenIdList.get(position));
                    if (holder.itemView.getTag() instanceof DynamicRealmObject) {
                        ((DynamicRealmObject) holder.itemView.getTag()).removeAllChangeListeners();
                    }
                    holder.itemView.setTag(fruchtfolgeDatensatz);
                    fruchtfolgeDatensatz.addChangeListener(new RealmChangeListener<RealmModel>() {
                        @Override
                        public void onChange(RealmModel fruchtfolgeDatensatz) {

                            if (!SchlagBlattFragment.this.isAdded()) {
                                return;
                            }

                            adjustFruchtfolgeView(holder.itemView, (DynamicRealmObject) fruchtfolgeDatensatz);
                        }
                    });
                    // Initial fill of the row, using the same steps as adjustFruchtfolgeView.
                    String processOrderName = fdContext.getDefinition().getString(fruchtfolgeDatensatz, "processOrderId.name");
                    if (!fruchtfolgeDatensatz.isNull("fieldSize")) {
                        float fieldSize = fruchtfolgeDatensatz.getFloat("fieldSize");
                        holder.size.setText(WidgetUtils.parseDecimal(fieldSize, 2).toString() + " ha");
                    } else {
                        holder.size.setText("");
                    }
                    holder.date.setText(processOrderName);
                    holder.title.setText(getFruchtfolgeTitle(fdContext.getDefinition(), fruchtfolgeDatensatz));
                }

                @Override
                public CropRotationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                    // Each row inflates the crop-rotation item layout, which supplies the date,
                    // title and size ids the holder looks up.
                    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.schlaglist_fruchtfolge_item, parent, false);
                    return new CropRotationViewHolder(v);
                }
            });
        } else {
            // Werbebanner
            FDListView proView = (FDListView) root.findViewById(R.id.get_pro);
            // The banner finishes the activity with result code 501 and leaves it to the host to
            // act on that code.
            proView.setVisibility(View.VISIBLE);
            proView.setMainText(ColorUtils.coloredText(getString(R.string.pro_feature), ColorUtils.getColor(getContext(), R.color.colorPrimary)));
            proView.setSelectable();
            proView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().setResult(501);
                    getActivity().finish();
                }
            });
        }

        sectionTitleView = (FDListView) view.findViewById(R.id.fertilization_title);
        sectionTitleView.setMainText(WidgetUtils.scaleFontSize(getString(R.string.fertilization_data_year_effective), 1.25f));

        // Fertilization data is shown only when the license allows it; otherwise a second pro
        // banner appears.
        if (FDLicense.isAllowedFertilizationData(fdContext)) {

            // Takes the first fertilization record for this field. No deleted filter is applied
            // here.
            DynamicRealmObject fertilization = fdContext.getRealm().where("bdm_field_fertilization_data").equalTo("fieldId", field.getString("id")).findFirst();
            // Each row gets its planned, fertilized and remaining values in cells 1, 2 and 3,
            // formatted with one decimal.
            if (fertilization != null) {
                ((TextView) root.findViewById(R.id.n1)).setText(WidgetUtils.parseDecimal(fertilization.getFloat("nPlanned"), 1));
                ((TextView) root.findViewById(R.id.n2)).setText(WidgetUtils.parseDecimal(fertilization.getFloat("nFertilized"), 1));
                ((TextView) root.findViewById(R.id.n3)).setText(WidgetUtils.parseDecimal(fertilization.getFloat("nRemainingToFertilize"), 1));

                ((TextView) root.findViewById(R.id.p1)).setText(WidgetUtils.parseDecimal(fertilization.getFloat("pPlanned"), 1));
                ((TextView) root.findViewById(R.id.p2)).setText(WidgetUtils.parseDecimal(fertilization.getFloat("pFertilized"), 1));
                ((TextView) root.findViewById(R.id.p3)).setText(WidgetUtils.parseDecimal(fertilization.getFloat("pRemainingToFertilize"), 1));

                ((TextView) root.findViewById(R.id.k1)).setText(WidgetUtils.parseDecimal(fertilization.getFloat("kPlanned"), 1));
                ((TextView) root.findViewById(R.id.k2)).setText(WidgetUtils.parseDecimal(fertilization.getFloat("kFertilized"), 1));
                ((TextView) root.findViewById(R.id.k3)).setText(WidgetUtils.parseDecimal(fertilization.getFloat("kRemainingToFertilize"), 1));

            } else {
                // Without a record, the sheet shows a message that no fertilization data exists
                // for the crop year, instead of the value cells.
                FDListView noBalanceView = (FDListView) root.findViewById(R.id.no_nut_balance_available);
                noBalanceView.setVisibility(View.VISIBLE);
                noBalanceView.setMainText(getString(R.string.no_fertilication_data_for_cropyear));
            }
        } else {
            // Same 501 result and finish as the crop-rotation banner.
            FDListView proView = (FDListView) root.findViewById(R.id.get_pro_2);
            proView.setVisibility(View.VISIBLE);
            proView.setMainText(ColorUtils.coloredText(getString(R.string.pro_feature), ColorUtils.getColor(getContext(), R.color.colorPrimary)));
            proView.setSelectable();
            proView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().setResult(501);
                    getActivity().finish();

                }
            });
        }

        // Notes, and the pictures attached to them, are shown only when the user has the read
        // right for global notes.
        if (fdUser.isAllowed(fdContext.getRealm(), "global_notes_enabled", "read")) {
            // Selects non-deleted notes for this field that also carry the field's processOrderId,
            // newest creationDate first. Notes from other seasons of the same field are therefore
            // left out.
            notizen = new ArrayList<>(fdContext.getRealm().where("bdm_note").equalTo("fieldId", field.getString("id")).isNull("deleted").equalTo("processOrderId", field.getString("processOrderId")).sort("creationDate", Sort.DESCENDING).findAll());
            FDListView notesTitleView = (FDListView) view.findViewById(R.id.notes_title);
            notesTitleView.setMainText(WidgetUtils.scaleFontSize(getString(R.string.notes), 1.25f));
            // With no notes the title is hidden and the notes list is never given an adapter.
            if (notizen.isEmpty()) {
                notesTitleView.setVisibility(View.GONE);
            } else {
                RecyclerView recyclerViewNotes = (RecyclerView) view.findViewById(R.id.recyclerview_notes);
                recyclerViewNotes.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerViewNotes.setAdapter(new RecyclerView.Adapter<NotesViewHolder>() {
                    @Override
                    public int getItemCount() {
                        return notizen.size();
                    }

                    @Override
                    public void onBindViewHolder(NotesViewHolder holder, int position) {
                        String creationDate = fdContext.getDefinition().getString(notizen.get(position), "creationDate");
                        String userComment = fdContext.getDefinition().getString(notizen.get(position), "userComment");
                        holder.fdListView.setMainText(creationDate);
                        holder.fdListView.inset(16);
                        // The comment line is made visible only for a non-null, non-empty comment.
                        if (userComment != null && !userComment.isEmpty()) {
                            holder.fdListViewComment.setVisibility(View.VISIBLE);
                            holder.fdListViewComment.setMainText(userComment);
                            holder.fdListViewComment.inset(32);
                            holder.fdListViewComment.setMinimumHeight(Util.dpToPx(getContext(), 16));
                        } else {
                            holder.fdListViewComment.setVisibility(View.GONE);
                        }

                        // Pictures are matched by measureId equal to this note's id, are
                        // non-deleted, and are sorted newest tstamp first.
                        ArrayList<DynamicRealmObject> pictures = new ArrayList<DynamicRealmObject>(fdContext.getRealm().where("bdm_picture").equalTo("measureId", notizen.get(position).getString("id")).isNull("deleted").sort("tstamp", Sort.DESCENDING).findAll());
                        if (!pictures.isEmpty()) {
                            // The grid adapter is set only when pictures exist, and every item id
                            // it reports is 0.
                            holder.nonScrollableGridView.setAdapter(new BaseAdapter() {
                                @Override
                                public int getCount() {
                                    return pictures.size();
                                }

                                @Override
                                public Object getItem(int position) {
                                    return pictures.get(position);
                                }

                                @Override
                                public long getItemId(int position) {
                                    return 0;
                                }

                                @Override
                                public View getView(int position, View convertView, ViewGroup parent) {
                                    DynamicRealmObject picture = pictures.get(position);
                                    FDImageView imageView;
                                    // Reuses a recycled image view when the grid passes one in and
                                    // loads the current picture into it.
                                    if (convertView == null) {
                                        imageView = new FDImageView(getContext());
                                    } else {
                                        imageView = (FDImageView) convertView;
                                    }
                                    imageView.loadImage(picture);
                                    return imageView;
                                }
                            });
                            // A tap opens the picture at that grid position in full screen.
                            holder.nonScrollableGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    DynamicRealmObject picture = pictures.get(position);
                                    FDNote.openFullScreen(getContext(), picture);
                                }
                            });
                        } else {
                            holder.nonScrollableGridView.setAdapter(null);
                            holder.nonScrollableGridView.setOnItemClickListener(null);
                        }
                    }

                    @Override
                    public NotesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // Each note row inflates the notes item layout with its date line, comment
                        // line and picture grid.
                        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.schlaglist_notes_item, parent, false);
                        return new NotesViewHolder(v);
                    }
                });
            }
        } else {
            // Same 501 result and finish as the other pro banners.
            FDListView proView = (FDListView) root.findViewById(R.id.get_pro_3);
            proView.setVisibility(View.VISIBLE);
            proView.setMainText(ColorUtils.coloredText(getString(R.string.pro_feature), ColorUtils.getColor(getContext(), R.color.colorPrimary)));
            proView.setSelectable();
            proView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().setResult(501);
                    getActivity().finish();

                }
            });
        }

        // The customer section appears only when the whole chain from the field to the customer
        // resolved in onCreateView.
        if (customer != null) {

            root.findViewById(R.id.customer_info).setVisibility(View.VISIBLE);
            FDListView fdTitle = (FDListView) view.findViewById(R.id.customer_title);
            fdTitle.setVisibility(View.VISIBLE);
            fdTitle.setMainText(WidgetUtils.scaleFontSize(getString(R.string.customer), 1.25f));

            //noinspection ConstantConditions
            String customerNr = customer.getString("customerNumber");
            // Each missing customer value is shown as "-".
            if (customerNr != null) {
                ((TextView) root.findViewById(R.id.txt_customer_nr)).setText(customerNr);
            } else {
                ((TextView) root.findViewById(R.id.txt_customer_nr)).setText("-");
            }
            String customerName = customer.getString("name");
            if (customerName != null) {
                ((TextView) root.findViewById(R.id.txt_customer_name)).setText(customerName);
            } else {
                ((TextView) root.findViewById(R.id.txt_customer_name)).setText("-");
            }
            // A phone number is underlined and opens the dialer with a tel: URI on tap.
            // ACTION_DIAL only pre-fills the number; it does not place the call.
            final String customerTel = customer.getString("tel");
            if (customerTel != null) {
                TextView txt = ((TextView) root.findViewById(R.id.txt_customer_mobile));
                txt.setText(customerTel);
                txt.setPaintFlags(txt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + customerTel));
                        startActivity(intent);
                    }
                });
            } else {
                ((TextView) root.findViewById(R.id.txt_customer_mobile)).setText("-");
            }
            String customerDescription = customer.getString("description");
            if (customerDescription != null) {
                ((TextView) root.findViewById(R.id.txt_customer_description)).setText(customerDescription);
            } else {
                ((TextView) root.findViewById(R.id.txt_customer_description)).setText("-");
            }
            // The address parts default to "-", so they stay "-" when no address was found or a
            // part is missing.
            String customerAdress = "-";
            String customerPostcode = "-";
            String customerCity = "-";
            if (address != null) {
                // hasField guards against a schema without that column, and isNull keeps a null
                // value from replacing the "-" default.
                if (address.hasField("address") && !address.isNull("address")) {
                    customerAdress = address.getString("address");
                }
                if (address.hasField("postcode") && !address.isNull("postcode")) {
                    customerPostcode = address.getString("postcode");
                }
                if (address.hasField("city") && !address.isNull("city")) {
                    customerCity = address.getString("city");
                }
            }
            ((TextView) root.findViewById(R.id.txt_customer_address)).setText(customerAdress);
            ((TextView) root.findViewById(R.id.txt_customer_postcode)).setText(customerPostcode);
            ((TextView) root.findViewById(R.id.txt_customer_city)).setText(customerCity);
        }
    }
}
