/*
 * Persists daily_review_static rows, a bookid string paired with an info string, through one Room
 * database. Inserts use one of two prebuilt adapters that differ only in conflict handling (ignore
 * or replace). Entity deletes match on bookid, and two shared statements clear the table or one
 * bookid. Every write sits inside its own transaction that is marked successful only after the
 * statement returns, so a throw rolls it back. The two reads acquire a pooled query, copy each
 * column into DailyReviewStaticEntity, and release cursor and query in a finally block.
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

import app.db.entity2.DailyReviewStaticEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DailyReviewStaticDaoImpl implements DailyReviewStaticDao {
  /**
   * Every adapter and shared statement is bound to this database, and each write opens and ends a
   * transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Used by insertIgnore, insertIgnoreAll and insertAllIgnore, so a conflicting row is skipped
   * instead of failing the call.
   */
  private final EntityInsertionAdapter<DailyReviewStaticEntity> __insertionAdapterOfDailyReviewStaticEntity;

  /**
   * Used by insertReplace and insertAllReplace; same binding as the ignore adapter, different
   * conflict clause.
   */
  private final EntityInsertionAdapter<DailyReviewStaticEntity> __insertionAdapterOfDailyReviewStaticEntity_1;

  /**
   * Only bookid is bound, so two entities with equal bookid and different info delete the same
   * rows.
   */
  private final EntityDeletionOrUpdateAdapter<DailyReviewStaticEntity> __deletionAdapterOfDailyReviewStaticEntity;

  /**
   * Compiled once and reused by deleteAll through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByBookId;

  /**
   * Creates the adapters and statements once; later calls only bind values and execute.
   */
  public DailyReviewStaticDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyReviewStaticEntity = new EntityInsertionAdapter<DailyReviewStaticEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, inserting a row that clashes with a stored one on a unique or key column
        // keeps the stored row and raises no error.
        return "INSERT OR IGNORE INTO `daily_review_static` (`bookid`,`info`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyReviewStaticEntity value) {
        // Parameter 1 is bookid and 2 is info, as in the column list; null values go through
        // bindNull since bindString does not accept null.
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
    this.__insertionAdapterOfDailyReviewStaticEntity_1 = new EntityInsertionAdapter<DailyReviewStaticEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a clash removes the stored row first, so saving bookid "b" with new
        // info overwrites the old info for "b".
        return "INSERT OR REPLACE INTO `daily_review_static` (`bookid`,`info`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyReviewStaticEntity value) {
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
    this.__deletionAdapterOfDailyReviewStaticEntity = new EntityDeletionOrUpdateAdapter<DailyReviewStaticEntity>(__db) {
      @Override
      public String createQuery() {
        // bookid = ? with a NULL binding is never true, so an entity whose bookid is null removes
        // no row.
        return "DELETE FROM `daily_review_static` WHERE `bookid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyReviewStaticEntity value) {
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
        final String _query = "delete from daily_review_static";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByBookId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM daily_review_static WHERE bookid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertIgnore(final DailyReviewStaticEntity entity) {
    // The assertion runs before the transaction opens; if the insert throws, the transaction is
    // never marked successful and endTransaction rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyReviewStaticEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final DailyReviewStaticEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole array, so a failure on any element discards the rows
      // already written in this call.
      __insertionAdapterOfDailyReviewStaticEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete2(final DailyReviewStaticEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Issues one delete per entity; the total of deleted rows is dropped.
      __deletionAdapterOfDailyReviewStaticEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertReplace(final DailyReviewStaticEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyReviewStaticEntity_1.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnore(final List<? extends DailyReviewStaticEntity> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each list element is inserted in list order with OR IGNORE semantics, all inside a single
      // transaction.
      __insertionAdapterOfDailyReviewStaticEntity.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DailyReviewStaticEntity findByBookId(final String bookid) {
    final String _sql = "select * from daily_review_static where bookid = ?";
    // The pooled query is sized for one bound argument and must be released once the cursor is
    // done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument becomes SQL NULL and matches nothing, so the result is null.
    if (bookid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking columns up by name keeps the mapping valid if the column order changes, and throws
      // if either column is absent.
      final int _cursorIndexOfBookid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookid");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final DailyReviewStaticEntity _result;
      // moveToFirst returns false on an empty result, which yields null; extra matching rows past
      // the first are never read.
      if(_cursor.moveToFirst()) {
        final String _tmpBookid;
        // SQL NULL in a column becomes a null field rather than an empty string.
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
        _result = new DailyReviewStaticEntity(_tmpBookid,_tmpInfo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, on both normal and
      // exceptional exit.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAllReplace(final List<? extends DailyReviewStaticEntity> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyReviewStaticEntity_1.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in finally after endTransaction, so the shared
    // statement is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Clears the whole table; the number of removed rows is ignored.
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
    // The bookid is bound before the transaction starts; a null value matches no row and the call
    // deletes nothing.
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
  public List<DailyReviewStaticEntity> getAllDailyReviewStatis() {
    final String _sql = "select * from daily_review_static";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookid");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      // Capacity comes from the row count; with no rows the method returns an empty list rather
      // than null.
      final List<DailyReviewStaticEntity> _result = new ArrayList<DailyReviewStaticEntity>(_cursor.getCount());
      // Starting before the first row, moveToNext steps through every row once and stops after the
      // last.
      while(_cursor.moveToNext()) {
        final DailyReviewStaticEntity _item;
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
        _item = new DailyReviewStaticEntity(_tmpBookid,_tmpInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because both columns are stored as strings.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
