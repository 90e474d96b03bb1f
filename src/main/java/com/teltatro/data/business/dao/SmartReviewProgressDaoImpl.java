/*
 * Implements SmartReviewProgressDao over smart_review_progress_table, whose rows carry a stageId,
 * integer total and current counts, and a long ts. Writes go through an ignoring and a replacing
 * insertion adapter, a deletion adapter matched on stageId alone, and a shared statement that
 * empties the table. Each write runs in its own transaction, which rolls back if an exception
 * escapes before setTransactionSuccessful. Reads bind the stageId into a pooled query, map each
 * cursor row by column name into a SmartReviewProgress, and close the cursor and release the query
 * in finally.
 */
package com.teltatro.data.business.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.SmartReviewProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class SmartReviewProgressDaoImpl implements SmartReviewProgressDao {
  private final RoomDatabase __db;

  // INSERT OR IGNORE adapter, used by insertAllIgnore, insertIgnoreAll and insertIgnore; on a key
  // clash the stored row keeps its counts and ts.
  private final EntityInsertionAdapter<SmartReviewProgress> __insertAdapterOfSmartReviewProgress_1;

  // INSERT OR REPLACE adapter, used by insertAllReplace and insertReplace; on a key clash the
  // stored row takes the new total, current and ts.
  private final EntityInsertionAdapter<SmartReviewProgress> __insertAdapterOfSmartReviewProgress;

  // Deletes by stageId only, so the total, current and ts on the passed object don't affect which
  // row is removed.
  private final EntityDeletionOrUpdateAdapter<SmartReviewProgress> __deletionAdapterOfSmartReviewProgress;

  // Statement with no parameters that clears the whole table; deleteAll acquires it and releases
  // it around each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SmartReviewProgressDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSmartReviewProgress_1 = new EntityInsertionAdapter<SmartReviewProgress>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `smart_review_progress_table` (`stageId`,`total`,`current`,`ts`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SmartReviewProgress value) {
        if (value.getStageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStageId());
        }
        // Indices 2 to 4 take total, current and ts in createQuery's column order, and are bound
        // with no null check.
        stmt.bindLong(2, value.getTotal());
        stmt.bindLong(3, value.getCurrent());
        stmt.bindLong(4, value.getTs());
      }
    };
    this.__insertAdapterOfSmartReviewProgress = new EntityInsertionAdapter<SmartReviewProgress>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `smart_review_progress_table` (`stageId`,`total`,`current`,`ts`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SmartReviewProgress value) {
        if (value.getStageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStageId());
        }
        stmt.bindLong(2, value.getTotal());
        stmt.bindLong(3, value.getCurrent());
        stmt.bindLong(4, value.getTs());
      }
    };
    this.__deletionAdapterOfSmartReviewProgress = new EntityDeletionOrUpdateAdapter<SmartReviewProgress>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `smart_review_progress_table` WHERE `stageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SmartReviewProgress value) {
        if (value.getStageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStageId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from smart_review_progress_table";
        return _query;
      }
    };
  }

  // Empty because every column maps to a String, int or long, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // There is nothing to bind, so the transaction opens right after acquiring; every row goes,
    // and the statement is released in finally even on failure.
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
  public void insertAllIgnore(final List<? extends SmartReviewProgress> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a failure partway rolls back the rows already
      // inserted from it.
      __insertAdapterOfSmartReviewProgress_1.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<? extends SmartReviewProgress> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfSmartReviewProgress.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SmartReviewProgress getSmartReviewProgressByStageId(final String stageId) {
    final String _sql = "select * from smart_review_progress_table where stageId = ?";
    // Borrows a pooled query for one argument, released in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null stageId binds NULL, and since = NULL is never true in SQL, the method then returns
    // null.
    if (stageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stageId");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final SmartReviewProgress _result;
      // Only the first matching row is mapped; an empty cursor yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpStageId;
        if (_cursor.isNull(_cursorIndexOfStageId)) {
          _tmpStageId = null;
        } else {
          _tmpStageId = _cursor.getString(_cursorIndexOfStageId);
        }
        final int _tmpTotal;
        _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        final int _tmpCurrent;
        _tmpCurrent = _cursor.getInt(_cursorIndexOfCurrent);
        final long _tmpTs;
        // ts is read as a long while total and current are read as int, matching the constructor's
        // parameter types.
        _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        _result = new SmartReviewProgress(_tmpStageId,_tmpTotal,_tmpCurrent,_tmpTs);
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
  public List<SmartReviewProgress> getAllSmartReviewProgress() {
    final String _sql = "select * from smart_review_progress_table";
    // Zero arguments, so the pooled query needs no binding before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stageId");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      // Sized to the row count; an empty table gives an empty list, not null.
      final List<SmartReviewProgress> _result = new ArrayList<SmartReviewProgress>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SmartReviewProgress _item;
        final String _tmpStageId;
        if (_cursor.isNull(_cursorIndexOfStageId)) {
          _tmpStageId = null;
        } else {
          _tmpStageId = _cursor.getString(_cursorIndexOfStageId);
        }
        final int _tmpTotal;
        _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        final int _tmpCurrent;
        _tmpCurrent = _cursor.getInt(_cursorIndexOfCurrent);
        final long _tmpTs;
        _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        _item = new SmartReviewProgress(_tmpStageId,_tmpTotal,_tmpCurrent,_tmpTs);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete2(final SmartReviewProgress... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each element by stageId inside one transaction; an element with no stored row is
      // passed over without error.
      __deletionAdapterOfSmartReviewProgress.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final SmartReviewProgress... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfSmartReviewProgress_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnore(final SmartReviewProgress obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A clashing stageId is skipped silently, so existing progress is never lowered or reset by
      // this call.
      __insertAdapterOfSmartReviewProgress_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertReplace(final SmartReviewProgress obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Overwrites any stored row with the same stageId, so the new total, current and ts replace
      // the old ones.
      __insertAdapterOfSmartReviewProgress.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
