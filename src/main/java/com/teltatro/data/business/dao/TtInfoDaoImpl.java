/*
 * Room's generated implementation of TtInfoDao, keeping TtInfo rows in hc3_tt_info_table keyed on
 * course id and language. The constructor prepares an ignore insert, a replace insert and a delete
 * keyed on courseId and lang, and each entity write method runs one of these inside its own
 * transaction. The two bulk deletes compile a statement on demand. The finder binds into a pooled
 * RoomSQLiteQuery and returns the first matching row or null.
 */
package com.teltatro.data.business.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.entity.TtInfo;
import java.util.Collections;
import java.util.List;

/** Room implementation of TtInfoDao: the code Room's annotation processor writes for it. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TtInfoDaoImpl implements TtInfoDao {
  private final RoomDatabase __db;

  // INSERT OR IGNORE: writing a row whose courseId and lang already exist leaves the stored info
  // unchanged.
  private final EntityInsertionAdapter<TtInfo> __insertIgnoreAdapterOfTtInfo;
  // INSERT OR REPLACE: the same write swaps in the new info.
  private final EntityInsertionAdapter<TtInfo> __insertReplaceAdapterOfTtInfo;
  // Matches on courseId and lang only, so the info of the passed object is never read.
  private final EntityDeletionOrUpdateAdapter<TtInfo> __deleteAdapterOfTtInfo;

  public TtInfoDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertIgnoreAdapterOfTtInfo = new EntityInsertionAdapter<TtInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `hc3_tt_info_table` (`courseId`,`lang`,`info`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TtInfo value) {
        // Null fields become SQL NULL, so all three placeholders are set for each entity.
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLang());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInfo());
        }
      }
    };
    this.__insertReplaceAdapterOfTtInfo = new EntityInsertionAdapter<TtInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `hc3_tt_info_table` (`courseId`,`lang`,`info`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TtInfo value) {
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLang());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInfo());
        }
      }
    };
    this.__deleteAdapterOfTtInfo = new EntityDeletionOrUpdateAdapter<TtInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `hc3_tt_info_table` WHERE `courseId` = ? AND `lang` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TtInfo value) {
        // A null courseId or lang binds NULL, which never equals anything in SQL, so that entity
        // deletes nothing.
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLang());
        }
      }
    };
  }

  @Override
  public void insertIgnore(final TtInfo item) {
    // Fails fast if called inside a suspending transaction, since this method blocks its thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertIgnoreAdapterOfTtInfo.insert(item);
      // Reached only if the insert did not throw; otherwise endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnore(final List<? extends TtInfo> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows of the list commit together or not at all; ignored duplicates are not failures.
      __insertIgnoreAdapterOfTtInfo.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<? extends TtInfo> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertReplaceAdapterOfTtInfo.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertReplace(final TtInfo item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertReplaceAdapterOfTtInfo.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete2(final TtInfo... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One delete per passed object, all within this transaction.
      __deleteAdapterOfTtInfo.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final TtInfo... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertIgnoreAdapterOfTtInfo.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByLangAndCourseId(final String lang, final String courseId) {
    // Parameters are bound in the order lang, courseId, matching both the SQL and the method
    // signature.
    final String _sql = "delete from hc3_tt_info_table where lang = ? and courseId = ?";
    __db.assertNotSuspendingTransaction();
    // Compiled before the transaction begins; the statement is closed in the finally block whether
    // or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (lang == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lang);
    }
    _argIndex++;
    if (courseId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courseId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      // Removes every matching row. With both values fixed that is at most one row, and zero
      // matches is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      try {
        // A failure while closing is swallowed, so it cannot replace an exception already thrown
        // by the delete.
        _stmt.close();
      } catch (Exception ignored) {
      }
    }
  }

  @Override
  public void deleteByCourseId(final String courseId) {
    // Filters on courseId alone, so all languages of the course are removed: rows (c1, en) and
    // (c1, fr) both go.
    final String _sql = "delete from hc3_tt_info_table where courseId = ?";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (courseId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courseId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      try {
        _stmt.close();
      } catch (Exception ignored) {
      }
    }
  }

  @Override
  public TtInfo findByCourseAndLang(final String courseId, final String lang) {
    // Unlike the delete above, this query takes courseId first, then lang, and binds them in that
    // order.
    final String _sql = "select * from hc3_tt_info_table where courseId = ? and lang = ?";
    // Pooled statement with two arguments; it is released in the finally block after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    _argIndex++;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final TtInfo _result;
      // Only the first row is used. An empty cursor gives null, e.g. a course with no stored info
      // for that language.
      if (_cursor.moveToFirst()) {
        final TtInfo _item;
        final String _tmpCourseId = _cursor.isNull(_cursorIndexOfCourseId) ? null : _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpLang = _cursor.isNull(_cursorIndexOfLang) ? null : _cursor.getString(_cursorIndexOfLang);
        final String _tmpInfo = _cursor.isNull(_cursorIndexOfInfo) ? null : _cursor.getString(_cursorIndexOfInfo);
        _item = new TtInfo(_tmpCourseId, _tmpLang, _tmpInfo);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because all three columns are Strings, which need no TypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
