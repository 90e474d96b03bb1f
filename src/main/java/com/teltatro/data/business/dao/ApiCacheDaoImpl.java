/*
 * Runs every ApiCacheDao call against the api_cache table through the RoomDatabase given to the
 * constructor. The constructor builds three statement adapters once. Each write method wraps one
 * adapter call in its own transaction. getByKey binds its key into a pooled query and maps the
 * first row of the cursor back to an ApiCache. The adapters bind values in the column order key,
 * content, lastUpdateTime, so their SQL text and bind indexes must change together.
 */
package com.teltatro.data.business.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.entity.ApiCache;
import java.util.Collections;
import java.util.List;

/** Room implementation of ApiCacheDao: the code Room's annotation processor writes for it. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ApiCacheDaoImpl implements ApiCacheDao {
  private final RoomDatabase __db;

  // Under INSERT OR IGNORE a row whose insert hits a uniqueness conflict is skipped, and the
  // stored row stays as it was.
  private final EntityInsertionAdapter<ApiCache> __insertIgnoreAdapterOfApiCache;
  // INSERT OR REPLACE deletes the conflicting row and writes the new one, so the latest content
  // and lastUpdateTime win.
  private final EntityInsertionAdapter<ApiCache> __insertReplaceAdapterOfApiCache;
  private final EntityDeletionOrUpdateAdapter<ApiCache> __deleteAdapterOfApiCache;

  public ApiCacheDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertIgnoreAdapterOfApiCache = new EntityInsertionAdapter<ApiCache>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `api_cache` (`key`,`content`,`lastUpdateTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApiCache value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        stmt.bindLong(3, value.getLastUpdateTime());
      }
    };
    this.__insertReplaceAdapterOfApiCache = new EntityInsertionAdapter<ApiCache>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `api_cache` (`key`,`content`,`lastUpdateTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApiCache value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        stmt.bindLong(3, value.getLastUpdateTime());
      }
    };
    this.__deleteAdapterOfApiCache = new EntityDeletionOrUpdateAdapter<ApiCache>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on key alone, so the content and lastUpdateTime of the passed item play
        // no part in what is deleted.
        return "DELETE FROM `api_cache` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApiCache value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
  }

  @Override
  public void insertIgnore(final ApiCache item) {
    // This is a blocking call, and the check rejects calls made from within a suspending Room
    // transaction before a transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertIgnoreAdapterOfApiCache.insert(item);
      // Without this mark endTransaction rolls back, so an exception from the adapter leaves the
      // table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnore(final List<? extends ApiCache> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every row of the list goes in under the one transaction, so on an exception none of the
      // list is written.
      __insertIgnoreAdapterOfApiCache.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<? extends ApiCache> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertReplaceAdapterOfApiCache.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertReplace(final ApiCache item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertReplaceAdapterOfApiCache.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete2(final ApiCache... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the keyed DELETE once per item; an empty array leaves the table untouched and commits
      // an empty transaction.
      __deleteAdapterOfApiCache.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final ApiCache... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertIgnoreAdapterOfApiCache.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ApiCache getByKey(final String key) {
    final String _sql = "select * from api_cache where `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as NULL, and key = NULL is never true in SQL, so the query then finds no
    // row and null is returned.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final ApiCache _result;
      // Only the first row is read; moveToFirst is false on an empty result, which gives null.
      if (_cursor.moveToFirst()) {
        final ApiCache _item;
        final String _tmpKey = _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
        final String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
        final long _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        _item = new ApiCache(_tmpKey, _tmpContent, _tmpLastUpdateTime);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // release hands the statement back to Room's query pool, so it must not be used after this
      // point.
      _statement.release();
    }
  }

  // Returns an empty list because no type converters are needed to read or write ApiCache columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
