/*
 * Carries out every CourseInfoDao call on the course_info table through one RoomDatabase. The
 * constructor prepares insert-ignore, insert-replace and delete adapters. Each binds lang,
 * courseId and category in that order, and the inserts add info. Every write then runs one adapter
 * or compiled statement inside its own transaction. findByCourseIdCategoryLang binds its three
 * arguments into a pooled query and turns the first row into a CourseInfo. The two delete-by
 * methods compile a fresh statement per call and drop every row that matches the given course, or
 * the given course and language.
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
import app.db.entity.CourseInfo;
import java.util.Collections;
import java.util.List;

/** Room implementation of CourseInfoDao: the code Room's annotation processor writes for it. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseInfoDaoImpl implements CourseInfoDao {
  private final RoomDatabase __db;

  // Insert-ignore keeps an existing row untouched when the new one clashes on a uniqueness
  // constraint, so the stored info is kept; the replace adapter is the one that overwrites it.
  private final EntityInsertionAdapter<CourseInfo> __insertIgnoreAdapterOfCourseInfo;
  private final EntityInsertionAdapter<CourseInfo> __insertReplaceAdapterOfCourseInfo;
  private final EntityDeletionOrUpdateAdapter<CourseInfo> __deleteAdapterOfCourseInfo;

  public CourseInfoDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertIgnoreAdapterOfCourseInfo = new EntityInsertionAdapter<CourseInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `course_info` (`lang`,`courseId`,`category`,`info`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseInfo value) {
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
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInfo());
        }
      }
    };
    // INSERT OR REPLACE removes the clashing row first and writes the new one, so the newer info
    // replaces the stored one.
    this.__insertReplaceAdapterOfCourseInfo = new EntityInsertionAdapter<CourseInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `course_info` (`lang`,`courseId`,`category`,`info`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseInfo value) {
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
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInfo());
        }
      }
    };
    // A row is deleted only when lang, courseId and category all match; info is never bound, so it
    // takes no part in the match.
    this.__deleteAdapterOfCourseInfo = new EntityDeletionOrUpdateAdapter<CourseInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `course_info` WHERE `lang` = ? AND `courseId` = ? AND `category` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseInfo value) {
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
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory());
        }
      }
    };
  }

  @Override
  public void insertIgnore(final CourseInfo item) {
    __db.assertNotSuspendingTransaction();
    // Opening a transaction even for a single row keeps the write atomic and lets it join an outer
    // transaction if the caller already began one.
    __db.beginTransaction();
    try {
      __insertIgnoreAdapterOfCourseInfo.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnore(final List<? extends CourseInfo> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each list element is bound and executed in turn under one transaction, so a failure
      // part-way leaves none of the list written.
      __insertIgnoreAdapterOfCourseInfo.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<? extends CourseInfo> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertReplaceAdapterOfCourseInfo.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertReplace(final CourseInfo item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertReplaceAdapterOfCourseInfo.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete2(final CourseInfo... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes item by item using the three key columns; items with no matching row are passed
      // over without error.
      __deleteAdapterOfCourseInfo.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final CourseInfo... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertIgnoreAdapterOfCourseInfo.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CourseInfo findByCourseIdCategoryLang(final String lang, final String courseId, final String category) {
    final String _sql = "select * from course_info where lang = ? and courseId = ? and category = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Argument indexes follow the SQL text: lang is 1, courseId 2 and category 3. This is the same
    // order as the method's parameters, not the order of its name.
    int _argIndex = 1;
    // Any null argument binds NULL, which never equals a column value, so the lookup then returns
    // null.
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex++;
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    _argIndex++;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final CourseInfo _result;
      // With no matching row moveToFirst is false and null comes back; if several rows matched,
      // only the first is mapped.
      if (_cursor.moveToFirst()) {
        final CourseInfo _item;
        final String _tmpLang = _cursor.isNull(_cursorIndexOfLang) ? null : _cursor.getString(_cursorIndexOfLang);
        final String _tmpCourseId = _cursor.isNull(_cursorIndexOfCourseId) ? null : _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpCategory = _cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory);
        final String _tmpInfo = _cursor.isNull(_cursorIndexOfInfo) ? null : _cursor.getString(_cursorIndexOfInfo);
        _item = new CourseInfo(_tmpLang, _tmpCourseId, _tmpCategory, _tmpInfo);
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

  @Override
  public void deleteByCourseId(final String courseId) {
    // Removes the course's rows for all languages and categories at once.
    final String _sql = "delete from course_info where courseId = ?";
    __db.assertNotSuspendingTransaction();
    // The statement is compiled afresh on each call and is not cached, which is why it is closed
    // in the finally block.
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
      // The count of deleted rows that executeUpdateDelete returns is dropped, so callers cannot
      // tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // An error while closing is swallowed, so it cannot mask the result of the delete, which has
      // already committed or rolled back.
      try {
        _stmt.close();
      } catch (Exception ignored) {
      }
    }
  }

  @Override
  public void deleteByCourseIdAndLang(final String lang, final String courseId) {
    // Removes the rows for every category of this course in the given language. For example, all
    // categories of one courseId under lang "en" go, while its rows in other languages stay.
    final String _sql = "delete from course_info where lang = ? and courseId = ?";
    __db.assertNotSuspendingTransaction();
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

  // Returns an empty list because CourseInfo needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
