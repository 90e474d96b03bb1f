/*
 * Implements SrsCacheDao on a RoomDatabase for srs_cache rows of courseId, uid and token strings.
 * Fixed-shape writes reuse adapters and a shared delete statement built once in the constructor.
 * deleteByTokens compiles a fresh statement on each call because its placeholder count depends on
 * the list size. Every write runs in its own transaction, and resetSrsCache wraps the interface's
 * default logic so its steps commit or roll back together. getByCourse maps each row of a course
 * into a new SrsCache.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.SrsCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SrsCacheDaoImpl implements SrsCacheDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR IGNORE, used by insertIgnore, insertIgnoreAll and insertAllIgnore; a conflicting row
   * is skipped and the stored token kept.
   */
  private final EntityInsertionAdapter<SrsCache> __insertionAdapterOfSrsCache;

  /**
   * INSERT OR REPLACE, used by insertReplace and insertAllReplace; the conflicting row is removed
   * and the new token written.
   */
  private final EntityInsertionAdapter<SrsCache> __insertionAdapterOfSrsCache_1;

  /**
   * Used by delete2; rows are matched on courseId and uid, so the token of the passed object is
   * never consulted.
   */
  private final EntityDeletionOrUpdateAdapter<SrsCache> __deletionAdapterOfSrsCache;

  /**
   * Compiled once and reused across deleteByCourse calls; each acquire must be paired with a
   * release so the statement is free for the next caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCourse;

  public SrsCacheDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSrsCache = new EntityInsertionAdapter<SrsCache>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `srs_cache` (`courseId`,`uid`,`token`) VALUES (?,?,?)";
      }

      // Indexes follow the column list: courseId 1, uid 2, token 3.
      @Override
      public void bind(SupportSQLiteStatement stmt, SrsCache value) {
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId());
        }
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToken());
        }
      }
    };
    this.__insertionAdapterOfSrsCache_1 = new EntityInsertionAdapter<SrsCache>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `srs_cache` (`courseId`,`uid`,`token`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SrsCache value) {
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId());
        }
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToken());
        }
      }
    };
    this.__deletionAdapterOfSrsCache = new EntityDeletionOrUpdateAdapter<SrsCache>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `srs_cache` WHERE `courseId` = ? AND `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SrsCache value) {
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId());
        }
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
      }
    };
    this.__preparedStmtOfDeleteByCourse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from srs_cache where courseId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts the list in one transaction; an exception partway rolls back every row of this call.
   */
  @Override
  public void insertAllIgnore(final List<? extends SrsCache> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSrsCache.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<? extends SrsCache> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSrsCache_1.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row of the course in cursor order. The list is empty, never null, when nothing
   * matches, and a null courseId also gives an empty list because = never matches NULL.
   */
  @Override
  public List<SrsCache> getByCourse(final String courseId) {
    final String _sql = "select * from srs_cache where courseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      // Presized with the cursor's row count so filling it needs no growth.
      final List<SrsCache> _result = new ArrayList<SrsCache>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SrsCache _item;
        final String _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        _item = new SrsCache(_tmpCourseId,_tmpUid,_tmpToken);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds the IN list with one placeholder per token; for example, three tokens give "delete from
   * srs_cache where token in (?,?,?)" bound to positions 1 to 3. An empty list gives "in ()",
   * which SQLite accepts and which deletes nothing. A null list throws at size(), and a null
   * element binds NULL, which IN never matches.
   */
  @Override
  public void deleteByTokens(final List<String> tokens) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from srs_cache where token in (");
    final int _inputSize = tokens.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call rather than shared, because the SQL text changes with the list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : tokens) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding happens before the transaction starts; only execution and commit sit inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity by courseId and uid in one transaction; entities with no matching row
   * change nothing.
   */
  @Override
  public void delete2(final SrsCache... tokens) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSrsCache.handleMultiple(tokens);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final SrsCache... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSrsCache.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every cache row of one course with a single statement; a null courseId matches no row.
   */
  @Override
  public void deleteByCourse(final String courseId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCourse.acquire();
    int _argIndex = 1;
    if (courseId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courseId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction inside finally, so the shared statement is handed back even
      // if execution throws.
      __preparedStmtOfDeleteByCourse.release(_stmt);
    }
  }

  @Override
  public void insertIgnore(final SrsCache t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSrsCache.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Whatever the default method writes commits only if it returns normally; an exception skips
   * setTransactionSuccessful, and endTransaction then rolls all of it back.
   */
  @Override
  public void resetSrsCache(final String courseId, final String uid) {
    __db.beginTransaction();
    try {
      // Runs the interface's default implementation inside one transaction.
      SrsCacheDao.super.resetSrsCache(courseId, uid);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes one row, replacing any row it conflicts with, in its own transaction.
   */
  @Override
  public void insertReplace(final SrsCache t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSrsCache_1.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No converter classes are needed because all three columns are strings.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
