/*
 * Reads and writes rows of the reading_mapping table through Room's SQLite wrappers; each row
 * holds a course id, a language, an id and a lesson-id string. The constructor builds every
 * statement up front: two insertion adapters that differ only in their conflict clause, a delete
 * adapter keyed on three columns, and one reusable delete by course and language. Every write
 * method runs inside its own transaction, which commits only when the statement returns without
 * throwing. The two queries bind the same course and language pair, then map cursor rows to id
 * strings or to whole entities.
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

import app.db.entity.ReadingMapping;

public final class ReadingMappingDaoImpl implements ReadingMappingDao {
   private final RoomDatabase database;
   private final EntityDeletionOrUpdateAdapter<ReadingMapping> deleteAdapter;
   private final EntityInsertionAdapter<ReadingMapping> insertIgnoreAdapter;
   private final EntityInsertionAdapter<ReadingMapping> insertReplaceAdapter;
   /**
    * Compiled once and handed out through acquire and release, so repeated deletes by course and
    * language reuse one prepared statement instead of recompiling the SQL.
    */
   private final SharedSQLiteStatement deleteByCourseAndLangStatement;

   public ReadingMappingDaoImpl(RoomDatabase database) {
      this.database = database;
      // IGNORE leaves an existing row untouched when the new row would break a uniqueness
      // constraint, so the mapping stored first wins.
      this.insertIgnoreAdapter = new EntityInsertionAdapter<ReadingMapping>(database) {
         @Override
         public String createQuery() {
            return "INSERT OR IGNORE INTO `reading_mapping` (`courseId`,`lang`,`id`,`lessonIds`) VALUES (?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, ReadingMapping value) {
            // Parameters are bound by position 1 to 4, matching the column list in the query; a
            // null field goes through bindNull instead of bindString.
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

            if (value.getId() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getId());
            }

            if (value.getLessonIds() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getLessonIds());
            }

         }
      };
      // REPLACE deletes any row that conflicts on a uniqueness constraint and then inserts the new
      // one, so the latest mapping wins, lessonIds included.
      this.insertReplaceAdapter = new EntityInsertionAdapter<ReadingMapping>(database) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `reading_mapping` (`courseId`,`lang`,`id`,`lessonIds`) VALUES (?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, ReadingMapping value) {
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

            if (value.getId() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getId());
            }

            if (value.getLessonIds() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getLessonIds());
            }

         }
      };
      // Rows are matched on courseId, lang and id only; lessonIds plays no part in choosing the
      // row to remove.
      this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ReadingMapping>(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM `reading_mapping` WHERE `courseId` = ? AND `lang` = ? AND `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, ReadingMapping value) {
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

            // A null key field is bound as NULL, and because NULL = NULL is not true in SQL, an
            // entity with any null key field deletes nothing.
            if (value.getId() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getId());
            }

         }
      };
      this.deleteByCourseAndLangStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "delete from reading_mapping where courseId = ? and lang = ?";
         }
      };
   }

   /**
    * Returns no converter classes because every column here is read and written as a plain string.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public void insertIgnore(final ReadingMapping entity) {
      // Fails fast if called from within a suspending Room transaction; the blocking transaction
      // below is then opened on this thread.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.insertIgnoreAdapter.insert(entity);
         // Marking success before endTransaction is what makes it commit; if insert throws, this
         // line is skipped and endTransaction rolls back.
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public void insertIgnoreAll(final ReadingMapping... obj) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         // All entities go into one transaction, so a failure on any one of them leaves none of
         // them inserted.
         this.insertIgnoreAdapter.insert(obj);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public void insertAllIgnore(final List<? extends ReadingMapping> objs) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.insertIgnoreAdapter.insert(objs);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public void insertReplace(final ReadingMapping obj) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.insertReplaceAdapter.insert(obj);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public void insertAllReplace(final List<? extends ReadingMapping> objs) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.insertReplaceAdapter.insert(objs);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public void deleteAll(final ReadingMapping... obj) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         // handleMultiple binds and runs the keyed delete once for each entity, all inside this
         // single transaction.
         this.deleteAdapter.handleMultiple(obj);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public void deleteMappingsByCourseAndLang(final String courseId, final String lang) {
      this.database.assertNotSuspendingTransaction();
      // The shared statement is released in the finally block after the transaction ends, so it
      // goes back for reuse even when the delete throws.
      SupportSQLiteStatement _stmt = this.deleteByCourseAndLangStatement.acquire();
      // A null course id or language binds NULL, which matches no row under '=', so the call
      // deletes nothing.
      if (courseId == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, courseId);
      }

      if (lang == null) {
         _stmt.bindNull(2);
      } else {
         _stmt.bindString(2, lang);
      }

      this.database.beginTransaction();

      try {
         // For courseId "c1" and lang "en", every row with that pair is removed, whatever its id.
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteByCourseAndLangStatement.release(_stmt);
      }

   }

   @Override
   public List<String> getIdsByCourseAndLang(final String courseId, final String lang) {
      final String _sql = "select id from reading_mapping where courseId = ? and lang = ?";
      // Takes a pooled query object sized for two placeholders; the release in the finally block
      // returns it to the pool.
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
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         // getCount presizes the list to the number of result rows.
         final List<String> _result = new ArrayList<String>(_cursor.getCount());
         while(_cursor.moveToNext()) {
            final String _item;
            // Column 0 is id, the only selected column; a stored NULL id becomes a null list entry
            // rather than being skipped.
            if (_cursor.isNull(0)) {
               _item = null;
            } else {
               _item = _cursor.getString(0);
            }
            _result.add(_item);
         }
         return _result;
      } finally {
         // Closing the cursor before releasing the query frees the result set even when row
         // mapping throws.
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public List<ReadingMapping> getMappingsByCourseAndLang(
       final String courseId, final String lang) {
      final String _sql = "select * from reading_mapping where courseId = ? and lang = ?";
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
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         // Because of select *, each column index is looked up by name once before the loop; a
         // missing column throws here instead of yielding misplaced values.
         final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
         final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfLessonIds = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonIds");
         final List<ReadingMapping> _result = new ArrayList<ReadingMapping>(_cursor.getCount());
         while(_cursor.moveToNext()) {
            final ReadingMapping _item;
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
            final String _tmpLessonIds;
            if (_cursor.isNull(_cursorIndexOfLessonIds)) {
               _tmpLessonIds = null;
            } else {
               _tmpLessonIds = _cursor.getString(_cursorIndexOfLessonIds);
            }
            // Values are passed in constructor order courseId, lang, id, lessonIds, and stored
            // NULLs stay null.
            _item = new ReadingMapping(_tmpCourseId,_tmpLang,_tmpId,_tmpLessonIds);
            _result.add(_item);
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }
}
