/*
 * Options menu shown while a field is being created on the map. It inflates the create-field menu
 * resource and keeps the inflated Menu so that callers can look up its undo item later. It handles
 * no item selections itself, because onOptionsItemSelected returns false, and onPrepareOptionsMenu
 * does nothing.
 */
package com.elnezo.android.fragments.map.util;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.elnezo.android.R;
import com.elnezo.android.fragments.map.MapMainFragment;

public class MapMenuCreateField extends MapMenu
{
    Menu mapMenu;
    
    public MapMenuCreateField(Context context, MapMainFragment parent)
    {
        super(context, parent);
    }

    @Override
    MenuInflater onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
    {
        inflater.inflate(R.menu.menu_create_field, menu);
        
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
     * Requires onCreateOptionsMenu to have run first, because mapMenu is only assigned there.
     */
    public MenuItem getUndoMenuItem()
    {
        return mapMenu.findItem(R.id.undo);
    }

}
