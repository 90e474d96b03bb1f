/*
 * Implements ClPractiseHistoryDao for cl_practise_history_table, whose rows pair an id and a mode
 * with an integer count. The constructor builds a conflict-skipping insert adapter, a
 * conflict-replacing insert adapter and a delete adapter keyed on id and mode, all bound to one
 * RoomDatabase. Each write wraps its adapter call in a transaction that rolls back if anything
 * throws. getByIdAndMode reads at most one row and maps it into a PractiseHistory.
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

import app.db.entity2.PractiseHistory;

import java.util.Collections;
import java.util.List;

public final class PractiseHistoryDaoImpl implements ClPractiseHistoryDao {
  private final RoomDatabase database;

  /**
   * When the new row conflicts with a stored one on a key, the stored row and its count are kept.
   */
  private final EntityInsertionAdapter<PractiseHistory> insertIgnoreAdapter;

  /**
   * A conflicting stored row is removed and the new one written, so its count is overwritten by
   * the new value.
   */
  private final EntityInsertionAdapter<PractiseHistory> insertReplaceAdapter;

  /**
   * Matches on id and mode only; count is not part of the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<PractiseHistory> deleteOrUpdateAdapter;

  public PractiseHistoryDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertIgnoreAdapter = new EntityInsertionAdapter<PractiseHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `cl_practise_history_table` (`id`,`mode`,`count`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PractiseHistory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getMode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMode());
        }
        // count is a primitive, so it is always bound as an integer with no null branch; a history
        // with count 3 binds 3 to parameter 3.
        stmt.bindLong(3, value.getCount());
      }
    };
    this.insertReplaceAdapter = new EntityInsertionAdapter<PractiseHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cl_practise_history_table` (`id`,`mode`,`count`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PractiseHistory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getMode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMode());
        }
        stmt.bindLong(3, value.getCount());
      }
    };
    this.deleteOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<PractiseHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `cl_practise_history_table` WHERE `id` = ? AND `mode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PractiseHistory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getMode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMode());
        }
      }
    };
  }

  /**
   * Empty because id and mode bind as strings and count as an integer, so no converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAllIgnore(final List<? extends PractiseHistory> objs) {
    // Room's check that this blocking call is not made while a suspending transaction is open.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The list is inserted under one transaction; an exception from any element skips
      // setTransactionSuccessful, so endTransaction also undoes the earlier inserts.
      insertIgnoreAdapter.insert(objs);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<? extends PractiseHistory> objs) {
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
  public PractiseHistory getByIdAndMode(final String id, final String mode) {
    // A null id or mode binds NULL, and SQL equality with NULL is never true, so the lookup then
    // returns null.
    final String _sql = "select * from cl_practise_history_table where id = ? and mode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (mode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mode);
    }
    database.assertNotSuspendingTransaction();
    // The cursor must be closed in the finally block below; mapping reads columns by index.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final PractiseHistory _result;
      // Only the first row is mapped; when no row matches, null is returned.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getString(_cursorIndexOfMode);
        }
        final int _tmpCount;
        // Read without a null check, matching the primitive int the PractiseHistory constructor
        // takes.
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result = new PractiseHistory(_tmpId,_tmpMode,_tmpCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteArray(final PractiseHistory... obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Deletes by id and mode once for each entity, all in one transaction; the affected-row
      // count is discarded, and entities with no stored row remove nothing.
      deleteOrUpdateAdapter.handleMultiple(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertIgnoreArray(final PractiseHistory... obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Array form of the conflict-skipping insert; the whole array commits or rolls back
      // together.
      insertIgnoreAdapter.insert(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertIgnore(final PractiseHistory obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // On a conflict the stored count is kept; insertReplace below would write the new count
      // instead.
      insertIgnoreAdapter.insert(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertReplace(final PractiseHistory obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A single overwriting insert in its own transaction; a conflicting stored row is replaced
      // by obj.
      insertReplaceAdapter.insert(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
