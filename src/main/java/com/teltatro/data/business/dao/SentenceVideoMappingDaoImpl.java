/*
 * Implements SentenceVideoMappingDao on a RoomDatabase by binding SentenceVideoMapping fields into
 * prepared SQL and mapping cursor rows back into objects. The constructor builds each adapter and
 * shared statement once. Each write method then runs one of them inside its own transaction, which
 * commits only if no exception escapes. The two insertion adapters bind columns the same way and
 * differ only in their conflict clause, while the deletion adapter matches rows on courseId,
 * lessonId and lang. Reads acquire a pooled query, walk the cursor, and release both in a finally
 * block.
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

import app.db.entity.SentenceVideoMapping;

public final class SentenceVideoMappingDaoImpl implements SentenceVideoMappingDao {
  private final RoomDatabase __db;

  /**
   * Used by the ignore-style inserts: an entity that conflicts with a stored row is skipped, and
   * the stored row is kept.
   */
  private final EntityInsertionAdapter<SentenceVideoMapping> __insertionAdapterOfSentenceVideoMapping;

  /**
   * Used by the replace-style inserts: a conflicting stored row is removed, and the new values are
   * written in its place.
   */
  private final EntityInsertionAdapter<SentenceVideoMapping> __insertionAdapterOfSentenceVideoMapping_1;

  /**
   * Matches rows on courseId, lessonId and lang only; videoIds plays no part in which row is
   * deleted.
   */
  private final EntityDeletionOrUpdateAdapter<SentenceVideoMapping> __deletionAdapterOfSentenceVideoMapping;

  /**
   * Compiled statement reused by deleteByCourseAndLang; it is acquired and released around each
   * use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCourseAndLang;

  public SentenceVideoMappingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSentenceVideoMapping = new EntityInsertionAdapter<SentenceVideoMapping>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `sentence_video_mapping_info` (`courseId`,`lessonId`,`lang`,`videoIds`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SentenceVideoMapping value) {
        // Placeholders 1 to 4 follow the column list in createQuery, so reordering either side
        // requires changing the other. Null fields are bound as SQL NULL through bindNull instead
        // of bindString.
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId());
        }
        if (value.getLessonId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLessonId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLang());
        }
        if (value.getVideoIds() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideoIds());
        }
      }
    };
    this.__insertionAdapterOfSentenceVideoMapping_1 = new EntityInsertionAdapter<SentenceVideoMapping>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sentence_video_mapping_info` (`courseId`,`lessonId`,`lang`,`videoIds`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SentenceVideoMapping value) {
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId());
        }
        if (value.getLessonId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLessonId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLang());
        }
        if (value.getVideoIds() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideoIds());
        }
      }
    };
    this.__deletionAdapterOfSentenceVideoMapping = new EntityDeletionOrUpdateAdapter<SentenceVideoMapping>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sentence_video_mapping_info` WHERE `courseId` = ? AND `lessonId` = ? AND `lang` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SentenceVideoMapping value) {
        // A null key field binds NULL, and since NULL = NULL is not true in SQL, such an entity
        // deletes no row.
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId());
        }
        if (value.getLessonId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLessonId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLang());
        }
      }
    };
    this.__preparedStmtOfDeleteByCourseAndLang = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from sentence_video_mapping_info where courseId = ? and lang = ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every mapped column is a plain string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAllIgnore(final List<? extends SentenceVideoMapping> objs) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in within one transaction. If any row throws, endTransaction runs
      // without the success mark and the entire batch is rolled back.
      __insertionAdapterOfSentenceVideoMapping.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<? extends SentenceVideoMapping> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same batch handling as insertAllIgnore but with REPLACE, so for a conflicting stored row
      // the incoming values, videoIds included, win.
      __insertionAdapterOfSentenceVideoMapping_1.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByCourseAndLang(final String courseId, final String lang) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCourseAndLang.acquire();
    // courseId fills placeholder 1 and lang fills placeholder 2, matching their order in the
    // shared statement. A null argument binds NULL and so matches no row.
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
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so zero matching rows is not treated as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after endTransaction, so the pooled statement returns for reuse even
      // when execution throws.
      __preparedStmtOfDeleteByCourseAndLang.release(_stmt);
    }
  }

  @Override
  public List<SentenceVideoMapping> findByCourseAndLang(final String courseId,
      final String lang) {
    final String _sql = "select * from sentence_video_mapping_info where courseId = ? and lang = ?";
    // Pooled query sized for two bound arguments; it is released in finally after the cursor
    // closes.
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
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfVideoIds = CursorUtil.getColumnIndexOrThrow(_cursor, "videoIds");
      // Sized from the row count. With no matching rows the loop never runs and an empty list is
      // returned, not null.
      final List<SentenceVideoMapping> _result = new ArrayList<SentenceVideoMapping>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SentenceVideoMapping _item;
        final String _tmpCourseId;
        // Each column is checked with isNull, so a stored NULL becomes null in the entity without
        // calling getString on it.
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
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final String _tmpVideoIds;
        if (_cursor.isNull(_cursorIndexOfVideoIds)) {
          _tmpVideoIds = null;
        } else {
          _tmpVideoIds = _cursor.getString(_cursorIndexOfVideoIds);
        }
        // Constructor arguments follow the column order: courseId, lessonId, lang, videoIds.
        _item = new SentenceVideoMapping(_tmpCourseId,_tmpLessonId,_tmpLang,_tmpVideoIds);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete2(final SentenceVideoMapping... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the keyed DELETE once per entity inside one transaction, so the batch is removed
      // together or not at all.
      __deletionAdapterOfSentenceVideoMapping.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final SentenceVideoMapping... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Varargs ignore-insert: conflicting entities are skipped while the rest are still inserted.
      __insertionAdapterOfSentenceVideoMapping.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnore(final SentenceVideoMapping entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Single-row ignore-insert: on a conflict the stored row stays unchanged.
      __insertionAdapterOfSentenceVideoMapping.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertReplace(final SentenceVideoMapping obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Single-row replace: a stored row that conflicts with this one is overwritten by this
      // object's values.
      __insertionAdapterOfSentenceVideoMapping_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
