/*
 * Stores and reads rows of the daily_quest_group_state table through Room, mapping the four string
 * fields and the updatedAtSec number of a DailyQuestGroupState to five columns. The constructor
 * builds each adapter and the shared statement once against the given database, and every later
 * call reuses them. Each write checks that it is not inside a suspending transaction, opens a
 * transaction, runs its adapter or statement, marks success and ends the transaction in a finally
 * block, so a throw part way through a batch rolls back the whole batch. The only read, get, looks
 * up one row by id and returns null when nothing matches.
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

import app.db.entity.DailyQuestGroupState;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DailyQuestGroupStateDaoImpl implements DailyQuestGroupStateDao {
   /**
    * Every adapter, statement and query in this class runs against this one database, which also
    * supplies the transaction calls.
    */
   private final RoomDatabase database;

   /**
    * Writes whole entities with INSERT OR IGNORE, so a row that would break a uniqueness
    * constraint of the table is skipped without raising an error.
    */
   private final EntityInsertionAdapter<DailyQuestGroupState> insertIgnoreAdapter;

   /**
    * Writes whole entities with INSERT OR REPLACE, so a conflicting stored row is deleted and the
    * new values take its place.
    */
   private final EntityInsertionAdapter<DailyQuestGroupState> replaceAdapter;

   /**
    * Deletes by the id column alone; the other fields of the passed entity are not bound, so they
    * need not match the stored row.
    */
   private final EntityDeletionOrUpdateAdapter<DailyQuestGroupState> deleteAdapter;

   /**
    * The single prepared statement behind insertIgnoreGroupState; it is acquired for each call and
    * released after it, so the next caller can reuse it.
    */
   private final SharedSQLiteStatement insertIgnoreStatement;

   public DailyQuestGroupStateDaoImpl(RoomDatabase __db) {
      this.database = __db;
      this.insertIgnoreAdapter = new EntityInsertionAdapter<DailyQuestGroupState>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR IGNORE INTO `daily_quest_group_state` (`id`,`currentGroup`,`cycleAnchorDate`,`lastEvaluatedDate`,`updatedAtSec`) VALUES (?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, DailyQuestGroupState value) {
            // Null fields are bound as SQL NULL. Positions 1 to 5 follow the column order in the
            // query above, so a column added to the query needs a bind at the matching position.
            if (value.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getId());
            }
            if (value.getCurrentGroup() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getCurrentGroup());
            }
            if (value.getCycleAnchorDate() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getCycleAnchorDate());
            }
            if (value.getLastEvaluatedDate() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getLastEvaluatedDate());
            }
            // updatedAtSec is a primitive long, so it is always bound as a number and never as
            // NULL.
            stmt.bindLong(5, value.getUpdatedAtSec());
         }
      };
      this.replaceAdapter = new EntityInsertionAdapter<DailyQuestGroupState>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `daily_quest_group_state` (`id`,`currentGroup`,`cycleAnchorDate`,`lastEvaluatedDate`,`updatedAtSec`) VALUES (?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, DailyQuestGroupState value) {
            if (value.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getId());
            }
            if (value.getCurrentGroup() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getCurrentGroup());
            }
            if (value.getCycleAnchorDate() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getCycleAnchorDate());
            }
            if (value.getLastEvaluatedDate() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getLastEvaluatedDate());
            }
            // Same binding order as the insert-or-ignore adapter, since both queries list the
            // columns identically.
            stmt.bindLong(5, value.getUpdatedAtSec());
         }
      };
      this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DailyQuestGroupState>(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM `daily_quest_group_state` WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, DailyQuestGroupState value) {
            // A null id binds NULL, and `id = NULL` is never true in SQL, so such an entity
            // deletes nothing.
            if (value.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getId());
            }
         }
      };
      this.insertIgnoreStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR IGNORE INTO daily_quest_group_state(id, currentGroup, cycleAnchorDate, lastEvaluatedDate, updatedAtSec) VALUES(?, ?, ?, ?, ?)";
         }
      };
   }

   /**
    * No type converters are needed, because every column is a plain string or long.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.<Class<?>>emptyList();
   }

   @Override
   public void insertIgnoreGroupState(final String id, final String currentGroup,
      final String cycleAnchorDate, final String lastEvaluatedDate, final long updatedAtSec) {
      // Throws if called inside a suspending transaction. The statement is acquired and fully
      // bound before the transaction begins.
      this.database.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = this.insertIgnoreStatement.acquire();
      int _argIndex = 1;
      if (id == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, id);
      }
      _argIndex = 2;
      if (currentGroup == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, currentGroup);
      }
      _argIndex = 3;
      if (cycleAnchorDate == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, cycleAnchorDate);
      }
      _argIndex = 4;
      if (lastEvaluatedDate == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, lastEvaluatedDate);
      }
      _argIndex = 5;
      _stmt.bindLong(_argIndex, updatedAtSec);
      // The insert runs in its own transaction. endTransaction rolls back unless
      // setTransactionSuccessful was reached, and the statement is released even when the insert
      // throws.
      this.database.beginTransaction();
      try {
         _stmt.executeInsert();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.insertIgnoreStatement.release(_stmt);
      }
   }

   @Override
   public void insertAllIgnore(final List<? extends DailyQuestGroupState> items) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // Each item is bound and inserted in turn inside one transaction, so a throw on any item
         // undoes the rows already written in this call.
         this.insertIgnoreAdapter.insert(items);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void insertAllReplace(final List<? extends DailyQuestGroupState> items) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // Items are replaced one after another, so when two items in the list conflict on the
         // same key, the later one is what stays stored.
         this.replaceAdapter.insert(items);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public DailyQuestGroupState get(final String id) {
      // limit 1 keeps at most one row, even if more than one row matches the id.
      final String _sql = "select * from daily_quest_group_state where id = ? limit 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // A null id binds NULL, which matches no row, so get(null) returns null.
      if (id == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, id);
      }
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         // Column indices are looked up by name once, before any row is read;
         // getColumnIndexOrThrow throws if the result lacks one of the five columns.
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfCurrentGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "currentGroup");
         final int _cursorIndexOfCycleAnchorDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleAnchorDate");
         final int _cursorIndexOfLastEvaluatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEvaluatedDate");
         final int _cursorIndexOfUpdatedAtSec = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtSec");
         final DailyQuestGroupState _result;
         // moveToFirst is false on an empty result, which gives null rather than an exception.
         if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
               _tmpId = null;
            } else {
               _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCurrentGroup;
            if (_cursor.isNull(_cursorIndexOfCurrentGroup)) {
               _tmpCurrentGroup = null;
            } else {
               _tmpCurrentGroup = _cursor.getString(_cursorIndexOfCurrentGroup);
            }
            final String _tmpCycleAnchorDate;
            if (_cursor.isNull(_cursorIndexOfCycleAnchorDate)) {
               _tmpCycleAnchorDate = null;
            } else {
               _tmpCycleAnchorDate = _cursor.getString(_cursorIndexOfCycleAnchorDate);
            }
            final String _tmpLastEvaluatedDate;
            if (_cursor.isNull(_cursorIndexOfLastEvaluatedDate)) {
               _tmpLastEvaluatedDate = null;
            } else {
               _tmpLastEvaluatedDate = _cursor.getString(_cursorIndexOfLastEvaluatedDate);
            }
            final long _tmpUpdatedAtSec;
            // Read as a primitive long with no null check, unlike the four string columns above.
            _tmpUpdatedAtSec = _cursor.getLong(_cursorIndexOfUpdatedAtSec);
            _result = new DailyQuestGroupState(_tmpId,_tmpCurrentGroup,_tmpCycleAnchorDate,_tmpLastEvaluatedDate,_tmpUpdatedAtSec);
         } else {
            _result = null;
         }
         return _result;
      } finally {
         // The cursor is closed and the pooled query released in every case, including when
         // mapping the row throws.
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public void deleteItems(final DailyQuestGroupState... dailyQuestGroupStates) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // handleMultiple runs the delete once per entity; the count of removed rows is dropped
         // and not returned to the caller.
         this.deleteAdapter.handleMultiple(dailyQuestGroupStates);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void insertIgnoreItems(final DailyQuestGroupState... dailyQuestGroupStates) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // Same insert-or-ignore path as insertAllIgnore, but it takes a varargs array instead of
         // a list.
         this.insertIgnoreAdapter.insert(dailyQuestGroupStates);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void insertIgnoreItem(final DailyQuestGroupState item) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // A single entity goes through the same adapter and gets its own transaction.
         this.insertIgnoreAdapter.insert(item);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void replaceItem(final DailyQuestGroupState item) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // Overwrites any conflicting stored row with this item's values.
         this.replaceAdapter.insert(item);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }
}
