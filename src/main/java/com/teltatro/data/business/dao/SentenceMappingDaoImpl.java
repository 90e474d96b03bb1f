/*
 * Maps SentenceMapping objects to and from sentence_mapping_table, whose rows hold lang, courseId,
 * lessonId and sids. The constructor prepares two insert adapters that differ only in conflict
 * handling and a delete adapter keyed on lang, courseId and lessonId. It also prepares two shared
 * statements for bulk deletes, one by course and one by language and course. Every write runs
 * inside its own transaction on the shared RoomDatabase. findByCourseIdAndLang turns all matching
 * rows into a list through a pooled query that is released before returning.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.db.entity.SentenceMapping;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SentenceMappingDaoImpl implements SentenceMappingDao {
  private final RoomDatabase __db;

  // Used by the three insertIgnore methods; a row that breaks a uniqueness constraint is silently
  // skipped and the stored row kept.
  private final EntityInsertionAdapter<SentenceMapping> __insertionAdapterOfSentenceMapping;

  // INSERT OR REPLACE adapter used by insertReplace and insertAllReplace; a conflicting row is
  // deleted and the new one inserted.
  private final EntityInsertionAdapter<SentenceMapping> __insertionAdapterOfSentenceMappingTemplate;

  // Matches on lang, courseId and lessonId only; the sids value of a passed object does not affect
  // which row is removed.
  private final EntityDeletionOrUpdateAdapter<SentenceMapping> __deletionAdapterOfSentenceMapping;

  // Compiled once and reused: each call acquires it, binds, executes and must release it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCourseId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByLangAndCourseId;

  public SentenceMappingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSentenceMapping = new EntityInsertionAdapter<SentenceMapping>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `sentence_mapping_table` (`lang`,`courseId`,`lessonId`,`sids`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SentenceMapping value) {
        // Bind order follows the column list: 1 lang, 2 courseId, 3 lessonId, 4 sids; nulls are
        // bound as SQL NULL.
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
        if (value.getLessonId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLessonId());
        }
        if (value.getSids() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSids());
        }
      }
    };
    this.__insertionAdapterOfSentenceMappingTemplate = new EntityInsertionAdapter<SentenceMapping>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sentence_mapping_table` (`lang`,`courseId`,`lessonId`,`sids`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SentenceMapping value) {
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
        if (value.getLessonId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLessonId());
        }
        if (value.getSids() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSids());
        }
      }
    };
    this.__deletionAdapterOfSentenceMapping = new EntityDeletionOrUpdateAdapter<SentenceMapping>(__db) {
      @Override
      public String createQuery() {
        // Placeholders run lang, courseId, lessonId, matching the bind order below.
        return "DELETE FROM `sentence_mapping_table` WHERE `lang` = ? AND `courseId` = ? AND `lessonId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SentenceMapping value) {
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
        if (value.getLessonId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLessonId());
        }
      }
    };
    this.__preparedStmtOfDeleteByCourseId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from sentence_mapping_table where courseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByLangAndCourseId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from sentence_mapping_table where lang = ? and courseId = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertIgnore(SentenceMapping entites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single insert still opens a transaction; endTransaction rolls back if insert throws
      // before setTransactionSuccessful.
      __insertionAdapterOfSentenceMapping.insert(entites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreArray(final SentenceMapping... entites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each array element is inserted in turn inside one transaction, so any failure also rolls
      // back the earlier ones; an empty array changes nothing.
      __insertionAdapterOfSentenceMapping.insert(entites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final List<? extends SentenceMapping> entites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing batching for a List as for the array form.
      __insertionAdapterOfSentenceMapping.insert(entites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertReplace(SentenceMapping entites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflicting row is removed and this one written in its place, within one transaction.
      __insertionAdapterOfSentenceMappingTemplate.insert(entites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<? extends SentenceMapping> entites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSentenceMappingTemplate.insert(entites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final SentenceMapping... entites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple executes the delete for each object in turn; the affected-row total it
      // returns is dropped, so callers cannot tell whether anything matched.
      __deletionAdapterOfSentenceMapping.handleMultiple(entites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByCourseId(final String courseId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCourseId.acquire();
    int _argIndex = 1;
    // A null courseId binds NULL, and courseId = NULL never matches in SQL, so nothing is deleted.
    if (courseId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courseId);
    }
    __db.beginTransaction();
    try {
      // Removes every row of the course across all languages and lessons; the deleted-row count is
      // not returned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, even on failure, so the shared statement is freed for
      // the next caller.
      __preparedStmtOfDeleteByCourseId.release(_stmt);
    }
  }

  @Override
  public void deleteByLangAndCourseId(final String lang, final String courseId) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, execute and release sequence as deleteByCourseId, narrowed to one
    // language.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLangAndCourseId.acquire();
    int _argIndex = 1;
    if (lang == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lang);
    }
    // Placeholder 1 is lang and placeholder 2 is courseId, following the where clause; a null in
    // either makes the delete match nothing.
    _argIndex = 2;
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
      __preparedStmtOfDeleteByLangAndCourseId.release(_stmt);
    }
  }

  @Override
  public List<SentenceMapping> findByCourseIdAndLang(final String lang, final String courseId) {
    // courseId is placeholder 1 and lang is placeholder 2, the reverse of the parameter order, so
    // the binds below take courseId first.
    final String _sql = "select * from sentence_mapping_table where courseId = ? and lang = ?";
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
    __db.assertNotSuspendingTransaction();
    // Run outside an explicit transaction, with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by name up front; a missing column throws immediately.
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfSids = CursorUtil.getColumnIndexOrThrow(_cursor, "sids");
      // Presized to the row count; with no matches the method returns an empty list, never null.
      final List<SentenceMapping> _result = new ArrayList<SentenceMapping>(_cursor.getCount());
      // moveToNext starts before the first row, so each iteration maps exactly one row, in the
      // order SQLite returns them.
      while(_cursor.moveToNext()) {
        final SentenceMapping _item;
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
        final String _tmpLessonId;
        if (_cursor.isNull(_cursorIndexOfLessonId)) {
          _tmpLessonId = null;
        } else {
          _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
        }
        final String _tmpSids;
        if (_cursor.isNull(_cursorIndexOfSids)) {
          _tmpSids = null;
        } else {
          _tmpSids = _cursor.getString(_cursorIndexOfSids);
        }
        // Constructor argument order is lang, courseId, lessonId, sids, matching the insert column
        // list.
        _item = new SentenceMapping(_tmpLang,_tmpCourseId,_tmpLessonId,_tmpSids);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed even if mapping throws; the query must not be reused
      // after release.
      _cursor.close();
      _statement.release();
    }
  }
}
