/*
 * Implements WritingScoreDao for writing_score_table, whose rows hold a bookId string and an
 * integer score. The constructor prepares two insert adapters that differ only in how they handle
 * conflicts. It also prepares a delete adapter keyed on bookId and a shared statement that clears
 * the table. Each write runs in its own transaction on the shared RoomDatabase and rolls back if a
 * step throws. Each read acquires a pooled query, maps rows through the bookId and score columns,
 * and releases the cursor and query in finally.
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

import app.db.entity2.WritingScore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WritingScoreDaoImpl implements WritingScoreDao {
  private final RoomDatabase database;

  /**
   * A score whose row conflicts with a stored one is skipped, so the old score stays.
   */
  private final EntityInsertionAdapter<WritingScore> insertIgnoreAdapter;

  /**
   * A conflicting stored row is replaced, so the new score overwrites the stored value.
   */
  private final EntityInsertionAdapter<WritingScore> insertReplaceAdapter;

  /**
   * Only bookId is bound; the score on the passed entity plays no part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<WritingScore> deleteOrUpdateAdapter;

  /**
   * Compiled once and reused by deleteAll; each acquire must be matched by a release.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public WritingScoreDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertIgnoreAdapter = new EntityInsertionAdapter<WritingScore>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `writing_score_table` (`bookId`,`score`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WritingScore value) {
        if (value.getBookId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookId());
        }
        // score is a primitive and always bound; a score of 87 for "book-1" binds "book-1" to
        // parameter 1 and 87 to parameter 2.
        stmt.bindLong(2, value.getScore());
      }
    };
    this.insertReplaceAdapter = new EntityInsertionAdapter<WritingScore>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `writing_score_table` (`bookId`,`score`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WritingScore value) {
        if (value.getBookId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookId());
        }
        stmt.bindLong(2, value.getScore());
      }
    };
    this.deleteOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<WritingScore>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `writing_score_table` WHERE `bookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WritingScore value) {
        if (value.getBookId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookId());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from writing_score_table";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAllIgnore(final List<? extends WritingScore> objs) {
    // Room's check against running this blocking write while a suspending transaction is open.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All list elements commit together or, if one throws, none of them do.
      insertIgnoreAdapter.insert(objs);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<? extends WritingScore> objs) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertReplaceAdapter.insert(objs);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The DELETE has no WHERE clause and no placeholders, so nothing is bound before it runs.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // Empties the table; on an already empty table it affects zero rows and still commits.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released in finally, so a failed delete does not leave the shared statement checked out.
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<WritingScore> getAllScore() {
    final String _sql = "select * from writing_score_table";
    // Zero arguments because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      // Sized to the row count; an empty table yields an empty list, not null.
      final List<WritingScore> _result = new ArrayList<WritingScore>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WritingScore _item;
        final String _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        }
        final int _tmpScore;
        // Read with no null check, matching the primitive int that WritingScore takes.
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item = new WritingScore(_tmpBookId,_tmpScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WritingScore findByBookId(final String bookId) {
    // A null bookId binds NULL, which SQL equality never matches, so the method then returns null.
    final String _sql = "select * from writing_score_table where bookId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final WritingScore _result;
      // Only the first matching row is mapped; no match gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        }
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _result = new WritingScore(_tmpBookId,_tmpScore);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are released even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete2(final WritingScore... obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Removes one row per entity by bookId inside one transaction; the number of rows removed is
      // discarded.
      deleteOrUpdateAdapter.handleMultiple(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final WritingScore... obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Array form of the conflict-skipping insert, committed or rolled back as one unit.
      insertIgnoreAdapter.insert(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertIgnore(final WritingScore obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A single insert that leaves any conflicting stored score untouched.
      insertIgnoreAdapter.insert(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertReplace(final WritingScore obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A single insert whose score replaces any conflicting stored row.
      insertReplaceAdapter.insert(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
