/*
 * Keeps daily_review_task rows, each a bookid with an info string, in one Room database. Inserts
 * pick one of two prebuilt adapters whose only difference is the conflict clause, ignore or
 * replace. Entity deletes key on bookid, and two shared statements delete everything or a single
 * bookid. Each write runs in its own transaction that commits only when the statement returns
 * normally. Both reads acquire a pooled query, copy bookid and info into DailyReviewTaskEntity,
 * and always close the cursor and release the query afterwards.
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

import app.db.entity2.DailyReviewTaskEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DailyReviewTaskDaoImpl implements DailyReviewTaskDao {
  /**
   * The database every adapter and statement targets; write methods wrap their work in its
   * transactions.
   */
  private final RoomDatabase __db;

  /**
   * Backs insertIgnore, insertIgnoreAll and insertAllIgnore; rows that conflict with stored ones
   * are dropped silently.
   */
  private final EntityInsertionAdapter<DailyReviewTaskEntity> __insertionAdapterOfDailyReviewTaskEntity;

  /**
   * Backs insertReplace and insertAllReplace; it binds identically to the ignore adapter and only
   * its SQL differs.
   */
  private final EntityInsertionAdapter<DailyReviewTaskEntity> __insertionAdapterOfDailyReviewTaskEntity_1;

  /**
   * Binds bookid only, so the info carried by an entity has no effect on which rows are deleted.
   */
  private final EntityDeletionOrUpdateAdapter<DailyReviewTaskEntity> __deletionAdapterOfDailyReviewTaskEntity;

  /**
   * Shared no-argument statement for deleteAll, acquired and released around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByBookId;

  /**
   * Constructs every adapter and shared statement a single time so later calls just bind and
   * execute.
   */
  public DailyReviewTaskDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyReviewTaskEntity = new EntityInsertionAdapter<DailyReviewTaskEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means a row clashing with a stored one on a unique or key column is skipped,
        // and the stored info stays as it was.
        return "INSERT OR IGNORE INTO `daily_review_task` (`bookid`,`info`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyReviewTaskEntity value) {
        // Index 1 is bookid and index 2 is info, matching the column list; null fields are bound
        // with bindNull because bindString rejects null.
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
    this.__insertionAdapterOfDailyReviewTaskEntity_1 = new EntityInsertionAdapter<DailyReviewTaskEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes the clashing stored row before inserting, so writing bookid "b" twice
        // keeps only the info from the second write.
        return "INSERT OR REPLACE INTO `daily_review_task` (`bookid`,`info`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyReviewTaskEntity value) {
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
    this.__deletionAdapterOfDailyReviewTaskEntity = new EntityDeletionOrUpdateAdapter<DailyReviewTaskEntity>(__db) {
      @Override
      public String createQuery() {
        // Since bookid = NULL is never true in SQL, an entity with a null bookid deletes nothing.
        return "DELETE FROM `daily_review_task` WHERE `bookid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyReviewTaskEntity value) {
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
        final String _query = "delete from daily_review_task";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByBookId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM daily_review_task WHERE bookid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertIgnore(final DailyReviewTaskEntity entity) {
    // Room's suspending-transaction check runs first; a throwing insert leaves the transaction
    // unmarked, so endTransaction rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyReviewTaskEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final DailyReviewTaskEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The array is written in one transaction, so if any element throws, the elements before it
      // are rolled back too; an empty array writes nothing.
      __insertionAdapterOfDailyReviewTaskEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete2(final DailyReviewTaskEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One delete is executed per entity; how many rows were removed is not reported back.
      __deletionAdapterOfDailyReviewTaskEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertReplace(final DailyReviewTaskEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyReviewTaskEntity_1.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnore(final List<? extends DailyReviewTaskEntity> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts every element in list order under OR IGNORE rules within a single transaction.
      __insertionAdapterOfDailyReviewTaskEntity.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DailyReviewTaskEntity findByBookId(final String bookid) {
    final String _sql = "select * from daily_review_task where bookid = ?";
    // A pooled query with one argument slot, handed back in the finally block after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL for a null argument matches no row, so the method then returns null.
    if (bookid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Name-based lookup keeps the mapping correct under column reordering and throws if bookid
      // or info is missing.
      final int _cursorIndexOfBookid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookid");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final DailyReviewTaskEntity _result;
      // Reads only the first row; an empty result gives null and any further matches are skipped.
      if(_cursor.moveToFirst()) {
        final String _tmpBookid;
        // NULL in the database turns into a null field, not an empty string.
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
        _result = new DailyReviewTaskEntity(_tmpBookid,_tmpInfo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Executes on every exit path, closing the cursor before releasing the query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAllReplace(final List<? extends DailyReviewTaskEntity> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyReviewTaskEntity_1.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction begins and released in finally after it ends, so the statement
    // is freed even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Deletes all rows and discards the count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByBookId(final String bookid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBookId.acquire();
    // Bound ahead of the transaction; a null bookid binds NULL and therefore removes no row.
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
      __preparedStmtOfDeleteByBookId.release(_stmt);
    }
  }

  @Override
  public List<DailyReviewTaskEntity> getAllDailyReviewTasks() {
    final String _sql = "select * from daily_review_task";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookid");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      // Sized from the row count; an empty table returns an empty list rather than null.
      final List<DailyReviewTaskEntity> _result = new ArrayList<DailyReviewTaskEntity>(_cursor.getCount());
      // From the before-first position, moveToNext reaches each row once and returns false after
      // the last.
      while(_cursor.moveToNext()) {
        final DailyReviewTaskEntity _item;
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
        _item = new DailyReviewTaskEntity(_tmpBookid,_tmpInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Both columns hold plain strings, so the list of required type converters is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
