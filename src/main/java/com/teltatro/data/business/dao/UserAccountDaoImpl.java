/*
 * Persists UserAccount rows (uid, ts, userInfo) in user_account_table through Room. The
 * constructor builds three reusable statement adapters: insert-or-ignore, insert-or-replace, and
 * delete by uid. Each write method then wraps one adapter call in its own transaction.
 * getAllUserAccount returns every row newest-first by ts, and deleteByUid compiles its own DELETE
 * on each call. Every method first calls Room's check against running inside a suspending
 * transaction, so all calls here are blocking.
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
import app.db.entity.UserAccount;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room implementation of UserAccountDao: the code Room's annotation processor writes for it. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserAccountDaoImpl implements UserAccountDao {
  private final RoomDatabase __db;

  // With INSERT OR IGNORE, a row that breaks a uniqueness constraint is skipped without an error,
  // and the stored row keeps its old ts and userInfo.
  private final EntityInsertionAdapter<UserAccount> __insertIgnoreAdapterOfUserAccount;
  // With INSERT OR REPLACE, SQLite removes the conflicting row and writes the new one, so all
  // three columns take the new values, including a null userInfo.
  private final EntityInsertionAdapter<UserAccount> __insertReplaceAdapterOfUserAccount;
  // Rows are matched on uid alone; the ts and userInfo of the passed entity are not used.
  private final EntityDeletionOrUpdateAdapter<UserAccount> __deleteAdapterOfUserAccount;

  public UserAccountDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertIgnoreAdapterOfUserAccount = new EntityInsertionAdapter<UserAccount>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `user_account_table` (`uid`,`ts`,`userInfo`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAccount value) {
        // Null strings are bound as NULL explicitly, since the Android bindString rejects a null
        // value.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        // ts is a primitive long, so it is bound without a null check.
        stmt.bindLong(2, value.getTs());
        if (value.getUserInfo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserInfo());
        }
      }
    };
    this.__insertReplaceAdapterOfUserAccount = new EntityInsertionAdapter<UserAccount>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_account_table` (`uid`,`ts`,`userInfo`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAccount value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        stmt.bindLong(2, value.getTs());
        if (value.getUserInfo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserInfo());
        }
      }
    };
    this.__deleteAdapterOfUserAccount = new EntityDeletionOrUpdateAdapter<UserAccount>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_account_table` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAccount value) {
        // A null uid binds NULL, and uid = NULL is never true in SQL, so such an entity deletes
        // nothing.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
      }
    };
  }

  @Override
  public void insertIgnore(final UserAccount item) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the work back.
    __db.beginTransaction();
    try {
      __insertIgnoreAdapterOfUserAccount.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnore(final List<? extends UserAccount> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Room runs every list element through one compiled statement inside this transaction, so
      // one failing element undoes the rows written before it.
      __insertIgnoreAdapterOfUserAccount.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<? extends UserAccount> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertReplaceAdapterOfUserAccount.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertReplace(final UserAccount item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertReplaceAdapterOfUserAccount.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete2(final UserAccount... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows removed, but it is dropped here, so callers
      // cannot tell whether any uid matched.
      __deleteAdapterOfUserAccount.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final UserAccount... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertIgnoreAdapterOfUserAccount.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserAccount> getAllUserAccount() {
    // With rows whose ts is 100, 300 and 200, the list comes back as 300, 200, 100; rows with
    // equal ts have no set order.
    final String _sql = "select * from user_account_table order by ts desc";
    // The pooled query is released in finally, only after the cursor that uses it is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly rather than copied first; it stays open until the
    // finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once, by name, before the loop, and a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
      // The list is presized to the row count, and an empty table yields an empty list, not null.
      final List<UserAccount> _result = new ArrayList<UserAccount>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserAccount _item;
        final String _tmpUid = _cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid);
        final long _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        final String _tmpUserInfo = _cursor.isNull(_cursorIndexOfUserInfo) ? null : _cursor.getString(_cursorIndexOfUserInfo);
        _item = new UserAccount(_tmpUid, _tmpTs, _tmpUserInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByUid(final String uid) {
    final String _sql = "delete from user_account_table where uid = ?";
    __db.assertNotSuspendingTransaction();
    // The statement is compiled on each call and closed in the finally block below.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      // The count of deleted rows is not returned; a uid that matches nothing still commits
      // normally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // close may throw IOException; swallowing it keeps a close failure from replacing the
      // method's normal result or an exception already in flight.
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  // No type converters are needed, because every column maps directly to a String or a long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
