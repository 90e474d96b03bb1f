/*
 * Carries out ComponentInfoDao on component_info_table with the RoomDatabase passed in. Its writes
 * go through one of three adapters made in the constructor, for insert-or-ignore,
 * insert-or-replace and delete. Each write call is wrapped in a begin and end transaction pair.
 * Its two reads bind their arguments into a pooled query, copy matching rows out of the cursor,
 * and always close the cursor and release the query. Columns here run lang, id, info, and every
 * binding and constructor call follows that order.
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
import app.db.entity2.ComponentInfoEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room implementation of ComponentInfoDao: the code Room's annotation processor writes for it. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ComponentInfoDao_Impl implements ComponentInfoDao {
  // The adapters and every query and transaction in this class share this database.
  private final RoomDatabase __db;

  // Skips a row that conflicts with one already stored, leaving the stored info unchanged.
  private final EntityInsertionAdapter<ComponentInfoEntity> __insertIgnoreAdapterOfComponentInfoEntity;
  // Overwrites a conflicting row: SQLite removes it and inserts this one.
  private final EntityInsertionAdapter<ComponentInfoEntity> __insertReplaceAdapterOfComponentInfoEntity;
  // Matches rows on lang and id together.
  private final EntityDeletionOrUpdateAdapter<ComponentInfoEntity> __deleteAdapterOfComponentInfoEntity;

  public ComponentInfoDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertIgnoreAdapterOfComponentInfoEntity = new EntityInsertionAdapter<ComponentInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is lang and parameter 2 is id, so bind must fill them in that order;
        // swapping them would store the id in the lang column.
        return "INSERT OR IGNORE INTO `component_info_table` (`lang`,`id`,`info`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ComponentInfoEntity value) {
        // A null field is bound as NULL, because bindString would throw on null.
        if (value.getLang() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLang());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInfo());
        }
      }
    };
    this.__insertReplaceAdapterOfComponentInfoEntity = new EntityInsertionAdapter<ComponentInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // Uses the same bind steps as the ignore adapter, so a new column must be added to both.
        return "INSERT OR REPLACE INTO `component_info_table` (`lang`,`id`,`info`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ComponentInfoEntity value) {
        if (value.getLang() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLang());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInfo());
        }
      }
    };
    this.__deleteAdapterOfComponentInfoEntity = new EntityDeletionOrUpdateAdapter<ComponentInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // Only an entity whose lang and id are both non-null can match a row, because = NULL is
        // never true.
        return "DELETE FROM `component_info_table` WHERE `lang` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ComponentInfoEntity value) {
        if (value.getLang() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLang());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
      }
    };
  }

  // Starts the pattern every write below follows: if the adapter throws, success is never marked
  // and endTransaction rolls back.
  @Override
  public void insertIgnore(final ComponentInfoEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertIgnoreAdapterOfComponentInfoEntity.insert(item);
      // Marks the commit only after the insert has returned; anything after this line in the try
      // would be committed even if it threw.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the rows one by one in list order inside a single transaction; conflicting rows are
  // skipped and the rest are kept.
  @Override
  public void insertAllIgnore(final List<? extends ComponentInfoEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertIgnoreAdapterOfComponentInfoEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // If two list items conflict with each other, the later one replaces the earlier and is the one
  // stored.
  @Override
  public void insertAllReplace(final List<? extends ComponentInfoEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertReplaceAdapterOfComponentInfoEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertReplace(final ComponentInfoEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertReplaceAdapterOfComponentInfoEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the delete statement once per entity; an empty array commits an empty transaction.
  @Override
  public void delete2(final ComponentInfoEntity... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deleteAdapterOfComponentInfoEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final ComponentInfoEntity... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertIgnoreAdapterOfComponentInfoEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the first row with this id and lang, or null when none matches or either argument is
  // null.
  @Override
  public ComponentInfoEntity findByIdAndLang(final String id, final String lang) {
    final String _sql = "select * from component_info_table where id = ? and lang = ?";
    // This pooled query has 2 argument slots and is handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex++;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex++;
    // Room throws here if this blocking read comes from a coroutine context that belongs to a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, so the column order of select * does not matter; a
      // missing column throws.
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final ComponentInfoEntity _result;
      if (_cursor.moveToFirst()) {
        final ComponentInfoEntity _item;
        final String _tmpLang = _cursor.isNull(_cursorIndexOfLang) ? null : _cursor.getString(_cursorIndexOfLang);
        final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
        final String _tmpInfo = _cursor.isNull(_cursorIndexOfInfo) ? null : _cursor.getString(_cursorIndexOfInfo);
        // Arguments go lang, id, info to match the entity's constructor.
        _item = new ComponentInfoEntity(_tmpLang, _tmpId, _tmpInfo);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs whether the mapping returns or throws, so the cursor and the pooled query are always
      // freed.
      _cursor.close();
      _statement.release();
    }
  }

  // Collects the id of every row in lang, in SQLite's order. For example, two stored components in
  // lang give a two-element list, and an unmatched lang gives an empty one.
  @Override
  public List<String> getIdsByLang(final String lang) {
    final String _sql = "select id from component_info_table where lang = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Column 0 is the selected id; a NULL is kept in the list as null.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because every column is read and bound as a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
