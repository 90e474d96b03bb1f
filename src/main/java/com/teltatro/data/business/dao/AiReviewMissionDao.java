/*
 * Stores and reads AI review mission rows in the ai_review_mission table through the Room database
 * given to the constructor. The constructor builds three insert adapters that differ only in
 * SQLite conflict handling (ignore, replace, abort), one entity delete adapter and three reusable
 * delete statements, and each public method drives one of them. Every write runs inside its own
 * transaction, so a failed batch is rolled back as a whole. Reads map cursor rows back into
 * AiReviewMission objects by column name. Each method first refuses to run inside a
 * coroutine-based Room transaction.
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

import app.db.entity.AiReviewMission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AiReviewMissionDao implements ReviewMissionDao {
  /**
   * Database that every adapter and shared statement is built on; it also supplies the begin,
   * success and end transaction calls used by each write.
   */
  private final RoomDatabase __db;
  
  /**
   * Conflict mode IGNORE: a row that breaks a constraint is skipped without error and the rest of
   * the batch is still written. insertAllIgnore, insertMultiple and insertOne use it.
   */
  private final EntityInsertionAdapter<AiReviewMission> __insertionAdapterOfAiReviewMission;
  
  /**
   * Conflict mode REPLACE: a conflicting stored row is removed and the new row is written in its
   * place. insertAllReplace and insertOneReplace use it.
   */
  private final EntityInsertionAdapter<AiReviewMission> __insertionAdapterOfAiReviewMission_1;
  
  /**
   * Conflict mode ABORT: a conflict throws, and because the calling method then skips
   * setTransactionSuccessful, the whole batch rolls back. Only insertAll uses it.
   */
  private final EntityInsertionAdapter<AiReviewMission> __insertionAdapterOfAiReviewMission_2;
  
  /**
   * Matches rows on courseId_lang and uid only, so the order and initialMastery of a passed item
   * play no part in what gets deleted.
   */
  private final EntityDeletionOrUpdateAdapter<AiReviewMission> __deletionAdapterOfAiReviewMission;
  
  /**
   * Shared statements are compiled once and handed out through acquire and release, so each delete
   * method reuses one compiled statement across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCourse;
  
  private final SharedSQLiteStatement __preparedStmtOfDeleteLikeCourse;
  
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCourseAndUid;
  
  public AiReviewMissionDao(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfAiReviewMission = new EntityInsertionAdapter<AiReviewMission>(db) {
        @Override
        public String createQuery() {
          return "INSERT OR IGNORE INTO `ai_review_mission` (`courseId_lang`,`uid`,`order`,`initialMastery`) VALUES (?,?,?,?)";
        }
        
        @Override
        public void bind(SupportSQLiteStatement stmt, AiReviewMission value) {
          // Null strings are bound as SQL NULL, so a missing courseId_lang or uid is stored as
          // NULL rather than as text.
          if (value.getCourseId_lang() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, value.getCourseId_lang());
          } 
          if (value.getUid() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, value.getUid());
          } 
          // Parameter positions 1 to 4 must follow the column order written in the query above;
          // reordering either one alone shifts values into the wrong columns.
          stmt.bindLong(3, value.getOrder());
          // initialMastery is written as a double but read back with getFloat in the find methods,
          // so it round-trips at float precision.
          stmt.bindDouble(4, value.getInitialMastery());
        }
      };
    this.__insertionAdapterOfAiReviewMission_1 = new EntityInsertionAdapter<AiReviewMission>(db) {
        @Override
        public String createQuery() {
          return "INSERT OR REPLACE INTO `ai_review_mission` (`courseId_lang`,`uid`,`order`,`initialMastery`) VALUES (?,?,?,?)";
        }
        
        @Override
        public void bind(SupportSQLiteStatement stmt, AiReviewMission value) {
          if (value.getCourseId_lang() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, value.getCourseId_lang());
          } 
          if (value.getUid() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, value.getUid());
          } 
          stmt.bindLong(3, value.getOrder());
          stmt.bindDouble(4, value.getInitialMastery());
        }
      };
    this.__insertionAdapterOfAiReviewMission_2 = new EntityInsertionAdapter<AiReviewMission>(db) {
        @Override
        public String createQuery() {
          return "INSERT OR ABORT INTO `ai_review_mission` (`courseId_lang`,`uid`,`order`,`initialMastery`) VALUES (?,?,?,?)";
        }
        
        @Override
        public void bind(SupportSQLiteStatement stmt, AiReviewMission value) {
          if (value.getCourseId_lang() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, value.getCourseId_lang());
          } 
          if (value.getUid() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, value.getUid());
          } 
          stmt.bindLong(3, value.getOrder());
          stmt.bindDouble(4, value.getInitialMastery());
        }
      };
    this.__deletionAdapterOfAiReviewMission = new EntityDeletionOrUpdateAdapter<AiReviewMission>(db) {
        @Override
        public String createQuery() {
          // Binding a null key makes the comparison `= NULL`, which is never true in SQL, so an
          // item whose courseId_lang or uid is null deletes nothing.
          return "DELETE FROM `ai_review_mission` WHERE `courseId_lang` = ? AND `uid` = ?";
        }
        
        @Override
        public void bind(SupportSQLiteStatement stmt, AiReviewMission value) {
          if (value.getCourseId_lang() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, value.getCourseId_lang());
          } 
          if (value.getUid() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, value.getUid());
          } 
        }
      };
    this.__preparedStmtOfDeleteByCourse = new SharedSQLiteStatement(db) {
        @Override
        public String createQuery() {
          return "delete from ai_review_mission where courseId_lang = ?";
        }
      };
    this.__preparedStmtOfDeleteLikeCourse = new SharedSQLiteStatement(db) {
        @Override
        public String createQuery() {
          // Substring match: the argument "abc" deletes rows whose courseId_lang is "abc", "xabc"
          // or "abcx". A '%' or '_' inside the argument also acts as a wildcard, and SQLite
          // compares ASCII letters case-insensitively here. An empty argument matches every
          // non-null courseId_lang, while a null argument matches nothing because the
          // concatenation becomes NULL.
          return "delete from ai_review_mission where courseId_lang like '%' || ? || '%'";
        }
      };
    this.__preparedStmtOfDeleteByCourseAndUid = new SharedSQLiteStatement(db) {
        @Override
        public String createQuery() {
          return "delete from ai_review_mission where courseId_lang = ? and uid = ?";
        }
      };
  }
  
  /**
   * No type converters are needed, since all four columns are plain strings and numbers.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
  
  @Override
  public void insertAllIgnore(final List<? extends AiReviewMission> objs) {
    // Throws if called from inside a coroutine-based Room transaction; every method in this class
    // opens with the same guard.
    this.__db.assertNotSuspendingTransaction();
    // One transaction around the whole list makes it all-or-nothing: if insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the batch back.
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfAiReviewMission.insert(objs);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  @Override
  public void deleteLikeCourse(String courseId_lang) {
    this.__db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; it must go back through release in the finally block,
    // or later calls cannot reuse it.
    SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteLikeCourse.acquire();
    if (courseId_lang == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, courseId_lang);
    } 
    // Arguments are bound before the transaction opens; only the execution itself is
    // transactional.
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // Released after endTransaction, including when the delete throws.
      this.__preparedStmtOfDeleteLikeCourse.release(_stmt);
    } 
  }
  
  @Override
  public void insertAllReplace(final List<? extends AiReviewMission> objs) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfAiReviewMission_1.insert(objs);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  @Override
  public List<AiReviewMission> findMissionsByCourse(String courseId_lang) {
    // Query object taken from Room's pool with one argument slot; it is returned to the pool in
    // the finally block.
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from ai_review_mission where courseId_lang = ?", 1);
    if (courseId_lang == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, courseId_lang);
    } 
    this.__db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means no cancellation signal is
    // used.
    Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop, and a missing column throws
      // instead of silently reading the wrong field.
      int _cursorIndexOfCourseIdLang = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId_lang");
      int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      int _cursorIndexOfInitialMastery = CursorUtil.getColumnIndexOrThrow(_cursor, "initialMastery");
      // Sized to the row count. No matching rows, including a null argument that compares with
      // NULL, yields an empty list, not null.
      List<AiReviewMission> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL text column becomes a null field rather than an empty string.
        String _tmpCourseIdLang = _cursor.isNull(_cursorIndexOfCourseIdLang) ? null : _cursor.getString(_cursorIndexOfCourseIdLang);
        String _tmpUid = _cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid);
        int _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        float _tmpInitialMastery = _cursor.getFloat(_cursorIndexOfInitialMastery);
        _result.add(new AiReviewMission(_tmpCourseIdLang, _tmpUid, _tmpOrder, _tmpInitialMastery));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    } 
  }
  
  @Override
  public void deleteByCourseAndUid(String courseId_lang, String uid) {
    this.__db.assertNotSuspendingTransaction();
    // Both keys must be equal for a row to go; a null for either one deletes nothing.
    SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByCourseAndUid.acquire();
    if (courseId_lang == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, courseId_lang);
    } 
    if (uid == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, uid);
    } 
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteByCourseAndUid.release(_stmt);
    } 
  }
  
  @Override
  public void deleteMultiple(final AiReviewMission... items) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Runs the delete once per item inside this one transaction; the count of deleted rows it
      // reports is discarded.
      this.__deletionAdapterOfAiReviewMission.handleMultiple(items);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  @Override
  public void deleteByCourse(String courseId_lang) {
    this.__db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByCourse.acquire();
    if (courseId_lang == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, courseId_lang);
    } 
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteByCourse.release(_stmt);
    } 
  }
  
  @Override
  public void insertMultiple(final AiReviewMission... items) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Same IGNORE adapter as insertAllIgnore, taking varargs instead of a list.
      this.__insertionAdapterOfAiReviewMission.insert(items);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  @Override
  public void insertOne(final AiReviewMission entity) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Under IGNORE, a row that conflicts with a stored one leaves the stored row unchanged and
      // raises no error.
      this.__insertionAdapterOfAiReviewMission.insert(entity);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  @Override
  public void insertOneReplace(final AiReviewMission item) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Under REPLACE, a conflicting stored row is overwritten, so its order and initialMastery
      // take the new item's values.
      this.__insertionAdapterOfAiReviewMission_1.insert(item);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  @Override
  public void insertAll(final List<AiReviewMission> missions) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Only this method uses ABORT: one conflicting mission throws SQLiteConstraintException and
      // rolls back every mission in the list, including those inserted before it.
      this.__insertionAdapterOfAiReviewMission_2.insert(missions);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  @Override
  public AiReviewMission findByCourseAndUid(String courseId_lang, String uid) {
    // Two argument slots, for courseId_lang and uid in that order.
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from ai_review_mission where courseId_lang = ? and uid =?", 2);
    if (courseId_lang == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, courseId_lang);
    } 
    if (uid == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, uid);
    } 
    this.__db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      int _cursorIndexOfCourseIdLang = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId_lang");
      int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      int _cursorIndexOfInitialMastery = CursorUtil.getColumnIndexOrThrow(_cursor, "initialMastery");
      AiReviewMission _result = null;
      // Only the first row is read. The result is null when no row matches, which includes a null
      // argument for either key.
      if (_cursor.moveToFirst()) {
        String _tmpCourseIdLang = _cursor.isNull(_cursorIndexOfCourseIdLang) ? null : _cursor.getString(_cursorIndexOfCourseIdLang);
        String _tmpUid = _cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid);
        int _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        float _tmpInitialMastery = _cursor.getFloat(_cursorIndexOfInitialMastery);
        _result = new AiReviewMission(_tmpCourseIdLang, _tmpUid, _tmpOrder, _tmpInitialMastery);
      } 
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    } 
  }
}
