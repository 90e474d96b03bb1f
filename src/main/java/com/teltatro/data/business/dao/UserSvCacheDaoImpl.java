/*
 * Stores and removes rows of the user_sv_cache table through Room's SQLite wrappers; each row
 * holds an svId, a courseId and a token string. The constructor prepares insertion adapters for
 * IGNORE and REPLACE conflict handling, a delete adapter keyed on token alone, and two reusable
 * deletes, one by course and one by token. Each write runs in its own transaction, which commits
 * only when the statement succeeds, and resetCourseCache wraps the interface's default
 * implementation in one transaction. Only deleteByTokens builds its SQL on each call, because its
 * placeholder count follows the size of the token list.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.db.entity.UserSvCache;

public final class UserSvCacheDaoImpl implements UserSvCacheDao {
   private final RoomDatabase database;
   private final EntityDeletionOrUpdateAdapter<UserSvCache> deleteAdapter;
   private final EntityInsertionAdapter<UserSvCache> insertIgnoreAdapter;
   private final EntityInsertionAdapter<UserSvCache> insertReplaceAdapter;
   /**
    * Each reusable delete is acquired and released around one call, so its SQL is compiled once
    * for this DAO.
    */
   private final SharedSQLiteStatement deleteByCourseStatement;
   private final SharedSQLiteStatement deleteByTokenStatement;

   public UserSvCacheDaoImpl(RoomDatabase database) {
      this.database = database;
      // IGNORE skips a row that would break a uniqueness constraint, so the row already stored is
      // kept unchanged.
      this.insertIgnoreAdapter = new EntityInsertionAdapter<UserSvCache>(database) {
         @Override
         public String createQuery() {
            return "INSERT OR IGNORE INTO `user_sv_cache` (`svId`,`courseId`,`token`) VALUES (?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, UserSvCache value) {
            // Parameters 1 to 3 follow the column order svId, courseId, token; null fields go
            // through bindNull.
            if (value.getSvId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getSvId());
            }

            if (value.getCourseId() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getCourseId());
            }

            if (value.getToken() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getToken());
            }

         }
      };
      // REPLACE removes any conflicting row before inserting, so the newest svId, courseId and
      // token take its place.
      this.insertReplaceAdapter = new EntityInsertionAdapter<UserSvCache>(database) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `user_sv_cache` (`svId`,`courseId`,`token`) VALUES (?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, UserSvCache value) {
            if (value.getSvId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getSvId());
            }

            if (value.getCourseId() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getCourseId());
            }

            if (value.getToken() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getToken());
            }

         }
      };
      // Rows are matched on token alone, so deleting an entity removes every row with that token
      // whatever its svId or courseId; a null token matches nothing.
      this.deleteAdapter = new EntityDeletionOrUpdateAdapter<UserSvCache>(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM `user_sv_cache` WHERE `token` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, UserSvCache value) {
            if (value.getToken() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getToken());
            }

         }
      };
      this.deleteByCourseStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "delete from user_sv_cache where courseId = ?";
         }
      };
      this.deleteByTokenStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "delete from user_sv_cache where token = ?";
         }
      };
   }

   /**
    * Returns no converter classes because all three columns are plain strings.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public void insertIgnore(final UserSvCache entity) {
      // Fails fast if called from within a suspending Room transaction, before the blocking
      // transaction is opened on this thread.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.insertIgnoreAdapter.insert(entity);
         // Success is marked only after insert returns; an exception skips it and endTransaction
         // rolls back.
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public void insertIgnoreAll(final UserSvCache... obj) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         // All entities share one transaction, so one failure leaves none of them inserted.
         this.insertIgnoreAdapter.insert(obj);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public void insertAllIgnore(final List<? extends UserSvCache> objs) {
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
   public void insertReplace(final UserSvCache obj) {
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
   public void insertAllReplace(final List<? extends UserSvCache> objs) {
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
   public void delete2(final UserSvCache... obj) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         // handleMultiple runs the token-keyed delete once per entity inside this one transaction.
         this.deleteAdapter.handleMultiple(obj);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public void resetCourseCache(final String courseId, final String svid) {
      // Statements issued by the interface's default implementation run inside this single
      // transaction, so they commit together, or all roll back if it throws.
      this.database.beginTransaction();
      try {
         UserSvCacheDao.DefaultImpls.resetCourseCache(this, courseId, svid);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void deleteByCourseId(final String courseId) {
      this.database.assertNotSuspendingTransaction();
      // Released in the finally block after the transaction ends, so the statement returns for
      // reuse even when the delete fails.
      SupportSQLiteStatement _stmt = this.deleteByCourseStatement.acquire();
      // A null courseId binds NULL, which no row matches under '=', so nothing is deleted.
      if (courseId == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, courseId);
      }

      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteByCourseStatement.release(_stmt);
      }

   }

   @Override
   public void deleteByToken(final String token) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.deleteByTokenStatement.acquire();
      // A null token binds NULL and therefore removes no rows.
      if (token == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, token);
      }

      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteByTokenStatement.release(_stmt);
      }

   }

   @Override
   public List<UserSvCache> getByCourseId(final String courseId) {
      final String _sql = "select * from user_sv_cache where courseId = ?";
      // Takes a pooled query object with one placeholder; the release in the finally block returns
      // it to the pool.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (courseId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, courseId);
      }
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         // Column indexes are looked up by name once before the loop, so the order of columns
         // returned by select * does not matter; a missing column throws here.
         final int _cursorIndexOfSvId = CursorUtil.getColumnIndexOrThrow(_cursor, "svId");
         final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
         final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
         final List<UserSvCache> _result = new ArrayList<UserSvCache>(_cursor.getCount());
         while(_cursor.moveToNext()) {
            final UserSvCache _item;
            final String _tmpSvId;
            if (_cursor.isNull(_cursorIndexOfSvId)) {
               _tmpSvId = null;
            } else {
               _tmpSvId = _cursor.getString(_cursorIndexOfSvId);
            }
            final String _tmpCourseId;
            if (_cursor.isNull(_cursorIndexOfCourseId)) {
               _tmpCourseId = null;
            } else {
               _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
            }
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
               _tmpToken = null;
            } else {
               _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            // Values are passed in constructor order svId, courseId, token, with stored NULLs kept
            // as null.
            _item = new UserSvCache(_tmpSvId,_tmpCourseId,_tmpToken);
            _result.add(_item);
         }
         return _result;
      } finally {
         // The cursor is closed before the query is released, even when mapping a row throws.
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public void deleteByTokens(final List<String> tokens) {
      this.database.assertNotSuspendingTransaction();
      // The placeholder list is built on each call: for three tokens the SQL becomes "delete from
      // user_sv_cache where token in (?,?,?)".
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("delete from user_sv_cache where token in (");
      // A null list throws here, before any SQL is built or run.
      final int _inputSize = tokens.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      // Compiled on each call because the SQL text changes with the list size, so a shared
      // statement cannot be used.
      final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
      int _argIndex = 1;
      // Tokens are bound in list order starting at index 1; a null entry binds NULL, which the IN
      // test never matches.
      for (String _item : tokens) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
      this.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
   }
}
