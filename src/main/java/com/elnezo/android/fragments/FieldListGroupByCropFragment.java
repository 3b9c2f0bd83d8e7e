/*
 * Lists the unfinished, undeleted fields of one selected crop year in an expandable list, with one
 * group per crop and a last group for fields without a crop. setGroupByCropData queries the fields
 * of every process order that shares the crop year's name, optionally filtered by a search term,
 * and splits them into the parallel lists crops and cropFields plus nonCropFields. It then calls
 * calculateSizesAndSort, which sums hectares, orders groups by area and builds or refreshes the
 * adapter. The inner adapter reads those shared lists directly, so they must be rebuilt before it
 * is notified. Realm change listeners, the search box, the crop-year dialog and syncFinished all
 * rerun the grouping, and the options menu stores a colour mode that the adapter reads each time
 * it binds a row.
 */
package com.elnezo.android.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.SearchView;

import com.elnezo.android.R;
import com.elnezo.android.activities.FieldActivity;
import com.elnezo.android.activities.SchlagBlattActivity;
import com.elnezo.android.activities.eama.Eama1Activity;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.databinding.FragmentFieldsGroupByCropBinding;
import com.elnezo.android.model.FDField;
import com.elnezo.android.model.FDLicense;
import com.elnezo.android.model.FDProcessOrder;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.Util;
import com.elnezo.android.util.WidgetUtils;
import com.elnezo.android.widgets.FDListView;
import com.elnezo.android.widgets.FDPopupAlert;

import io.realm.Case;
import io.realm.DynamicRealmObject;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FieldListGroupByCropFragment extends MainViewPagerFragment {

  /**
   * Preference key for the chosen crop year's name, read back in onCreateView to restore the
   * selection.
   */
  public final static String SAVED_SELECTED_CROP_YEAR = "saved_selected_crop_year";

  /**
   * Request code used when a child row opens the field details screen.
   */
  public static final int REQUEST_OPEN_FIELD_DETAILS = 201;
  public static final int RESULT_FIELD_DELETED = 202;
  /**
   * Fields of the current result that have no cropId; when non-empty they form the last group of
   * the list.
   */
  private List<DynamicRealmObject> nonCropFields = new ArrayList<>();
  /**
   * One list of fields per crop, index-aligned with crops and groupedFieldSizes;
   * calculateSizesAndSort swaps all three together, so a group has the same index in each.
   */
  private List<List<DynamicRealmObject>> cropFields;
  /**
   * Sum of fieldSize over all listed fields, crop and non-crop, used for the footer total and for
   * each group's percentage.
   */
  private float totalFieldsSize = 0;
  private float nonCropFieldsSize;
  private List<Float> groupedFieldSizes = new ArrayList<>();
  private FDListView sumFooter;
  private FragmentFieldsGroupByCropBinding binding;
  private RealmResults<DynamicRealmObject> fieldgroups;
  /**
   * Latest field query result; setGroupByCropData replaces it on every pass, and the search
   * listener uses its size to choose between immediate and delayed searching.
   */
  private RealmResults<DynamicRealmObject> fieldsToListen;
  private RealmResults<DynamicRealmObject> processordersToListen;
  /**
   * Holds the first result, the one the change listener was attached to, because fieldsToListen is
   * later replaced by results without a listener; onDestroy removes the listener through this
   * reference.
   */
  private RealmResults<DynamicRealmObject> fieldsWithListener;
  private AllBaseExpandableListAdapter expandableAdapter;
  /**
   * Process order whose name identifies the selected crop year; every grouping pass matches
   * process orders by this name, not by its id.
   */
  private DynamicRealmObject currentCropYear;
  private MenuItem cropYearMenu;
  private List<DynamicRealmObject> crops;
  private String lastSearchTerm = "";
  /**
   * True while a delayed search is pending, so further keystrokes only update lastSearchTerm and
   * the pending run picks up the latest term.
   */
  private Boolean waitingForSearchDebounce = false;

  private MenuItem fieldColorCropMenu;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    setHasOptionsMenu(true);
    binding = FragmentFieldsGroupByCropBinding.inflate(inflater, container, false);

    // Typing and submitting both go through onQueryTextSubmit, so every change in the box regroups
    // the list.
    binding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextChange(final String query) {
        return onQueryTextSubmit(query);
      }

      @Override
      public boolean onQueryTextSubmit(final String query) {
        lastSearchTerm = query;
        // Without a crop year onCreateView made no field query, so there is nothing to filter yet;
        // the term is still kept in lastSearchTerm.
        if (fieldsToListen == null) {
          return true;
        }
        // Below 100 fields the list is regrouped at once; from 100 upward one delayed run is
        // scheduled. Example: typing three letters into a 250-field list schedules a single
        // regroup one second after the first letter, using whatever term is current by then.
        if (fieldsToListen.size() < 100) {
          FDField.setLastSearchTerm(fdContext, query);
          // Collects the ids of all undeleted process orders from the user's companies that carry
          // the crop year's name, so one crop year can span several companies.
          String[] processOrderIds = fdContext.getDefinition().extractIDs(realm.where("bdm_process_order")
              .isNull("deleted")
              .in("companyId", fdContext.getUser().getCompanyIDs(fdContext))
              .equalTo("name", currentCropYear.getString("name"))
              .findAll(), "id");
          setGroupByCropData(query, processOrderIds);
          expandableAdapter.notifyDataSetChanged();
        } else if (!waitingForSearchDebounce) {
          // Large lists: debounce the search for one second
          waitingForSearchDebounce = true;
          // A Handler created here binds to this thread's looper, so the delayed run touches the
          // Realm instance and the views on the same UI thread.
          final Handler handler = new Handler();
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              FDField.setLastSearchTerm(fdContext, lastSearchTerm);
              String[] processOrderIds = fdContext.getDefinition().extractIDs(realm.where("bdm_process_order")
                  .isNull("deleted")
                  .in("companyId", fdContext.getUser().getCompanyIDs(fdContext))
                  .equalTo("name", currentCropYear.getString("name"))
                  .findAll(), "id");
              setGroupByCropData(lastSearchTerm, processOrderIds);
              expandableAdapter.notifyDataSetChanged();
              // Cleared only after the regroup, so keystrokes during the wait cannot schedule a
              // second run.
              waitingForSearchDebounce = false;
            }
          }, 1000);
        }
        return true;
      }
    });

    binding.gettingStartedCreateField.setButtonText(R.string.create_new_field);
    binding.gettingStartedCreateField.setOnClickListener(this::openCreateField);
    // Users without write permission on fields see the create button disabled.
    if (!fdContext.getUser().isAllowed(fdContext.getRealm(), "bdm_field", "write")) {
      binding.gettingStartedCreateField.setEnabled(false);
    }

    fieldgroups = realm.where("bdm_field_group").findAll();

    // The whole grouping setup depends on a current process order; with none, no field query or
    // listener is set up and no adapter is created.
    DynamicRealmObject currentCropYearProcessObject = FDProcessOrder.getCurrent(fdContext);
    if (currentCropYearProcessObject != null) {
      // The saved crop year name is used if one exists; otherwise the current process order's name
      // is the default. If the saved name no longer matches any order, the current order is used.
      this.currentCropYear = FDProcessOrder.getByName(fdContext, Util.getSavedString(getContext(), SAVED_SELECTED_CROP_YEAR, currentCropYearProcessObject.getString("name")));
      if (currentCropYear == null) {
        currentCropYear = currentCropYearProcessObject;
      }

      String[] processOrderIds = fdContext.getDefinition().extractIDs(realm.where("bdm_process_order")
          .isNull("deleted")
          .in("companyId", fdContext.getUser().getCompanyIDs(fdContext))
          .equalTo("name", currentCropYear.getString("name"))
          .findAll(), "id");

      fieldsToListen = realm.where("bdm_field").isNull("deleted").equalTo("finished", false).in("processOrderId", processOrderIds).findAll();
      fieldsWithListener = fieldsToListen;
      // Any change to this year's unfinished fields, local or from sync, regroups with the current
      // search term through refreshCropData.
      fieldsToListen.addChangeListener(new RealmChangeListener<RealmResults<DynamicRealmObject>>() {
        @Override
        public void onChange(RealmResults<DynamicRealmObject> element) {
          refreshCropData();
        }
      });

      // First grouping pass; it also creates the adapter and attaches it to the list view.
      setGroupByCropData(binding.search.getQuery().toString(), processOrderIds);
    }



    // Process order changes can add or remove orders with the selected name, so the listener
    // rebuilds the id list before regrouping.
    processordersToListen = realm.where("bdm_process_order").findAll();
    processordersToListen.addChangeListener(new RealmChangeListener<RealmResults<DynamicRealmObject>>() {
      @Override
      public void onChange(RealmResults<DynamicRealmObject> element) {

        // This listener does nothing without a crop year, like the setup above, which runs only
        // when a current process order exists.
        if (currentCropYear == null) {
          return;
        }
        String[] processOrderIds = fdContext.getDefinition().extractIDs(realm.where("bdm_process_order")
            .isNull("deleted")
            .in("companyId", fdContext.getUser().getCompanyIDs(fdContext))
            .equalTo("name", currentCropYear.getString("name"))
            .findAll(), "id");
        setGroupByCropData(binding.search.getQuery().toString(), processOrderIds);
        if (expandableAdapter != null) {
          expandableAdapter.notifyDataSetChanged();
        }
      }
    });

    // A term saved when the page was last hidden is restored; passing true submits it, which runs
    // the search listener and regroups with that filter.
    String lastSearch = FDField.getLastSearchTerm(fdContext);
    if (!lastSearch.isEmpty()) {
      binding.search.setQuery(lastSearch, true);
    }

    return binding.root;
  }


  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.field_list, menu);
    // The new-item entry is added only for users allowed to write fields.
    if (fdContext.getUser().isAllowed(fdContext.getRealm(), "bdm_field", "write")) {
      inflater.inflate(R.menu.new_item, menu);
    }

    if (!fdContext.getUser().isAllowed(fdContext.getRealm(), "app_electronic_import", "read")) {
      menu.findItem(R.id.eamaImport).setVisible(false);
    }


    // Stored colour mode: 0 none, 1 crop, 2 N, 3 P, 4 K, 5 last activity, matching the values
    // written by setFieldBackgroundColor; 1 is the default when nothing is saved.
    int savedFieldFilterId = Util.getSavedInt(getContext(), "fieldBackground", 1);
    fieldColorCropMenu = menu.findItem(R.id.action_fieldColor_crop);
    switch (savedFieldFilterId) {

      case 1:
        // fieldColorCropMenu is set before the switch, as the display_by_crop handler reads it.
        fieldColorCropMenu.setChecked(true);
        break;

      case 3:
        menu.findItem(R.id.action_fieldColor_p).setChecked(true);
        break;
      case 4:
        menu.findItem(R.id.action_fieldColor_k).setChecked(true);
        break;
      case 2:
        menu.findItem(R.id.action_fieldColor_n).setChecked(true);
        break;
      case 5:
        menu.findItem(R.id.action_fieldColor_last_activity).setChecked(true);
        break;
      case 0:
      default:
        menu.findItem(R.id.action_fieldColor_none).setChecked(true);
    }
    menu.findItem(R.id.display_by_crop).setChecked(true);
    menu.findItem(R.id.filter).setVisible(false);

    // The crop year entry shows the selected year as its title and is hidden when there is no
    // current process order.
    cropYearMenu = menu.findItem(R.id.crop_year);
    if (currentCropYear != null) {
      cropYearMenu.setTitle(currentCropYear.getString("name"));
    } else {
      cropYearMenu.setVisible(false);
    }
    SpannableString s = new SpannableString(cropYearMenu.getTitle().toString());
    s.setSpan(new RelativeSizeSpan(4f), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Picking a crop year here writes it into the search box and submits it as a search term.
    if (item.getItemId() == R.id.filter) {
      final String[] erntejahre = FDField.getCropYearsExtracted(fdContext);

      new AlertDialog.Builder(getActivity())
          .setTitle(R.string.erntejahr)
          .setItems(erntejahre, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              binding.search.setQuery(erntejahre[which], true);
            }
          })
          .show();
      return true;
    } else if (item.getItemId() == R.id.new_item) {
      // The search is reset before leaving, so an old filter does not hide the new field on
      // return.
      startActivity(new Intent(getContext(), FieldActivity.class));
      binding.search.setQuery("", false);
      binding.search.clearFocus();
    } else if (item.getItemId() == R.id.eamaImport) {
      startActivity(new Intent(getContext(), Eama1Activity.class));
    } else if (item.getItemId() == R.id.action_fieldColor_n) {
      // N, P and K colouring need the fertilization license; without it a pro popup is shown, the
      // stored mode stays as it was, and the list is still refreshed.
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
      // Export uses one report found by its fixed id. The download dialog is offered only when the
      // user's company has a read permission for that report; otherwise the buy screen opens, and
      // nothing happens if the report is absent.
      DynamicRealmObject report = realm.where("bdm_reports").equalTo("id", "F3469752-217F-11EA-9AD8-309C23B8C040").findFirst();
      if (report != null) {
        DynamicRealmObject permission = realm.where("bdm_permissions")
            .equalTo("companyId", fdContext.getUser().getCompanyID())
            .equalTo("reportId", report.getString("id"))
            .findFirst();

        if (permission != null && permission.getBoolean("read")) {
          ((MainActivity) getMainActivity()).showSelectDownloadTypeDialog(report);
        } else {
          getMainActivity().goToBuyPlus(getMainActivity());
        }
      }

    } else if (item.getItemId() == R.id.crop_year) {

      showCropYearSpinner();

    } else if (item.getItemId() == R.id.display_by_crop) {

      // Display by crop switches the colour mode to crop only when it is not already selected;
      // fieldColorCropMenu is the item captured in onCreateOptionsMenu.
      if (!fieldColorCropMenu.isChecked()) {
        setFieldBackgroundColor(1);
        item.setChecked(true);
        getMainActivity().trackEvent("field_color_selected_crop");
        fieldColorChanged();
      }
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The activity title shows the company name while this page is resumed.
    getActivity().setTitle(fdContext.getCompanyName());
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removes listeners from every result that may hold one, and empties the group lists so they
    // no longer reference Realm objects.
    if (fieldgroups != null) {
      fieldgroups.removeAllChangeListeners();
    }
    if (fieldsToListen != null) {
      fieldsToListen.removeAllChangeListeners();
    }
    if (fieldsWithListener != null) {
      fieldsWithListener.removeAllChangeListeners();
    }
    if (processordersToListen != null) {
      processordersToListen.removeAllChangeListeners();
    }
    if (nonCropFields != null) {
      nonCropFields.clear();
    }
    if (cropFields != null) {
      cropFields.clear();
    }
    if (crops != null) {
      crops.clear();
    }
  }

  /**
   * Rebuilds crops, cropFields and nonCropFields from a fresh query of the given process orders,
   * then calls calculateSizesAndSort, which sorts the groups and updates the adapter; callers pass
   * the ids of all orders named like the selected crop year.
   */
  private void setGroupByCropData(String searchTerm, String[] processOrderIds) {

    if (nonCropFields != null) {
      nonCropFields.clear();
    }
    if (cropFields == null) {
      cropFields = new ArrayList<>();
    } else {
      cropFields.clear();
    }
    if (crops == null) {
      crops = new ArrayList<>();
    } else {
      crops.clear();
    }

    // fieldsToListen is replaced, not filtered in place; the change listener stays on the result
    // kept in fieldsWithListener.
    fieldsToListen = null;
    // A non-empty term matches a field by its own name, by a field group whose customer's name or
    // short name contains it, or by a crop whose name contains it, all case-insensitive. Example:
    // "wheat" lists fields of a crop named "Winter wheat" even when the field names lack the word.
    if (searchTerm != null && !searchTerm.isEmpty()) {
      FDObjectDefinition objectDef = FDObjectDefinition.getInstance(getContext());
      String[] customerIds = objectDef.extractIDs(realm.where("bdm_company_customer")
          .beginGroup()
          .contains("name", searchTerm, Case.INSENSITIVE)
          .or()
          .contains("shortname", searchTerm, Case.INSENSITIVE)
          .endGroup()
          .isNull("deleted").findAll(), "id");
      String[] fieldGroupIds = FDObjectDefinition.getInstance(getContext()).extractIDs(realm.where("bdm_field_group")
          .in("customerId", customerIds)
          .isNull("deleted")
          .findAll(), "id");
      String[] cropIds = FDObjectDefinition.getInstance(getContext()).extractIDs(realm.where("bdm_working_mean")
          .isNull("deleted")
          .contains("name", searchTerm, Case.INSENSITIVE)
          .findAll(), "id");

      fieldsToListen = realm.where("bdm_field")
          .isNull("deleted")
          .equalTo("finished",false)
          .in("processOrderId", processOrderIds)
          .beginGroup()
          .contains("name", searchTerm, Case.INSENSITIVE)
          .or()
          .in("fieldGroupId", fieldGroupIds)
          .or()
          .in("cropId", cropIds)
          .endGroup()
          .findAll();
    } else {
      fieldsToListen = realm.where("bdm_field").isNull("deleted").equalTo("finished", false).in("processOrderId", processOrderIds).findAll();
    }


    // First pass: fields without cropId go to nonCropFields; for the others the crop record is
    // looked up and added to crops once, compared by id. A field whose cropId finds no crop lands
    // in neither list.
    for (DynamicRealmObject field : fieldsToListen) {
      if (field.isNull("cropId")) {
        nonCropFields.add(field);
      } else {
        DynamicRealmObject crop = realm.where("bdm_working_mean").equalTo("id", field.getString("cropId")).findFirst();
        boolean in = false;
        for (DynamicRealmObject crp : crops) {
          if (crop != null && crp != null && crp.getString("id").equals(crop.getString("id"))) {
            in = true;
            break;
          }
        }
        if (!in && crop != null) {
          crops.add(crop);
        }
      }
    }
    sortByMfa(nonCropFields);
    // Second pass builds one list per crop in crops order. Each crop was added from a field
    // carrying its id, so each pass adds at least one field, and list i exists before it is
    // sorted.
    int i = 0;
    for (DynamicRealmObject crop : crops) {
      for (DynamicRealmObject field : fieldsToListen) {
        if (crop != null && !field.isNull("cropId") && field.getString("cropId").equals(crop.getString("id"))) {
          if (cropFields.size() == i) {
            cropFields.add(new ArrayList<DynamicRealmObject>());

          }
          cropFields.get(i).add(field);
        }
      }
      if (!cropFields.isEmpty()) {
        sortByMfa(cropFields.get(i));
      }
      i++;

    }


    // The footer row is created once and reused; calculateSizesAndSort writes the total into it.
    if (sumFooter == null) {
      sumFooter = new FDListView(getContext());
      sumFooter.setUnitText("ha");
      sumFooter.setEnabled(false);
      sumFooter.setClickable(false);
    }
    calculateSizesAndSort();
  }


  /**
   * Shows the crop year names newest first with the current one preselected. A choice regroups the
   * list with the current search term, updates the menu title and stores the name for the next
   * start.
   */
  private void showCropYearSpinner() {

    final String[] cropYears = FDField.getCropYearsExtractedSorted(fdContext, "name", Sort.DESCENDING);

    int index = 0;

    // If the current name is not in the list, index stays 0 and the first entry is preselected.
    for (int i = 0; i < cropYears.length; i++) {
      if (cropYears[i].equals(currentCropYear.getString("name"))) {
        index = i;
        break;
      }
    }

    new AlertDialog.Builder(getActivity())
        .setTitle(R.string.erntejahr)
        .setSingleChoiceItems(cropYears, index, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            currentCropYear = FDProcessOrder.getByName(fdContext, cropYears[which]);

            String[] processOrderIds = fdContext.getDefinition().extractIDs(realm.where("bdm_process_order")
                .isNull("deleted")
                .in("companyId", fdContext.getUser().getCompanyIDs(fdContext))
                .equalTo("name", currentCropYear.getString("name"))
                .findAll(), "id");

            setGroupByCropData(binding.search.getQuery().toString(), processOrderIds);

            cropYearMenu.setTitle(currentCropYear.getString("name"));
            Util.saveString(getContext(), SAVED_SELECTED_CROP_YEAR, currentCropYear.getString("name"));
            dialog.dismiss();
          }
        })
        .show();

  }

  /**
   * Sorts fields by the mfa value of their field group. Empty or missing values go last, purely
   * numeric values come first in numeric order, and the rest are compared by their leading digits.
   * Example: "3", "10", "4b", "12a", "" sort in that order.
   */
  private void sortByMfa(List<DynamicRealmObject> objs) {
    Collections.sort(objs, new Comparator<DynamicRealmObject>() {
      @Override
      public int compare(DynamicRealmObject f1, DynamicRealmObject f2) {
        String mfaF1 = fdContext.getDefinition().getString(f1, "fieldGroupId.mfa");
        String mfaF2 = fdContext.getDefinition().getString(f2, "fieldGroupId.mfa");

        // Commas become dots, so a value such as "1,5" parses as 1.5.
        if (mfaF1 != null) {
          mfaF1 = mfaF1.replace(",", ".");
        }
        if (mfaF2 != null) {
          mfaF2 = mfaF2.replace(",", ".");
        }

        // If both are empty they are the same
        if (!(mfaF1 == null || mfaF1.isEmpty()) || !(mfaF2 == null || mfaF2.isEmpty())) {

          // Empty values go to the end
          if ((mfaF1 == null || mfaF1.isEmpty()) && (!(mfaF2 == null || mfaF2.isEmpty()))) {
            return 1;
          }
          if ((mfaF2 == null || mfaF2.isEmpty()) && (!(mfaF1 == null || mfaF1.isEmpty()))) {
            return -1;
          }

          // Fields with only numbers in MFA first
          if (!isFloat(mfaF1) && isFloat(mfaF2)) {
            // Both values are non-empty here, since a single empty value has already returned
            // above, so isFloat and getFirstNumberPart never receive null.
            return 1;
          }
          if (isFloat(mfaF1) && !isFloat(mfaF2)) {
            return -1;
          }

          // If both are floats, use float compare
          if (isFloat(mfaF1) && isFloat(mfaF2)) {
            return Float.compare(Float.valueOf(mfaF1), Float.valueOf(mfaF2));
          }

          // Looks like we have some areas with Letters, use substring between numbers to sort
          String mfaF1Parsed = getFirstNumberPart(mfaF1);
          // The prefix of "12a" is "12" and that of "ab" is ""; two values with non-numeric
          // prefixes compare equal and keep their relative order, because Collections.sort is
          // stable.
          String mfaF2Parsed = getFirstNumberPart(mfaF2);

          // Second Sorting, same rules
          if (isFloat(mfaF1Parsed) && !isFloat(mfaF2Parsed)) {
            return -1;
          }
          if (!isFloat(mfaF1Parsed) && isFloat(mfaF2Parsed)) {
            return 1;
          }
          if (isFloat(mfaF1Parsed) && isFloat(mfaF2Parsed)) {
            return Float.compare(Float.valueOf(mfaF1Parsed), Float.valueOf(mfaF2Parsed));
          }
        }

        return 0;
      }
    });
  }

  /**
   * Stores the colour mode under fieldBackground, the key that onCreateOptionsMenu and the adapter
   * read through Util.getSavedInt; callers then call fieldColorChanged so visible rows redraw.
   */
  private void setFieldBackgroundColor(int selectedColor) {
    PreferenceManager.getDefaultSharedPreferences(getContext())
        .edit()
        .putInt("fieldBackground", selectedColor)
        .apply();
  }


  private void fieldColorChanged() {
    if (expandableAdapter != null) {
      expandableAdapter.notifyDataSetChanged();
    }
  }


  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    // When the page is swiped away while resumed, the current search term is saved so onCreateView
    // can restore it.
    if (this.isResumed() && !isVisibleToUser) {
      FDField.setLastSearchTerm(fdContext, binding.search.getQuery().toString());
    }
  }




  /**
   * Adapter over the fragment's shared lists. Groups 0 to cropFields.size()-1 are crops in sorted
   * order, and one extra last group holds nonCropFields when that list is non-empty. getChild and
   * getGroup return null, because the views read their data straight from the lists.
   */
  class AllBaseExpandableListAdapter extends BaseExpandableListAdapter {

    @Override
    public Object getChild(int groupPosition, int childPosition) {
      return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
      // Ids are packed from positions, so they change whenever groups are re-sorted, which is why
      // hasStableIds returns false.
      return ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
      FDListView row;
      // New rows get the click handler once and recycled rows keep it; the tag set below tells the
      // handler which field to open.
      if (convertView == null) {
        row = new FDListView(parent.getContext());
        row.setMinimumHeight(Util.dpToPx(fdContext.getContext(), 60));
        row.setUnitText("ha");
        row.setForward(true);

        row.setOnClickListener(this::openFieldDetails);
      } else {
        row = (FDListView) convertView;
      }
      DynamicRealmObject field;
      // The last group is the no-crop group only when non-crop fields exist; otherwise it is an
      // ordinary crop group.
      if (groupPosition == getGroupCount() - 1 && !nonCropFields.isEmpty()) {
        field = nonCropFields.get(childPosition);
      } else {
        field = cropFields.get(groupPosition).get(childPosition);
      }

      FDField.setListView(fdContext, row, field);
      row.setAvatarText(fdContext.getDefinition().getString(field, "fieldGroupId.mfa"));

      if (field.isValid() && field != null && !field.isNull("fieldSize")) {
        row.setValueText(WidgetUtils.parseDecimal(field.getFloat("fieldSize"), 2));
      } else {
        row.setValueText(WidgetUtils.parseDecimal(0f, 2));
      }

      // Child avatars: crop mode leaves them transparent, since the group row carries the crop
      // colour. Mode 0 uses the field's own avatar colour, and N, P, K and last activity pass the
      // mode to ColorUtils with dark blue as fallback.
      int savedFieldFilterId = Util.getSavedInt(getContext(), "fieldBackground", 1);
      if (savedFieldFilterId == 1) {
        row.setAvatarDrawable(new ColorDrawable(getResources().getColor(R.color.colorTransparent)));
      } else if (savedFieldFilterId == 0) {
        row.setAvatarDrawable(new ColorDrawable(FDField.getAvatarColor(fdContext, field)));
      } else {
        row.setAvatarDrawable(new ColorDrawable(ColorUtils.getFieldColor(fdContext, field.getString("id"), savedFieldFilterId, R.color.colorBlueDark)));
      }

      row.setTag(field);
      return row;
    }

    /**
     * Click target for child rows: opens the field sheet for the field stored in the row's tag and
     * expects a result under REQUEST_OPEN_FIELD_DETAILS.
     */
    private void openFieldDetails(View view) {
      Object tag = view.getTag();
      if (tag != null && tag instanceof DynamicRealmObject) {
        DynamicRealmObject field = (DynamicRealmObject) tag;
        if (field.getType().equals("bdm_field")) {
          Intent intent = new Intent(getContext(), SchlagBlattActivity.class);
          intent.putExtra("bdm_field", field.getString("id"));
          startActivityForResult(intent, REQUEST_OPEN_FIELD_DETAILS);
        }
      }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
      if (groupPosition == getGroupCount() - 1 && nonCropFields.isEmpty()) {
        return cropFields.get(groupPosition).size();
      } else if (groupPosition == getGroupCount() - 1 && !nonCropFields.isEmpty()) {
        return nonCropFields.size();
      } else {
        return cropFields.get(groupPosition).size();
      }
    }

    @Override
    public Object getGroup(int groupPosition) {
      return null;
    }

    @Override
    public int getGroupCount() {
      // Example: 3 crops and 2 non-crop fields give 4 groups; with no non-crop fields, 3.
      return nonCropFields.isEmpty() ? cropFields.size() : cropFields.size() + 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
      return ExpandableListView.getPackedPositionForGroup(groupPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
      FDListView row;
      if (convertView == null) {
        row = new FDListView(getContext());
        row.setMinimumHeight(Util.dpToPx(fdContext.getContext(), 60));
        row.setUnitText("ha");
      } else {
        row = (FDListView) convertView;
      }
      DynamicRealmObject field;
      float fieldSize;
      // Group rows show the crop name or the no-crop label, the summed hectares from
      // groupedFieldSizes or nonCropFieldsSize, and the group's share of the total.
      if (groupPosition == getGroupCount() - 1 && !nonCropFields.isEmpty()) {
        row.setMainText(getString(R.string.no_crop));
        fieldSize = nonCropFieldsSize;
        row.setValueText(WidgetUtils.parseDecimal(fieldSize, 2));
        field = nonCropFields.get(0);
      } else {
        row.setMainText(crops.get(groupPosition).getString("name"));
        fieldSize = groupedFieldSizes.get(groupPosition);
        row.setValueText(WidgetUtils.parseDecimal(fieldSize, 2));
        field = cropFields.get(groupPosition).get(0);
      }
      // Share example: a 12.5 ha group within a 50 ha total reads 25.0 %. The share is skipped
      // when the total is zero, so no NaN or infinite percentage appears.
      if (totalFieldsSize > 0) {
        row.setValueSubText(WidgetUtils.parseDecimal((fieldSize * 100) / totalFieldsSize, 1) + " %");
      }

      // In crop mode the group avatar takes its colour from the group's first field; the no-crop
      // group and all other modes stay transparent.
      int savedFieldFilterId = Util.getSavedInt(getContext(), "fieldBackground", 1);
      if (groupPosition == getGroupCount() - 1 && !nonCropFields.isEmpty()) {
        row.setAvatarDrawable(new ColorDrawable(getResources().getColor(R.color.colorTransparent)));
      } else if (savedFieldFilterId == 1) {
        row.setAvatarDrawable(new ColorDrawable(ColorUtils.getFieldColor(fdContext, field.getString("id"), savedFieldFilterId, R.color.colorBlueDark)));
      } else {
        row.setAvatarDrawable(new ColorDrawable(getResources().getColor(R.color.colorTransparent)));
      }

      row.setAvatarDrawable((isExpanded) ? R.drawable.ic_expand_less_black_24dp : R.drawable.ic_expand_more_black_24dp);
      // Expanded groups get a light gray background, collapsed ones a transparent one.
      if (isExpanded) {
        row.setBackgroundColor(getResources().getColor(R.color.colorVeryLightGray));
      } else {
        row.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
      }

      return row;
    }

    @Override
    public boolean hasStableIds() {
      return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
      return true;
    }
  }

  /**
   * Sums fieldSize per crop group and over the non-crop fields, updates the footer, then orders
   * the groups by area. It must run after the group lists are rebuilt and before the adapter is
   * notified.
   */
  private void calculateSizesAndSort() {

    groupedFieldSizes.clear();
    totalFieldsSize = 0;
    nonCropFieldsSize = 0;
    for (List<DynamicRealmObject> fieldGroup : cropFields) {
      float fieldGroupSize = 0;
      for (DynamicRealmObject field : fieldGroup) {
        fieldGroupSize = fieldGroupSize + field.getFloat("fieldSize");
      }
      groupedFieldSizes.add(fieldGroupSize);
      totalFieldsSize = totalFieldsSize + fieldGroupSize;
    }
    for (DynamicRealmObject field : nonCropFields) {
      nonCropFieldsSize = nonCropFieldsSize + field.getFloat("fieldSize");
    }
    totalFieldsSize = totalFieldsSize + nonCropFieldsSize;

    // The total is written before sorting, because sorting changes only the order of the groups,
    // not their sum.
    sumFooter.setValueText(String.format(getString(R.string.total), WidgetUtils.parseDecimal(totalFieldsSize, 2)));

    setFooterView();

    // Bubble sort the crop groups by size, largest first
    for (int j = 1; j < groupedFieldSizes.size(); j++) {
      for (int i = 0; i < groupedFieldSizes.size() - j; i++) {
        // Strict less-than keeps equal sizes in their order. Example: sizes 3.0, 7.5, 2.0 become
        // 7.5, 3.0, 2.0, and crops and cropFields are swapped in step, so index i still names the
        // same group in all three lists.
        if (groupedFieldSizes.get(i) < groupedFieldSizes.get(i + 1)) {

          float backupGroupedFieldSize = groupedFieldSizes.get(i);
          groupedFieldSizes.set(i, groupedFieldSizes.get(i + 1));
          groupedFieldSizes.set(i + 1, backupGroupedFieldSize);

          DynamicRealmObject backupCrop = crops.get(i);
          crops.set(i, crops.get(i + 1));
          crops.set(i + 1, backupCrop);

          List<DynamicRealmObject> backupField = cropFields.get(i);
          cropFields.set(i, cropFields.get(i + 1));
          cropFields.set(i + 1, backupField);
        }
      }
    }

    // The adapter is created on the first pass and attached to the list; later passes only notify
    // it.
    if (expandableAdapter == null) {
      expandableAdapter = new AllBaseExpandableListAdapter();
      binding.expandableListView.setAdapter(expandableAdapter);
    } else {
      expandableAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Keeps the total footer attached only while the current result has fields. When a footer is
   * already attached it is removed and added again, so the list ends with a single footer.
   */
  private void setFooterView() {
    if (fieldsToListen.size() == 0) {
      if (binding.expandableListView.getFooterViewsCount() != 0) {
        binding.expandableListView.removeFooterView(sumFooter);
      }
    } else {
      if (binding.expandableListView.getFooterViewsCount() == 0) {
        binding.expandableListView.addFooterView(sumFooter);
      } else {
        binding.expandableListView.removeFooterView(sumFooter);
        binding.expandableListView.addFooterView(sumFooter);
      }
    }
  }


  /**
   * Returns the characters before the first one that does not parse on its own. Example: "12a"
   * gives "12". If no such character is found, numberPart stays 0 and the
   * result is empty, so "123" gives "".
   */
  private String getFirstNumberPart(String mfaF1) {
    int numberPart = 0;
    for (int i = 0; i < mfaF1.length(); i++) {
      if (!isFloat(mfaF1.substring(i, i + 1))) {
        numberPart = i;
        break;
      }
    }
    mfaF1 = mfaF1.substring(0, numberPart);
    return mfaF1;
  }

  /**
   * Float.parseFloat throws NumberFormatException for text that is not a number, including the
   * empty string, and this method turns that into false.
   */
  private boolean isFloat(String s) {
    try {
      Float.parseFloat(s);
      return true;
    } catch (NumberFormatException nfe) {
      return false;
    }
  }

  /**
   * Handler for the getting-started button; it requires the hosting activity to be a MainActivity.
   */
  private void openCreateField(View view) {
    ((MainActivity) getMainActivity()).goToCreateField();
  }

  /**
   * Called when a sync completes; posting to the list view defers the regroup to the UI thread's
   * queue, and nothing happens if the view was never created.
   */
  public void syncFinished() {
    if (binding != null) {
      binding.expandableListView.post(() -> refreshCropData());
    }
  }

  /**
   * Regroups with the current search term, and does nothing until a first grouping pass has built
   * the adapter.
   */
  private void refreshCropData() {
    if (expandableAdapter != null) {
      String[] processOrderIds = fdContext.getDefinition().extractIDs(realm.where("bdm_process_order")
          .isNull("deleted")
          .in("companyId", fdContext.getUser().getCompanyIDs(fdContext))
          .equalTo("name", currentCropYear.getString("name"))
          .findAll(), "id");
      setGroupByCropData(binding.search.getQuery().toString(), processOrderIds);
    }
  }

}
