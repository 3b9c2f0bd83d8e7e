/*
 * Options menu for measuring on the map. It inflates the measurement menu and keeps the Menu so
 * callers can fetch its undo and save items. It reports every selection as unhandled, and its
 * prepare step does nothing.
 */
package com.elnezo.android.fragments.map.util;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.elnezo.android.R;
import com.elnezo.android.fragments.map.MapMainFragment;

public class MapMenuMeasurement extends MapMenu
{
    Menu mapMenu;
    
    public MapMenuMeasurement(Context context, MapMainFragment parent)
    {
        super(context, parent);
    }

    @Override
    MenuInflater onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
    {
        inflater.inflate(R.menu.menu_measurement, menu);
        
        mapMenu = menu;
        
        return inflater;
    }

    @Override
    boolean onOptionsItemSelected(MenuItem item) 
    {
        return false;
    }

    @Override
    void onPrepareOptionsMenu(Menu menu) 
    {
        
    }
    
    /**
     * Both getters need onCreateOptionsMenu to have run, because mapMenu is only set there.
     * findItem returns null for an id that the menu lacks.
     */
    public MenuItem getUndoMenuItem()
    {
        return mapMenu.findItem(R.id.undo);
    }

    public MenuItem getSaveMenuItem() 
    {
        return mapMenu.findItem(R.id.save);
    }

}
