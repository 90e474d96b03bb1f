/*
 * Stores and reads daily_learn_task rows, each a bookid string with an info string, against one
 * Room database. Writes go through three prebuilt adapters (ignore-on-conflict insert,
 * replace-on-conflict insert, delete by bookid) or two reusable delete statements. Each write runs
 * in its own transaction, which commits only if the statement finishes without throwing. Reads
 * take a pooled query per call, map every column back into DailyLearnTaskEntity, then close the
 * cursor and hand the query back. Each overriding method first runs Room's check against blocking
 * calls during a suspending transaction.
 */
package com.teltatro.data.business.dao.charlesson;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity2.DailyLearnTaskEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DailyLearnTaskDaoImpl implements DailyLearnTaskDao {
  /**
   * Shared by every adapter and statement below; its beginTransaction and endTransaction calls
   * bracket each write.
   */
  private final RoomDatabase __db;

  /**
   * Ignore-on-conflict adapter behind insertEntity, insertEntities and insertAllIgnore.
   */
  private final EntityInsertionAdapter<DailyLearnTaskEntity> __insertionAdapterOfDailyLearnTaskEntity;

  /**
   * Replace-on-conflict adapter behind insertOrReplaceEntity and insertAllReplace; it binds
   * exactly as the ignore adapter does and differs only in its SQL.
   */
  private final EntityInsertionAdapter<DailyLearnTaskEntity> __insertionAdapterOfDailyLearnTaskEntity_1;

  /**
   * Matches rows on bookid alone, so the info of the passed entity plays no part in which rows are
   * deleted.
   */
  private final EntityDeletionOrUpdateAdapter<DailyLearnTaskEntity> __deletionAdapterOfDailyLearnTaskEntity;

  /**
   * Reusable statement with no arguments; deleteAll acquires it and releases it after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByBookid;

  /**
   * Builds all adapters and statements once per DAO instance, so each call reuses them rather than
   * rebuilding SQL text.
   */
  public DailyLearnTaskDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyLearnTaskEntity = new EntityInsertionAdapter<DailyLearnTaskEntity>(__db) {
      @Override
      public String createQuery() {
        // If the row would break a uniqueness or key constraint on the table, SQLite skips it
        // without an error and leaves the stored row and its info unchanged.
        return "INSERT OR IGNORE INTO `daily_learn_task` (`bookid`,`info`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyLearnTaskEntity value) {
        // Binding indexes are 1-based and follow the column order in the SQL, bookid then info; a
        // null field is bound as SQL NULL because bindString does not take null.
        if (value.getBookid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookid());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInfo());
        }
      }
    };
    this.__insertionAdapterOfDailyLearnTaskEntity_1 = new EntityInsertionAdapter<DailyLearnTaskEntity>(__db) {
      @Override
      public String createQuery() {
        // On a constraint conflict SQLite deletes the existing row and inserts this one, so a
        // second call with the same bookid and new info leaves only the new info stored.
        return "INSERT OR REPLACE INTO `daily_learn_task` (`bookid`,`info`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyLearnTaskEntity value) {
        if (value.getBookid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookid());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInfo());
        }
      }
    };
    this.__deletionAdapterOfDailyLearnTaskEntity = new EntityDeletionOrUpdateAdapter<DailyLearnTaskEntity>(__db) {
      @Override
      public String createQuery() {
        // A null bookid binds NULL, and bookid = NULL is never true in SQL, so such an entity
        // deletes nothing.
        return "DELETE FROM `daily_learn_task` WHERE `bookid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyLearnTaskEntity value) {
        if (value.getBookid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookid());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from daily_learn_task";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByBookid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM daily_learn_task WHERE bookid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertEntity(final DailyLearnTaskEntity entity) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyLearnTaskEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEntities(final DailyLearnTaskEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities share one transaction, so if the third of five throws, the first two are
      // rolled back as well; an empty array commits with no rows written.
      __insertionAdapterOfDailyLearnTaskEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntities(final DailyLearnTaskEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity; its count of removed rows is not passed
      // back to the caller.
      __deletionAdapterOfDailyLearnTaskEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplaceEntity(final DailyLearnTaskEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyLearnTaskEntity_1.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnore(final List<? extends DailyLearnTaskEntity> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same ignore rules as insertEntity, applied to each list element in order inside one
      // transaction.
      __insertionAdapterOfDailyLearnTaskEntity.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DailyLearnTaskEntity findByBookid(final String bookid) {
    final String _sql = "select * from daily_learn_task where bookid = ?";
    // Takes a query object from Room's pool with one argument slot; the finally block hands it
    // back after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null bookid binds NULL, which matches no row, so the method returns null rather than a row
    // whose bookid is NULL.
    if (bookid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the mapping does not depend on column order but throws
      // if bookid or info is missing from the result.
      final int _cursorIndexOfBookid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookid");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final DailyLearnTaskEntity _result;
      // Only the first row is read: no match gives null, and if several rows match, the rest are
      // ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpBookid;
        // A NULL column maps to a null field, not an empty string.
        if (_cursor.isNull(_cursorIndexOfBookid)) {
          _tmpBookid = null;
        } else {
          _tmpBookid = _cursor.getString(_cursorIndexOfBookid);
        }
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _result = new DailyLearnTaskEntity(_tmpBookid,_tmpInfo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is closed and the query object returned on
      // every path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAllReplace(final List<? extends DailyLearnTaskEntity> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyLearnTaskEntity_1.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and released in finally after it ends,
    // so a failed delete still frees it for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the affected-row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByBookid(final String bookid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBookid.acquire();
    // The argument is bound before the transaction opens; a null bookid binds NULL and so deletes
    // nothing.
    int _argIndex = 1;
    if (bookid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByBookid.release(_stmt);
    }
  }

  @Override
  public List<DailyLearnTaskEntity> getAllDailyLearnTasks() {
    final String _sql = "select * from daily_learn_task";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookid");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      // Pre-sized to the row count; an empty table yields an empty list, never null.
      final List<DailyLearnTaskEntity> _result = new ArrayList<DailyLearnTaskEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final DailyLearnTaskEntity _item;
        final String _tmpBookid;
        if (_cursor.isNull(_cursorIndexOfBookid)) {
          _tmpBookid = null;
        } else {
          _tmpBookid = _cursor.getString(_cursorIndexOfBookid);
        }
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _item = new DailyLearnTaskEntity(_tmpBookid,_tmpInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Both columns are plain strings, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
