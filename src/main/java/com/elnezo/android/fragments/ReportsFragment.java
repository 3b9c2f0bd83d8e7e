/*
 * Lists the reports that the user's company has permission rows for, and lets the user download
 * the readable ones or go to the buy screen for the rest. onViewCreated gathers report ids from
 * the company's bdm_permissions rows, loads the matching non-hidden bdm_reports sorted by theme
 * descending, moves one fixed standard report to the front and hands the list to ReportAdapter.
 * Each row looks up its permission again when bound, which decides its color and its click action.
 */
package com.elnezo.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;
import com.elnezo.android.activities.buy_plus.BuyPlusActivity;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.databinding.FragmentReportsBinding;
import com.elnezo.android.widgets.FDForwardEntry;
import com.elnezo.android.widgets.FDForwardEntryHolder;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ReportsFragment extends MainViewPagerFragment {

    public static final String EXTRA_REQUEST_REPORT = "extra_request_report";
    public static final int PERMISSION_REQUEST_EXTERNAL_STORAGE = 810;
    private FragmentReportsBinding binding;
    private RealmResults<DynamicRealmObject> allReports;
    private RealmResults<DynamicRealmObject> reports_permissions;
    private RealmResults<DynamicRealmObject> reports;

    /**
     * Opened from a report row whose permission lacks read access.
     */
    private void showBuyProDialog() {
        Intent intent = new Intent(getMainActivity(), BuyPlusActivity.class);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getMainActivity().setTitle(R.string.reports);
        binding = FragmentReportsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only this company's permission rows that name a report. realm is available because super
        // set it in onCreateView.
        reports_permissions = realm.where("bdm_permissions").equalTo("companyId", fdContext.getUser().getCompanyID()).isNotNull("reportId").findAll();
        {
            // Id array for Realm's in filter, with one slot per permission row. A report named
            // twice simply matches once.
            String[] arrIds = new String[reports_permissions.size()];
            int index = 0;
            for (DynamicRealmObject report : reports_permissions) {
                String reportId = report.getString("reportId");
                arrIds[index++] = reportId;
            }
            allReports = realm.where("bdm_reports").in("id", arrIds).sort("theme", Sort.DESCENDING).findAll();
            // The same query plus hidden == false; only this result is shown.
            reports = realm.where("bdm_reports").in("id", arrIds).equalTo("hidden", false).sort("theme", Sort.DESCENDING).findAll();
        }
        // Copied out of the live results into a modifiable list so one entry can be moved.
        DynamicRealmObject[] objects = new DynamicRealmObject[reports.size()];
        reports.toArray(objects);
        List<DynamicRealmObject> reports = new LinkedList<>(Arrays.asList(objects));
        // The standard report is moved to the top of the list
        DynamicRealmObject excludedStandardReport = null;
        // Linear scan for the standard report's fixed id, stopping at the first match.
        for (DynamicRealmObject report : reports) {
            if (report.getString("id").equals("736E369A-8E2E-11E9-BD79-8D2D81EEECB8")) {
                excludedStandardReport = report;
                break;
            }
        }
        // For example, [A, B, Std, C] becomes [Std, A, B, C], and the others keep their order.
        // Without a match, the sorted order stands.
        if (excludedStandardReport != null) {
            reports.remove(excludedStandardReport);
            reports.add(0, excludedStandardReport);
        }
        ReportAdapter reportAdapter = new ReportAdapter(reports);
        binding.listView.setAdapter(reportAdapter);
    }

    /**
     * Adapter over a snapshot list, so reports added or removed after onViewCreated do not appear.
     */
    public class ReportAdapter extends RecyclerView.Adapter<FDForwardEntryHolder> {

        private List<DynamicRealmObject> reports;

        public ReportAdapter(List<DynamicRealmObject> reports) {
            this.reports = reports;
        }

        @Override
        public int getItemCount() {
            return reports.size();
        }

        @Override
        public void onBindViewHolder(FDForwardEntryHolder holder, int position) {

            final FDForwardEntry forwardEntry = holder.getForwardEntry();
            DynamicRealmObject report = reports.get(position);
            forwardEntry.setText(report.getString("name"));
            forwardEntry.setTag(report);
            // The permission is looked up on each bind by company and report id, and the first
            // matching row decides.
            DynamicRealmObject permission = realm.where("bdm_permissions").equalTo("companyId", fdContext.getUser().getCompanyID()).equalTo("reportId", report.getString("id")).findFirst();
            // Readable reports are black and the others gray. All rows stay enabled so a click on
            // a gray one still reaches the buy screen.
            if (permission.getBoolean("read")) {
                forwardEntry.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlack));
            } else {
                forwardEntry.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGray));
            }
            forwardEntry.setEnabled(true);
            forwardEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read access opens MainActivity's download type dialog for this report;
                    // otherwise the buy screen opens.
                    if (permission.getBoolean("read")) {
                        ((MainActivity) getMainActivity()).showSelectDownloadTypeDialog(report);
                    } else {
                        showBuyProDialog();
                    }
                }
            });
        }

        @Override
        public FDForwardEntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are built in code as FDForwardEntry views, with no layout inflation.
            final FDForwardEntry forwardEntry = new FDForwardEntry(getActivity());
            return new FDForwardEntryHolder(forwardEntry);
        }
    }
}
