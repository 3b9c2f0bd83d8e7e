/*
 * Declares the storage contract for MonitoringField records, which can be looked up singly by
 * field id or contour, listed in full, inserted, updated, and removed as objects, by field id, by
 * contour or all at once.
 */
package com.elnezo.android.non_sync_database.dao;

import com.elnezo.android.non_sync_database.model.MonitoringField;

import java.util.List;

public interface MonitoringFieldsDAO {

    void insert(MonitoringField... monitoringField);

    void delete(MonitoringField monitoringField);

    void deleteAll();

    void update(MonitoringField... monitoringField);

    MonitoringField getMonitoringField(String fieldId);

    MonitoringField getMonitoringFieldByContour(String contour);

    List<MonitoringField> getAllMonitoringFields();

    void deleteByFieldId(String fieldId);

    void deleteByContour(String contour);
}
