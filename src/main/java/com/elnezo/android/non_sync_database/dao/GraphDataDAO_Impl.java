/*
 * Implements GraphDataDAO over a Room database, mapping GraphData objects to rows of the
 * graph_data table and back. The constructor sets up an insert, a delete and an update adapter
 * that bind the entity's fields to positional parameters, plus shared statements for deleting
 * every row or the rows with a given polygon string. Each write method runs its statement in a
 * transaction marked successful only after the statement returns, so an exception rolls it back.
 * The lookup instead runs a pooled query without a transaction and maps at most one row.
 */
package com.elnezo.android.non_sync_database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.elnezo.android.non_sync_database.model.GraphData;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GraphDataDAO_Impl implements GraphDataDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GraphData> __insertionAdapterOfGraphData;

  private final EntityDeletionOrUpdateAdapter<GraphData> __deletionAdapterOfGraphData;

  private final EntityDeletionOrUpdateAdapter<GraphData> __updateAdapterOfGraphData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public GraphDataDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGraphData = new EntityInsertionAdapter<GraphData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw; since the calling transaction is then never
        // marked successful, every row of the batch is rolled back.
        return "INSERT OR ABORT INTO `graph_data`(`id`,`timeStart`,`timeEnd`,`indexType`,`configSet`,`polygonString`,`interpolatedIndexGraph`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, GraphData value) {
        // Nullable Long and String fields bind SQL NULL explicitly; positions 1 to 7 follow the
        // column list of the INSERT, so a new column means shifting both together.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTimeStart() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTimeStart());
        }
        if (value.getTimeEnd() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTimeEnd());
        }
        if (value.getIndexType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIndexType());
        }
        if (value.getConfigSet() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getConfigSet());
        }
        if (value.getPolygonString() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPolygonString());
        }
        if (value.getInterpolatedIndexGraph() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInterpolatedIndexGraph());
        }
      }
    };
    this.__deletionAdapterOfGraphData = new EntityDeletionOrUpdateAdapter<GraphData>(__db) {
      @Override
      public String createQuery() {
        // Deletion keys on id alone; a null id binds NULL, which matches no row, so the entity is
        // not removed.
        return "DELETE FROM `graph_data` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, GraphData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfGraphData = new EntityDeletionOrUpdateAdapter<GraphData>(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 sets id and parameter 8 finds the row, both taken from getId(), so the key
        // stays the same while the other six columns are overwritten, nulls included.
        return "UPDATE OR ABORT `graph_data` SET `id` = ?,`timeStart` = ?,`timeEnd` = ?,`indexType` = ?,`configSet` = ?,`polygonString` = ?,`interpolatedIndexGraph` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, GraphData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTimeStart() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTimeStart());
        }
        if (value.getTimeEnd() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTimeEnd());
        }
        if (value.getIndexType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIndexType());
        }
        if (value.getConfigSet() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getConfigSet());
        }
        if (value.getPolygonString() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPolygonString());
        }
        if (value.getInterpolatedIndexGraph() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInterpolatedIndexGraph());
        }
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every graph_data row is removed.
        final String _query = "DELETE FROM graph_data";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Exact equality, unlike the LIKE pattern used for geo_json; every row with this polygon
        // string goes, whatever its index type or config set.
        final String _query = "DELETE FROM graph_data WHERE polygonString=?";
        return _query;
      }
    };
  }

  @Override
  public void delete(final GraphData graphData) {
    // A throw from handle skips setTransactionSuccessful, so endTransaction rolls the delete back.
    __db.beginTransaction();
    try {
      __deletionAdapterOfGraphData.handle(graphData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired up front and released in finally after endTransaction, so
    // it is returned even when the delete fails.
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
  public GraphData getGraphData(final String polygonString, final String indexType,
      final String configSet) {
    // All three filters use =, so a null argument binds NULL, the query matches nothing and the
    // method returns null.
    final String _sql = "SELECT * FROM graph_data WHERE polygonString=? AND indexType=? AND configSet=?";
    // The pooled query reserves three argument slots, and indexes 1 to 3 follow the order of the ?
    // markers.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (polygonString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, polygonString);
    }
    _argIndex = 2;
    if (indexType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, indexType);
    }
    _argIndex = 3;
    if (configSet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, configSet);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are resolved by name once per call; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTimeStart = _cursor.getColumnIndexOrThrow("timeStart");
      final int _cursorIndexOfTimeEnd = _cursor.getColumnIndexOrThrow("timeEnd");
      final int _cursorIndexOfIndexType = _cursor.getColumnIndexOrThrow("indexType");
      final int _cursorIndexOfConfigSet = _cursor.getColumnIndexOrThrow("configSet");
      final int _cursorIndexOfPolygonString = _cursor.getColumnIndexOrThrow("polygonString");
      final int _cursorIndexOfInterpolatedIndexGraph = _cursor.getColumnIndexOrThrow("interpolatedIndexGraph");
      final GraphData _result;
      // Only the first row is mapped, even if several share the same polygon, index type and
      // config set; an empty cursor gives null.
      if(_cursor.moveToFirst()) {
        _result = new GraphData();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Long _tmpTimeStart;
        // Nullable Long columns need isNull because getLong returns 0 for SQL NULL; a row with no
        // timeEnd, for example, comes back as null, not 0.
        if (_cursor.isNull(_cursorIndexOfTimeStart)) {
          _tmpTimeStart = null;
        } else {
          _tmpTimeStart = _cursor.getLong(_cursorIndexOfTimeStart);
        }
        _result.setTimeStart(_tmpTimeStart);
        final Long _tmpTimeEnd;
        if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
          _tmpTimeEnd = null;
        } else {
          _tmpTimeEnd = _cursor.getLong(_cursorIndexOfTimeEnd);
        }
        _result.setTimeEnd(_tmpTimeEnd);
        final String _tmpIndexType;
        // getString returns null for SQL NULL, so text columns are copied without a check.
        _tmpIndexType = _cursor.getString(_cursorIndexOfIndexType);
        _result.setIndexType(_tmpIndexType);
        final String _tmpConfigSet;
        _tmpConfigSet = _cursor.getString(_cursorIndexOfConfigSet);
        _result.setConfigSet(_tmpConfigSet);
        final String _tmpPolygonString;
        _tmpPolygonString = _cursor.getString(_cursorIndexOfPolygonString);
        _result.setPolygonString(_tmpPolygonString);
        final String _tmpInterpolatedIndexGraph;
        _tmpInterpolatedIndexGraph = _cursor.getString(_cursorIndexOfInterpolatedIndexGraph);
        _result.setInterpolatedIndexGraph(_tmpInterpolatedIndexGraph);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final GraphData... graphData) {
    __db.beginTransaction();
    try {
      // The whole varargs batch shares one transaction; if the third of five inserts fails, the
      // first two roll back as well.
      __insertionAdapterOfGraphData.insert(graphData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final GraphData... graphData) {
    __db.beginTransaction();
    try {
      // Each entity is updated by its own id; ids with no row change nothing, and the affected
      // count is ignored.
      __updateAdapterOfGraphData.handleMultiple(graphData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String polygonString) {
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null polygonString binds NULL, and polygonString = NULL is never true, so nothing is
      // deleted.
      if (polygonString == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, polygonString);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }
}
