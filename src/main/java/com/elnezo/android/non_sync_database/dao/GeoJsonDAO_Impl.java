/*
 * Implements GeoJsonDAO over a Room database, reading and writing GeoJson objects as rows of the
 * geo_json table. The constructor sets up an insert, a delete and an update adapter that bind
 * entity fields to positional parameters, plus shared statements for clearing the table and for
 * deleting by contour pattern. Each write method runs its statement in a transaction that is
 * marked successful only after the statement returns, so any exception rolls it back. getGeoJson
 * runs a pooled query outside a transaction and maps at most one row.
 */
package com.elnezo.android.non_sync_database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.elnezo.android.non_sync_database.model.GeoJson;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GeoJsonDAO_Impl implements GeoJsonDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GeoJson> __insertionAdapterOfGeoJson;

  private final EntityDeletionOrUpdateAdapter<GeoJson> __deletionAdapterOfGeoJson;

  private final EntityDeletionOrUpdateAdapter<GeoJson> __updateAdapterOfGeoJson;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public GeoJsonDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGeoJson = new EntityInsertionAdapter<GeoJson>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo the statement; because insert() has
        // not yet marked its transaction successful, the rest of the batch rolls back too.
        return "INSERT OR ABORT INTO `geo_json`(`id`,`dbId`,`geoJsonString`,`contourString`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, GeoJson value) {
        // Each nullable field is bound as SQL NULL instead of going through bindLong or
        // bindString, which keeps positions 1 to 4 in the column order of the INSERT.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDbId());
        }
        if (value.getGeoJsonString() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGeoJsonString());
        }
        if (value.getContourString() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContourString());
        }
      }
    };
    this.__deletionAdapterOfGeoJson = new EntityDeletionOrUpdateAdapter<GeoJson>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id only; an entity whose id is null binds NULL, and id = NULL is
        // never true, so nothing is deleted.
        return "DELETE FROM `geo_json` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, GeoJson value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfGeoJson = new EntityDeletionOrUpdateAdapter<GeoJson>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: parameter 1 rewrites the column and parameter 5 selects the row,
        // both from the same getter, so the row is updated in place and an entity with a null id
        // updates nothing.
        return "UPDATE OR ABORT `geo_json` SET `id` = ?,`dbId` = ?,`geoJsonString` = ?,`contourString` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, GeoJson value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDbId());
        }
        if (value.getGeoJsonString() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGeoJsonString());
        }
        if (value.getContourString() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContourString());
        }
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM geo_json";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE treats % and _ in the argument as wildcards, so one call may remove several rows;
        // for ASCII letters SQLite's LIKE also ignores case.
        final String _query = "DELETE FROM geo_json WHERE contourString LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public void delete(final GeoJson geoJson) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfGeoJson.handle(geoJson);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The compiled statement is shared, so it is acquired for this call and released in finally
    // after the transaction ends, even when the delete throws.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public GeoJson getGeoJson(final String dbId, final String contourString) {
    // dbId must match exactly, whereas contourString is a LIKE pattern; a null dbId never equals
    // anything, so the method then returns null.
    final String _sql = "SELECT * FROM geo_json WHERE dbId=? AND contourString LIKE ?";
    // Acquires a pooled query sized for two arguments; it must not be used after release() in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (dbId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dbId);
    }
    _argIndex = 2;
    if (contourString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contourString);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once; a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDbId = _cursor.getColumnIndexOrThrow("dbId");
      final int _cursorIndexOfGeoJsonString = _cursor.getColumnIndexOrThrow("geoJsonString");
      final int _cursorIndexOfContourString = _cursor.getColumnIndexOrThrow("contourString");
      final GeoJson _result;
      // Only the first matching row is mapped; further matches are ignored, and no match yields
      // null.
      if(_cursor.moveToFirst()) {
        _result = new GeoJson();
        final Long _tmpId;
        // id is a boxed Long, so SQL NULL is checked explicitly, because getLong alone would
        // return 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpDbId;
        _tmpDbId = _cursor.getString(_cursorIndexOfDbId);
        _result.setDbId(_tmpDbId);
        final String _tmpGeoJsonString;
        _tmpGeoJsonString = _cursor.getString(_cursorIndexOfGeoJsonString);
        _result.setGeoJsonString(_tmpGeoJsonString);
        final String _tmpContourString;
        _tmpContourString = _cursor.getString(_cursorIndexOfContourString);
        _result.setContourString(_tmpContourString);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final GeoJson... geoJson) {
    __db.beginTransaction();
    try {
      // All entities in the varargs go through one transaction, so a failure on any of them leaves
      // none inserted.
      __insertionAdapterOfGeoJson.insert(geoJson);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final GeoJson... geoJson) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per entity; entities whose id matches no row are
      // skipped silently, and the affected count is discarded.
      __updateAdapterOfGeoJson.handleMultiple(geoJson);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String contourString) {
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null pattern binds NULL, and LIKE NULL matches no row, so nothing is deleted.
      if (contourString == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, contourString);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }
}
