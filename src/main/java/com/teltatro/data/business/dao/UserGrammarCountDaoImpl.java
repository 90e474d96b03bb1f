/*
 * Implements UserGrammarCountDao on a RoomDatabase that holds one counter row per cid. The
 * constructor prepares two insertion adapters that differ only in their conflict clause, a
 * deletion adapter keyed on cid, and shared statements for incrementing and clearing. Each write
 * wraps its statement in a transaction that commits only if nothing throws. Reads acquire a pooled
 * query, map cursor rows into UserGrammarCount objects, then close the cursor and release the
 * query in finally.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.db.entity.UserGrammarCount;

public final class UserGrammarCountDaoImpl implements UserGrammarCountDao {
  private final RoomDatabase __db;

  /**
   * Used by the ignore-style inserts: an entity that conflicts with a stored row leaves the stored
   * count as it was, so it cannot reset a counter.
   */
  private final EntityInsertionAdapter<UserGrammarCount> __insertionAdapterOfUserGrammarCount;

  /**
   * Used by the replace-style inserts: a conflicting stored row is replaced, so its count becomes
   * the entity's value.
   */
  private final EntityInsertionAdapter<UserGrammarCount> __insertionAdapterOfUserGrammarCount_1;

  private final EntityDeletionOrUpdateAdapter<UserGrammarCount> __deletionAdapterOfUserGrammarCount;

  /**
   * Compiled UPDATE shared by every incrementCount call through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfIncrementCount;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserGrammarCountDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserGrammarCount = new EntityInsertionAdapter<UserGrammarCount>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `user_grammar_count` (`cid`,`count`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserGrammarCount value) {
        // cid binds NULL when absent. count is a primitive int and is always bound with bindLong.
        if (value.getCid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCid());
        }
        stmt.bindLong(2, value.getCount());
      }
    };
    this.__insertionAdapterOfUserGrammarCount_1 = new EntityInsertionAdapter<UserGrammarCount>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_grammar_count` (`cid`,`count`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserGrammarCount value) {
        if (value.getCid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCid());
        }
        stmt.bindLong(2, value.getCount());
      }
    };
    this.__deletionAdapterOfUserGrammarCount = new EntityDeletionOrUpdateAdapter<UserGrammarCount>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_grammar_count` WHERE `cid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserGrammarCount value) {
        // A null cid binds NULL, which equals nothing in SQL, so that entity deletes no row.
        if (value.getCid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCid());
        }
      }
    };
    this.__preparedStmtOfIncrementCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_grammar_count SET count = count + ? WHERE cid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from user_grammar_count";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAllIgnore(final List<? extends UserGrammarCount> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in within one transaction. A throw leaves it unmarked, so endTransaction rolls
      // back the whole batch.
      __insertionAdapterOfUserGrammarCount.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void incrementCount(final String cid, final int increment) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementCount.acquire();
    // increment takes placeholder 1 and cid takes placeholder 2, because count + ? comes before
    // cid = ? in the SQL, the reverse of the parameter order. With count 5 stored for cid c1,
    // incrementCount(c1, 3) leaves 8; a negative increment lowers the count.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, increment);
    _argIndex = 2;
    if (cid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cid);
    }
    __db.beginTransaction();
    try {
      // No row changes when cid has no row, and since the affected count is not returned, a
      // missing row goes unnoticed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after endTransaction, so the shared statement is freed even if the
      // update throws.
      __preparedStmtOfIncrementCount.release(_stmt);
    }
  }

  @Override
  public void insertAllReplace(final List<? extends UserGrammarCount> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // REPLACE overwrites the counts of conflicting rows, so this can set counters back to the
      // given values.
      __insertionAdapterOfUserGrammarCount_1.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Empties the whole table in one statement with no bound arguments.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<UserGrammarCount> getAll() {
    final String _sql = "SELECT * FROM user_grammar_count";
    // Zero bound arguments; the pooled query is released in finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      // An empty table yields an empty list, not null.
      final List<UserGrammarCount> _result = new ArrayList<UserGrammarCount>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserGrammarCount _item;
        final String _tmpCid;
        if (_cursor.isNull(_cursorIndexOfCid)) {
          _tmpCid = null;
        } else {
          _tmpCid = _cursor.getString(_cursorIndexOfCid);
        }
        final int _tmpCount;
        // count is read with getInt without an isNull check, since the entity field is a primitive
        // int.
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item = new UserGrammarCount(_tmpCid,_tmpCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getTotalCount() {
    final String _sql = "SELECT SUM(count) FROM user_grammar_count";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // SQL SUM returns one row even for an empty table, holding NULL there, so moveToFirst
      // succeeds and the value comes from getInt on that row. The 0 branch runs only if the cursor
      // has no row at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete2(final UserGrammarCount... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Issues the DELETE once per entity, matched on cid alone, inside a single transaction.
      __deletionAdapterOfUserGrammarCount.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final UserGrammarCount... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Varargs ignore-insert: entities that conflict with stored rows are skipped while the
      // others are still inserted.
      __insertionAdapterOfUserGrammarCount.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnore(final UserGrammarCount entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Single-row ignore-insert: a conflicting stored row keeps its count unchanged.
      __insertionAdapterOfUserGrammarCount.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserGrammarCount findByCid(final String cid) {
    final String _sql = "select * from user_grammar_count where cid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final UserGrammarCount _result;
      // Only the first row is read; no match returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpCid;
        if (_cursor.isNull(_cursorIndexOfCid)) {
          _tmpCid = null;
        } else {
          _tmpCid = _cursor.getString(_cursorIndexOfCid);
        }
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result = new UserGrammarCount(_tmpCid,_tmpCount);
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
  public void insertReplace(final UserGrammarCount obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Single-row replace: a conflicting stored row takes this object's count.
      __insertionAdapterOfUserGrammarCount_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
