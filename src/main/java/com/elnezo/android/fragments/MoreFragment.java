/*
 * Builds the app's "more" menu: a list of rows that open settings, company and data screens, or
 * switch sections in MainActivity. onCreateView inflates the layout, wires the rows' clicks and
 * loads the sync entry queries. onResume refreshes the company name and runs proof, which shows or
 * hides rows based on anonymous status, permissions, the dev_mode preference and the license, and
 * reruns it whenever a sync entry changes; onPause drops that listener again. The host's buy
 * banner is hidden while this view is built, and the host is asked to set it up again in
 * onDestroy.
 */
package com.elnezo.android.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.activities.CustomerManagementActivity;
import com.elnezo.android.activities.DataBaseViewActivity;
import com.elnezo.android.activities.FDCompanySwitcher;
import com.elnezo.android.activities.FDMachinesActivity;
import com.elnezo.android.activities.FDNotificationActivity;
import com.elnezo.android.activities.FDWebActivity;
import com.elnezo.android.activities.GettingStartedMachinesActivity;
import com.elnezo.android.activities.SelectWorkingActitvtiyActivity;
import com.elnezo.android.activities.SelectWorkingMeanActivity;
import com.elnezo.android.activities.eama.Eama1Activity;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.activities.user.ImprintActivity;
import com.elnezo.android.activities.user.RegisterActivity;
import com.elnezo.android.activities.user.RegisterAdditionalInformationActivity;
import com.elnezo.android.activities.user.SettingsActivity;
import com.elnezo.android.background.FDSyncService;
import com.elnezo.android.database.FDPushNotification;
import com.elnezo.android.database.FDSyncEntry;
import com.elnezo.android.databinding.FragmentMoreBinding;
import com.elnezo.android.model.FDLicense;
import com.elnezo.android.model.FDMachines;
import com.elnezo.android.util.GoToWebsiteUtil;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;

public class MoreFragment extends MainViewPagerFragment {

    FragmentMoreBinding binding;
    /**
     * The host, cast to MainActivity in onAttach and cleared in onDetach. The click handlers and
     * onDestroy call into it.
     */
    MainActivity mainActivity;
    /**
     * All sync entries. They are observed while the fragment is resumed, so proof reruns and the
     * database row count stays current.
     */
    private RealmResults<FDSyncEntry> entries;
    /**
     * Entries returned by getAllErrorEntries, shown as the second count on the database row.
     */
    private RealmResults<FDSyncEntry> errorEntries;

    /**
     * Opens registration with back navigation enabled, but only for anonymous users; proof also
     * hides the row for everyone else.
     */
    private void onRegisterClick(View v) {
        if (fdContext.getUser().isAnonymous()) {
            Intent intent = new Intent(mainActivity, RegisterActivity.class);
            intent.putExtra("back_enabled", true);
            mainActivity.startActivity(intent);
        }
    }

    /**
     * Returns the MoreFragment already in the pager list if there is one, so the pager keeps a
     * single instance; otherwise it creates a new one. An empty list also yields a new fragment.
     */
    public static MoreFragment newInstance(List<MainViewPagerFragment> fragments) {
        for (MainViewPagerFragment fragment : fragments) {
            if (fragment instanceof MoreFragment) {
                return (MoreFragment) fragment;
            }
        }
        return new MoreFragment();
    }

    /**
     * Recomputes row visibility from the current user, permissions, preference and license. Every
     * branch sets an explicit visibility, so the method can run on each resume and on each sync
     * entry change without leftover state.
     */
    private void proof() {
        if (fdContext.getUser().isAnonymous()) {
            binding.register.setVisibility(View.VISIBLE);
        } else {
            binding.register.setVisibility(View.GONE);
        }
        if (fdContext.getUser().isAllowed(fdContext.getRealm(), "bdm_material_units", "read")) {
            binding.machines.setVisibility(View.GONE);
        } else {
            binding.machines.setVisibility(View.VISIBLE);
        }

        // The database row appears only in developer mode; the dev_mode preference defaults to
        // false.
        boolean showDB = PreferenceManager.getDefaultSharedPreferences(fdContext.getContext()).getBoolean("dev_mode", false);
        if (showDB) {
            binding.database.setVisibility(View.VISIBLE);
            // The label appends the total and error counts. For example, 12 entries with 2 errors
            // give the database text followed by " (12/2)".
            binding.database.setText(getString(R.string.sidemenu_database) + " (" + entries.size() + "/" + errorEntries.size() + ")");
        } else {
            binding.database.setVisibility(View.GONE);
        }
        // The soil samples, reports and electronic import rows each need read permission on their
        // own module name.
        if (!fdContext.isAllowed("global_soil_samples", "read")) {
            binding.soilSamples.setVisibility(View.GONE);
        } else {
            binding.soilSamples.setVisibility(View.VISIBLE);
        }
        if (!fdContext.isAllowed("app_reports", "read")) {
            binding.reports.setVisibility(View.GONE);
        } else {
            binding.reports.setVisibility(View.VISIBLE);
        }

        if (fdContext.isAllowed("app_electronic_import", "read")) {
            binding.eamaImport.setVisibility(View.VISIBLE);
        } else {
            binding.eamaImport.setVisibility(View.GONE);
        }
        // Both company rows are hidden for anonymous users and shown for everyone else.
        if (fdContext.getUser().isAnonymous()) {
            binding.switchFarm.setVisibility(View.GONE);
            binding.companyDetails.setVisibility(View.GONE);
        } else {
            binding.switchFarm.setVisibility(View.VISIBLE);
            binding.companyDetails.setVisibility(View.VISIBLE);
        }

        if (fdContext.isAllowed("bdm_working_activity", "read")) {
            binding.activityTypes.setVisibility(View.VISIBLE);
        } else {
            binding.activityTypes.setVisibility(View.GONE);
        }

        // License check: a pro license hides the machines row, and every other license shows it.
        if (FDLicense.isPro(fdContext)) {
            binding.machines.setVisibility(View.GONE);
        } else {
            binding.machines.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getMainActivity can return null, and mainActivity then stays null until the next attach.
        mainActivity = (MainActivity) getMainActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first, because it creates the fdContext and realm used below.
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment framework adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more, container, false);

        // Queried here because proof reads their sizes and onResume listens on entries, both after
        // this point.
        entries = FDSyncEntry.getAllEntries(fdContext.getRealmHelper());
        errorEntries = FDSyncEntry.getAllErrorEntries(fdContext.getRealmHelper());

        binding.email.setText(fdContext.getUser().getEmail());
        binding.companyName.setText(fdContext.getCompanyName());
        binding.refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FDSyncService.startSyncService(fdContext.getContext(), true);
            }
        });

        binding.switchFarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FDCompanySwitcher fdCompanySwitcher = new FDCompanySwitcher(mainActivity);
                fdCompanySwitcher.show();
            }
        });

        binding.workingmeans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(fdContext.getContext(), SelectWorkingMeanActivity.class);
                intent.putExtra("standalone", true);
                mainActivity.startActivity(intent);
            }
        });
        binding.settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.startActivity(SettingsActivity.class);
            }
        });
        binding.companyDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.startActivity(RegisterAdditionalInformationActivity.class);
            }
        });
        // Customer management needs write permission. Unlike the rows in proof, this visibility is
        // set once per view creation and is not rechecked on resume.
        if (fdContext.getUser().isAllowed(realm, "bdm_company_customer", "write")) {
            binding.customerManagement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainActivity.startActivity(CustomerManagementActivity.class);
                }
            });
        } else {
            binding.customerManagement.setVisibility(View.GONE);
        }
        binding.shareElnezo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain-text share sheet with the store link, shown through a chooser with the
                // share_with title.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=com.elnezo.android");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(intent, getString(R.string.share_with)));

                // After the chooser starts, a broadcast with the FD_TRACK_SHARE_ELNEZO action goes
                // out so any receiver registered for it can record the share.
                Intent intentTrack = new Intent();
                intentTrack.setAction("FD_TRACK_SHARE_ELNEZO");
                getActivity().sendBroadcast(intentTrack);
            }

        });
        binding.register.setOnClickListener(v -> onRegisterClick(v));
        binding.showLicenses.setOnClickListener(v -> onShowLicensesClick(v));
        binding.database.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.startActivity(DataBaseViewActivity.class);
            }
        });

        binding.logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment's context is closed before the host logs out.
                fdContext.close();
                mainActivity.logout(true);
            }
        });
        binding.setSelectableMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.resetSelectableMenuEntry();
            }
        });
        binding.notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.goToNotes();
            }
        });
        binding.soilSamples.setOnClickListener(v -> onSoilSamplesClick(v));
        binding.machines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no machines yet, the getting-started screen opens; otherwise the machine
                // list opens with extra_standalone set.
                if (FDMachines.getAll(fdContext, null).size() == 0) {
                    mainActivity.startActivity(GettingStartedMachinesActivity.class);
                } else {
                    Intent intent = new Intent(getMainActivity(), FDMachinesActivity.class);
                    intent.putExtra("extra_standalone", true);
                    mainActivity.startActivity(intent);
                }
            }
        });
        binding.measure.setOnClickListener(v -> onMeasureClick(v));
        binding.reports.setOnClickListener(v -> onReportsClick(v));
        binding.cropMonitoring.setOnClickListener(v -> onCropMonitoringClick(v));
        binding.activityTypes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SelectWorkingActitvtiyActivity.class);
                intent.putExtra("view_only", true);
                startActivity(intent);
            }
        });
        binding.eamaImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mainActivity, Eama1Activity.class));
            }
        });

        binding.imprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.startActivity(ImprintActivity.class);
            }
        });

        binding.privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FDWebActivity.start(mainActivity, Uri.parse("https://www.agri-records.example/datenschutz/"));
            }
        });

        binding.notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.startActivity(FDNotificationActivity.class);
            }
        });
        // The unread count goes into the label. For example, 3 unread give the plural text
        // followed by "(3)", while zero shows the plain text.
        int notiSize = FDPushNotification.getAllUnreadNotifications(fdContext.getRealmHelper()).size();
        if (notiSize > 0) {
            binding.notification.setText(getString(R.string.notification_plural) + "(" + notiSize + ")");
        } else {
            binding.notification.setText(getString(R.string.notification_plural));
        }

        FDSyncEntry.getAllEntries(fdContext.getRealmHelper());
        FDSyncEntry.getAllErrorEntries(fdContext.getRealmHelper());


        // The buy banner is hidden while this screen is built; onDestroy has the host set it up
        // again.
        if (mainActivity.binding.bannerBuyPlus.getVisibility() == View.VISIBLE) {
            mainActivity.binding.bannerBuyPlus.setVisibility(View.GONE);
        }


        return binding.getRoot();
    }

    private void onShowLicensesClick(View v) {
        // The licenses row leads to the buy-plus website flow.
        GoToWebsiteUtil.goToBuyPlus(fdContext);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the banner hidden in onCreateView.
        mainActivity.setupBuyPlusBanner();

    }

    private void onSoilSamplesClick(View v) {
        mainActivity.goToSoilSamples();
    }

    private void onMeasureClick(View v) {
        mainActivity.goToMeasure();
    }

    private void onReportsClick(View v) {
        mainActivity.goToReports();
    }

    private void onCropMonitoringClick(View v) {
        mainActivity.goToCropMonitoring();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference once the fragment is detached.
        mainActivity = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes every listener on entries, including the one added in onResume, so proof never
        // runs while paused. Each resume adds a fresh listener, which keeps it to one at a time.
        entries.removeAllChangeListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on each resume, not only at view creation, so a company change made while this
        // screen was in the background shows up.
        binding.companyName.setText(fdContext.getCompanyName());
        proof();
        entries.addChangeListener(new RealmChangeListener<RealmResults<FDSyncEntry>>() {
            @Override
            public void onChange(RealmResults<FDSyncEntry> element) {
                proof();
            }
        });
    }
}
