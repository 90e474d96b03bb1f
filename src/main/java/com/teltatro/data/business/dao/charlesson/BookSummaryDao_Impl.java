/*
 * Implements BookSummaryDao on a RoomDatabase. The constructor prepares the insert adapters, the
 * delete adapter and the delete-by-language statement once. Each write opens its own transaction
 * on the shared database and ends it in a finally block, so a failure partway through a batch
 * rolls the whole batch back. Each read acquires a pooled query and binds its arguments by
 * position. It then maps each cursor row's id, lang and info columns into a BookSummaryEntity, and
 * releases both the cursor and the query in a finally block.
 */
package com.teltatro.data.business.dao.charlesson;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity2.BookSummaryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BookSummaryDao_Impl implements BookSummaryDao {
  private final RoomDatabase database;

  /**
   * Conflict-skipping inserts: a row whose key collides with a stored one is left out, and the
   * stored row keeps its info.
   */
  private final EntityInsertionAdapter<BookSummaryEntity> insertIgnoreAdapter;

  /**
   * Overwriting inserts: on a key conflict SQLite drops the old row and writes the new one, so
   * info is fully replaced.
   */
  private final EntityInsertionAdapter<BookSummaryEntity> insertReplaceAdapter;

  /**
   * Matches on both id and lang; info is never bound and plays no part in which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<BookSummaryEntity> deleteOrUpdateAdapter;

  /**
   * One compiled statement is reused by deleteByLang; each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement deleteByLangStatement;

  public BookSummaryDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.insertIgnoreAdapter = new EntityInsertionAdapter<BookSummaryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `book_summary_table` (`id`,`lang`,`info`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookSummaryEntity value) {
        // Null fields bind as SQL NULL instead of failing; an entity ("b1", "en", null) binds
        // "b1", "en", NULL to parameters 1 to 3.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLang());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInfo());
        }
      }
    };
    this.insertReplaceAdapter = new EntityInsertionAdapter<BookSummaryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `book_summary_table` (`id`,`lang`,`info`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookSummaryEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLang());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInfo());
        }
      }
    };
    this.deleteOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<BookSummaryEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `book_summary_table` WHERE `id` = ? AND `lang` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookSummaryEntity value) {
        // Only id and lang are bound, one for each placeholder in the WHERE clause; a null id
        // binds NULL, and NULL = NULL is not true in SQL, so that entity deletes nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLang());
        }
      }
    };
    this.deleteByLangStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from book_summary_table where lang = ?";
        return _query;
      }
    };
  }

  /**
   * Empty because every column is bound and read as a plain string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAllIgnore(final List<? extends BookSummaryEntity> objs) {
    // Room's guard against this blocking call being made while a suspending transaction is open;
    // it runs before any statement touches the database.
    database.assertNotSuspendingTransaction();
    // The whole list goes in under one transaction: if any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already written.
    database.beginTransaction();
    try {
      insertIgnoreAdapter.insert(objs);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public BookSummaryEntity findByIdAndLang(final String id, final String lang) {
    // SQL equality never matches NULL, so if id or lang is null the bound NULL finds no row and
    // the method returns null.
    final String _sql = "select * from book_summary_table where id = ? and lang = ?";
    // The 2 is the number of arguments; the positions bound below must stay in step with the ?
    // markers in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    database.assertNotSuspendingTransaction();
    // The cursor is not copied and gets no cancellation signal; the finally block below is what
    // closes it.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indexes are looked up by name once, and a missing column throws rather than reading the
      // wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final BookSummaryEntity _result;
      // Only the first matching row is mapped; with no match the result is null, as the
      // interface's @Nullable allows.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _result = new BookSummaryEntity(_tmpId,_tmpLang,_tmpInfo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookSummaryEntity> findByLang(final String lang) {
    final String _sql = "select * from book_summary_table where lang = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      // Presized to the row count; with no matching rows the loop never runs and an empty list is
      // returned, not null.
      final List<BookSummaryEntity> _result = new ArrayList<BookSummaryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookSummaryEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _item = new BookSummaryEntity(_tmpId,_tmpLang,_tmpInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByLang(final String lang) {
    database.assertNotSuspendingTransaction();
    // Reuses the compiled statement when it is free; the argument is bound before the transaction
    // opens.
    final SupportSQLiteStatement _stmt = deleteByLangStatement.acquire();
    int _argIndex = 1;
    if (lang == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lang);
    }
    database.beginTransaction();
    try {
      // Example: with stored rows ("b1","en"), ("b2","en") and ("b1","fr"), deleteByLang("en")
      // removes the first two and leaves ("b1","fr").
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The statement goes back to its holder only after the transaction ends, and inside finally,
      // so a failed delete still releases it.
      deleteByLangStatement.release(_stmt);
    }
  }

  @Override
  public void insertAllReplace(final List<? extends BookSummaryEntity> objs) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Conflicting rows are replaced here rather than skipped as in insertAllIgnore; the batch
      // still commits or rolls back as one.
      insertReplaceAdapter.insert(objs);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete2(final BookSummaryEntity... obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs the id-and-lang delete once for each entity; the count of removed rows is dropped,
      // and an entity with no stored row simply removes nothing.
      deleteOrUpdateAdapter.handleMultiple(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final BookSummaryEntity... obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Array form of the conflict-skipping insert; all elements commit together or none do.
      insertIgnoreAdapter.insert(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertIgnore(final BookSummaryEntity obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A single conflict-skipping insert, still wrapped in its own transaction like the batch
      // forms.
      insertIgnoreAdapter.insert(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertReplace(final BookSummaryEntity obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A single overwriting insert: a stored row with a conflicting key is replaced by obj.
      insertReplaceAdapter.insert(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
