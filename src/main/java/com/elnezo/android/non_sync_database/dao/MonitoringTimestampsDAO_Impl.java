/*
 * Stores MonitoringTimestamp objects in the monitoring_timestamp table, mapping id, timestamp and
 * timeStart to nullable integer columns. The constructor prepares an insert adapter, a
 * delete-by-id adapter and an update-by-id adapter, plus one reusable statement that empties the
 * table. Each write method runs its adapter or statement inside a transaction that commits only if
 * no exception escapes. getAllTimestamps reads every row back into new objects, keeping SQL NULL
 * as a null Long in each of the three fields.
 */
package com.elnezo.android.non_sync_database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.elnezo.android.non_sync_database.model.MonitoringTimestamp;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are raw types, so their insert and handle calls are unchecked, and this
 * annotation silences those warnings.
 */
@SuppressWarnings("unchecked")
public final class MonitoringTimestampsDAO_Impl implements MonitoringTimestampsDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMonitoringTimestamp;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMonitoringTimestamp;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMonitoringTimestamp;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MonitoringTimestampsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMonitoringTimestamp = new EntityInsertionAdapter<MonitoringTimestamp>(__db) {
      @Override
      public String createQuery() {
        // A constraint conflict aborts this INSERT and throws, which makes insert roll back its
        // whole batch.
        return "INSERT OR ABORT INTO `monitoring_timestamp`(`id`,`timestamp`,`timeStart`) VALUES (?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, MonitoringTimestamp value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Each Long property is checked before unboxing, so a missing timestamp or timeStart is
        // stored as SQL NULL instead of throwing.
        if (value.getTimestamp() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTimestamp());
        }
        if (value.getTimeStart() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTimeStart());
        }
      }
    };
    this.__deletionAdapterOfMonitoringTimestamp = new EntityDeletionOrUpdateAdapter<MonitoringTimestamp>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `monitoring_timestamp` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, MonitoringTimestamp value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfMonitoringTimestamp = new EntityDeletionOrUpdateAdapter<MonitoringTimestamp>(__db) {
      @Override
      public String createQuery() {
        // The WHERE key repeats the object's own id, so the row updated is the one with that id. A
        // null id matches no row.
        return "UPDATE OR ABORT `monitoring_timestamp` SET `id` = ?,`timestamp` = ?,`timeStart` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, MonitoringTimestamp value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTimestamp());
        }
        if (value.getTimeStart() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTimeStart());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM monitoring_timestamp";
        return _query;
      }
    };
  }

  @Override
  public void insert(MonitoringTimestamp... timestamps) {
    // All timestamps go in under one transaction. For example, inserting two where the second
    // conflicts leaves neither, because endTransaction rolls back when setTransactionSuccessful
    // was never reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMonitoringTimestamp.insert(timestamps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MonitoringTimestamp timestamp) {
    __db.beginTransaction();
    try {
      // Only the timestamp's id is bound. An id that matches no row deletes nothing.
      __deletionAdapterOfMonitoringTimestamp.handle(timestamp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MonitoringTimestamp... timestamps) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE for each element, so a failure on any element rolls back
      // the earlier ones in this call.
      __updateAdapterOfMonitoringTimestamp.handleMultiple(timestamps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is released only after endTransaction, so it is returned whether the
    // delete succeeds or throws.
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
  public List<MonitoringTimestamp> getAllTimestamps() {
    // There is no ORDER BY, so rows come back in the order SQLite yields them. An empty table
    // gives an empty list.
    final String _sql = "SELECT * FROM monitoring_timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws if a column is missing. The positions are resolved once and
      // reused for every row.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfTimeStart = _cursor.getColumnIndexOrThrow("timeStart");
      final List<MonitoringTimestamp> _result = new ArrayList<MonitoringTimestamp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MonitoringTimestamp _item;
        _item = new MonitoringTimestamp();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpTimestamp;
        // Each Long column is guarded with isNull, so a NULL timestamp or timeStart reads back as
        // null and not as a number from getLong.
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _item.setTimestamp(_tmpTimestamp);
        final Long _tmpTimeStart;
        if (_cursor.isNull(_cursorIndexOfTimeStart)) {
          _tmpTimeStart = null;
        } else {
          _tmpTimeStart = _cursor.getLong(_cursorIndexOfTimeStart);
        }
        _item.setTimeStart(_tmpTimeStart);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
