/*
 * Concrete Room database behind NonSyncDatabase, schema version 4. createOpenHelper builds a
 * delegate that creates, drops and checks the five tables and hands it to the SQLite open helper.
 * On a fresh install the tables are created and the expected identity string is stored. On an
 * upgrade the registered migrations run and validateMigration then compares every table with the
 * expected layout. Each of the five table names is repeated in createAllTables, dropAllTables,
 * validateMigration, createInvalidationTracker and clearAllTables, so adding or renaming a table
 * means changing all five places. The DAO getters lazily create one DAO per database instance and
 * share it between threads.
 */
package com.elnezo.android.non_sync_database;

import androidx.room.RoomOpenHelper;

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
  /**
   * Each DAO field is volatile so that a reference published inside the synchronized block is
   * seen, fully constructed, by threads that read it without taking the lock.
   */
  private volatile GeoJsonDAO _geoJsonDAO;

  private volatile MonitoringFieldsDAO _monitoringFieldsDAO;

  private volatile MonitoringTimestampsDAO _monitoringTimestampsDAO;

  private volatile GraphDataDAO _graphDataDAO;

  private volatile UnknownRulecheckStatusDAO _unknownRulecheckStatusDAO;

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
    // The 4 is the schema version. When the file on disk has a lower version, the migrations
    // registered in buildDatabase are run up to it.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // These statements define the schema for a fresh install, and each must match what the
        // migrations produce for an upgraded database, because validateMigration checks both
        // against the same layout.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `geo_json` (`id` INTEGER NOT NULL, `dbId` TEXT, `geoJsonString` TEXT, `contourString` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `monitoring_fields` (`id` INTEGER NOT NULL, `isExistingField` INTEGER NOT NULL, `existingFieldId` TEXT, `contourString` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `monitoring_timestamp` (`id` INTEGER NOT NULL, `timestamp` INTEGER, `timeStart` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `graph_data` (`id` INTEGER NOT NULL, `timeStart` INTEGER, `timeEnd` INTEGER, `indexType` TEXT, `configSet` TEXT, `polygonString` TEXT, `interpolatedIndexGraph` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `unknown_rulecheck_status` (`id` INTEGER NOT NULL, `trackId` TEXT, `lastLiveCheck` INTEGER NOT NULL, `hasViolation` INTEGER NOT NULL, `isTypeUnchecked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The master table holds one row with id 42 that records the schema identity string. The
        // open helper compares that row with the first string passed to RoomOpenHelper, so the two
        // literals must stay equal.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"fa0316999e2000b3693dd409f5de7063\")");
      }

      // Drops only the five data tables and leaves room_master_table in place.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `geo_json`");
        _db.execSQL("DROP TABLE IF EXISTS `monitoring_fields`");
        _db.execSQL("DROP TABLE IF EXISTS `monitoring_timestamp`");
        _db.execSQL("DROP TABLE IF EXISTS `graph_data`");
        _db.execSQL("DROP TABLE IF EXISTS `unknown_rulecheck_status`");
      }

      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Runs any callbacks registered on the builder after the tables exist, in registration
        // order. A null list means none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The database must be stored and the invalidation tracker set up before user callbacks
        // run, so that a callback that queries or observes tables finds them ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations. For each table it reads the real layout from SQLite and compares it
      // with the expected one, throwing IllegalStateException with both layouts on the first
      // mismatch, so an incomplete migration stops the open instead of leaving a wrong schema in
      // use.
      @Override
      protected void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsGeoJson = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
        // The arguments are name, declared type, NOT NULL and position in the primary key. Here id
        // is the first key column, and 0 marks a column outside the key.
        _columnsGeoJson.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGeoJson.put("dbId", new androidx.room.util.TableInfo.Column("dbId", "TEXT", false, 0));
        _columnsGeoJson.put("geoJsonString", new androidx.room.util.TableInfo.Column("geoJsonString", "TEXT", false, 0));
        _columnsGeoJson.put("contourString", new androidx.room.util.TableInfo.Column("contourString", "TEXT", false, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysGeoJson = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesGeoJson = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoGeoJson = new androidx.room.util.TableInfo("geo_json", _columnsGeoJson, _foreignKeysGeoJson, _indicesGeoJson);
        final androidx.room.util.TableInfo _existingGeoJson = androidx.room.util.TableInfo.read(_db, "geo_json");
        // For example, if the 3 to 4 step had recreated geo_json without contourString, the table
        // read from disk would have three columns against the expected four, and this check would
        // throw.
        if (! _infoGeoJson.equals(_existingGeoJson)) {
          throw new IllegalStateException("Migration didn't properly handle geo_json(com.elnezo.android.non_sync_database.model.GeoJson).\n"
                  + " Expected:\n" + _infoGeoJson + "\n"
                  + " Found:\n" + _existingGeoJson);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsMonitoringFields = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
        _columnsMonitoringFields.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMonitoringFields.put("isExistingField", new androidx.room.util.TableInfo.Column("isExistingField", "INTEGER", true, 0));
        _columnsMonitoringFields.put("existingFieldId", new androidx.room.util.TableInfo.Column("existingFieldId", "TEXT", false, 0));
        _columnsMonitoringFields.put("contourString", new androidx.room.util.TableInfo.Column("contourString", "TEXT", false, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysMonitoringFields = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesMonitoringFields = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoMonitoringFields = new androidx.room.util.TableInfo("monitoring_fields", _columnsMonitoringFields, _foreignKeysMonitoringFields, _indicesMonitoringFields);
        final androidx.room.util.TableInfo _existingMonitoringFields = androidx.room.util.TableInfo.read(_db, "monitoring_fields");
        if (! _infoMonitoringFields.equals(_existingMonitoringFields)) {
          throw new IllegalStateException("Migration didn't properly handle monitoring_fields(com.elnezo.android.non_sync_database.model.MonitoringField).\n"
                  + " Expected:\n" + _infoMonitoringFields + "\n"
                  + " Found:\n" + _existingMonitoringFields);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsMonitoringTimestamp = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsMonitoringTimestamp.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMonitoringTimestamp.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", false, 0));
        _columnsMonitoringTimestamp.put("timeStart", new androidx.room.util.TableInfo.Column("timeStart", "INTEGER", false, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysMonitoringTimestamp = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesMonitoringTimestamp = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoMonitoringTimestamp = new androidx.room.util.TableInfo("monitoring_timestamp", _columnsMonitoringTimestamp, _foreignKeysMonitoringTimestamp, _indicesMonitoringTimestamp);
        final androidx.room.util.TableInfo _existingMonitoringTimestamp = androidx.room.util.TableInfo.read(_db, "monitoring_timestamp");
        if (! _infoMonitoringTimestamp.equals(_existingMonitoringTimestamp)) {
          throw new IllegalStateException("Migration didn't properly handle monitoring_timestamp(com.elnezo.android.non_sync_database.model.MonitoringTimestamp).\n"
                  + " Expected:\n" + _infoMonitoringTimestamp + "\n"
                  + " Found:\n" + _existingMonitoringTimestamp);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsGraphData = new HashMap<String, androidx.room.util.TableInfo.Column>(7);
        _columnsGraphData.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGraphData.put("timeStart", new androidx.room.util.TableInfo.Column("timeStart", "INTEGER", false, 0));
        _columnsGraphData.put("timeEnd", new androidx.room.util.TableInfo.Column("timeEnd", "INTEGER", false, 0));
        _columnsGraphData.put("indexType", new androidx.room.util.TableInfo.Column("indexType", "TEXT", false, 0));
        _columnsGraphData.put("configSet", new androidx.room.util.TableInfo.Column("configSet", "TEXT", false, 0));
        _columnsGraphData.put("polygonString", new androidx.room.util.TableInfo.Column("polygonString", "TEXT", false, 0));
        _columnsGraphData.put("interpolatedIndexGraph", new androidx.room.util.TableInfo.Column("interpolatedIndexGraph", "TEXT", false, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysGraphData = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesGraphData = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoGraphData = new androidx.room.util.TableInfo("graph_data", _columnsGraphData, _foreignKeysGraphData, _indicesGraphData);
        final androidx.room.util.TableInfo _existingGraphData = androidx.room.util.TableInfo.read(_db, "graph_data");
        if (! _infoGraphData.equals(_existingGraphData)) {
          throw new IllegalStateException("Migration didn't properly handle graph_data(com.elnezo.android.non_sync_database.model.GraphData).\n"
                  + " Expected:\n" + _infoGraphData + "\n"
                  + " Found:\n" + _existingGraphData);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsUnknownRulecheckStatus = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        _columnsUnknownRulecheckStatus.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUnknownRulecheckStatus.put("trackId", new androidx.room.util.TableInfo.Column("trackId", "TEXT", false, 0));
        _columnsUnknownRulecheckStatus.put("lastLiveCheck", new androidx.room.util.TableInfo.Column("lastLiveCheck", "INTEGER", true, 0));
        _columnsUnknownRulecheckStatus.put("hasViolation", new androidx.room.util.TableInfo.Column("hasViolation", "INTEGER", true, 0));
        // This is the column added by MIGRATION_2_3. A database that skipped that step would have
        // four columns here instead of five and fail this check.
        _columnsUnknownRulecheckStatus.put("isTypeUnchecked", new androidx.room.util.TableInfo.Column("isTypeUnchecked", "INTEGER", true, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysUnknownRulecheckStatus = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesUnknownRulecheckStatus = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoUnknownRulecheckStatus = new androidx.room.util.TableInfo("unknown_rulecheck_status", _columnsUnknownRulecheckStatus, _foreignKeysUnknownRulecheckStatus, _indicesUnknownRulecheckStatus);
        final androidx.room.util.TableInfo _existingUnknownRulecheckStatus = androidx.room.util.TableInfo.read(_db, "unknown_rulecheck_status");
        if (! _infoUnknownRulecheckStatus.equals(_existingUnknownRulecheckStatus)) {
          throw new IllegalStateException("Migration didn't properly handle unknown_rulecheck_status(com.elnezo.android.non_sync_database.model.UnknownRulecheckStatus).\n"
                  + " Expected:\n" + _infoUnknownRulecheckStatus + "\n"
                  + " Found:\n" + _existingUnknownRulecheckStatus);
        }
      }
    }, "fa0316999e2000b3693dd409f5de7063", "7c60f138d0d047c5312d82a3861186e3");
    // Wraps the delegate in a SQLite open-helper configuration that uses the file name from the
    // Room configuration, then lets the configured factory build the helper Room will use.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfig.name(config.name);
    _sqliteConfig.callback(_openCallback);
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteOpenHelperConfig = _sqliteConfig.build();
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteOpenHelperConfig);
    return _helper;
  }

  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    // Only changes to these five tables are reported to observers. A table left off this list
    // would never notify them.
    return new androidx.room.InvalidationTracker(this, "geo_json","monitoring_fields","monitoring_timestamp","graph_data","unknown_rulecheck_status");
  }

  @Override
  public void clearAllTables() {
    // When the builder allowed main-thread queries, as buildDatabase does, this check returns
    // without throwing.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction, so a failure part way rolls back and leaves every
      // table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `geo_json`");
      _db.execSQL("DELETE FROM `monitoring_fields`");
      _db.execSQL("DELETE FROM `monitoring_timestamp`");
      _db.execSQL("DELETE FROM `graph_data`");
      _db.execSQL("DELETE FROM `unknown_rulecheck_status`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is always closed, whether it committed
      // or rolled back.
      super.endTransaction();
      // The checkpoint copies the write-ahead log back into the main file before VACUUM compacts
      // the file and frees the space the deleted rows used.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when this call was made
      // inside an outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public GeoJsonDAO getGeoJsonDAO() {
    // Fast path: once set, the DAO is returned without locking.
    if (_geoJsonDAO != null) {
      return _geoJsonDAO;
    } else {
      // The second null check under the lock stops two threads that both saw null from creating
      // two DAO instances. The same pattern guards every getter below.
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
