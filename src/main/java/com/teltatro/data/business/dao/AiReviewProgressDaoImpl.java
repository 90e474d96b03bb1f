/*
 * Implements AiReviewProgressDao over a Room database by binding parameters into SQL statements
 * and mapping cursor rows into AiReviewProgress objects. Every write runs in its own transaction,
 * which commits only when setTransactionSuccessful is reached, so an exception rolls the write
 * back. Three insertion adapters share one column binding and differ only in how a key clash is
 * handled, and the single deletion adapter matches on courseId_lang, reviewType and date. Reads
 * borrow a pooled RoomSQLiteQuery and close the cursor and release the query in finally, while the
 * two course deletes reuse one shared compiled statement each.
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

import app.db.entity.AiReviewProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class AiReviewProgressDaoImpl implements AiReviewProgressDao {
  // All adapters and statements are bound to this database, and it supplies the transaction and
  // query calls that every method uses.
  private final RoomDatabase __db;

  // INSERT OR IGNORE adapter: a row whose key already exists is skipped silently and the stored
  // row stays unchanged. It is used by insertAllIgnore, insertIgnoreAll and insertIgnore.
  private final EntityInsertionAdapter<AiReviewProgress> __insertAdapterOfAiReviewProgress_1;

  // INSERT OR REPLACE adapter: a clashing row is removed and the new one is written, so its info
  // is overwritten. It is used by insertAllReplace and insertReplace.
  private final EntityInsertionAdapter<AiReviewProgress> __insertAdapterOfAiReviewProgress;

  // INSERT OR ABORT adapter, used only by insertProgress; a key clash throws and the enclosing
  // transaction rolls back.
  private final EntityInsertionAdapter<AiReviewProgress> __insertAdapterOfAiReviewProgress_2;

  // Deletes by courseId_lang, reviewType and date; the entity's info plays no part in the match.
  private final EntityDeletionOrUpdateAdapter<AiReviewProgress> __deletionAdapterOfAiReviewProgress;

  // Reused between calls through acquire and release, so every acquire in deleteByCourse is paired
  // with a release in finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCourse;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCourseLike;

  public AiReviewProgressDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAiReviewProgress_1 = new EntityInsertionAdapter<AiReviewProgress>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `ai_review_progress_info` (`courseId_lang`,`reviewType`,`info`,`date`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AiReviewProgress value) {
        // Binding indices 1 to 4 follow the column list in createQuery; changing one without the
        // other would write values into the wrong columns.
        if (value.getCourseId_lang() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId_lang());
        }
        // reviewType is bound with no null check, unlike the three text columns.
        stmt.bindLong(2, value.getReviewType());
        if (value.getInfo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInfo());
        }
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
      }
    };
    this.__insertAdapterOfAiReviewProgress = new EntityInsertionAdapter<AiReviewProgress>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ai_review_progress_info` (`courseId_lang`,`reviewType`,`info`,`date`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AiReviewProgress value) {
        if (value.getCourseId_lang() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId_lang());
        }
        stmt.bindLong(2, value.getReviewType());
        if (value.getInfo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInfo());
        }
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
      }
    };
    this.__insertAdapterOfAiReviewProgress_2 = new EntityInsertionAdapter<AiReviewProgress>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ai_review_progress_info` (`courseId_lang`,`reviewType`,`info`,`date`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AiReviewProgress value) {
        if (value.getCourseId_lang() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId_lang());
        }
        stmt.bindLong(2, value.getReviewType());
        if (value.getInfo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInfo());
        }
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
      }
    };
    this.__deletionAdapterOfAiReviewProgress = new EntityDeletionOrUpdateAdapter<AiReviewProgress>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ai_review_progress_info` WHERE `courseId_lang` = ? AND `reviewType` = ? AND `date` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AiReviewProgress value) {
        if (value.getCourseId_lang() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId_lang());
        }
        stmt.bindLong(2, value.getReviewType());
        // The DELETE has only three placeholders, so info is skipped and date goes to index 3
        // rather than 4.
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
      }
    };
    this.__preparedStmtOfDeleteByCourse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from ai_review_progress_info where courseId_lang = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCourseLike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Substring delete: with courseId "3", rows keyed "3_en", "13_fr" and "30_de" are all
        // removed.
        final String _query = "delete from ai_review_progress_info where courseId_lang like '%' || ? || '%'";
        return _query;
      }
    };
  }

  // Empty because every column is read and written as a String or int, so no type converter is
  // needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteByCourse(final String courseId_lang) {
    // Throws if the current thread is inside a suspending transaction, before any statement is
    // taken.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCourse.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and because = NULL is never true in SQL, nothing is deleted.
    if (courseId_lang == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courseId_lang);
    }
    // The statement is bound before the transaction opens; endTransaction commits only if
    // setTransactionSuccessful ran, otherwise the delete is rolled back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally after the transaction ends, so the shared statement goes back even
      // when the delete throws.
      __preparedStmtOfDeleteByCourse.release(_stmt);
    }
  }

  @Override
  public void deleteByCourseLike(final String courseId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCourseLike.acquire();
    int _argIndex = 1;
    // A null courseId makes the whole pattern NULL, so LIKE matches no row and nothing is deleted.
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
      __preparedStmtOfDeleteByCourseLike.release(_stmt);
    }
  }

  @Override
  public void insertAllIgnore(final List<? extends AiReviewProgress> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so a failure partway rolls back the rows
      // already written from it.
      __insertAdapterOfAiReviewProgress_1.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<? extends AiReviewProgress> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfAiReviewProgress.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertProgress(final AiReviewProgress progress) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With ABORT, a duplicate key throws here before setTransactionSuccessful, so endTransaction
      // rolls back and the exception reaches the caller.
      __insertAdapterOfAiReviewProgress_2.insert(progress);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AiReviewProgress findProgress(final String courseId_lang, final int reviewType,
      final String date) {
    final String _sql = "select * from ai_review_progress_info where courseId_lang = ? and reviewType = ? and date = ?";
    // Borrows a pooled query sized for three arguments; the finally below must release it so it
    // can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (courseId_lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId_lang);
    }
    // Indices 1, 2 and 3 match the order of the ? placeholders in _sql.
    _argIndex = 2;
    _statement.bindLong(_argIndex, reviewType);
    _argIndex = 3;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query; a column missing from the result
      // throws IllegalArgumentException.
      final int _cursorIndexOfCourseIdLang = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId_lang");
      final int _cursorIndexOfReviewType = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewType");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final AiReviewProgress _result;
      // Only the first row is mapped and any further matches are ignored; an empty cursor yields
      // null.
      if(_cursor.moveToFirst()) {
        final String _tmpCourseId_lang;
        // Text columns are checked with isNull first, so a stored NULL stays null in the entity.
        if (_cursor.isNull(_cursorIndexOfCourseIdLang)) {
          _tmpCourseId_lang = null;
        } else {
          _tmpCourseId_lang = _cursor.getString(_cursorIndexOfCourseIdLang);
        }
        final int _tmpReviewType;
        _tmpReviewType = _cursor.getInt(_cursorIndexOfReviewType);
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        // Constructor arguments follow the column order courseId_lang, reviewType, info, date.
        _result = new AiReviewProgress(_tmpCourseId_lang,_tmpReviewType,_tmpInfo,_tmpDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on success and on failure, closing the cursor before the query object goes back to
      // the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AiReviewProgress> findProgressByDate(final String courseId_lang,
      final String date) {
    final String _sql = "select * from ai_review_progress_info where courseId_lang = ? and date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (courseId_lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId_lang);
    }
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCourseIdLang = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId_lang");
      final int _cursorIndexOfReviewType = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewType");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // Sized to the row count; when nothing matches, the loop never runs and an empty list, not
      // null, is returned.
      final List<AiReviewProgress> _result = new ArrayList<AiReviewProgress>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0.
      while(_cursor.moveToNext()) {
        final AiReviewProgress _item;
        final String _tmpCourseId_lang;
        if (_cursor.isNull(_cursorIndexOfCourseIdLang)) {
          _tmpCourseId_lang = null;
        } else {
          _tmpCourseId_lang = _cursor.getString(_cursorIndexOfCourseIdLang);
        }
        final int _tmpReviewType;
        _tmpReviewType = _cursor.getInt(_cursorIndexOfReviewType);
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item = new AiReviewProgress(_tmpCourseId_lang,_tmpReviewType,_tmpInfo,_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AiReviewProgress> listByCourseLikeAndDate(final String courseId,
      final int reviewType, final String date) {
    // Substring match on courseId_lang plus exact reviewType and date: courseId "7" with type 2
    // returns rows keyed "7_en" or "17_de" that have type 2 and the given date.
    final String _sql = "select * from ai_review_progress_info where courseId_lang like '%' || ? || '%' and reviewType = ? and date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, reviewType);
    _argIndex = 3;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCourseIdLang = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId_lang");
      final int _cursorIndexOfReviewType = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewType");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // An empty list, never null, is returned when no row matches.
      final List<AiReviewProgress> _result = new ArrayList<AiReviewProgress>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AiReviewProgress _item;
        final String _tmpCourseId_lang;
        if (_cursor.isNull(_cursorIndexOfCourseIdLang)) {
          _tmpCourseId_lang = null;
        } else {
          _tmpCourseId_lang = _cursor.getString(_cursorIndexOfCourseIdLang);
        }
        final int _tmpReviewType;
        _tmpReviewType = _cursor.getInt(_cursorIndexOfReviewType);
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item = new AiReviewProgress(_tmpCourseId_lang,_tmpReviewType,_tmpInfo,_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete2(final AiReviewProgress... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each element by its three key columns inside one transaction; an element with no
      // matching row is passed over without error.
      __deletionAdapterOfAiReviewProgress.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final AiReviewProgress... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Array form of insertAllIgnore, using the same IGNORE adapter and a single transaction.
      __insertAdapterOfAiReviewProgress_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnore(final AiReviewProgress obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A clashing row is skipped silently, so the call gives no sign of whether anything was
      // written.
      __insertAdapterOfAiReviewProgress_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertReplace(final AiReviewProgress obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // REPLACE removes any row that clashes on a unique key and writes this one, so the stored
      // info becomes obj's value.
      __insertAdapterOfAiReviewProgress.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
