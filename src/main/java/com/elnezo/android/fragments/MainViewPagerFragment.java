/*
 * Base class for the main pager's fragments. It ties each fragment to the host activity's fragment
 * list, listens for in-app broadcasts and watches permission records. onAttach adds the fragment
 * to the host and onDetach removes it. onCreateView registers the broadcast receiver, opens an
 * FDContext with its Realm and starts a live query on undeleted bdm_permissions rows;
 * onDestroyView closes that context and unregisters the receiver. Broadcasts and permission
 * changes reach subclasses only through empty protected hooks that they override, and subclasses
 * must call super.onCreateView before they use fdContext or realm, because both are set there.
 */
package com.elnezo.android.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elnezo.android.activities.FDAppCompatActivity;
import com.elnezo.android.activities.FDFragmentAppCompatActivity;
import com.elnezo.android.model.FDContext;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

public abstract class MainViewPagerFragment extends Fragment {

    public static final int REQUEST_ACTIVITY = 20331;
    private static final String TAG = "MainViewPagerFragment";
    public FDContext fdContext;
    /**
     * One receiver per fragment instance. It is registered with the activity in onCreateView and
     * unregistered in onDestroyView, so the hooks fire only while the view exists.
     */
    public FDInternalBroadcastReceiver receiver = new FDInternalBroadcastReceiver();
    /**
     * Set in onViewCreated. Permission callbacks are posted to this view, so none of them run
     * before a view exists.
     */
    View contentView;
    DynamicRealm realm;
    /**
     * Kept in a field so the live results and the listener attached to them stay reachable while
     * the fragment lives.
     */
    private RealmResults<DynamicRealmObject> permissions;
    private FDInternalIntentFilter intentFilter = new FDInternalIntentFilter();
    /**
     * Guards unregisterReceiver, which throws if the receiver is not registered. It stays false
     * when onCreateView returns early without an activity.
     */
    private boolean receiverRegistered = false;

    /**
     * Realm change callback. It forwards to onPermissionsChanged only while the fragment is added
     * and has a view, and posts the call to the view's queue so the hook runs later on the UI
     * thread instead of inside the listener call.
     */
    private void onPermissionResultsChanged(RealmResults<DynamicRealmObject> permissions) {
        if (isAdded()) {
            if (contentView != null) {
                contentView.post(this::onPermissionsChanged);
            }
        }
    }

    /**
     * Subclasses override this to react when the set of undeleted permission rows changes; the
     * default does nothing.
     */
    protected void onPermissionsChanged() {
    }

    /**
     * Adds this fragment to the host's list; this is skipped when there is no host.
     */
    private void register(MainViewPagerFragment fragment) {
        FDFragmentAppCompatActivity activity = (FDFragmentAppCompatActivity) getActivity();
        if (activity != null) {
            activity.addFragment(fragment);
        }
    }

    private void unregister(MainViewPagerFragment fragment) {
        FDFragmentAppCompatActivity activity = (FDFragmentAppCompatActivity) getActivity();
        if (activity != null) {
            activity.removeFragment(fragment);
        }
    }

    /**
     * Prefers the FDContext's context, which exists only from onCreateView on. Before that it
     * falls back to the application context, and with no activity to the framework's own result.
     */
    public Context getContext() {
        if (fdContext != null) {
            return fdContext.getContext();
        } else if (getActivity() != null) {
            return getActivity().getApplicationContext();
        } else {
            return super.getContext();
        }
    }

    /**
     * Returns null when the host is missing or is not an FDAppCompatActivity, so callers must
     * handle null.
     */
    public FDAppCompatActivity getMainActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof FDAppCompatActivity) {
            return (FDAppCompatActivity) activity;
        } else {
            return null;
        }
    }

    /**
     * These empty hooks are called by the receiver for their matching broadcast action; subclasses
     * override only the ones they need.
     */
    protected void onNewRecording() {
    }

    protected void onNewNote() {
    }

    protected void onNewSoil() {
    }

    protected void onNewLocation(Location location) {
    }

    protected void onNewLocationState() {
    }

    protected void newRecordingState() {
    }

    protected void onCompanyChanged() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration on attach is undone in onDetach, so the host's list follows the attach
        // state.
        register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Activity activity = getActivity();
        // Without an activity no setup happens: the receiver stays unregistered, and fdContext and
        // realm stay unset.
        if (activity == null) return null;

        // Not exported, so the receiver gets broadcasts only from this app.
        activity.registerReceiver(receiver, intentFilter, android.content.Context.RECEIVER_NOT_EXPORTED);
        this.receiverRegistered = true;

        this.fdContext = new FDContext(activity.getApplication());
        this.realm = fdContext.getRealm();
        if (this.realm != null) {
            // Live query on permission rows whose deleted field is null. The listener fires on
            // every later change to that set.
            permissions = this.realm.where("bdm_permissions").isNull("deleted").findAll();
            this.permissions.addChangeListener(results -> onPermissionResultsChanged(results));
        }

        // Returns null on purpose: subclasses inflate and return their own layout after calling
        // this.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (fdContext != null) {
            // Closes the context created in onCreateView; a new one is created if the view is
            // built again.
            fdContext.close();
        }

        Activity activity = getActivity();
        if (activity == null) return;
        if (this.receiverRegistered) {
            activity.unregisterReceiver(this.receiver);
            this.receiverRegistered = false;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Stored before super so the permission callback has a view to post to.
        contentView = view;
        super.onViewCreated(view, savedInstanceState);
    }

    public class FDInternalIntentFilter extends IntentFilter {

        /**
         * The actions the receiver accepts; each one maps to exactly one hook in onReceive.
         */
        FDInternalIntentFilter() {
            addAction("FD_ACTION_NEW_LOCATION");
            addAction("FD_ACTION_NEW_LOCATION_STATE");
            addAction("FD_ACTION_NEW_AUFZEICHNUNG");
            addAction("FD_ACTION_NEW_NOTE");
            addAction("FD_ACTION_COMPANY_CHANGED");
            addAction("FD_ACTION_NEW_SOIL");
            addAction("FD_ACTION_RECORDING");
        }
    }

    public class FDInternalBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are ignored, as are actions that match no branch below.
            if (action == null || action.isEmpty()) return;

            if (action.equals("FD_ACTION_NEW_AUFZEICHNUNG")) {
                onNewRecording();
            } else if (action.equals("FD_ACTION_COMPANY_CHANGED")) {
                onCompanyChanged();
            } else if (action.equals("FD_ACTION_NEW_NOTE")) {
                onNewNote();
            } else if (action.equals("FD_ACTION_NEW_SOIL")) {
                onNewSoil();
            } else if (action.equals("FD_ACTION_NEW_LOCATION")) {
                // The location comes from the "location" extra and is null when the sender left it
                // out.
                Location location = intent.getParcelableExtra("location");
                onNewLocation(location);
            } else if (action.equals("FD_ACTION_NEW_LOCATION_STATE")) {
                onNewLocationState();
            } else if (action.equals("FD_ACTION_RECORDING")) {
                newRecordingState();
            }
        }
    }
}
