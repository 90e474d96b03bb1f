/*
 * Implements UserStuffDao on a RoomDatabase for user_stuff, a table of category and value strings.
 * Each write binds an entity into one of two insert statements, or into a delete keyed on
 * stuffCategory alone, inside its own transaction. findByStuffCategory maps the first matching row
 * back into a UserStuff, or returns null when there is none.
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

import app.db.entity.UserStuff;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UserStuffDaoImpl implements UserStuffDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR IGNORE, backing insertIgnore, insertIgnoreAll and insertAllIgnore; when a row
   * conflicts on a unique key, the stored value is kept.
   */
  private final EntityInsertionAdapter<UserStuff> __insertionAdapterOfUserStuff;

  /**
   * INSERT OR REPLACE, backing insertReplace and insertAllReplace; the conflicting row is removed
   * and replaced with the new value.
   */
  private final EntityInsertionAdapter<UserStuff> __insertionAdapterOfUserStuff_1;

  /**
   * Backs delete2. It matches on stuffCategory alone, so the stuffValue of the passed object is
   * ignored and any row with that category is removed.
   */
  private final EntityDeletionOrUpdateAdapter<UserStuff> __deletionAdapterOfUserStuff;

  public UserStuffDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserStuff = new EntityInsertionAdapter<UserStuff>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `user_stuff` (`stuffCategory`,`stuffValue`) VALUES (?,?)";
      }

      // stuffCategory binds to 1 and stuffValue to 2, matching the column list in the query.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserStuff value) {
        if (value.getStuffCategory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStuffCategory());
        }
        if (value.getStuffValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStuffValue());
        }
      }
    };
    this.__insertionAdapterOfUserStuff_1 = new EntityInsertionAdapter<UserStuff>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_stuff` (`stuffCategory`,`stuffValue`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserStuff value) {
        if (value.getStuffCategory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStuffCategory());
        }
        if (value.getStuffValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStuffValue());
        }
      }
    };
    this.__deletionAdapterOfUserStuff = new EntityDeletionOrUpdateAdapter<UserStuff>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_stuff` WHERE `stuffCategory` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserStuff value) {
        if (value.getStuffCategory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStuffCategory());
        }
      }
    };
  }

  /**
   * One transaction for the whole list, so a failure partway leaves none of this call's rows
   * written.
   */
  @Override
  public void insertAllIgnore(final List<? extends UserStuff> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserStuff.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<? extends UserStuff> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserStuff_1.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row whose stuffCategory equals cat, or null when none does. A null cat binds
   * NULL, which = never matches, so it also yields null. The pooled statement and the cursor are
   * both released in the finally block.
   */
  @Override
  public UserStuff findByStuffCategory(final String cat) {
    final String _sql = "select * from user_stuff where stuffCategory = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cat == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cat);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name; a missing column throws instead of being misread.
      final int _cursorIndexOfStuffCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "stuffCategory");
      final int _cursorIndexOfStuffValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stuffValue");
      final UserStuff _result;
      if(_cursor.moveToFirst()) {
        final String _tmpStuffCategory;
        if (_cursor.isNull(_cursorIndexOfStuffCategory)) {
          _tmpStuffCategory = null;
        } else {
          _tmpStuffCategory = _cursor.getString(_cursorIndexOfStuffCategory);
        }
        final String _tmpStuffValue;
        if (_cursor.isNull(_cursorIndexOfStuffValue)) {
          _tmpStuffValue = null;
        } else {
          _tmpStuffValue = _cursor.getString(_cursorIndexOfStuffValue);
        }
        _result = new UserStuff(_tmpStuffCategory,_tmpStuffValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every given entity by category within one transaction; an exception partway rolls all
   * of them back.
   */
  @Override
  public void delete2(final UserStuff... stuff) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserStuff.handleMultiple(stuff);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final UserStuff... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserStuff.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnore(final UserStuff t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserStuff.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-row write that replaces any conflicting row, so calling it again with new data
   * overwrites the stored value.
   */
  @Override
  public void insertReplace(final UserStuff t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserStuff_1.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are needed, since both columns are plain strings.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
