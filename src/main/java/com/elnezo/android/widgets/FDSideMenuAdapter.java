/*
 * Builds the navigation drawer list: a header with the user's email, a settings button and a
 * company label, followed by menu entries kept in a TreeSet that orders them by their tag string.
 * The constructor adds the fixed entries, then checkFields adds or removes the
 * permission-dependent ones. checkFields runs again, followed by notifyDataSetChanged, whenever
 * the company-changed broadcast arrives or the company's permission records change. getView
 * renders the entry at a position in that sorted set, and onItemClick maps the clicked row's tag
 * back to an action, subtracting one from the index for the header.
 */
package com.elnezo.android.widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elnezo.android.R;
import com.elnezo.android.activities.DataBaseViewActivity;
import com.elnezo.android.activities.FDMachinesActivity;
import com.elnezo.android.activities.FDNotificationActivity;
import com.elnezo.android.activities.FDWebActivity;
import com.elnezo.android.activities.SelectWorkingMeanActivity;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.activities.user.ImprintActivity;
import com.elnezo.android.activities.user.RegisterActivity;
import com.elnezo.android.activities.user.SettingsActivity;
import com.elnezo.android.background.FDSyncService;
import com.elnezo.android.database.FDPushNotification;
import com.elnezo.android.database.FDSyncEntry;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDUser;
import com.elnezo.android.util.Util;

import io.realm.DynamicRealmObject;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.TreeSet;

/**
 * Acts as its own item-click listener and as a change listener on the permissions query; both that
 * query and the broadcast lead into checkFields.
 */
public class FDSideMenuAdapter extends BaseAdapter implements ListView.OnItemClickListener, RealmChangeListener<RealmResults> {

    private FDContext fdContext;
    private MainActivity mainActivity;
    /**
     * Kept as a field so the results object that carries the registered listener stays referenced
     * while the adapter lives.
     */
    private RealmResults<DynamicRealmObject> permissions;
    /**
     * Sorted by FDSideMenuEntry.compareTo, so the first character of each tag fixes the menu
     * order: 0_REGISTER comes first and Z_LOGOUT last. Two entries with the same tag count as
     * equal, so checkFields can add or remove an entry by building a fresh one, and a repeat add
     * keeps the instance already stored.
     */
    private TreeSet<FDSideMenuEntry> fdSideMenuEntries = new TreeSet<>();

    public FDSideMenuAdapter(MainActivity mainActivity, FDContext fdContext, @NonNull final ListView listView) {
        this.fdContext = fdContext;
        this.mainActivity = mainActivity;
        // Re-evaluates the permission-gated entries and redraws each time
        // FD_ACTION_COMPANY_CHANGED is broadcast.
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                checkFields();
                FDSideMenuAdapter.this.notifyDataSetChanged();
            }
        };
        // Registration follows the list's window attachment, so the receiver is active only while
        // the list is attached and each register is paired with an unregister.
        listView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(final View v) {
                mainActivity.registerReceiver(receiver, new IntentFilter("FD_ACTION_COMPANY_CHANGED"));
            }

            @Override
            public void onViewDetachedFromWindow(final View v) {
                mainActivity.unregisterReceiver(receiver);
            }
        });

        // Without a Realm no permission query or listener is set up, so only the broadcast
        // triggers later refreshes.
        if (fdContext.getRealm() != null) {
            // Watches only the permission rows for the company ID the user has when the adapter is
            // built; the query itself is not rebuilt afterwards.
            permissions =
                fdContext.getRealm().where("bdm_permissions")
                    .equalTo("companyId", fdContext.getUser().getCompanyID()).findAll();
            // The typed anonymous listener forwards to the raw-typed onChange below, which
            // rechecks the entries and redraws.
            permissions.addChangeListener(new RealmChangeListener<RealmResults<DynamicRealmObject>>() {
                @Override
                public void onChange(@NonNull RealmResults<DynamicRealmObject> element) {
                    FDSideMenuAdapter.this.onChange(element);
                }
            });
        }

        final View headerView = mainActivity.getLayoutInflater().inflate(R.layout.sidemenu_header, null);

        final FDUser user = fdContext.getUser();
        headerView.findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FDSideMenuAdapter.this.mainActivity.startActivity(SettingsActivity.class);
            }
        });
        ((TextView) headerView.findViewById(R.id.email)).setText(user.getEmail());
        // The company label's tag holds an FDCompanyChangeListener built on that same TextView;
        // the adapter keeps no other reference to it.
        headerView.findViewById(R.id.company).setTag(new FDCompanyChangeListener(fdContext, (TextView) headerView.findViewById(R.id.company)));

        // The header takes list position 0, so every entry's list index is one higher than its
        // index in the set.
        listView.addHeaderView(headerView);

        fdSideMenuEntries.add(new FDSideMenuEntry(fdContext, "A_REFRESH_DATA"));
        fdSideMenuEntries.add(new FDSideMenuEntry(fdContext, "B_SWITCH_COMPANY"));
        fdSideMenuEntries.add(new FDSideMenuEntry(fdContext, "C_TRACKS"));
        fdSideMenuEntries.add(new FDSideMenuEntry(fdContext, "E_WORKINGMEAN"));
        // The notification entry gets all notifications as its left set and unread ones as its
        // right set; it listens to both and redraws the list when either changes.
        FDSideMenuEntry notificationEntry = new FDSideMenuEntry(fdContext, "F_NOTIFICATION");
        notificationEntry.addSubText(this, FDPushNotification.getAllNotifications(fdContext.getRealmHelper()),
            FDPushNotification.getAllUnreadNotifications(fdContext.getRealmHelper()));
        fdSideMenuEntries.add(notificationEntry);

        // Read once here; toggling dev_mode later only takes effect when a new adapter is built.
        boolean isDevMode = PreferenceManager.getDefaultSharedPreferences(fdContext.getContext()).getBoolean("dev_mode", false);

        if (isDevMode) {
            FDSideMenuEntry databaseEntry = new FDSideMenuEntry(fdContext, "G_DATABASE");
            // The left set holds all sync entries and the right set the error entries, so 12
            // entries with 3 errors render as " 12/3" after the label.
            databaseEntry.addSubText(this, FDSyncEntry.getAllEntries(fdContext.getRealmHelper()),
                FDSyncEntry.getAllErrorEntries(fdContext.getRealmHelper()));
            fdSideMenuEntries.add(databaseEntry);
        }

        fdSideMenuEntries.add(new FDSideMenuEntry(fdContext, "G_IMPRINT"));
        fdSideMenuEntries.add(new FDSideMenuEntry(fdContext, "H_PRIVACY"));
        fdSideMenuEntries.add(new FDSideMenuEntry(fdContext, "Z_LOGOUT"));

        // Adds the permission-dependent entries for the initial state; the entries added above are
        // shown without condition.
        checkFields();
    }

    /**
     * Adds or removes each gated entry so the set matches the current permissions. The register
     * entry is removed only when the user is signed in and lacks read on app_pro_feature_notes, so
     * an anonymous user keeps it. Notes appear with either notes permission, machines with
     * bdm_equipment read, and soil samples with global_soil_samples read. Removals work with a new
     * entry because the set compares by tag only. Callers must follow with notifyDataSetChanged to
     * redraw.
     */
    private void checkFields() {
        if (!fdContext.getUser().isAnonymous() && !fdContext.isAllowed("app_pro_feature_notes", "read")) {
            fdSideMenuEntries.remove(new FDSideMenuEntry(fdContext, "0_REGISTER"));
        } else {
            fdSideMenuEntries.add(new FDSideMenuEntry(fdContext, "0_REGISTER"));
        }
        if (fdContext.isAllowed("app_pro_feature_notes", "read") || fdContext.isAllowed("global_notes_enabled", "read")) {
            fdSideMenuEntries.add(new FDSideMenuEntry(fdContext, "D_NOTES"));
        } else {
            fdSideMenuEntries.remove(new FDSideMenuEntry(fdContext, "D_NOTES"));
        }
        if (fdContext.isAllowed("bdm_equipment", "read")) {
            fdSideMenuEntries.add(new FDSideMenuEntry(fdContext, "F_MACHINES"));
        } else {
            fdSideMenuEntries.remove(new FDSideMenuEntry(fdContext, "F_MACHINES"));
        }
        if (fdContext.isAllowed("global_soil_samples", "read")) {
            fdSideMenuEntries.add(new FDSideMenuEntry(fdContext, "D_SOIL"));
        } else {
            fdSideMenuEntries.remove(new FDSideMenuEntry(fdContext, "D_SOIL"));
        }
    }

    @Override
    public int getCount() {
        return fdSideMenuEntries.size();
    }

    /**
     * Every row reports id 0; rows are told apart by position, not by id.
     */
    @Override public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Copies the set to an array on each call, so position indexes the tag-sorted order and
        // must be below getCount.
        return fdSideMenuEntries.toArray()[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FDSideMenuEntry fdSideMenuEntry = (FDSideMenuEntry) fdSideMenuEntries.toArray()[position];

        FDListView fdListView;
        // Recycled rows are cast to FDListView, the only row type this adapter creates.
        if (convertView == null) {
            fdListView = new FDListView(fdContext.getContext());
        } else {
            fdListView = (FDListView) convertView;
        }

        fdListView.setMinimumHeight(Util.dpToPx(fdContext.getContext(), 52));
        fdListView.setMainText(fdSideMenuEntry.getText());
        // The row's tag is the entry's String tag; onItemClick relies on it to pick the action.
        fdListView.setTag(fdSideMenuEntry.tag);
        fdListView.setSubText(fdSideMenuEntry.getSubMenuText());
        fdListView.setValueText(fdSideMenuEntry.getValueText());

        return fdListView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // Only rows built by getView get a String tag here, so clicks on views without one do
        // nothing.
        if (null != view.getTag() && view.getTag() instanceof String) {
            // index - 1 because the list has a header view
            FDSideMenuEntry fdSideMenuEntry = (FDSideMenuEntry) fdSideMenuEntries.toArray()[index - 1];
            // Gating is checked first: the register prompt, then the pro prompt, and only after
            // those the tag's action.
            if (fdSideMenuEntry.isNonAllowedRegistered()) {
                new FDPopupAlert(mainActivity).showRegister();
            } else if (fdSideMenuEntry.isNonAllowedPro()) {
                new FDPopupAlert(mainActivity).showPro();
            } else {
                String tag = (String)view.getTag();
                switch (tag) {
                    case "A_REFRESH_DATA":
                        FDSyncService.startSyncService(fdContext.getContext(), true);
                        break;
                    case "E_WORKINGMEAN":
                        Intent selectWorkingMeanIntent = new Intent(fdContext.getContext(), SelectWorkingMeanActivity.class);
                        selectWorkingMeanIntent.putExtra("standalone", true);
                        mainActivity.startActivity(selectWorkingMeanIntent);
                        break;
                    case "G_DATABASE":
                        mainActivity.startActivity(DataBaseViewActivity.class);
                        break;
                    case "F_NOTIFICATION":
                        mainActivity.startActivity(FDNotificationActivity.class);
                        break;
                    case "F_MACHINES":
                        mainActivity.startActivity(FDMachinesActivity.class);
                        break;
                    case "Z_LOGOUT":
                        mainActivity.logout(true);
                        break;
                    case "G_IMPRINT":
                        mainActivity.startActivity(ImprintActivity.class);
                        break;
                    case "H_PRIVACY":
                        FDWebActivity.start(mainActivity, Uri.parse("https://www.agrar-app.example/datenschutz/"));
                        break;
                    case "0_REGISTER":
                        // Only anonymous users are sent to registration, and the main activity is
                        // then finished.
                        if (fdContext.getUser().isAnonymous()) {
                            mainActivity.startActivity(RegisterActivity.class);
                            mainActivity.finish();
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onChange(@NonNull RealmResults element) {
        checkFields();
        notifyDataSetChanged();
    }

}
