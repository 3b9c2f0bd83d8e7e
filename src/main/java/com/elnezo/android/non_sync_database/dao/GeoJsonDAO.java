/*
 * Declares how GeoJson records are stored, updated and removed, and fetched by a dbId and contour
 * string pair.
 */
package com.elnezo.android.non_sync_database.dao;

import com.elnezo.android.non_sync_database.model.GeoJson;

public interface GeoJsonDAO {

    void insert(GeoJson... geoJson);

    void delete(GeoJson geoJson);

    void delete(String contourString);

    void deleteAll();

    void update(GeoJson... geoJson);

    GeoJson getGeoJson(String dbId, String contourString);
}
