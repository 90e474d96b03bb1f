/*
 * Stores and reads lesson_package rows through a RoomDatabase. The constructor builds three
 * reusable statement adapters: insert-or-ignore, insert-or-replace and delete. Each entity write
 * runs one adapter inside its own transaction, so a failure part way through a list rolls back the
 * whole call. Reads and the course-wide deletes compile their SQL per call and bind arguments in
 * the SQL's column order, which in getByKey differs from the parameter order. The DAO methods are
 * blocking calls.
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
import app.db.entity.LessonPackage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room implementation of LessonPackageDao: the code Room's annotation processor writes for it. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LessonPackageDaoImpl implements LessonPackageDao {
  // The database all adapters and queries run against. Each write method begins and ends its own
  // transaction on it.
  private final RoomDatabase __db;

  // Used by insertIgnore, insertAllIgnore and insertIgnoreAll. With OR IGNORE, SQLite skips a row
  // that would break a uniqueness constraint and keeps the stored one, without raising an error.
  private final EntityInsertionAdapter<LessonPackage> __insertIgnoreAdapterOfLessonPackage;
  // Used by insertReplace and insertAllReplace. OR REPLACE deletes a stored row that clashes on a
  // uniqueness constraint and writes the new row in its place.
  private final EntityInsertionAdapter<LessonPackage> __insertReplaceAdapterOfLessonPackage;
  // Used by delete2. It removes the stored row whose courseId, lessonId and lang equal the given
  // entity's.
  private final EntityDeletionOrUpdateAdapter<LessonPackage> __deleteAdapterOfLessonPackage;

  public LessonPackageDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertIgnoreAdapterOfLessonPackage = new EntityInsertionAdapter<LessonPackage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `lesson_package` (`lang`,`courseId`,`lessonId`,`type`,`pv`,`localv`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LessonPackage value) {
        // Placeholders 1 to 6 follow the column list above, and the entity's id goes into the
        // lessonId column. Null strings are bound as SQL NULL because bindString takes no null.
        if (value.getLang() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLang());
        }
        if (value.getCourseId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCourseId());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        // pv and localv are primitives, so they are bound as longs with no null check.
        stmt.bindLong(5, value.getPv());
        stmt.bindLong(6, value.getLocalv());
      }
    };
    this.__insertReplaceAdapterOfLessonPackage = new EntityInsertionAdapter<LessonPackage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `lesson_package` (`lang`,`courseId`,`lessonId`,`type`,`pv`,`localv`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LessonPackage value) {
        // This must bind exactly as the ignore adapter does, since both share one column list;
        // change them together if the entity changes.
        if (value.getLang() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLang());
        }
        if (value.getCourseId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCourseId());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        stmt.bindLong(5, value.getPv());
        stmt.bindLong(6, value.getLocalv());
      }
    };
    this.__deleteAdapterOfLessonPackage = new EntityDeletionOrUpdateAdapter<LessonPackage>(__db) {
      @Override
      public String createQuery() {
        // The WHERE order is courseId, lessonId, lang, so the bind order below differs from the
        // insert adapters.
        return "DELETE FROM `lesson_package` WHERE `courseId` = ? AND `lessonId` = ? AND `lang` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LessonPackage value) {
        // A null key part binds NULL, and "= NULL" is never true in SQL, so such an entity deletes
        // nothing.
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLang());
        }
      }
    };
  }

  @Override
  public void insertIgnore(final LessonPackage item) {
    // Room's guard against calling this blocking method from inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertIgnoreAdapterOfLessonPackage.insert(item);
      // Reached only if insert did not throw. Without this mark, endTransaction rolls the write
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnore(final List<? extends LessonPackage> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in one transaction, so one failing insert undoes the earlier ones in this
      // call. An empty list writes nothing.
      __insertIgnoreAdapterOfLessonPackage.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<? extends LessonPackage> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item in the list gets replace semantics, all within one transaction.
      __insertReplaceAdapterOfLessonPackage.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertReplace(final LessonPackage item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertReplaceAdapterOfLessonPackage.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete2(final LessonPackage... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per item. Items with no stored match are passed over
      // without error.
      __deleteAdapterOfLessonPackage.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final LessonPackage... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Varargs form of insertAllIgnore, with the same one-transaction rule.
      __insertIgnoreAdapterOfLessonPackage.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LessonPackage> getByCourseAndLang(final String courseId, final String lang) {
    // Arguments bind in the SQL's order, courseId then lang, which here matches the parameter
    // order.
    final String _sql = "select * from lesson_package where courseId =? and lang = ?";
    // Borrows a pooled query with two argument slots. The release call in the finally block hands
    // it back.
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
    // false means the cursor is not copied into memory first; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once. A missing column throws rather than reading
      // the wrong data.
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPv = CursorUtil.getColumnIndexOrThrow(_cursor, "pv");
      final int _cursorIndexOfLocalv = CursorUtil.getColumnIndexOrThrow(_cursor, "localv");
      // Sized to the row count. With no matching rows the result is an empty list, never null.
      final List<LessonPackage> _result = new ArrayList<LessonPackage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LessonPackage _item;
        final String _tmpLang = _cursor.isNull(_cursorIndexOfLang) ? null : _cursor.getString(_cursorIndexOfLang);
        final String _tmpCourseId = _cursor.isNull(_cursorIndexOfCourseId) ? null : _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
        final String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
        final int _tmpPv = _cursor.getInt(_cursorIndexOfPv);
        final int _tmpLocalv = _cursor.getInt(_cursorIndexOfLocalv);
        // The constructor takes values in column order: lang, courseId, lessonId, type, pv,
        // localv.
        _item = new LessonPackage(_tmpLang, _tmpCourseId, _tmpId, _tmpType, _tmpPv, _tmpLocalv);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and pooled query are freed even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByCourseAndLang(final String courseId, final String lang) {
    final String _sql = "delete from lesson_package where courseId = ? and lang = ?";
    __db.assertNotSuspendingTransaction();
    // The statement is compiled before the transaction opens and is closed after it ends, in the
    // finally block.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (courseId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courseId);
    }
    _argIndex++;
    if (lang == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lang);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      // Matching no row is not an error; nothing is deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      closeStatement(_stmt);
    }
  }

  @Override
  public void deleteByCourse(final String courseId) {
    // Removes the course's rows in every language.
    final String _sql = "delete from lesson_package where courseId = ?";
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
      closeStatement(_stmt);
    }
  }

  @Override
  public LessonPackage getByKey(final String lang, final String courseId, final String lessonid) {
    // Parameters arrive as lang, courseId, lessonid, but the SQL binds courseId, lessonId, lang.
    // Keep both orders in mind when editing.
    final String _sql = "select * from lesson_package where courseId =? and lessonId = ? and lang = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    _argIndex++;
    if (lessonid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lessonid);
    }
    _argIndex++;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPv = CursorUtil.getColumnIndexOrThrow(_cursor, "pv");
      final int _cursorIndexOfLocalv = CursorUtil.getColumnIndexOrThrow(_cursor, "localv");
      final LessonPackage _result;
      // Only the first row is read. With no match the result is null.
      if (_cursor.moveToFirst()) {
        final LessonPackage _item;
        final String _tmpLang = _cursor.isNull(_cursorIndexOfLang) ? null : _cursor.getString(_cursorIndexOfLang);
        final String _tmpCourseId = _cursor.isNull(_cursorIndexOfCourseId) ? null : _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
        final String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
        final int _tmpPv = _cursor.getInt(_cursorIndexOfPv);
        final int _tmpLocalv = _cursor.getInt(_cursorIndexOfLocalv);
        _item = new LessonPackage(_tmpLang, _tmpCourseId, _tmpId, _tmpType, _tmpPv, _tmpLocalv);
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

  // Close errors are swallowed so they cannot hide an exception already thrown by the delete.
  private static void closeStatement(final SupportSQLiteStatement stmt) {
    try {
      stmt.close();
    } catch (Exception ignored) {
    }
  }

  // No type converters are needed because every column is a String or an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
