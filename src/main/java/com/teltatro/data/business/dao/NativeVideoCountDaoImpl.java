/*
 * Implements the native-video-count DAO over Room, keeping one `count` per `date` string in
 * `native_video_count`. The constructor prepares ignore and replace insert adapters, a delete
 * adapter matched on date, a shared increment statement and a shared delete-all statement. Writes
 * first check that no suspending transaction is active and then run inside a transaction. Reads
 * take a pooled query, map the cursor and release both in finally. incrementCount only raises a
 * row that already exists, so a row must be inserted for a date before its count can grow.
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

import app.db.entity.NativeVideoCount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NativeVideoCountDaoImpl implements NativeVideoCountDao {
  private final RoomDatabase db;

  /**
   * INSERT OR IGNORE: inserting a date that already has a row leaves the stored count as it was.
   */
  private final EntityInsertionAdapter<NativeVideoCount> __insertAdapterOfNativeVideoCount;

  /**
   * INSERT OR REPLACE: a clashing stored row is overwritten, so the new count replaces the old one
   * instead of adding to it.
   */
  private final EntityInsertionAdapter<NativeVideoCount> __insertionAdapterOfNativeVideoCount;

  private final EntityDeletionOrUpdateAdapter<NativeVideoCount> __deletionAdapterOfNativeVideoCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCount;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NativeVideoCountDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.__insertAdapterOfNativeVideoCount = new EntityInsertionAdapter<NativeVideoCount>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `native_video_count` (`date`,`count`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NativeVideoCount value) {
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
        // count is a primitive int widened to long for binding, so it is never NULL.
        stmt.bindLong(2, value.getCount());
      }
    };
    this.__insertionAdapterOfNativeVideoCount = new EntityInsertionAdapter<NativeVideoCount>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `native_video_count` (`date`,`count`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NativeVideoCount value) {
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
        stmt.bindLong(2, value.getCount());
      }
    };
    this.__deletionAdapterOfNativeVideoCount = new EntityDeletionOrUpdateAdapter<NativeVideoCount>(__db) {
      @Override
      public String createQuery() {
        // Only date is compared; the entity's count plays no part in what gets deleted.
        return "DELETE FROM `native_video_count` WHERE `date` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NativeVideoCount value) {
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
      }
    };
    // The addition happens inside SQLite in one statement, so the row is never read into memory
    // first.
    this.__preparedStmtOfUpdateCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE native_video_count SET count = count + ? WHERE date = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from native_video_count";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAllIgnore(final List<? extends NativeVideoCount> objs) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertAdapterOfNativeVideoCount.insert(objs);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Adds increment to the row for date; increment is bound at 1 and date at 2 to follow the
   * placeholders. A stored count of 3 with increment 2 becomes 5, and a negative increment lowers
   * it. If no row has that date, or date is null, no row changes and nothing is inserted.
   */
  @Override
  public void incrementCount(final String date, final int increment) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, increment);
    _argIndex = 2;
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfUpdateCount.release(_stmt);
    }
  }

  /**
   * Writes the whole list in one transaction, replacing rows with the same key.
   */
  @Override
  public void insertAllReplace(final List<? extends NativeVideoCount> objs) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfNativeVideoCount.insert(objs);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Clears the table with one shared statement, released in finally after the transaction ends.
   */
  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every row in a new list, in the order SQLite yields them; an empty table gives an
   * empty list.
   */
  @Override
  public List<NativeVideoCount> getAll() {
    final String _sql = "SELECT * FROM native_video_count";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      // Sized from the cursor's row count so the list does not grow while filling.
      final List<NativeVideoCount> _result = new ArrayList<NativeVideoCount>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NativeVideoCount _item;
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final int _tmpCount;
        // count is read with getInt, so a NULL value reads as 0.
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item = new NativeVideoCount(_tmpDate,_tmpCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * SUM over every row: counts 3 and 4 give 7. An aggregate with no GROUP BY always yields one
   * row, so moveToFirst succeeds; on an empty table SUM is NULL, and getInt reads that as 0.
   */
  @Override
  public int getTotalCount() {
    final String _sql = "SELECT SUM(count) FROM native_video_count";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row for date or null; a null date binds NULL, which matches no row.
   */
  @Override
  public NativeVideoCount getByDate(final String date) {
    final String _sql = "select * from native_video_count where date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final NativeVideoCount _result;
      if(_cursor.moveToFirst()) {
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result = new NativeVideoCount(_tmpDate,_tmpCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes each entity by its date inside one transaction, so either all deletions commit or none
   * do.
   */
  @Override
  public void deleteItems(final NativeVideoCount... obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfNativeVideoCount.handleMultiple(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertItems(final NativeVideoCount... obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertAdapterOfNativeVideoCount.insert(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Single-entity ignore insert: an existing row for the same date keeps its count.
   */
  @Override
  public void insertItem(final NativeVideoCount entity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertAdapterOfNativeVideoCount.insert(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Single-entity replace insert: the given count overwrites any stored count for that date.
   */
  @Override
  public void insertOrReplaceItem(final NativeVideoCount obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfNativeVideoCount.insert(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
