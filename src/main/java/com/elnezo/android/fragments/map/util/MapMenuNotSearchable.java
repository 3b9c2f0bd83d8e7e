package com.elnezo.android.fragments.map.util;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;

import com.elnezo.android.R;
import com.elnezo.android.fragments.map.MapMainFragment;

/**
 * The full map menu (map type, field colouring, measuring, import) of maps without a search
 * view: the search entry is hidden.
 */
public class MapMenuNotSearchable extends MapMenuSearchable {

    public MapMenuNotSearchable(Context context, MapMainFragment parent) {
        super(context, parent);
    }

    @Override
    MenuInflater onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menu.findItem(R.id.search).setVisible(false);
        return menuInflater;
    }
}
