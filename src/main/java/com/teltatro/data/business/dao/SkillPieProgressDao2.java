/*
 * Persists one integer progress value per string id in the skill_pie_progress table through the
 * Room database given to the constructor. The constructor prepares insert adapters for ignore and
 * replace conflict modes, a delete-by-id adapter and a shared statement that clears the table.
 * Writes each run in their own transaction, so a failed batch is rolled back, and reads build
 * SkillPieProgress objects from cursor rows by column name. Every method first refuses to run
 * inside a coroutine-based Room transaction.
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

import app.db.entity.SkillPieProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SkillPieProgressDao2 implements SkillPieProgressDao {
  private final RoomDatabase __db;
  
  /**
   * IGNORE mode, used by insertAllIgnore, insertMultiple and insertOne: on a conflict the stored
   * progress is kept.
   */
  private final EntityInsertionAdapter<SkillPieProgress> __insertionAdapterOfSkillPieProgress;
  
  /**
   * REPLACE mode, used by insertAllReplace and insertOneReplace: on a conflict the stored row is
   * removed and the new progress is written.
   */
  private final EntityInsertionAdapter<SkillPieProgress> __insertionAdapterOfSkillPieProgress_1;
  
  /**
   * Matches on id alone, so the passed item's progress value does not affect which row is deleted.
   */
  private final EntityDeletionOrUpdateAdapter<SkillPieProgress> __deletionAdapterOfSkillPieProgress;
  
  /**
   * Clears the whole table, with no filter.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllProgress;
  
  public SkillPieProgressDao2(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfSkillPieProgress = new EntityInsertionAdapter<SkillPieProgress>(db) {
        @Override
        public String createQuery() {
          return "INSERT OR IGNORE INTO `skill_pie_progress` (`id`,`progress`) VALUES (?,?)";
        }
        
        @Override
        public void bind(SupportSQLiteStatement stmt, SkillPieProgress value) {
          // A null id is stored as SQL NULL instead of being passed as text.
          if (value.getId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, value.getId());
          }
          // progress is bound as a long and read back with getInt.
          stmt.bindLong(2, value.getProgress());
        }
      };
    this.__insertionAdapterOfSkillPieProgress_1 = new EntityInsertionAdapter<SkillPieProgress>(db) {
        @Override
        public String createQuery() {
          return "INSERT OR REPLACE INTO `skill_pie_progress` (`id`,`progress`) VALUES (?,?)";
        }
        
        @Override
        public void bind(SupportSQLiteStatement stmt, SkillPieProgress value) {
          if (value.getId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, value.getId());
          }
          stmt.bindLong(2, value.getProgress());
        }
      };
    this.__deletionAdapterOfSkillPieProgress = new EntityDeletionOrUpdateAdapter<SkillPieProgress>(db) {
        @Override
        public String createQuery() {
          // A null id binds NULL, and `id = NULL` is never true, so such an item deletes nothing.
          return "DELETE FROM `skill_pie_progress` WHERE `id` = ?";
        }
        
        @Override
        public void bind(SupportSQLiteStatement stmt, SkillPieProgress value) {
          if (value.getId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, value.getId());
          }
        }
      };
    this.__preparedStmtOfDeleteAllProgress = new SharedSQLiteStatement(db) {
        @Override
        public String createQuery() {
          return "delete from skill_pie_progress";
        }
      };
  }
  
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
  
  @Override
  public void insertAllIgnore(final List<? extends SkillPieProgress> objs) {
    // Throws if called from a coroutine-based Room transaction; the same guard opens every method
    // here.
    this.__db.assertNotSuspendingTransaction();
    // One transaction for the whole list: if insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the batch back.
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfSkillPieProgress.insert(objs);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  @Override
  public void deleteAllProgress() {
    this.__db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement, which goes back in finally after the transaction
    // ends, even on failure.
    SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllProgress.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteAllProgress.release(_stmt);
    } 
  }
  
  @Override
  public void insertAllReplace(final List<? extends SkillPieProgress> objs) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfSkillPieProgress_1.insert(objs);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  @Override
  public List<SkillPieProgress> getAllProgress() {
    // Zero argument slots, since the query takes no parameters.
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from skill_pie_progress", 0);
    this.__db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means no cancellation signal is
    // used.
    Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once before the loop; a missing column throws.
      int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      // Sized to the row count; an empty table gives an empty list, not null.
      List<SkillPieProgress> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL id column becomes a null field.
        String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
        int _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _result.add(new SkillPieProgress(_tmpId, _tmpProgress));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    } 
  }
  
  @Override
  public void deleteMultiple(final SkillPieProgress... items) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Deletes once per item inside this single transaction; the deleted-row count it reports is
      // discarded.
      this.__deletionAdapterOfSkillPieProgress.handleMultiple(items);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  @Override
  public SkillPieProgress findById(String id) {
    // One argument slot for id; the query object returns to Room's pool in the finally block.
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from skill_pie_progress where id = ?", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    } 
    this.__db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      SkillPieProgress _result = null;
      // Only the first row is read. The result is null when nothing matches, which includes a null
      // id.
      if (_cursor.moveToFirst()) {
        String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
        int _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _result = new SkillPieProgress(_tmpId, _tmpProgress);
      } 
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    } 
  }
  
  @Override
  public void insertMultiple(final SkillPieProgress... items) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Varargs form of insertAllIgnore, using the same IGNORE adapter.
      this.__insertionAdapterOfSkillPieProgress.insert(items);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  @Override
  public void insertOne(final SkillPieProgress entity) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Under IGNORE, a row that conflicts with a stored one leaves the stored progress untouched
      // and raises no error.
      this.__insertionAdapterOfSkillPieProgress.insert(entity);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  @Override
  public void insertOneReplace(final SkillPieProgress item) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Under REPLACE, a conflicting row is overwritten with this item's progress.
      this.__insertionAdapterOfSkillPieProgress_1.insert(item);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    } 
  }
}
