/*
 * Stores UnknownRulecheckStatus objects in the unknown_rulecheck_status table and fetches one of
 * them by trackId. Each object maps to five columns: a nullable id, a nullable trackId string, a
 * primitive lastLiveCheck number and two flags stored as 1 or 0. The constructor prepares insert,
 * delete-by-id and update-by-id adapters plus a statement that empties the table. Write methods
 * wrap these in a transaction that commits only if no exception escapes, and the lookup maps just
 * the first matching row.
 */
package com.elnezo.android.non_sync_database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.elnezo.android.non_sync_database.model.UnknownRulecheckStatus;

/**
 * The adapter fields are raw types, so their calls are unchecked, and this annotation silences
 * those warnings.
 */
@SuppressWarnings("unchecked")
public final class UnknownRulecheckStatusDAO_Impl implements UnknownRulecheckStatusDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUnknownRulecheckStatus;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUnknownRulecheckStatus;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUnknownRulecheckStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UnknownRulecheckStatusDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUnknownRulecheckStatus = new EntityInsertionAdapter<UnknownRulecheckStatus>(__db) {
      @Override
      public String createQuery() {
        // A constraint conflict aborts this INSERT and throws, so insert rolls back every status
        // passed in the same call.
        return "INSERT OR ABORT INTO `unknown_rulecheck_status`(`id`,`trackId`,`lastLiveCheck`,`hasViolation`,`isTypeUnchecked`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, UnknownRulecheckStatus value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTrackId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTrackId());
        }
        // lastLiveCheck is a primitive long, so it is bound directly with no NULL case.
        stmt.bindLong(3, value.getLastLiveCheck());
        final int _tmp;
        // Both flags become 1 or 0, and reading treats any nonzero value as true. For example,
        // hasViolation true and isTypeUnchecked false bind 1 to parameter 4 and 0 to parameter 5.
        _tmp = value.hasViolation() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isTypeUnchecked() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    this.__deletionAdapterOfUnknownRulecheckStatus = new EntityDeletionOrUpdateAdapter<UnknownRulecheckStatus>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `unknown_rulecheck_status` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, UnknownRulecheckStatus value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfUnknownRulecheckStatus = new EntityDeletionOrUpdateAdapter<UnknownRulecheckStatus>(__db) {
      @Override
      public String createQuery() {
        // There are six parameters: the five SET values, then the id again as the WHERE key. The
        // row updated is therefore the one whose id already equals the object's id.
        return "UPDATE OR ABORT `unknown_rulecheck_status` SET `id` = ?,`trackId` = ?,`lastLiveCheck` = ?,`hasViolation` = ?,`isTypeUnchecked` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, UnknownRulecheckStatus value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTrackId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTrackId());
        }
        stmt.bindLong(3, value.getLastLiveCheck());
        final int _tmp;
        _tmp = value.hasViolation() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isTypeUnchecked() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        // If the id is null, the WHERE key is NULL and the update matches no row.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM unknown_rulecheck_status";
        return _query;
      }
    };
  }

  @Override
  public void insert(UnknownRulecheckStatus... unknownRulecheckStatuses) {
    // If one insert throws, the transaction ends without setTransactionSuccessful, so no status
    // from this call is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUnknownRulecheckStatus.insert(unknownRulecheckStatuses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(UnknownRulecheckStatus unknownRulecheckStatus) {
    __db.beginTransaction();
    try {
      // Only the id is bound. A status with a null or unknown id deletes nothing.
      __deletionAdapterOfUnknownRulecheckStatus.handle(unknownRulecheckStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(UnknownRulecheckStatus... unknownRulecheckStatuses) {
    __db.beginTransaction();
    try {
      // handleMultiple updates each element in turn inside this one transaction, so a failure
      // undoes the earlier updates.
      __updateAdapterOfUnknownRulecheckStatus.handleMultiple(unknownRulecheckStatuses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released after endTransaction in
    // finally, so it is returned even on failure.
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
  public UnknownRulecheckStatus getUnknownRulecheckStatus(String trackId) {
    // Only the first row is mapped, and there is no ORDER BY. If two statuses share a trackId, the
    // one returned is whichever SQLite yields first. A null trackId binds NULL and finds nothing.
    final String _sql = "SELECT * FROM unknown_rulecheck_status WHERE trackId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (trackId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, trackId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("trackId");
      final int _cursorIndexOfLastLiveCheck = _cursor.getColumnIndexOrThrow("lastLiveCheck");
      final int _cursorIndexOfHasViolation = _cursor.getColumnIndexOrThrow("hasViolation");
      final int _cursorIndexOfIsTypeUnchecked = _cursor.getColumnIndexOrThrow("isTypeUnchecked");
      final UnknownRulecheckStatus _result;
      // An empty result makes moveToFirst return false, and the method then returns null.
      if(_cursor.moveToFirst()) {
        _result = new UnknownRulecheckStatus();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpTrackId;
        _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
        _result.setTrackId(_tmpTrackId);
        final long _tmpLastLiveCheck;
        // This is read into a primitive long, which matches the primitive binding used on write.
        _tmpLastLiveCheck = _cursor.getLong(_cursorIndexOfLastLiveCheck);
        _result.setLastLiveCheck(_tmpLastLiveCheck);
        final boolean _tmpHasViolation;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasViolation);
        _tmpHasViolation = _tmp != 0;
        _result.setHasViolation(_tmpHasViolation);
        final boolean _tmpIsTypeUnchecked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTypeUnchecked);
        _tmpIsTypeUnchecked = _tmp_1 != 0;
        _result.setTypeUnchecked(_tmpIsTypeUnchecked);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws. _statement must
      // not be reused afterwards.
      _cursor.close();
      _statement.release();
    }
  }
}
