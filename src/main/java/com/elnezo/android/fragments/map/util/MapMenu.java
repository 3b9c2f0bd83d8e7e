package com.elnezo.android.fragments.map.util;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.elnezo.android.fragments.map.MapMainFragment;
import com.google.android.gms.maps.GoogleMap;

/**
 * Base for the map's options menus, holding the context, the parent map fragment and the map.
 * setGoogleMap stores the map and then calls googleMapSet, an empty hook that subclasses can
 * override to set up anything that needs the map. Subclasses implement the three menu callbacks.
 */
public abstract class MapMenu {

    protected GoogleMap googleMap;
    protected Context context;
    public MapMainFragment parent;

    MapMenu(Context context, MapMainFragment parent) {
        this.context = context;
        this.parent = parent;
    }

    public GoogleMap getGoogleMap() {
        return googleMap;
    }

    public void setGoogleMap(GoogleMap googleMap) {
        this.googleMap = googleMap;

        googleMapSet();
    }

    void googleMapSet() {

    }

    abstract MenuInflater onCreateOptionsMenu(Menu menu, MenuInflater inflater);

    abstract boolean onOptionsItemSelected(MenuItem item);

    abstract void onPrepareOptionsMenu(Menu menu);
}
