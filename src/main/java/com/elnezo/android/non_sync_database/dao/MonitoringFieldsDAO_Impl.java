/*
 * Stores and reads MonitoringField objects in the monitoring_fields table, mapping each object's
 * properties to the id, isExistingField, existingFieldId and contourString columns. The
 * constructor builds one insert adapter, one delete-by-id adapter and one update-by-id adapter,
 * plus three reusable delete statements, all bound to the same database. Each write method runs
 * its adapter or statement inside a transaction that commits only if no exception escapes. Each
 * read method compiles a pooled query and binds the lookup value, if there is one. It then copies
 * cursor columns into new MonitoringField objects, and closes the cursor and releases the query
 * before returning.
 */
package com.elnezo.android.non_sync_database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.elnezo.android.non_sync_database.model.MonitoringField;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are held as raw types, so calls such as insert and handle are unchecked, and
 * this annotation silences those warnings.
 */
@SuppressWarnings("unchecked")
public final class MonitoringFieldsDAO_Impl implements MonitoringFieldsDAO {
  /**
   * Every adapter and shared statement below is created against this database, and every
   * transaction and query in this class runs on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMonitoringField;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMonitoringField;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMonitoringField;

  /**
   * A SharedSQLiteStatement hands out a compiled statement through acquire and must get it back
   * through release; the delete methods below do this in finally blocks.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByContour;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByFieldId;

  public MonitoringFieldsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMonitoringField = new EntityInsertionAdapter<MonitoringField>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR ABORT, a constraint conflict aborts the statement and throws. Inside
        // insert, that also rolls back every row already written by the same call.
        return "INSERT OR ABORT INTO `monitoring_fields`(`id`,`isExistingField`,`existingFieldId`,`contourString`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, MonitoringField value) {
        // A null id is bound as SQL NULL instead of being unboxed into bindLong, which would throw
        // a NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        final int _tmp;
        // True is stored as 1 and false as 0. Reads turn any nonzero value back into true, so a
        // stored 2 would also read as true.
        _tmp = value.isExistingField() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getExistingFieldId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExistingFieldId());
        }
        if (value.getContourString() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContourString());
        }
      }
    };
    this.__deletionAdapterOfMonitoringField = new EntityDeletionOrUpdateAdapter<MonitoringField>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone. For a field with a null id, the test id = NULL is never
        // true in SQL, so nothing is deleted.
        return "DELETE FROM `monitoring_fields` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, MonitoringField value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfMonitoringField = new EntityDeletionOrUpdateAdapter<MonitoringField>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, once as a SET value and once as the WHERE key. An update
        // therefore rewrites the row that already has the object's id and cannot move a row to a
        // different id.
        return "UPDATE OR ABORT `monitoring_fields` SET `id` = ?,`isExistingField` = ?,`existingFieldId` = ?,`contourString` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, MonitoringField value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        final int _tmp;
        _tmp = value.isExistingField() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getExistingFieldId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExistingFieldId());
        }
        if (value.getContourString() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContourString());
        }
        // The fifth parameter is the WHERE key. A null id here matches no row, so that element's
        // update changes nothing.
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
        final String _query = "DELETE FROM monitoring_fields";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByContour = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM monitoring_fields WHERE contourString=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFieldId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM monitoring_fields WHERE existingFieldId=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(MonitoringField... fields) {
    // If any row throws, setTransactionSuccessful is skipped and endTransaction rolls back the
    // whole call. For example, inserting three fields where the second conflicts leaves none of
    // the three in the table.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMonitoringField.insert(fields);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MonitoringField field) {
    __db.beginTransaction();
    try {
      // handle binds only this field's id and runs the DELETE. A field whose id matches no row
      // leaves the table unchanged without error.
      __deletionAdapterOfMonitoringField.handle(field);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MonitoringField... fields) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE for each element inside the one transaction opened above,
      // so a failure on any element undoes the earlier ones.
      __updateAdapterOfMonitoringField.handleMultiple(fields);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it is returned to its owner even when the delete throws.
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
  public void deleteByContour(String cont) {
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByContour.acquire();
    __db.beginTransaction();
    try {
      // The match uses equality, so a null contour binds NULL and deletes no rows, not even rows
      // whose contourString is NULL.
      if (cont == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, cont);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByContour.release(_stmt);
    }
  }

  @Override
  public void deleteByFieldId(String id) {
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFieldId.acquire();
    __db.beginTransaction();
    try {
      // A null id also binds NULL here, so no row is deleted for it.
      if (id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByFieldId.release(_stmt);
    }
  }

  @Override
  public List<MonitoringField> getAllMonitoringFields() {
    // There is no ORDER BY, so list order is whatever SQLite yields. An empty table gives an empty
    // list, not null.
    final String _sql = "SELECT * FROM monitoring_fields";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the result lacks one of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsExistingField = _cursor.getColumnIndexOrThrow("isExistingField");
      final int _cursorIndexOfExistingFieldId = _cursor.getColumnIndexOrThrow("existingFieldId");
      final int _cursorIndexOfContourString = _cursor.getColumnIndexOrThrow("contourString");
      // The cursor's row count presizes the list, so it does not need to grow while rows are
      // added.
      final List<MonitoringField> _result = new ArrayList<MonitoringField>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MonitoringField _item;
        _item = new MonitoringField();
        final Long _tmpId;
        // The isNull check keeps a NULL id as a null Long, instead of the number getLong would
        // return.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final boolean _tmpIsExistingField;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsExistingField);
        _tmpIsExistingField = _tmp != 0;
        _item.setIsExistingField(_tmpIsExistingField);
        final String _tmpExistingFieldId;
        _tmpExistingFieldId = _cursor.getString(_cursorIndexOfExistingFieldId);
        _item.setExistingFieldId(_tmpExistingFieldId);
        final String _tmpContourString;
        _tmpContourString = _cursor.getString(_cursorIndexOfContourString);
        _item.setContourString(_tmpContourString);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws. _statement must
      // not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MonitoringField getMonitoringField(String fieldId) {
    // The lookup is by existingFieldId, and only the first result row is mapped. If several rows
    // share the id, the one returned is whichever SQLite yields first. A null fieldId binds NULL
    // and finds nothing.
    final String _sql = "SELECT * FROM monitoring_fields WHERE existingFieldId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (fieldId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, fieldId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsExistingField = _cursor.getColumnIndexOrThrow("isExistingField");
      final int _cursorIndexOfExistingFieldId = _cursor.getColumnIndexOrThrow("existingFieldId");
      final int _cursorIndexOfContourString = _cursor.getColumnIndexOrThrow("contourString");
      final MonitoringField _result;
      // moveToFirst returns false on an empty result, and that is how a missing field becomes a
      // null return value.
      if(_cursor.moveToFirst()) {
        _result = new MonitoringField();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final boolean _tmpIsExistingField;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsExistingField);
        _tmpIsExistingField = _tmp != 0;
        _result.setIsExistingField(_tmpIsExistingField);
        final String _tmpExistingFieldId;
        _tmpExistingFieldId = _cursor.getString(_cursorIndexOfExistingFieldId);
        _result.setExistingFieldId(_tmpExistingFieldId);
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
  public MonitoringField getMonitoringFieldByContour(String contour) {
    // This uses the same mapping as getMonitoringField but is keyed by contourString. With several
    // matches only the first row is returned, and with none the method returns null.
    final String _sql = "SELECT * FROM monitoring_fields WHERE contourString=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (contour == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, contour);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsExistingField = _cursor.getColumnIndexOrThrow("isExistingField");
      final int _cursorIndexOfExistingFieldId = _cursor.getColumnIndexOrThrow("existingFieldId");
      final int _cursorIndexOfContourString = _cursor.getColumnIndexOrThrow("contourString");
      final MonitoringField _result;
      if(_cursor.moveToFirst()) {
        _result = new MonitoringField();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final boolean _tmpIsExistingField;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsExistingField);
        _tmpIsExistingField = _tmp != 0;
        _result.setIsExistingField(_tmpIsExistingField);
        final String _tmpExistingFieldId;
        _tmpExistingFieldId = _cursor.getString(_cursorIndexOfExistingFieldId);
        _result.setExistingFieldId(_tmpExistingFieldId);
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
}
