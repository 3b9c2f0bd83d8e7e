/*
 * Builds and runs a dialog for choosing the active company from all non-deleted bdm_company
 * records, with a switch for multi-company mode. The constructor inflates the header layout, binds
 * a live Realm-backed list and preselects the user's current company. Tapping a row calls
 * setSelected, which reloads the companies that share the selected one's clusterId and redraws the
 * list, so each row shows as selected, connected or plain. Pressing OK stores the new company on
 * the user, saves the switch state, clears the saved crop year and notifies the app through
 * broadcasts and direct calls on MainActivity. show() displays the dialog.
 */
package com.elnezo.android.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.databinding.MulticompanyHeaderBinding;
import com.elnezo.android.model.FDUser;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.FDTextUtils;
import com.elnezo.android.widgets.FDListView;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

public class FDCompanySwitcher {

    private final DynamicRealm realm;
    private final MainActivity mainActivity;
    private final FDUser fdUser;
    private final AlertDialog alertDialog;
    /**
     * Live results, so the adapter follows changes to company records while the dialog is open.
     */
    private final RealmResults<DynamicRealmObject> companies;
    private final MulticompanyHeaderBinding binding;
    /**
     * Switch state while the dialog is open; it reaches the preferences only when OK is pressed.
     */
    private boolean multiCompany;
    private DynamicRealmObject selected;
    /**
     * Companies sharing the selected company's clusterId. It is rebuilt on every selection and
     * used both to colour rows and to enable the switch.
     */
    private RealmResults<DynamicRealmObject> connectedCompanies;

    public FDCompanySwitcher(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.realm = mainActivity.fdContext.getRealm();
        this.fdUser = mainActivity.fdContext.getUser();
        multiCompany = PreferenceManager.getDefaultSharedPreferences(mainActivity).getBoolean("multiCompany", false);
        companies = realm.where("bdm_company")
                .isNull("deleted")
                .findAll();
        // Captured once, so the OK handler compares against the company that was active when the
        // dialog was built, not when it is confirmed.
        final String oldCompany = fdUser.getCompanyID();

        binding = DataBindingUtil.inflate(mainActivity.getLayoutInflater(), R.layout.multicompany_header, null, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));
        binding.recyclerView.setHasFixedSize(false);
        // automaticUpdate true lets the adapter track inserts and changes in the companies query.
        binding.recyclerView.setAdapter(new FDCompanyAdapter(companies, true));

        binding.switchMultiCompany.setChecked(multiCompany);
        binding.switchMultiCompany.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                multiCompany = b;
                // Redraw so that connected rows switch between the highlight background and the
                // very light gray one.
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            }
        });

        alertDialog = new AlertDialog.Builder(mainActivity)
                .setTitle(R.string.choose_company)
                .setView(binding.getRoot())
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing chosen, for example when no company matched oldCompany and no
                        // row was tapped: close without changing anything.
                        if (selected == null) {
                            alertDialog.dismiss();
                            return;
                        }

                        String newCompany = selected.getString("id");

                        if (FDTextUtils.isNullOrEmpty(newCompany)) {
                            alertDialog.dismiss();
                            return;
                        }

                        String changeLog = oldCompany + " -> " + newCompany;
                        // Only a different company is written to the user. The preference,
                        // broadcast and menu refresh steps below run even when the same company is
                        // confirmed.
                        if (!newCompany.equals(oldCompany)) {
                            fdUser.setCurrentCompany(newCompany).apply(mainActivity);
                        }

                        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mainActivity);

                        // The saved crop year is cleared on every confirmation. Multi-company is
                        // saved as true only when the switch is both enabled and checked; a
                        // checked switch that was disabled because no company shares the cluster
                        // saves false.
                        sharedPreferences.edit()
                                .remove("saved_selected_crop_year")
                                .putBoolean("multiCompany", binding.switchMultiCompany.isEnabled() && multiCompany)
                                .apply();

                        // Other components learn about the change through these two broadcasts,
                        // and the two bottom sheets are refreshed directly.
                        mainActivity.sendBroadcast(new Intent("FD_ACTION_COMPANY_CHANGED"));
                        mainActivity.sendBroadcast(new Intent("FD_ACTION_NEW_AUFZEICHNUNG"));
                        mainActivity.plusBottomSheet.handleLogoImage();
                        mainActivity.selectableBottomSheet.selectableMenuManager.setSelectableMenuItem();
                        alertDialog.dismiss();
                    }
                })
                .create();

        // Must run last, because setSelected touches the switch and the adapter, which have to
        // exist already. A current company id that is not among the non-deleted companies leaves
        // selected null.
        setSelected(companies.where().equalTo("id", oldCompany).findFirst());
    }

    /**
     * Records the chosen company, then queries every bdm_company with the same clusterId, deleted
     * ones included unlike companies, and refreshes the list. When no company is selected or it
     * has no clusterId, the fixed string below is used as the cluster id for the query. The switch
     * is enabled only when that query returns at least one company other than the selected one.
     */
    private void setSelected(DynamicRealmObject selected) {

        this.selected = selected;
        String clusterId = "12345678-9ABC-DEF0-1234-123456789ABC";
        if (selected != null && !selected.isNull("clusterId"))
            clusterId = selected.getString("clusterId");

        connectedCompanies = realm.where("bdm_company").equalTo("clusterId", clusterId).findAll();
        binding.switchMultiCompany.setEnabled(connectedCompanies.size() > (selected != null && connectedCompanies.contains(selected) ? 1 : 0));
        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void show() {
        alertDialog.show();
    }

    private class FDViewHolder extends RecyclerView.ViewHolder {
        public FDViewHolder(FDListView fdListView) {
            super(fdListView);
        }
    }

    private class FDCompanyAdapter extends RealmRecyclerViewAdapter<DynamicRealmObject, FDViewHolder> {
        FDCompanyAdapter(RealmResults<DynamicRealmObject> realmResults, boolean automaticUpdate) {
            super(realmResults, automaticUpdate);
        }

        @Override
        public void onBindViewHolder(FDViewHolder viewHolder, int i) {
            FDListView fdListView = (FDListView) viewHolder.itemView;
            fdListView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            DynamicRealmObject company = getItem(i);
            fdListView.setMainText(company.getString("name"));
            // The tag carries the company, so the click listener can select it without looking up
            // a position.
            fdListView.setTag(company);
            fdListView.setSelectable();
            // Colour priority: the selected row first, then rows in the same cluster, which are
            // coloured by whether multi-company is on.
            if (company.equals(selected))
                fdListView.setBackgroundColor(ColorUtils.getColor(mainActivity, R.color.colorPrimary));
            else if (connectedCompanies.contains(company))
                fdListView.setBackgroundColor(ColorUtils.getColor(mainActivity, multiCompany ? R.color.colorHighLight : R.color.colorVeryLightGray));
            fdListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelected((DynamicRealmObject) view.getTag());
                }
            });
        }

        @Override
        public FDViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new FDViewHolder(new FDListView(mainActivity));
        }
    }
}
