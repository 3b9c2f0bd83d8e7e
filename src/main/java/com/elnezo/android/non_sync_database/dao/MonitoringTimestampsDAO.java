/*
 * Declares the batch writes, the single delete, the full clear and the list read used to store
 * MonitoringTimestamp records.
 */
package com.elnezo.android.non_sync_database.dao;

import com.elnezo.android.non_sync_database.model.MonitoringTimestamp;

import java.util.List;

public interface MonitoringTimestampsDAO {
    void insert(MonitoringTimestamp... timestamps);

    void delete(MonitoringTimestamp timestamp);

    void update(MonitoringTimestamp... timestamps);

    void deleteAll();

    List<MonitoringTimestamp> getAllTimestamps();
}
