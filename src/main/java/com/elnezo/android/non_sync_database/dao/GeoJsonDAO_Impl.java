package com.elnezo.android.non_sync_database.dao;

import android.database.Cursor;

import b.q.b_2;
import b.q.c_2;
import b.q.f_2;
import b.q.i_2;
import b.q.j_2;

import com.elnezo.android.non_sync_database.model.GeoJson;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GeoJsonDAO_Impl implements GeoJsonDAO {
  private final f_2 __db;

  private final c_2<GeoJson> __insertionAdapterOfGeoJson;

  private final b_2<GeoJson> __deletionAdapterOfGeoJson;

  private final b_2<GeoJson> __updateAdapterOfGeoJson;

  private final j_2 __preparedStmtOfDeleteAll;

  private final j_2 __preparedStmtOfDelete;

  public GeoJsonDAO_Impl(f_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfGeoJson = new c_2<GeoJson>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict fail the statement and, through insert(),
        // roll back the whole batch.
        return "INSERT OR ABORT INTO `geo_json`(`id`,`dbId`,`geoJsonString`,`contourString`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, GeoJson value) {
        // A null id is bound as NULL so the database can assign one on insert.
        if (value.getId() == null) {
          stmt.x0(1);
        } else {
          stmt.X(1, value.getId());
        }
        if (value.getDbId() == null) {
          stmt.x0(2);
        } else {
          stmt.x(2, value.getDbId());
        }
        if (value.getGeoJsonString() == null) {
          stmt.x0(3);
        } else {
          stmt.x(3, value.getGeoJsonString());
        }
        if (value.getContourString() == null) {
          stmt.x0(4);
        } else {
          stmt.x(4, value.getContourString());
        }
      }
    };
    this.__deletionAdapterOfGeoJson = new b_2<GeoJson>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `geo_json` WHERE `id` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, GeoJson value) {
        if (value.getId() == null) {
          stmt.x0(1);
        } else {
          stmt.X(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfGeoJson = new b_2<GeoJson>(__db) {
      @Override
      public String createQuery() {
        // The fifth placeholder repeats the id for the WHERE clause, so an update cannot move a
        // row to a new id.
        return "UPDATE OR ABORT `geo_json` SET `id` = ?,`dbId` = ?,`geoJsonString` = ?,`contourString` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, GeoJson value) {
        if (value.getId() == null) {
          stmt.x0(1);
        } else {
          stmt.X(1, value.getId());
        }
        if (value.getDbId() == null) {
          stmt.x0(2);
        } else {
          stmt.x(2, value.getDbId());
        }
        if (value.getGeoJsonString() == null) {
          stmt.x0(3);
        } else {
          stmt.x(3, value.getGeoJsonString());
        }
        if (value.getContourString() == null) {
          stmt.x0(4);
        } else {
          stmt.x(4, value.getContourString());
        }
        // Binding NULL here matches no row, because = NULL is never true in SQL; an update with a
        // null id changes nothing.
        if (value.getId() == null) {
          stmt.x0(5);
        } else {
          stmt.X(5, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new j_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM geo_json";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new j_2(__db) {
      @Override
      public String createQuery() {
        // LIKE with a bound pattern means a contour containing % or _ may delete other rows too;
        // matching is case-insensitive for ASCII.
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
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction, so it is returned even if execution throws.
    final b.r.a.f_2 _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.D();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public GeoJson getGeoJson(final String dbId, final String contourString) {
    // Returns only the first matching row; with dbId null, dbId=NULL matches nothing and the
    // result is null.
    final String _sql = "SELECT * FROM geo_json WHERE dbId=? AND contourString LIKE ?";
    final i_2 _statement = i_2.c(_sql, 2);
    int _argIndex = 1;
    if (dbId == null) {
      _statement.x0(_argIndex);
    } else {
      _statement.x(_argIndex, dbId);
    }
    _argIndex = 2;
    if (contourString == null) {
      _statement.x0(_argIndex);
    } else {
      _statement.x(_argIndex, contourString);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDbId = _cursor.getColumnIndexOrThrow("dbId");
      final int _cursorIndexOfGeoJsonString = _cursor.getColumnIndexOrThrow("geoJsonString");
      final int _cursorIndexOfContourString = _cursor.getColumnIndexOrThrow("contourString");
      final GeoJson _result;
      // An empty cursor yields null rather than an empty GeoJson.
      if(_cursor.moveToFirst()) {
        _result = new GeoJson();
        final Long _tmpId;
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
      // Releases the query statement after the cursor is closed, on both the return and the
      // exception path.
      _statement.i();
    }
  }

  @Override
  public void insert(final GeoJson... geoJson) {
    __db.beginTransaction();
    try {
      // All rows go in one transaction: one failing insert leaves none of them stored.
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
      // Each update binds its own id; rows with no match are skipped without error.
      __updateAdapterOfGeoJson.handleMultiple(geoJson);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String contourString) {
    final b.r.a.f_2 _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (contourString == null) {
        _stmt.x0(_argIndex);
      } else {
        _stmt.x(_argIndex, contourString);
      }
      _stmt.D();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }
}
