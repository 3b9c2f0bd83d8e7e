/*
 * Wraps a single MapMenu and forwards the three options-menu callbacks to it. The inflater that
 * the menu returns from creation is handed back to the caller.
 */
package com.elnezo.android.fragments.map.util;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.android.gms.maps.GoogleMap;

public class MapMenuManager 
{
	private Context context;
	private GoogleMap googleMap;
	
	private MapMenu mapMenu;

	
	public MapMenuManager(MapMenu mapMenu)
	{
		this.context = mapMenu.context;
		this.googleMap = mapMenu.googleMap;
		this.mapMenu = mapMenu;
	}

	public MapMenu getMapMenu()
	{
		return mapMenu;
	}
	
    public MenuInflater onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
    {
    	// When no menu is set, the inflater is returned unchanged. The other two callbacks call
    	// mapMenu directly with no such check.
    	if(mapMenu != null)
    		inflater = mapMenu.onCreateOptionsMenu(menu, inflater);
    	
        return inflater;
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        return mapMenu.onOptionsItemSelected(item);
    }

	public void onPrepareOptionsMenu(Menu menu)
	{
	    mapMenu.onPrepareOptionsMenu(menu);
	}
}
