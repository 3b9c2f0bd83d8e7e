/*
 * Declares how GraphData records are stored, updated and removed, and fetched by the combination
 * of polygon string, index type and config set.
 */
package com.elnezo.android.non_sync_database.dao;

import com.elnezo.android.non_sync_database.model.GraphData;

public interface GraphDataDAO {

    void insert(GraphData... graphData);

    void delete(GraphData graphData);

    void delete(String polygonString);

    void deleteAll();

    void update(GraphData... graphData);

    GraphData getGraphData(String polygonString, String indexType, String configSet);
}
