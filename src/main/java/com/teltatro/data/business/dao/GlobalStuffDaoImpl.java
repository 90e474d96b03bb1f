/*
 * Maps GlobalStuff objects to and from the global_stuff table through a RoomDatabase. The
 * constructor builds three reusable statement adapters: insert-or-ignore, insert-or-replace, and
 * delete by stuffCategory. Each write method wraps one adapter call in its own transaction, so a
 * batch either commits whole or rolls back. findByCategory binds its argument into a pooled query,
 * maps at most the first row, and frees the cursor and query before returning.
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

import java.util.Collections;
import java.util.List;

import app.db.entity.GlobalStuff;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GlobalStuffDaoImpl implements GlobalStuffDao {
  private final RoomDatabase __db;

  // Backs insertIgnore, insertIgnoreAll and insertAllIgnore: under INSERT OR IGNORE, a row that
  // breaks a uniqueness constraint is skipped without error and the stored row stays.
  private final EntityInsertionAdapter<GlobalStuff> __insertionAdapterOfGlobalStuffEntity;

  // Backs insertReplace and insertAllReplace: under INSERT OR REPLACE, SQLite deletes the
  // conflicting row and inserts the new one.
  private final EntityInsertionAdapter<GlobalStuff> __insertionAdapterOfGlobalStuffEntity_1;

  // Rows are matched on stuffCategory alone, so the stuffValue of a passed object plays no part in
  // what is deleted.
  private final EntityDeletionOrUpdateAdapter<GlobalStuff> __deletionAdapterOfGlobalStuffEntity;

  public GlobalStuffDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGlobalStuffEntity = new EntityInsertionAdapter<GlobalStuff>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `global_stuff` (`stuffCategory`,`stuffValue`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlobalStuff value) {
        // Placeholder 1 is stuffCategory and placeholder 2 is stuffValue, following the column
        // list; a null getter result is bound as SQL NULL.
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
    this.__insertionAdapterOfGlobalStuffEntity_1 = new EntityInsertionAdapter<GlobalStuff>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `global_stuff` (`stuffCategory`,`stuffValue`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlobalStuff value) {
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
    this.__deletionAdapterOfGlobalStuffEntity = new EntityDeletionOrUpdateAdapter<GlobalStuff>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `global_stuff` WHERE `stuffCategory` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlobalStuff value) {
        if (value.getStuffCategory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStuffCategory());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertIgnore(GlobalStuff entites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGlobalStuffEntity.insert(entites);
      // Reached only if insert did not throw; without it, endTransaction rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final GlobalStuff... entites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter executes the insert once per element inside this single transaction, so one
      // failing element undoes the whole array; an empty array writes nothing.
      __insertionAdapterOfGlobalStuffEntity.insert(entites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnore(final List<? extends GlobalStuff> entites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGlobalStuffEntity.insert(entites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertReplace(GlobalStuff entites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGlobalStuffEntity_1.insert(entites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<? extends GlobalStuff> entites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Batches like the ignore variants, but a conflicting row is replaced rather than kept.
      __insertionAdapterOfGlobalStuffEntity_1.insert(entites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete2(final GlobalStuff... entites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per object; an object whose category matches no row removes nothing,
      // and the affected-row total that handleMultiple returns is discarded.
      __deletionAdapterOfGlobalStuffEntity.handleMultiple(entites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public GlobalStuff findByCategory(final String stuffCategory) {
    final String _sql = "select * from global_stuff where stuffCategory = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null category binds NULL, and stuffCategory = NULL is never true in SQL, so the lookup
    // then matches nothing and returns null.
    if (stuffCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stuffCategory);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name; a column absent from the result throws rather than
      // reading a wrong index.
      final int _cursorIndexOfStuffCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "stuffCategory");
      final int _cursorIndexOfStuffValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stuffValue");
      final GlobalStuff _result;
      // Only the first row is mapped; further rows with the same category are ignored, and an
      // empty result gives null.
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
        _result = new GlobalStuff(_tmpStuffCategory,_tmpStuffValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping throws; the released query goes back to a shared pool and must not
      // be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }
}
