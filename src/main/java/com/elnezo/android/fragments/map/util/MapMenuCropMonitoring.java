/*
 * Options menu for crop monitoring that lets the user pick one IndexTypes value (NDVI, MSAVI2,
 * REIP, NDWI, RGB) or clear the map. The chosen index is saved as its enum name under
 * SAVED_MONITORING_INDEX. It is restored and checked when the menu is inflated, and every
 * selection is pushed to the CropMonitoringMapFragment parent. Any index other than NDVI is gated
 * by FDLicense.isPlus. Items this class does not recognise fall through to MapMenuSearchable.
 */
package com.elnezo.android.fragments.map.util;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.elnezo.android.R;
import com.elnezo.android.activities.crop_monitoring.CropMonitoringActivity.IndexTypes;
import com.elnezo.android.fragments.map.CropMonitoringMapFragment;
import com.elnezo.android.fragments.map.MapMainFragment;
import com.elnezo.android.model.FDLicense;
import com.elnezo.android.util.Util;

public class MapMenuCropMonitoring extends MapMenuSearchable 
{	
    /**
     * Preference key whose stored value is an IndexTypes constant name, which valueOf parses back.
     */
    public static final String SAVED_MONITORING_INDEX = "saved_monitoring_index";
	
	/**
	 * Holds the same fragment that is passed as parent, typed as MapMainFragment so its fdContext
	 * can be read for license checks.
	 */
	private MapMainFragment mapMainFragment;
	
    public MapMenuCropMonitoring(Context context, MapMainFragment parent) 
	{
		super(context, parent);
		
		this.mapMainFragment = parent;
	}

    /**
     * Falls back to NDVI when nothing has been saved. A stored string that is not an IndexTypes
     * name makes valueOf throw IllegalArgumentException.
     */
    private IndexTypes getSavedMonitoringIndex() 
	{
		String i = Util.getSavedString(context, SAVED_MONITORING_INDEX,
				IndexTypes.NDVI.name());
		
		return IndexTypes.valueOf(i);
	}

	@Override
	MenuInflater onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
	{
		inflater.inflate(R.menu.menu_crop_monitoring, menu);
		
		// Must be stored before setSelectedIndex runs, because that method finds its items through
		// this field.
		this.menu = menu;
		
		// Restoring the saved index also notifies the parent, so the map shows that index as soon
		// as the menu exists.
		setSelectedIndex(getSavedMonitoringIndex());
		
		return inflater;
	}
	
	/**
	 * Checks the item that matches indexType and then always notifies the parent, including while
	 * the menu is being inflated. The cast throws ClassCastException if parent is not a
	 * CropMonitoringMapFragment.
	 */
	private void setSelectedIndex(IndexTypes indexType) 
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
        
        ((CropMonitoringMapFragment)parent).newIndexSelected(indexType);
	}

	@Override
	boolean onOptionsItemSelected(MenuItem item) 
	{
		// Every branch below returns true to mark the item as consumed, so only ids not listed
		// here reach the superclass.
		if(item.getItemId() == R.id.clear)
		{
			((CropMonitoringMapFragment)parent).clearClicked();
			
			return true;
		}
		else if((item.getItemId() == R.id.action_ndvi))
		{
			Util.saveString(context, SAVED_MONITORING_INDEX, IndexTypes.NDVI.name());

			setSelectedIndex(IndexTypes.NDVI);

			return true;
		}
		else if(item.getItemId() == R.id.action_msvi2)
		{
			// When isPlus is true, the selection is neither saved nor applied and only the nag
			// screen appears. For example, tapping REIP in that state leaves the saved NDVI in
			// place. The MSAVI2, REIP, NDWI and RGB branches repeat this same check.
			if(FDLicense.isPlus(mapMainFragment.fdContext))
			{
				((CropMonitoringMapFragment)parent).showNagScreen();
			}
			else
			{
    			Util.saveString(context, SAVED_MONITORING_INDEX, IndexTypes.MSAVI2.name());
    
    			setSelectedIndex(IndexTypes.MSAVI2);
			}
			
			return true;
		}
		else if(item.getItemId() == R.id.action_reip)
		{
			if(FDLicense.isPlus(mapMainFragment.fdContext))
			{
				((CropMonitoringMapFragment)parent).showNagScreen();
			}
			else
			{
    			Util.saveString(context, SAVED_MONITORING_INDEX, IndexTypes.REIP.name());

    			setSelectedIndex(IndexTypes.REIP);
			}

			return true;
		}
		else if(item.getItemId() == R.id.action_ndwi)
		{
			if(FDLicense.isPlus(mapMainFragment.fdContext))
			{
				((CropMonitoringMapFragment)parent).showNagScreen();
			}
			else
			{
				Util.saveString(context, SAVED_MONITORING_INDEX, IndexTypes.NDWI.name());

				setSelectedIndex(IndexTypes.NDWI);
			}

			return true;
		}
		else if(item.getItemId() == R.id.action_rgb)
		{
			if(FDLicense.isPlus(mapMainFragment.fdContext))
			{
				((CropMonitoringMapFragment)parent).showNagScreen();
			}
			else
			{
				Util.saveString(context, SAVED_MONITORING_INDEX, IndexTypes.RGB.name());

				setSelectedIndex(IndexTypes.RGB);
			}

			return true;
		}

		// Ids not handled above, such as search-related ones, are left to MapMenuSearchable.
		return super.onOptionsItemSelected(item);
	}
}
