/*
 * Implements NetworkSessionDao over Room for UserCachedNetworkSession rows made of params,
 * paramsType, url, uid and sessionId. The constructor prepares ignore and replace insert adapters,
 * a delete adapter matched only on sessionId, and a shared delete-all statement. Each write checks
 * that no suspending transaction is active and runs inside a transaction that commits only when
 * its statements finish. getAll builds a new entity from each row through the five-argument
 * constructor, then closes the cursor and releases the pooled query.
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

import app.db.entity.UserCachedNetworkSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NetworkSessionDaoImpl implements NetworkSessionDao {
  private final RoomDatabase db;

  /**
   * INSERT OR IGNORE adapter: a session whose key clashes with a stored row is dropped and the
   * cached row kept.
   */
  private final EntityInsertionAdapter<UserCachedNetworkSession> __insertAdapterOfUserCachedNetworkSession;

  /**
   * INSERT OR REPLACE adapter: a clashing cached row is overwritten with the new values.
   */
  private final EntityInsertionAdapter<UserCachedNetworkSession> __insertionAdapterOfUserCachedNetworkSession;

  private final EntityDeletionOrUpdateAdapter<UserCachedNetworkSession> __deletionAdapterOfUserCachedNetworkSession;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NetworkSessionDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.__insertAdapterOfUserCachedNetworkSession = new EntityInsertionAdapter<UserCachedNetworkSession>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `user_cached_network_session` (`params`,`paramsType`,`url`,`uid`,`sessionId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserCachedNetworkSession value) {
        // Bind positions 1 to 5 must follow the column list; the four string fields bind NULL when
        // absent, and paramsType, an int, is always bound as a number.
        if (value.getParams() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getParams());
        }
        stmt.bindLong(2, value.getParamsType());
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getUid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUid());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSessionId());
        }
      }
    };
    this.__insertionAdapterOfUserCachedNetworkSession = new EntityInsertionAdapter<UserCachedNetworkSession>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_cached_network_session` (`params`,`paramsType`,`url`,`uid`,`sessionId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserCachedNetworkSession value) {
        if (value.getParams() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getParams());
        }
        stmt.bindLong(2, value.getParamsType());
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getUid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUid());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSessionId());
        }
      }
    };
    this.__deletionAdapterOfUserCachedNetworkSession = new EntityDeletionOrUpdateAdapter<UserCachedNetworkSession>(__db) {
      @Override
      public String createQuery() {
        // Only sessionId is compared, so the other fields of a passed entity do not affect which
        // row is removed; a null sessionId matches nothing.
        return "DELETE FROM `user_cached_network_session` WHERE `sessionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserCachedNetworkSession value) {
        if (value.getSessionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from user_cached_network_session";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAllIgnore(final List<? extends UserCachedNetworkSession> objs) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertAdapterOfUserCachedNetworkSession.insert(objs);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Writes the whole list in one transaction, replacing cached rows that clash.
   */
  @Override
  public void insertAllReplace(final List<? extends UserCachedNetworkSession> objs) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfUserCachedNetworkSession.insert(objs);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Empties the cache table; the shared statement is released in finally even if the delete fails.
   */
  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Loads every cached session into a new list; an empty table gives an empty list.
   */
  @Override
  public List<UserCachedNetworkSession> getAll() {
    final String _sql = "select * from user_cached_network_session";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // All five column positions are resolved by name once, before the loop, and a missing column
      // throws.
      final int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");
      final int _cursorIndexOfParamsType = CursorUtil.getColumnIndexOrThrow(_cursor, "paramsType");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final List<UserCachedNetworkSession> _result = new ArrayList<UserCachedNetworkSession>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserCachedNetworkSession _item;
        final String _tmpParams;
        if (_cursor.isNull(_cursorIndexOfParams)) {
          _tmpParams = null;
        } else {
          _tmpParams = _cursor.getString(_cursorIndexOfParams);
        }
        final int _tmpParamsType;
        // A NULL paramsType would read as 0 through getInt.
        _tmpParamsType = _cursor.getInt(_cursorIndexOfParamsType);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        // Argument order params, paramsType, url, uid, sessionId must stay in step with the
        // entity's constructor.
        _item = new UserCachedNetworkSession(_tmpParams,_tmpParamsType,_tmpUrl,_tmpUid,_tmpSessionId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes each session by its sessionId, all inside one transaction, so none are removed if one
   * fails.
   */
  @Override
  public void delete2(final UserCachedNetworkSession... obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfUserCachedNetworkSession.handleMultiple(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Inserts every given session in one transaction, skipping any that clash with cached rows.
   */
  @Override
  public void insertIgnoreAll(final UserCachedNetworkSession... obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertAdapterOfUserCachedNetworkSession.insert(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Single-entity ignore insert; an existing row with the same key is kept.
   */
  @Override
  public void insertIgnore(final UserCachedNetworkSession entity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertAdapterOfUserCachedNetworkSession.insert(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Single-entity replace insert; an existing row with the same key is overwritten.
   */
  @Override
  public void insertReplace(final UserCachedNetworkSession obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfUserCachedNetworkSession.insert(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
