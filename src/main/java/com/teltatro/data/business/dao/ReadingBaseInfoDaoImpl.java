/*
 * Reads and writes reading_base_info rows through a Room database, mapping each row to a
 * ReadingBaseInfo built from four text columns: courseId, lang, id and info. The constructor
 * prepares the insert statements and a three-column delete adapter keyed by courseId, lang and id,
 * plus a shared statement that clears one course and language. Writes bind by position and run
 * inside a transaction, releasing any shared statement afterwards. Reads bind a pooled query, map
 * cursor rows by column name and release the cursor and query in a finally block.
 */
package com.teltatro.data.business.dao;

import app.db.entity.ReadingBaseInfo;
import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every column here is text, so each bind step checks for null and falls back to bindNull.
 */
public final class ReadingBaseInfoDaoImpl implements ReadingBaseInfoDao {
  private final RoomDatabase database;

  /**
   * Used by insertAllIgnore, insertIgnoreAll and insertIgnore, so a conflicting row is skipped and
   * the stored row is kept.
   */
  private final EntityInsertionAdapter<ReadingBaseInfo> insertIgnoreAdapter;

  /**
   * Used by insertAllReplace and insertReplace, so a conflicting stored row is overwritten by the
   * new value.
   */
  private final EntityInsertionAdapter<ReadingBaseInfo> insertReplaceAdapter;

  /**
   * Deletes the row matching an item's courseId, lang and id; the info field is not compared.
   */
  private final EntityDeletionOrUpdateAdapter<ReadingBaseInfo> deleteOrUpdateAdapter;

  /**
   * Removes all rows of one courseId and lang pair, whatever their id; reused by
   * deleteByCourseAndLang.
   */
  private final SharedSQLiteStatement deleteStatement;

  public ReadingBaseInfoDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertIgnoreAdapter = new EntityInsertionAdapter<ReadingBaseInfo>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, ReadingBaseInfo value) {
        if (value.getCourseId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getCourseId());
        }
        if (value.getLang() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getLang());
        }
        if (value.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getId());
        }
        if (value.getInfo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getInfo());
        }
      }

      @Override
      public String createQuery() {
        // Under OR IGNORE, a row that breaks a uniqueness constraint is dropped without an error.
        return "INSERT OR IGNORE INTO `reading_base_info` (`courseId`,`lang`,`id`,`info`) VALUES (?,?,?,?)";
      }
    };
    this.insertReplaceAdapter = new EntityInsertionAdapter<ReadingBaseInfo>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, ReadingBaseInfo value) {
        if (value.getCourseId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getCourseId());
        }
        if (value.getLang() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getLang());
        }
        if (value.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getId());
        }
        if (value.getInfo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getInfo());
        }
      }

      @Override
      public String createQuery() {
        // Under OR REPLACE, any conflicting row is deleted first, so the stored info becomes the
        // new item's info.
        return "INSERT OR REPLACE INTO `reading_base_info` (`courseId`,`lang`,`id`,`info`) VALUES (?,?,?,?)";
      }
    };
    this.deleteOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<ReadingBaseInfo>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, ReadingBaseInfo value) {
        if (value.getCourseId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getCourseId());
        }
        if (value.getLang() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getLang());
        }
        if (value.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getId());
        }
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `reading_base_info` WHERE `courseId` = ? AND `lang` = ? AND `id` = ?";
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null courseId or lang matches no rows, since a comparison with NULL is never true in
        // SQL.
        final String _query = "delete from reading_base_info where courseId = ? and lang = ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because all four columns map straight to String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public ReadingBaseInfo getById(final String courseId, final String lang, final String id) {
    final String _sql = "select * from reading_base_info where courseId = ? and lang = ? and id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    _argIndex = 2;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex = 3;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final ReadingBaseInfo _result;
      // moveToFirst returns false for an empty result, which leads to the null return instead of
      // an exception.
      if(_cursor.moveToFirst()) {
        final String _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _result = new ReadingBaseInfo(_tmpCourseId,_tmpLang,_tmpId,_tmpInfo);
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
   * The whole list goes in one transaction; if any insert throws, none of its rows are kept.
   */
  @Override
  public void insertAllIgnore(final List<? extends ReadingBaseInfo> objs) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertIgnoreAdapter.insert(objs);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Same single-transaction rule as insertAllIgnore, but conflicting stored rows are replaced.
   */
  @Override
  public void insertAllReplace(final List<? extends ReadingBaseInfo> objs) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertReplaceAdapter.insert(objs);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Binds courseId and then lang for the WHERE clause. The shared statement is released in
   * finally, after endTransaction, so it is returned even on failure, and an unsuccessful
   * transaction rolls back.
   */
  @Override
  public void deleteByCourseAndLang(final String courseId, final String lang) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    if (courseId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courseId);
    }
    _argIndex = 2;
    if (lang == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lang);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  /**
   * Each item is deleted by its three key columns inside one transaction; the count of affected
   * rows is discarded.
   */
  @Override
  public void delete2(final ReadingBaseInfo... obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteOrUpdateAdapter.handleMultiple(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final ReadingBaseInfo... obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Inserts every array element under OR IGNORE within a single transaction.
      insertIgnoreAdapter.insert(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertIgnore(final ReadingBaseInfo entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A single item, under OR IGNORE: a conflicting stored row is kept unchanged.
      insertIgnoreAdapter.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<ReadingBaseInfo> getByCourseAndLang(final String courseId, final String lang) {
    final String _sql = "select * from reading_base_info where courseId = ? and lang = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    _argIndex = 2;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      // The list is presized to the cursor's row count before the rows are mapped.
      final List<ReadingBaseInfo> _result = new ArrayList<ReadingBaseInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReadingBaseInfo _item;
        final String _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _item = new ReadingBaseInfo(_tmpCourseId,_tmpLang,_tmpId,_tmpInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertReplace(final ReadingBaseInfo obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A single item, under OR REPLACE: a conflicting stored row is overwritten.
      insertReplaceAdapter.insert(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
