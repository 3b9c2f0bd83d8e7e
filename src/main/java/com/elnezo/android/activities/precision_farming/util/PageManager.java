/*
 * Drives a four-step wizard by swapping one fragment at a time into a single container view.
 * setPage records the current Page, builds a fresh fragment for it, seeds that fragment from the
 * fragments kept for the other steps, commits a replace transaction, and then notifies the
 * IPageListener through onPageSet. The per-step fragment fields are shared state: values flow
 * forward from fields to zones to settings to sending, and when stepping back they are copied from
 * the later fragment into the new earlier one. Order matters because the builders dereference
 * those fields without null checks: zone needs the field page, settings needs the zone page, and
 * sending needs both zone and settings. Success callbacks from the field and settings pages are
 * forwarded as onPageSuccessfully.
 */
package com.elnezo.android.activities.precision_farming.util;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elnezo.android.fragments.precision_farming.PFFieldSelectFragment;
import com.elnezo.android.fragments.precision_farming.PFSelectSettingsFragment;
import com.elnezo.android.fragments.precision_farming.PFSendApplicationMapFragment;
import com.elnezo.android.fragments.precision_farming.PFZoneSelectFragment;

public class PageManager {
    /**
     * Latest fragment built for each step, or null until that step is first shown; builders read
     * these to carry values between steps, and some are cleared again when the flow moves back.
     */
    private PFFieldSelectFragment pfFieldSelectFragment;
    private PFZoneSelectFragment pfZoneSelectFragment;
    private PFSelectSettingsFragment pfSelectSettingsFragment;
    private PFSendApplicationMapFragment pfSendApplicationMapFragment;

    /**
     * Both set by setPage and null before its first call, so setPage must run before
     * onActivityResult, which dereferences currentPageFragment.
     */
    private IPfPage currentPageFragment;
    private Page currentPage;

    private FragmentManager fragmentManager;
    private IPageListener pageListener;
    /**
     * Every page change replaces the content of this one container, so only one step's fragment is
     * attached at a time.
     */
    private int containerViewId;

    public PageManager(FragmentManager fragmentManager, int containerViewId) {
        this.fragmentManager = fragmentManager;
        this.containerViewId = containerViewId;
    }

    /**
     * Reads currentPage at the moment the callback fires rather than a fixed page value; nothing
     * happens when no listener is registered.
     */
    private void onFieldSelectSuccess() {
        if (pageListener != null) {
            pageListener.onPageSuccessfully(currentPage);
        }
    }

    /**
     * Reads the field fragment's selection when called, not when the zone page was built, so it
     * uses whatever pfFieldSelectFragment holds at that moment.
     */
    private void passSelectedFields(PFZoneSelectFragment pfZoneSelectFragment) {
        pfZoneSelectFragment.setSelectedFields(pfFieldSelectFragment.getSelectedFields());
    }

    /**
     * Same forwarding as for field selection, registered on the settings page instead.
     */
    private void onSettingsSuccess() {
        if (pageListener != null) {
            pageListener.onPageSuccessfully(currentPage);
        }
    }

    /**
     * Going back to field selection restores the fields and timestamp from the zone page, then
     * drops the zone, settings and send fragments so later steps start from the new selection.
     */
    private IPfPage setPageSelectField() {
        // A new fragment is created on every visit, so any state it needs must be copied in before
        // it is shown.
        PFFieldSelectFragment pfFieldSelectFragment = new PFFieldSelectFragment();
        pfFieldSelectFragment.setPageSuccessListener(() -> onFieldSelectSuccess());
        // A zone fragment exists only after the flow has passed the zone step, so the field page
        // is seeded only when coming back.
        if (this.pfZoneSelectFragment != null) {
            pfFieldSelectFragment.setFields(this.pfZoneSelectFragment.getSelectedFields());
            pfFieldSelectFragment.setPassedTimestamp(this.pfZoneSelectFragment.getSelectedTimestamp());
        }

        this.pfZoneSelectFragment = null;
        this.pfSelectSettingsFragment = null;
        this.pfSendApplicationMapFragment = null;

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(containerViewId, pfFieldSelectFragment);
        fragmentTransaction.commit();

        // Stored after the commit so setPageSelectZone and passSelectedFields can read this page's
        // selection and timestamp later.
        this.pfFieldSelectFragment = pfFieldSelectFragment;
        return pfFieldSelectFragment;
    }

    /**
     * Requires a field page to have been built; the timestamp is taken from it and later
     * overwritten if a settings page exists.
     */
    private IPfPage setPageSelectZone() {
        PFZoneSelectFragment pfZoneSelectFragment = new PFZoneSelectFragment();
        pfZoneSelectFragment.setSelectedTimestamp(pfFieldSelectFragment.getPassedTimestamp());
        // A non-null settings fragment means the user is stepping back from settings, so the zone
        // page is restored with the values chosen there, and the settings page's timestamp
        // replaces the field page's.
        if (pfSelectSettingsFragment != null) {
            pfZoneSelectFragment.setDifferenceBetweenZones(pfSelectSettingsFragment.getSelectedPercentage());
            pfZoneSelectFragment.setStrategy(pfSelectSettingsFragment.getSelectedStrategy());
            pfZoneSelectFragment.setAvgDosage(pfSelectSettingsFragment.getAvgDosage());
            pfZoneSelectFragment.setAvgN(pfSelectSettingsFragment.getAvgN());
            pfZoneSelectFragment.setAvgP205(pfSelectSettingsFragment.getAvgP205());
            pfZoneSelectFragment.setAvgK20(pfSelectSettingsFragment.getAvgK20());
            pfZoneSelectFragment.setSelectedWorkingMean(pfSelectSettingsFragment.getSelectedWorkingMean());
            pfZoneSelectFragment.setSelectedTimestamp(pfSelectSettingsFragment.getPassedTimestamp());
            // Clearing the send page makes the next setPageSettings take its values from this zone
            // page instead of an outdated send page.
            pfSendApplicationMapFragment = null;
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(containerViewId, pfZoneSelectFragment);
        fragmentTransaction.commit();

        // the selected fields are handed over once the zone page's view exists
        pfZoneSelectFragment.setOnViewCreatedListener(() -> passSelectedFields(pfZoneSelectFragment));
        this.pfZoneSelectFragment = pfZoneSelectFragment;
        return pfZoneSelectFragment;
    }

    /**
     * Requires the zone page; the send page's values win when returning from it, otherwise the
     * zone page's are used, and both branches pass the zone page's timestamp.
     */
    private IPfPage setPageSettings() {
        PFSelectSettingsFragment pfSelectSettingsFragment = new PFSelectSettingsFragment();
        pfSelectSettingsFragment.setSelectedFields(pfZoneSelectFragment.getSelectedFields());
        pfSelectSettingsFragment.setGeoJsons(pfZoneSelectFragment.getGeoJsons());
        if (pfSendApplicationMapFragment != null) {
            pfSelectSettingsFragment.setSelectedPercentage(pfSendApplicationMapFragment.getDifferenceBetweenZones());
            pfSelectSettingsFragment.setSelectedStrategy(pfSendApplicationMapFragment.getStrategy());
            pfSelectSettingsFragment.setAvgDosage(pfSendApplicationMapFragment.getAvgDosage());
            pfSelectSettingsFragment.setAvgN(pfSendApplicationMapFragment.getAvgN());
            pfSelectSettingsFragment.setAvgP205(pfSendApplicationMapFragment.getAvgP205());
            pfSelectSettingsFragment.setAvgK20(pfSendApplicationMapFragment.getAvgK20());
            pfSelectSettingsFragment.setSelectedWorkingMean(pfSendApplicationMapFragment.getSelectedWorkingMean());
            pfSelectSettingsFragment.setPassedTimestamp(pfZoneSelectFragment.getSelectedTimestamp());
        } else if (pfZoneSelectFragment != null) {
            pfSelectSettingsFragment.setSelectedPercentage(pfZoneSelectFragment.getDifferenceBetweenZones());
            pfSelectSettingsFragment.setSelectedStrategy(pfZoneSelectFragment.getStrategy());
            pfSelectSettingsFragment.setAvgDosage(pfZoneSelectFragment.getAvgDosage());
            pfSelectSettingsFragment.setAvgN(pfZoneSelectFragment.getAvgN());
            pfSelectSettingsFragment.setAvgP205(pfZoneSelectFragment.getAvgP205());
            pfSelectSettingsFragment.setAvgK20(pfZoneSelectFragment.getAvgK20());
            pfSelectSettingsFragment.setSelectedWorkingMean(pfZoneSelectFragment.getSelectedWorkingMean());
            pfSelectSettingsFragment.setPassedTimestamp(pfZoneSelectFragment.getSelectedTimestamp());
        }
        // Only the settings step, like the field step, reports success to the listener; the zone
        // and send pages get no success callback here.
        pfSelectSettingsFragment.setPageSuccessListener(() -> onSettingsSuccess());

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(containerViewId, pfSelectSettingsFragment);
        fragmentTransaction.commit();

        this.pfSelectSettingsFragment = pfSelectSettingsFragment;
        return pfSelectSettingsFragment;
    }

    /**
     * Needs both the zone and settings fragments; the zone page supplies the fields and geometry,
     * and the settings page supplies the cell list and every application value.
     */
    private IPfPage setSendApplicationMap() {
        PFSendApplicationMapFragment pfSendApplicationMapFragment = new PFSendApplicationMapFragment();
        pfSendApplicationMapFragment.setSelectedFields(pfZoneSelectFragment.getSelectedFields());
        pfSendApplicationMapFragment.setGeoJsons(pfZoneSelectFragment.getGeoJsons());
        // The cell list is copied only here, so it exists only on the path from settings to
        // sending.
        pfSendApplicationMapFragment.setCellList(pfSelectSettingsFragment.getCellList());
        pfSendApplicationMapFragment.setDifferenceBetweenZones(pfSelectSettingsFragment.getSelectedPercentage());
        pfSendApplicationMapFragment.setStrategy(pfSelectSettingsFragment.getSelectedStrategy());
        pfSendApplicationMapFragment.setAvgDosage(pfSelectSettingsFragment.getAvgDosage());
        pfSendApplicationMapFragment.setAvgN(pfSelectSettingsFragment.getAvgN());
        pfSendApplicationMapFragment.setAvgP205(pfSelectSettingsFragment.getAvgP205());
        pfSendApplicationMapFragment.setAvgK20(pfSelectSettingsFragment.getAvgK20());
        pfSendApplicationMapFragment.setSelectedWorkingMean(pfSelectSettingsFragment.getSelectedWorkingMean());

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(containerViewId, pfSendApplicationMapFragment);
        fragmentTransaction.commit();

        this.pfSendApplicationMapFragment = pfSendApplicationMapFragment;
        return pfSendApplicationMapFragment;
    }

    public IPfPage getCurrentPageFragment() {
        return currentPageFragment;
    }

    public Page getPage() {
        return currentPage;
    }

    /**
     * Counts the Page constants, so it is 4 and follows any change to the enum.
     */
    public int getPageCount() {
        return Page.values().length;
    }

    /**
     * Routes the result to whichever page fragment setPage last created.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.currentPageFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Replaces any earlier listener; passing null stops both page-set and success notifications.
     */
    public void sePageListener(IPageListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * currentPage is assigned before the fragment is built, so it already names the new page when
     * onPageSet fires and when later success callbacks read it.
     */
    public void setPage(Page page) {
        currentPage = page;
        switch (page) {
            case SELECT_FIELD:
                currentPageFragment = setPageSelectField();
                break;
            case SELECT_ZONE:
                currentPageFragment = setPageSelectZone();
                break;
            case SELECT_SETTINGS:
                currentPageFragment = setPageSettings();
                break;
            case SEND_APPLICATION_MAP:
                currentPageFragment = setSendApplicationMap();
                break;
        }

        // Fires after the transaction is committed; commit only schedules the replace, so the new
        // fragment's view may not exist yet.
        if (pageListener != null) {
            pageListener.onPageSet(currentPage);
        }
    }

    /**
     * onPageSet follows every setPage call; onPageSuccessfully comes from the field and settings
     * pages' success callbacks.
     */
    public interface IPageListener {
        public void onPageSet(Page page);

        public void onPageSuccessfully(Page page);
    }

    /**
     * Each builder returns its fragment as this type so activity results can be routed to the
     * current page.
     */
    public interface IPfPage {
        public void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public enum Page {
        SELECT_FIELD, SELECT_ZONE, SELECT_SETTINGS, SEND_APPLICATION_MAP
    }
}
