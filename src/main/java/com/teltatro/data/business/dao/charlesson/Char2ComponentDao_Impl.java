/*
 * Persists CharToComponentEntity rows (text, info) in char_to_component_table through Room. The
 * constructor prepares insert-or-ignore, insert-or-replace and delete-by-text adapters, and each
 * write method runs one adapter call in its own transaction. findByText maps at most one row to an
 * entity, and getAllChars lists the text column alone. Each method first calls Room's check
 * against running inside a suspending transaction.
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
import app.db.entity2.CharToComponentEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room implementation of Char2ComponentDao: the code Room's annotation processor writes for it. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Char2ComponentDao_Impl implements Char2ComponentDao {
  private final RoomDatabase __db;

  // A conflicting insert is silently skipped, and the stored info for that text stays as it was.
  private final EntityInsertionAdapter<CharToComponentEntity> __insertIgnoreAdapterOfCharToComponentEntity;
  // On a conflict SQLite drops the old row and inserts the new one, so the new info wins even when
  // it is null.
  private final EntityInsertionAdapter<CharToComponentEntity> __insertReplaceAdapterOfCharToComponentEntity;
  // Rows are matched on text only; the entity's info plays no part in the delete.
  private final EntityDeletionOrUpdateAdapter<CharToComponentEntity> __deleteAdapterOfCharToComponentEntity;

  public Char2ComponentDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertIgnoreAdapterOfCharToComponentEntity = new EntityInsertionAdapter<CharToComponentEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `char_to_component_table` (`text`,`info`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CharToComponentEntity value) {
        // Both columns are nullable strings, bound as NULL explicitly because the Android
        // bindString refuses null.
        if (value.getText() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getText());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInfo());
        }
      }
    };
    this.__insertReplaceAdapterOfCharToComponentEntity = new EntityInsertionAdapter<CharToComponentEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `char_to_component_table` (`text`,`info`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CharToComponentEntity value) {
        if (value.getText() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getText());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInfo());
        }
      }
    };
    // A null text binds NULL, which equals nothing in SQL, so such an entity deletes no row.
    this.__deleteAdapterOfCharToComponentEntity = new EntityDeletionOrUpdateAdapter<CharToComponentEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `char_to_component_table` WHERE `text` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CharToComponentEntity value) {
        if (value.getText() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getText());
        }
      }
    };
  }

  @Override
  public void insertIgnore(final CharToComponentEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When the insert throws, the transaction is never marked successful, and endTransaction
      // undoes it.
      __insertIgnoreAdapterOfCharToComponentEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnore(final List<? extends CharToComponentEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All list elements share one compiled statement inside this transaction, so one failing
      // element rolls back the whole list.
      __insertIgnoreAdapterOfCharToComponentEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<? extends CharToComponentEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertReplaceAdapterOfCharToComponentEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertReplace(final CharToComponentEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertReplaceAdapterOfCharToComponentEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete2(final CharToComponentEntity... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of deleted rows returned by handleMultiple is not passed on to the caller.
      __deleteAdapterOfCharToComponentEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final CharToComponentEntity... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertIgnoreAdapterOfCharToComponentEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CharToComponentEntity findByText(final String text) {
    final String _sql = "select * from char_to_component_table where text = ?";
    // The pooled query holds one argument and is released in finally, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The interface marks text as non-null, but a null still binds NULL here and finds no row,
    // which gives a null result.
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // false reads rows straight from the cursor without copying them, and no cancellation signal
    // is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions come from names and throw if the result lacks either column.
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final CharToComponentEntity _result;
      // Only the first row is read, and an unmatched text returns null.
      if (_cursor.moveToFirst()) {
        final CharToComponentEntity _item;
        final String _tmpText = _cursor.isNull(_cursorIndexOfText) ? null : _cursor.getString(_cursorIndexOfText);
        // info can be NULL because the insert adapters write NULL for a null value, so it is read
        // with a null check.
        final String _tmpInfo = _cursor.isNull(_cursorIndexOfInfo) ? null : _cursor.getString(_cursorIndexOfInfo);
        _item = new CharToComponentEntity(_tmpText, _tmpInfo);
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
  public List<String> getAllChars() {
    final String _sql = "select text from char_to_component_table";
    // With no arguments the pooled query still has to be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the row count, and an empty table returns an empty list rather
      // than null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The text column sits at position 0 because it is the only column selected, and a NULL
        // text is kept as a null entry.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since both columns are plain strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
