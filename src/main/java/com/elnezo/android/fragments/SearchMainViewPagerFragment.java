/*
 * Dims every map polygon and hides every marker whose key is missing from the identifiers that a
 * search listener reports, and recolors the matching ones, so a map page can highlight search
 * hits. Subclasses share the fields and markers maps, which are keyed by the same identifier
 * strings, and choose the color scheme through getFieldColorType. setSearchView wires the listener
 * to a SearchView and restores the previous term. It reads fdContext, so fdContext must be set
 * first.
 */
package com.elnezo.android.fragments;

import androidx.appcompat.widget.SearchView;

import com.elnezo.android.R;
import com.elnezo.android.model.FDField;
import com.elnezo.android.model.FDSimpleSearchListener;
import com.elnezo.android.util.ColorUtils;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

abstract class SearchMainViewPagerFragment extends MainViewPagerFragment{
    /**
     * Polygons by identifier; expose only restyles entries already present here and never adds or
     * removes them.
     */
    protected HashMap<String, Polygon> fields = new HashMap<>();
    protected HashMap<String, Marker> markers = new HashMap<>();

    SearchView searchView;

    private FDSimpleSearchListener searchlistener;

    /**
     * Passed unchanged to ColorUtils.getFieldColor and getFillColor for every matched polygon.
     */
    protected abstract int getFieldColorType();

    public void setSearchView(SearchView searchView) {
        this.searchView = searchView;
        searchlistener = new FDSimpleSearchListener(fdContext, searchView) {
            @Override
            protected void expose(String[] identifier) {
                // Wrapped as a list so contains can test membership; an empty array leaves every
                // polygon gray and every marker hidden.
                List<String> data = Arrays.asList(identifier);
                int fieldColorType = getFieldColorType();
                // The gray resource color is run through ColorUtils.getColor with 0.7 for strokes
                // and 0.2 for fills below.
                int defStrokeColor = ColorUtils.getColor(ColorUtils.getColor(SearchMainViewPagerFragment.this.getContext(), R.color.colorGray), 0.7f);
                int defFillColor = ColorUtils.getColor(ColorUtils.getColor(SearchMainViewPagerFragment.this.getContext(), R.color.colorGray), 0.2f);

                for(String key : fields.keySet()) {
                    if (!data.contains(key)) {
                        fields.get(key).setStrokeColor(defStrokeColor);
                        fields.get(key).setFillColor(defFillColor);
                        continue;
                    }

                    fields.get(key).setStrokeColor(ColorUtils.getFieldColor(SearchMainViewPagerFragment.this.fdContext, key, fieldColorType, R.color.colorBlueDark));
                    fields.get(key).setFillColor(ColorUtils.getFillColor(SearchMainViewPagerFragment.this.fdContext, key, fieldColorType, R.color.colorBlue));
                }

                for(String key : markers.keySet()) {
                    if (!data.contains(key)) {
                        // Markers stay on the map, but alpha 0 makes them invisible; a later match
                        // sets them back to 1.
                        markers.get(key).setAlpha(0.0f);
                        continue;
                    }

                    markers.get(key).setAlpha(1.0f);
                }
            }
        };

        // restore the last search term and listen for query changes
        String query = FDField.getLastSearchTerm(fdContext);
        // The query is set before the listener is attached, so restoring the old term does not
        // itself reach searchlistener.
        searchView.setQuery(query, false);
        searchView.setOnQueryTextListener(searchlistener);
    }
}
