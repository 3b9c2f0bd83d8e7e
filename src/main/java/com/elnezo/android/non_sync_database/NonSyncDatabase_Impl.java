package com.elnezo.android.non_sync_database;

import b.q.h_2;

import com.elnezo.android.non_sync_database.dao.GeoJsonDAO;
import com.elnezo.android.non_sync_database.dao.GeoJsonDAO_Impl;
import com.elnezo.android.non_sync_database.dao.GraphDataDAO;
import com.elnezo.android.non_sync_database.dao.GraphDataDAO_Impl;
import com.elnezo.android.non_sync_database.dao.MonitoringFieldsDAO;
import com.elnezo.android.non_sync_database.dao.MonitoringFieldsDAO_Impl;
import com.elnezo.android.non_sync_database.dao.MonitoringTimestampsDAO;
import com.elnezo.android.non_sync_database.dao.MonitoringTimestampsDAO_Impl;
import com.elnezo.android.non_sync_database.dao.UnknownRulecheckStatusDAO;
import com.elnezo.android.non_sync_database.dao.UnknownRulecheckStatusDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class NonSyncDatabase_Impl extends NonSyncDatabase {
  private volatile GeoJsonDAO _geoJsonDAO;

  private volatile MonitoringFieldsDAO _monitoringFieldsDAO;

  private volatile MonitoringTimestampsDAO _monitoringTimestampsDAO;

  private volatile GraphDataDAO _graphDataDAO;

  private volatile UnknownRulecheckStatusDAO _unknownRulecheckStatusDAO;

  @Override
  protected b.r.a.c_2 createOpenHelper(b.q.a_2 config) {
    // 4 has to equal the newest target version in NonSyncDatabase's migrations.
    final h_2 _openCallback = new h_2(config, new h_2.a_2(4) {
      @Override
      public void createAllTables(b.r.a.b_2 _db) {
        _db.w("CREATE TABLE IF NOT EXISTS `geo_json` (`id` INTEGER NOT NULL, `dbId` TEXT, `geoJsonString` TEXT, `contourString` TEXT, PRIMARY KEY(`id`))");
        _db.w("CREATE TABLE IF NOT EXISTS `monitoring_fields` (`id` INTEGER NOT NULL, `isExistingField` INTEGER NOT NULL, `existingFieldId` TEXT, `contourString` TEXT, PRIMARY KEY(`id`))");
        _db.w("CREATE TABLE IF NOT EXISTS `monitoring_timestamp` (`id` INTEGER NOT NULL, `timestamp` INTEGER, `timeStart` INTEGER, PRIMARY KEY(`id`))");
        _db.w("CREATE TABLE IF NOT EXISTS `graph_data` (`id` INTEGER NOT NULL, `timeStart` INTEGER, `timeEnd` INTEGER, `indexType` TEXT, `configSet` TEXT, `polygonString` TEXT, `interpolatedIndexGraph` TEXT, PRIMARY KEY(`id`))");
        _db.w("CREATE TABLE IF NOT EXISTS `unknown_rulecheck_status` (`id` INTEGER NOT NULL, `trackId` TEXT, `lastLiveCheck` INTEGER NOT NULL, `hasViolation` INTEGER NOT NULL, `isTypeUnchecked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // This bookkeeping table is left out of dropAllTables, so it survives a drop of the entity
        // tables.
        _db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash is the identity of schema version 4. If a schema change does not update
        // both this value and the hash passed below, the check made when the database opens fails.
        _db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"fa0316999e2000b3693dd409f5de7063\")");
      }

      @Override
      public void dropAllTables(b.r.a.b_2 _db) {
        _db.w("DROP TABLE IF EXISTS `geo_json`");
        _db.w("DROP TABLE IF EXISTS `monitoring_fields`");
        _db.w("DROP TABLE IF EXISTS `monitoring_timestamp`");
        _db.w("DROP TABLE IF EXISTS `graph_data`");
        _db.w("DROP TABLE IF EXISTS `unknown_rulecheck_status`");
      }

      @Override
      protected void onCreate(b.r.a.b_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(b.r.a.b_2 _db) {
        // mDatabase has to be set before the invalidation tracker is started, and the tracker
        // before user callbacks run, so that those callbacks can already query.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      // Called after migrations run. Each table's actual columns are compared with the expected
      // ones: name, type, NOT NULL, and position in the primary key. Any mismatch throws, so a
      // migration that leaves a different column type or nullability stops the database from
      // opening.
      @Override
      protected void validateMigration(b.r.a.b_2 _db) {
        final HashMap<String, b.q.l.a_2.a_3> _columnsGeoJson = new HashMap<String, b.q.l.a_2.a_3>(4);
        // In the arguments, true marks the column as NOT NULL and 1 is its position in the primary
        // key; 0 means it is not part of the key.
        _columnsGeoJson.put("id", new b.q.l.a_2.a_3("id", "INTEGER", true, 1));
        _columnsGeoJson.put("dbId", new b.q.l.a_2.a_3("dbId", "TEXT", false, 0));
        _columnsGeoJson.put("geoJsonString", new b.q.l.a_2.a_3("geoJsonString", "TEXT", false, 0));
        _columnsGeoJson.put("contourString", new b.q.l.a_2.a_3("contourString", "TEXT", false, 0));
        final HashSet<b.q.l.a_2.b_2> _foreignKeysGeoJson = new HashSet<b.q.l.a_2.b_2>(0);
        final HashSet<b.q.l.a_2.d_2> _indicesGeoJson = new HashSet<b.q.l.a_2.d_2>(0);
        final b.q.l.a_2 _infoGeoJson = new b.q.l.a_2("geo_json", _columnsGeoJson, _foreignKeysGeoJson, _indicesGeoJson);
        final b.q.l.a_2 _existingGeoJson = b.q.l.a_2.a(_db, "geo_json");
        if (! _infoGeoJson.equals(_existingGeoJson)) {
          throw new IllegalStateException("Migration didn't properly handle geo_json(com.elnezo.android.non_sync_database.model.GeoJson).\n"
                  + " Expected:\n" + _infoGeoJson + "\n"
                  + " Found:\n" + _existingGeoJson);
        }
        final HashMap<String, b.q.l.a_2.a_3> _columnsMonitoringFields = new HashMap<String, b.q.l.a_2.a_3>(4);
        _columnsMonitoringFields.put("id", new b.q.l.a_2.a_3("id", "INTEGER", true, 1));
        _columnsMonitoringFields.put("isExistingField", new b.q.l.a_2.a_3("isExistingField", "INTEGER", true, 0));
        _columnsMonitoringFields.put("existingFieldId", new b.q.l.a_2.a_3("existingFieldId", "TEXT", false, 0));
        _columnsMonitoringFields.put("contourString", new b.q.l.a_2.a_3("contourString", "TEXT", false, 0));
        final HashSet<b.q.l.a_2.b_2> _foreignKeysMonitoringFields = new HashSet<b.q.l.a_2.b_2>(0);
        final HashSet<b.q.l.a_2.d_2> _indicesMonitoringFields = new HashSet<b.q.l.a_2.d_2>(0);
        final b.q.l.a_2 _infoMonitoringFields = new b.q.l.a_2("monitoring_fields", _columnsMonitoringFields, _foreignKeysMonitoringFields, _indicesMonitoringFields);
        final b.q.l.a_2 _existingMonitoringFields = b.q.l.a_2.a(_db, "monitoring_fields");
        if (! _infoMonitoringFields.equals(_existingMonitoringFields)) {
          throw new IllegalStateException("Migration didn't properly handle monitoring_fields(com.elnezo.android.non_sync_database.model.MonitoringField).\n"
                  + " Expected:\n" + _infoMonitoringFields + "\n"
                  + " Found:\n" + _existingMonitoringFields);
        }
        final HashMap<String, b.q.l.a_2.a_3> _columnsMonitoringTimestamp = new HashMap<String, b.q.l.a_2.a_3>(3);
        _columnsMonitoringTimestamp.put("id", new b.q.l.a_2.a_3("id", "INTEGER", true, 1));
        _columnsMonitoringTimestamp.put("timestamp", new b.q.l.a_2.a_3("timestamp", "INTEGER", false, 0));
        _columnsMonitoringTimestamp.put("timeStart", new b.q.l.a_2.a_3("timeStart", "INTEGER", false, 0));
        final HashSet<b.q.l.a_2.b_2> _foreignKeysMonitoringTimestamp = new HashSet<b.q.l.a_2.b_2>(0);
        final HashSet<b.q.l.a_2.d_2> _indicesMonitoringTimestamp = new HashSet<b.q.l.a_2.d_2>(0);
        final b.q.l.a_2 _infoMonitoringTimestamp = new b.q.l.a_2("monitoring_timestamp", _columnsMonitoringTimestamp, _foreignKeysMonitoringTimestamp, _indicesMonitoringTimestamp);
        final b.q.l.a_2 _existingMonitoringTimestamp = b.q.l.a_2.a(_db, "monitoring_timestamp");
        if (! _infoMonitoringTimestamp.equals(_existingMonitoringTimestamp)) {
          throw new IllegalStateException("Migration didn't properly handle monitoring_timestamp(com.elnezo.android.non_sync_database.model.MonitoringTimestamp).\n"
                  + " Expected:\n" + _infoMonitoringTimestamp + "\n"
                  + " Found:\n" + _existingMonitoringTimestamp);
        }
        final HashMap<String, b.q.l.a_2.a_3> _columnsGraphData = new HashMap<String, b.q.l.a_2.a_3>(7);
        _columnsGraphData.put("id", new b.q.l.a_2.a_3("id", "INTEGER", true, 1));
        _columnsGraphData.put("timeStart", new b.q.l.a_2.a_3("timeStart", "INTEGER", false, 0));
        _columnsGraphData.put("timeEnd", new b.q.l.a_2.a_3("timeEnd", "INTEGER", false, 0));
        _columnsGraphData.put("indexType", new b.q.l.a_2.a_3("indexType", "TEXT", false, 0));
        _columnsGraphData.put("configSet", new b.q.l.a_2.a_3("configSet", "TEXT", false, 0));
        _columnsGraphData.put("polygonString", new b.q.l.a_2.a_3("polygonString", "TEXT", false, 0));
        _columnsGraphData.put("interpolatedIndexGraph", new b.q.l.a_2.a_3("interpolatedIndexGraph", "TEXT", false, 0));
        final HashSet<b.q.l.a_2.b_2> _foreignKeysGraphData = new HashSet<b.q.l.a_2.b_2>(0);
        final HashSet<b.q.l.a_2.d_2> _indicesGraphData = new HashSet<b.q.l.a_2.d_2>(0);
        final b.q.l.a_2 _infoGraphData = new b.q.l.a_2("graph_data", _columnsGraphData, _foreignKeysGraphData, _indicesGraphData);
        final b.q.l.a_2 _existingGraphData = b.q.l.a_2.a(_db, "graph_data");
        if (! _infoGraphData.equals(_existingGraphData)) {
          throw new IllegalStateException("Migration didn't properly handle graph_data(com.elnezo.android.non_sync_database.model.GraphData).\n"
                  + " Expected:\n" + _infoGraphData + "\n"
                  + " Found:\n" + _existingGraphData);
        }
        final HashMap<String, b.q.l.a_2.a_3> _columnsUnknownRulecheckStatus = new HashMap<String, b.q.l.a_2.a_3>(5);
        _columnsUnknownRulecheckStatus.put("id", new b.q.l.a_2.a_3("id", "INTEGER", true, 1));
        _columnsUnknownRulecheckStatus.put("trackId", new b.q.l.a_2.a_3("trackId", "TEXT", false, 0));
        _columnsUnknownRulecheckStatus.put("lastLiveCheck", new b.q.l.a_2.a_3("lastLiveCheck", "INTEGER", true, 0));
        _columnsUnknownRulecheckStatus.put("hasViolation", new b.q.l.a_2.a_3("hasViolation", "INTEGER", true, 0));
        _columnsUnknownRulecheckStatus.put("isTypeUnchecked", new b.q.l.a_2.a_3("isTypeUnchecked", "INTEGER", true, 0));
        final HashSet<b.q.l.a_2.b_2> _foreignKeysUnknownRulecheckStatus = new HashSet<b.q.l.a_2.b_2>(0);
        final HashSet<b.q.l.a_2.d_2> _indicesUnknownRulecheckStatus = new HashSet<b.q.l.a_2.d_2>(0);
        final b.q.l.a_2 _infoUnknownRulecheckStatus = new b.q.l.a_2("unknown_rulecheck_status", _columnsUnknownRulecheckStatus, _foreignKeysUnknownRulecheckStatus, _indicesUnknownRulecheckStatus);
        final b.q.l.a_2 _existingUnknownRulecheckStatus = b.q.l.a_2.a(_db, "unknown_rulecheck_status");
        if (! _infoUnknownRulecheckStatus.equals(_existingUnknownRulecheckStatus)) {
          throw new IllegalStateException("Migration didn't properly handle unknown_rulecheck_status(com.elnezo.android.non_sync_database.model.UnknownRulecheckStatus).\n"
                  + " Expected:\n" + _infoUnknownRulecheckStatus + "\n"
                  + " Found:\n" + _existingUnknownRulecheckStatus);
        }
      }
    }, "fa0316999e2000b3693dd409f5de7063", "7c60f138d0d047c5312d82a3861186e3");
    final b.r.a.c_2.b_2.a_2 _sqliteConfig = b.r.a.c_2.b_2.a(config.b);
    _sqliteConfig.c(config.c);
    _sqliteConfig.b(_openCallback);
    final b.r.a.c_2.b_2 _sqliteOpenHelperConfig = _sqliteConfig.a();
    final b.r.a.c_2 _helper = config.a.a(_sqliteOpenHelperConfig);
    return _helper;
  }

  @Override
  protected b.q.d_2 createInvalidationTracker() {
    // Only the tables listed here are observed for changes, so a new entity table also has to be
    // added to this list.
    return new b.q.d_2(this, "geo_json","monitoring_fields","monitoring_timestamp","graph_data","unknown_rulecheck_status");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and the VACUUM below block.
    super.assertNotMainThread();
    final b.r.a.b_2 _db = super.getOpenHelper().b();
    try {
      super.beginTransaction();
      // All deletes run in one transaction: either every table is emptied or none is.
      _db.w("DELETE FROM `geo_json`");
      _db.w("DELETE FROM `monitoring_fields`");
      _db.w("DELETE FROM `monitoring_timestamp`");
      _db.w("DELETE FROM `graph_data`");
      _db.w("DELETE FROM `unknown_rulecheck_status`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so the checkpoint and VACUUM also happen when a delete has failed and the
      // transaction was rolled back.
      _db.e0("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while one is still active, for
      // example when this call is nested in an outer transaction.
      if (!_db.C0()) {
        _db.w("VACUUM");
      }
    }
  }

  @Override
  public GeoJsonDAO getGeoJsonDAO() {
    // Double-checked lazy initialisation. The field is volatile, so the unlocked read sees a fully
    // built instance. The lock makes sure only one instance is created per database.
    if (_geoJsonDAO != null) {
      return _geoJsonDAO;
    } else {
      synchronized(this) {
        if(_geoJsonDAO == null) {
          _geoJsonDAO = new GeoJsonDAO_Impl(this);
        }
        return _geoJsonDAO;
      }
    }
  }

  @Override
  public MonitoringFieldsDAO getMonitoringFieldsDAO() {
    if (_monitoringFieldsDAO != null) {
      return _monitoringFieldsDAO;
    } else {
      synchronized(this) {
        if(_monitoringFieldsDAO == null) {
          _monitoringFieldsDAO = new MonitoringFieldsDAO_Impl(this);
        }
        return _monitoringFieldsDAO;
      }
    }
  }

  @Override
  public MonitoringTimestampsDAO getMonitoringTimestampsDAO() {
    if (_monitoringTimestampsDAO != null) {
      return _monitoringTimestampsDAO;
    } else {
      synchronized(this) {
        if(_monitoringTimestampsDAO == null) {
          _monitoringTimestampsDAO = new MonitoringTimestampsDAO_Impl(this);
        }
        return _monitoringTimestampsDAO;
      }
    }
  }

  @Override
  public GraphDataDAO getGraphDataDAO() {
    if (_graphDataDAO != null) {
      return _graphDataDAO;
    } else {
      synchronized(this) {
        if(_graphDataDAO == null) {
          _graphDataDAO = new GraphDataDAO_Impl(this);
        }
        return _graphDataDAO;
      }
    }
  }

  @Override
  public UnknownRulecheckStatusDAO getUnknownRulecheckStatusDAO() {
    if (_unknownRulecheckStatusDAO != null) {
      return _unknownRulecheckStatusDAO;
    } else {
      synchronized(this) {
        if(_unknownRulecheckStatusDAO == null) {
          _unknownRulecheckStatusDAO = new UnknownRulecheckStatusDAO_Impl(this);
        }
        return _unknownRulecheckStatusDAO;
      }
    }
  }
}
