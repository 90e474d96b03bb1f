/*
 * Implements the course-integrity DAO on a Room database, mapping CourseIntegrity rows of lang and
 * courseId to and from the `course_intergrity` table. The constructor builds each statement once:
 * two insertion adapters that differ only in conflict policy (ignore versus replace), a deletion
 * adapter matched on courseId and lang, and two shared delete statements. Each write method checks
 * that it is not inside a suspending transaction, opens a transaction, runs its statement and
 * marks success before ending it, so an error part-way through a batch rolls the batch back. The
 * one read binds its arguments, walks a cursor and closes both cursor and pooled query in finally.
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

import app.db.entity.CourseIntegrity;

import java.util.Collections;
import java.util.List;

public final class CourseIntegrityDaoImpl implements CourseIntegrityDao {
  /**
   * Database that every adapter and shared statement is built on; each method opens and ends its
   * own transaction on it.
   */
  private final RoomDatabase db;

  /**
   * INSERT OR IGNORE adapter: a row that clashes with a stored row is skipped and the stored row
   * kept; insertAllIgnore, insertItems and insertItem use it.
   */
  private final EntityInsertionAdapter<CourseIntegrity> __insertAdapterOfCourseIntegrity;

  /**
   * INSERT OR REPLACE adapter: a clashing stored row is removed and the new values written;
   * insertAllReplace and insertOrReplaceItem use it.
   */
  private final EntityInsertionAdapter<CourseIntegrity> __insertionAdapterOfCourseIntegrity;

  /**
   * Deletes one row per entity, matched on both courseId and lang.
   */
  private final EntityDeletionOrUpdateAdapter<CourseIntegrity> __deletionAdapterOfCourseIntegrity;

  /**
   * Compiled once and lent out through acquire/release, so repeated deletes reuse the same
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCourseId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCourseAndLang;

  public CourseIntegrityDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.__insertAdapterOfCourseIntegrity = new EntityInsertionAdapter<CourseIntegrity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `course_intergrity` (`lang`,`courseId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseIntegrity value) {
        // Binds follow the column list, lang at 1 and courseId at 2; a null field is stored as SQL
        // NULL rather than skipped.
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
      }
    };
    this.__insertionAdapterOfCourseIntegrity = new EntityInsertionAdapter<CourseIntegrity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `course_intergrity` (`lang`,`courseId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseIntegrity value) {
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
      }
    };
    this.__deletionAdapterOfCourseIntegrity = new EntityDeletionOrUpdateAdapter<CourseIntegrity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `course_intergrity` WHERE `courseId` = ? AND `lang` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseIntegrity value) {
        // courseId goes to index 1 and lang to index 2 because the WHERE clause names courseId
        // first; since `=` never matches NULL, an entity with a null field deletes nothing.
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
    this.__preparedStmtOfDeleteByCourseId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from course_intergrity where courseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCourseAndLang = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from course_intergrity where courseId = ? and lang = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns the first row matching both keys, or null. The parameters arrive as (lang, courseId),
   * but courseId is bound at 1 and lang at 2 to follow the placeholders in the SQL; a null
   * argument binds NULL, which matches no row, so the result is null.
   */
  @Override
  public CourseIntegrity getCourseIntegrity(final String lang, final String courseId) {
    final String _sql = "select * from course_intergrity where courseId = ? and lang = ?";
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
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Columns are found by name, so a missing column throws here instead of reading the wrong
      // field.
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final CourseIntegrity _result;
      // Only the first row is mapped; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final String _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        _result = new CourseIntegrity(_tmpLang,_tmpCourseId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is closed and the query goes back to Room's
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts the whole list in one transaction, skipping rows that clash; an empty list commits an
   * empty transaction.
   */
  @Override
  public void insertAllIgnore(final List<? extends CourseIntegrity> objs) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertAdapterOfCourseIntegrity.insert(objs);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Removes every row for the course, across all languages.
   */
  @Override
  public void deleteByCourse(final String courseId) {
    db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is returned even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCourseId.acquire();
    int _argIndex = 1;
    if (courseId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courseId);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteByCourseId.release(_stmt);
    }
  }

  /**
   * Like deleteByCourse but limited to one language; courseId is bound first to follow the WHERE
   * order, although the parameters arrive lang first.
   */
  @Override
  public void deleteByCourseAndLang(final String lang, final String courseId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCourseAndLang.acquire();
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
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteByCourseAndLang.release(_stmt);
    }
  }

  /**
   * Writes the whole list in one transaction, replacing any row it clashes with.
   */
  @Override
  public void insertAllReplace(final List<? extends CourseIntegrity> objs) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfCourseIntegrity.insert(objs);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Runs the delete once per entity, all inside one transaction, so the deletions commit together
   * or not at all.
   */
  @Override
  public void deleteItems(final CourseIntegrity... obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfCourseIntegrity.handleMultiple(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertItems(final CourseIntegrity... obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertAdapterOfCourseIntegrity.insert(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Single-entity form of the ignore insert; a clashing row leaves the stored row untouched.
   */
  @Override
  public void insertItem(final CourseIntegrity entity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertAdapterOfCourseIntegrity.insert(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Single-entity form of the replace insert.
   */
  @Override
  public void insertOrReplaceItem(final CourseIntegrity obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfCourseIntegrity.insert(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
