/*
 * Keeps one indexInLesson number per stageId in the hc3_redo_index_entity table through the Room
 * database given to the constructor. Writes go through an insert adapter that ignores conflicts,
 * one that replaces on conflict, a delete adapter matching stageId, or a shared statement that
 * empties the table. Each write runs in its own transaction, so a failed batch is rolled back.
 * findIndexInLesson reads the stored number back and returns null when none is stored.
 */
package com.teltatro.data.business.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.HcRedoIndex;

import java.util.Collections;
import java.util.List;

public final class HcRedoIndexDao implements RedoIndexDao {
  private final RoomDatabase __db;
  
  /**
   * IGNORE mode, used by insertAllIgnore, insertMultiple and insertOne: a conflicting row is
   * skipped and the stored value stays.
   */
  private final EntityInsertionAdapter<HcRedoIndex> __insertionAdapterOfHcRedoIndex;
  
  /**
   * REPLACE mode, used by insertAllReplace and insertOneReplace: a conflicting row is removed and
   * the new indexInLesson is written.
   */
  private final EntityInsertionAdapter<HcRedoIndex> __insertionAdapterOfHcRedoIndex_1;
  
  /**
   * Deletes by stageId alone; the item's indexInLesson is not compared.
   */
  private final EntityDeletionOrUpdateAdapter<HcRedoIndex> __deletionAdapterOfHcRedoIndex;
  
  /**
   * Deletes every row in the table, with no filter.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  
  public HcRedoIndexDao(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfHcRedoIndex = new EntityInsertionAdapter<HcRedoIndex>(db) {
        @Override
        public String createQuery() {
          return "INSERT OR IGNORE INTO `hc3_redo_index_entity` (`stageId`,`indexInLesson`) VALUES (?,?)";
        }
        
        @Override
        public void bind(SupportSQLiteStatement stmt, HcRedoIndex value) {
          if (value.getStageId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, value.getStageId());
          } 
          // indexInLesson is bound as a long and read back with getInt in findIndexInLesson.
          stmt.bindLong(2, value.getIndexInLesson());
        }
      };
    this.__insertionAdapterOfHcRedoIndex_1 = new EntityInsertionAdapter<HcRedoIndex>(db) {
        @Override
        public String createQuery() {
          return "INSERT OR REPLACE INTO `hc3_redo_index_entity` (`stageId`,`indexInLesson`) VALUES (?,?)";
        }
        
        @Override
        public void bind(SupportSQLiteStatement stmt, HcRedoIndex value) {
          if (value.getStageId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, value.getStageId());
          } 
          stmt.bindLong(2, value.getIndexInLesson());
        }
      };
    this.__deletionAdapterOfHcRedoIndex = new EntityDeletionOrUpdateAdapter<HcRedoIndex>(db) {
        @Override
        public String createQuery() {
          // A null stageId binds NULL, which `=` never matches, so such an item deletes nothing.
          return "DELETE FROM `hc3_redo_index_entity` WHERE `stageId` = ?";
        }
        
        @Override
        public void bind(SupportSQLiteStatement stmt, HcRedoIndex value) {
          if (value.getStageId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, value.getStageId());
          } 
        }
      };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
        @Override
        public String createQuery() {
          return "delete from hc3_redo_index_entity";
        }
      };
  }
  
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
  
  @Override
  public void insertAllIgnore(final List<? extends HcRedoIndex> objs) {
    // Refuses to run inside a coroutine-based Room transaction; every method here starts with this
    // guard.
    this.__db.assertNotSuspendingTransaction();
    // The whole list is inserted in one transaction, so an exception from insert rolls every row
    // back.
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfHcRedoIndex.insert(objs);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  @Override
  public Integer findIndexInLesson(String stageId) {
    // Selects only the indexInLesson column, so the result is read at cursor position 0.
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select indexInLesson from hc3_redo_index_entity where stageId = ?", 1);
    if (stageId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, stageId);
    } 
    this.__db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      Integer _result = null;
      // Null is returned both when no row matches, as with a null stageId, and when the stored
      // value is NULL; only the first row is read.
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = Integer.valueOf(_cursor.getInt(0));
      } 
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    } 
  }
  
  @Override
  public void insertAllReplace(final List<? extends HcRedoIndex> objs) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfHcRedoIndex_1.insert(objs);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  @Override
  public void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    // The shared statement is returned in finally after endTransaction, even if the delete throws.
    SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteAll.release(_stmt);
    } 
  }
  
  @Override
  public void deleteMultiple(final HcRedoIndex... items) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Executes the delete once per item within this one transaction; the reported row count is
      // discarded.
      this.__deletionAdapterOfHcRedoIndex.handleMultiple(items);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  @Override
  public void insertMultiple(final HcRedoIndex... items) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Varargs form of insertAllIgnore, using the same IGNORE adapter.
      this.__insertionAdapterOfHcRedoIndex.insert(items);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  @Override
  public void insertOne(final HcRedoIndex entity) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Under IGNORE, inserting a stageId that conflicts with a stored row keeps the old
      // indexInLesson without any error.
      this.__insertionAdapterOfHcRedoIndex.insert(entity);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  @Override
  public void insertOneReplace(final HcRedoIndex item) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Under REPLACE, a conflicting row is replaced, so the new indexInLesson wins.
      this.__insertionAdapterOfHcRedoIndex_1.insert(item);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    } 
  }
}
