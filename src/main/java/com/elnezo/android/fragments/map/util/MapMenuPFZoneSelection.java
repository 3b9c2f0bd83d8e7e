/*
 * Zone selection menu that adds a quantisation choice (LOW, MEDIUM, HIGH) to the crop monitoring
 * index choice. Both choices are saved as enum names and restored on inflation without notifying
 * the PFZoneSelectionMapFragment parent. On selection they are saved, checked and pushed to the
 * parent. When FDLicense.isPlus is true, inflation disables every index item except NDVI and
 * checks NDVI. The private helpers here shadow the superclass ones rather than overriding them,
 * because private methods are not inherited.
 */
package com.elnezo.android.fragments.map.util;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.elnezo.android.R;
import com.elnezo.android.activities.crop_monitoring.CropMonitoringActivity.IndexTypes;
import com.elnezo.android.fragments.map.MapMainFragment;
import com.elnezo.android.fragments.map.PFZoneSelectionMapFragment;
import com.elnezo.android.fragments.precision_farming.PFZoneSelectFragment.Quantisation;
import com.elnezo.android.model.FDLicense;
import com.elnezo.android.util.Util;

public class MapMenuPFZoneSelection extends MapMenuCropMonitoring
{
    /**
     * Preference key that holds a Quantisation constant name. HIGH is used when nothing has been
     * saved.
     */
    public static final String SAVED_QUANTISATION = "saved_quantisation";

    public MapMenuPFZoneSelection(Context context, MapMainFragment parent)
    {
        super(context, parent);
    }
    
    /**
     * A stored string that is not a Quantisation name makes valueOf throw
     * IllegalArgumentException.
     */
    private Quantisation getSavedQuantisationIndex() 
    {
        String i = Util.getSavedString(context, SAVED_QUANTISATION, Quantisation.HIGH.name());
        
        return Quantisation.valueOf(i);
    }

    /**
     * Uses the same key and NDVI default as the crop monitoring menu, so both menus read and write
     * one shared saved index.
     */
    private IndexTypes getSavedMonitoringIndex() 
    {
        String i = Util.getSavedString(context, SAVED_MONITORING_INDEX, IndexTypes.NDVI.name());
        
        return IndexTypes.valueOf(i);
    }
    
    /**
     * The flag lets inflation restore the check mark without updating the map, while user
     * selection passes true. The cast assumes the parent is a PFZoneSelectionMapFragment.
     */
    private void setSelectedIndex(IndexTypes indexType, boolean notifyMapFragment) 
    {
        switch(indexType)
        {
            case NDVI:
            {
                menu.findItem(R.id.action_ndvi).setChecked(true);

                break;
            }
            case MSAVI2:
            {
                menu.findItem(R.id.action_msvi2).setChecked(true);
                
                break;
            }
            case REIP:
            {
                menu.findItem(R.id.action_reip).setChecked(true);
                
                break;
            }
            case NDWI:
            {
                menu.findItem(R.id.action_ndwi).setChecked(true);
                
                break;
            }
            case RGB:
            {
                menu.findItem(R.id.action_rgb).setChecked(true);
                
                break;
            }
        }
        
        if(notifyMapFragment)
            ((PFZoneSelectionMapFragment)parent).newIndexSelected(indexType);
    }
    
    /**
     * Works like setSelectedIndex: it checks the matching radio item and notifies the parent only
     * when the flag is true.
     */
    private void setSelectedQuantisation(Quantisation quantisation, boolean notifyMapFragment)
    {
        switch(quantisation)
        {
            case LOW:
            {
                menu.findItem(R.id.low).setChecked(true);
                
                break;
            }
            case MEDIUM:
            {
                menu.findItem(R.id.medium).setChecked(true);
                
                break;
            }
            case HIGH:
            {
                menu.findItem(R.id.high).setChecked(true);
                
                break;
            }
        }
        
        if(notifyMapFragment)
            ((PFZoneSelectionMapFragment)parent).newQuantisationSelected(quantisation);
    }
    
    @Override
    MenuInflater onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_zone_selection, menu);
        
        this.menu = menu;
        
        // The zone selection menu hides its search item.
        menu.findItem(R.id.search).setVisible(false);
        
        // Passing false restores only the check mark; the parent is not notified while the menu is
        // being inflated.
        setSelectedQuantisation(getSavedQuantisationIndex(), false);
        
        // Under isPlus, the gated items are disabled rather than answered with a nag screen, and
        // NDVI is checked whatever was saved. For example, if REIP is saved, NDVI is checked but
        // REIP stays in preferences.
        if(FDLicense.isPlus(parent.fdContext))
        {
            this.menu.findItem(R.id.action_msvi2).setEnabled(false);
            this.menu.findItem(R.id.action_reip).setEnabled(false);
            this.menu.findItem(R.id.action_ndwi).setEnabled(false);
            this.menu.findItem(R.id.action_rgb).setEnabled(false);
            
            setSelectedIndex(IndexTypes.NDVI, false);
        }
        else
        {
            setSelectedIndex(getSavedMonitoringIndex(), false);
        }
        
        return inflater;
    }
    
    @Override
    boolean onOptionsItemSelected(MenuItem item)
    {
        // The quantisation branches do not return, so after saving they reach the superclass call
        // below, and its result is returned.
        if(item.getItemId() == R.id.low)
        {
            Util.saveString(context, SAVED_QUANTISATION, Quantisation.LOW.name());
            
            setSelectedQuantisation(Quantisation.LOW, true);
        }
        else if(item.getItemId() == R.id.medium)
        {
            Util.saveString(context, SAVED_QUANTISATION, Quantisation.MEDIUM.name());
            
            setSelectedQuantisation(Quantisation.MEDIUM, true);
        }
        else if(item.getItemId() == R.id.high)
        {
            Util.saveString(context, SAVED_QUANTISATION, Quantisation.HIGH.name());
            
            setSelectedQuantisation(Quantisation.HIGH, true);
        }
        else if(item.getItemId() == R.id.action_ndvi)
        {
            // Index choices here skip the license check that the crop monitoring menu performs.
            // Under isPlus, the gated items were disabled during inflation instead.
            Util.saveString(context, SAVED_MONITORING_INDEX, IndexTypes.NDVI.name());

            setSelectedIndex(IndexTypes.NDVI, true);
            
            return true;
        }
        else if(item.getItemId() == R.id.action_msvi2)
        {
            Util.saveString(context, SAVED_MONITORING_INDEX, IndexTypes.MSAVI2.name());

            setSelectedIndex(IndexTypes.MSAVI2, true);
            
            return true;
        }
        else if(item.getItemId() == R.id.action_reip)
        {
            Util.saveString(context, SAVED_MONITORING_INDEX, IndexTypes.REIP.name());

            setSelectedIndex(IndexTypes.REIP, true);

            return true;
        }
        else if(item.getItemId() == R.id.action_ndwi)
        {
            Util.saveString(context, SAVED_MONITORING_INDEX, IndexTypes.NDWI.name());

            setSelectedIndex(IndexTypes.NDWI, true);

            return true;
        }
        else if(item.getItemId() == R.id.action_rgb)
        {
            Util.saveString(context, SAVED_MONITORING_INDEX, IndexTypes.RGB.name());

            setSelectedIndex(IndexTypes.RGB, true);

            return true;
        }
        
        // Ids not matched above go to MapMenuCropMonitoring, which handles clear and otherwise
        // defers to MapMenuSearchable.
        return super.onOptionsItemSelected(item);
    }

}
