/*
 * Persists BookWordListEntity rows (id, ts, ids) in book_word_list_table through Room. The
 * constructor prepares insert-or-ignore, insert-or-replace and delete-by-id adapters, and each
 * write method runs one adapter call inside its own transaction. Reads look up a whole row or only
 * its ts by id, or list every stored id. Each method first calls Room's check against running
 * inside a suspending transaction.
 */
package com.teltatro.data.business.dao.charlesson;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.entity2.BookWordListEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room implementation of BookWordListDao: the code Room's annotation processor writes for it. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookWordListDao_Impl implements BookWordListDao {
  private final RoomDatabase __db;

  // A conflicting insert is skipped without an error, so the stored row keeps its old ts and ids
  // string.
  private final EntityInsertionAdapter<BookWordListEntity> __insertIgnoreAdapterOfBookWordListEntity;
  // A conflicting insert replaces the whole stored row, so a newer entity with a null ids string
  // overwrites a non-null one.
  private final EntityInsertionAdapter<BookWordListEntity> __insertReplaceAdapterOfBookWordListEntity;
  // Matching uses id alone; the entity's ts and ids are ignored when deleting.
  private final EntityDeletionOrUpdateAdapter<BookWordListEntity> __deleteAdapterOfBookWordListEntity;

  public BookWordListDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertIgnoreAdapterOfBookWordListEntity = new EntityInsertionAdapter<BookWordListEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `book_word_list_table` (`id`,`ts`,`ids`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookWordListEntity value) {
        // A null id is bound as NULL, because the Android bindString does not accept null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // ts is a primitive long and never null, so it needs no null branch.
        stmt.bindLong(2, value.getTs());
        // ids is stored as one string column and may be NULL.
        if (value.getIds() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIds());
        }
      }
    };
    this.__insertReplaceAdapterOfBookWordListEntity = new EntityInsertionAdapter<BookWordListEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `book_word_list_table` (`id`,`ts`,`ids`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookWordListEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getTs());
        if (value.getIds() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIds());
        }
      }
    };
    this.__deleteAdapterOfBookWordListEntity = new EntityDeletionOrUpdateAdapter<BookWordListEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `book_word_list_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookWordListEntity value) {
        if (value.getId() == null) {
          // Binding NULL here makes the WHERE clause match no row, since id = NULL is never true.
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insertIgnore(final BookWordListEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is never reached, and endTransaction rolls
      // back.
      __insertIgnoreAdapterOfBookWordListEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnore(final List<? extends BookWordListEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every list element goes through one compiled statement within this transaction, so a
      // failure part-way leaves none of the list written.
      __insertIgnoreAdapterOfBookWordListEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<? extends BookWordListEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertReplaceAdapterOfBookWordListEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertReplace(final BookWordListEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertReplaceAdapterOfBookWordListEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete2(final BookWordListEntity... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple reports how many rows were deleted, but that count is discarded here.
      __deleteAdapterOfBookWordListEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final BookWordListEntity... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertIgnoreAdapterOfBookWordListEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public BookWordListEntity findById(final String id) {
    final String _sql = "select * from book_word_list_table where id = ?";
    // The pooled query object is sized for one argument and is returned to the pool in finally,
    // after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // false reads the cursor directly instead of copying it; no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the mapping is independent of column order in the table, and
      // a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ids");
      final BookWordListEntity _result;
      // Only the first matching row is mapped, and no match returns null.
      if (_cursor.moveToFirst()) {
        final BookWordListEntity _item;
        final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
        final long _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        final String _tmpIds = _cursor.isNull(_cursorIndexOfIds) ? null : _cursor.getString(_cursorIndexOfIds);
        _item = new BookWordListEntity(_tmpId, _tmpTs, _tmpIds);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getTsById(final String id) {
    // Only ts is selected, so it is read at cursor position 0.
    final String _sql = "select ts from book_word_list_table where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
        // The result is null both when no row matches and when the stored ts is NULL, so callers
        // cannot tell those cases apart.
        _result = _cursor.isNull(0) ? null : _cursor.getLong(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getBookWordListIDs() {
    // There is no ORDER BY, so the ids come back in whatever order SQLite yields.
    final String _sql = "select id from book_word_list_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the row count, and an empty table gives an empty list.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL id is added to the list as null rather than skipped.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The list of type converters is empty, since the columns map directly to String and long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
