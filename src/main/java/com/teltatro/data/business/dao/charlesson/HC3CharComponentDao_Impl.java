/*
 * Carries out HC3CharComponentDao on HC3CharComponentTable, whose rows hold id, lang, a long ts
 * and info. The only write, insert, replaces conflicting rows through one adapter inside a
 * transaction. Every read filters by lang: getTimestamps maps just id and ts. getByIds and
 * getExistingIds build their SQL on each call, with one ? per requested id, before binding and
 * walking the cursor. Every read closes its cursor and releases its pooled query in finally.
 */
package com.teltatro.data.business.dao.charlesson;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.entity2.HC3CharComponentEntity;
import app.db.entity2.HC3ResourceTimestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room implementation of HC3CharComponentDao: the code Room's annotation processor writes for it. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HC3CharComponentDao_Impl implements HC3CharComponentDao {
  private final RoomDatabase __db;

  // Uses OR REPLACE: a component that conflicts with a stored row takes its place, ts and info
  // included.
  private final EntityInsertionAdapter<HC3CharComponentEntity> __insertReplaceAdapterOfHC3CharComponentEntity;

  public HC3CharComponentDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertReplaceAdapterOfHC3CharComponentEntity = new EntityInsertionAdapter<HC3CharComponentEntity>(__db) {
      @Override
      public String createQuery() {
        // The four placeholders are id, lang, ts and info, in the order bind fills them.
        return "INSERT OR REPLACE INTO `HC3CharComponentTable` (`id`,`lang`,`ts`,`info`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HC3CharComponentEntity value) {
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
        // ts is a primitive long, so it is bound directly with no null branch.
        stmt.bindLong(3, value.getTs());
        if (value.getInfo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInfo());
        }
      }
    };
  }

  // Writes the whole list in one transaction: if any row fails, endTransaction rolls back the rows
  // already written in this call.
  @Override
  public void insert(final List<HC3CharComponentEntity> components) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertReplaceAdapterOfHC3CharComponentEntity.insert(components);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HC3ResourceTimestamp> getTimestamps(final String lang) {
    // Selects only id and ts, so the cursor has no lang or info columns to map.
    final String _sql = "select id, ts from HC3CharComponentTable where lang = ?";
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
      // getColumnIndex returns -1 instead of throwing when a column is absent; the mapping below
      // then falls back to a null id and a ts of 0.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndex(_cursor, "ts");
      final List<HC3ResourceTimestamp> _result = new ArrayList<HC3ResourceTimestamp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HC3ResourceTimestamp _item;
        final String _tmpId = _cursorIndexOfId == -1 ? null : (_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
        // For example, a row with id a and ts 42 becomes HC3ResourceTimestamp(a, 42).
        final long _tmpTs = _cursorIndexOfTs == -1 ? 0 : (_cursor.getLong(_cursorIndexOfTs));
        _item = new HC3ResourceTimestamp(_tmpId, _tmpTs);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds the SQL on each call. For example, ids [a, b, c] give id in (?,?,?), which means four
  // arguments: lang in slot 1 and the ids in slots 2 to 4.
  @Override
  public List<HC3CharComponentEntity> getByIds(final String lang, final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from HC3CharComponentTable where lang = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and id in (");
    // The placeholder count comes from ids.size(), so ids must not be null; the same count sets
    // the argument total below.
    final int _inputSizeids = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeids);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot for lang plus one per id; the binding loop below fills exactly that many.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSizeids);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex++;
    // Ids are bound in list order starting at slot 2; a null id binds NULL and so matches no row.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All four columns must be present; a missing one throws here, unlike in getTimestamps.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final List<HC3CharComponentEntity> _result = new ArrayList<HC3CharComponentEntity>(_cursor.getCount());
      // Rows come back in SQLite's order, not in the order of ids, and ids that are not stored are
      // simply absent. A duplicate id in ids still yields its row only once.
      while (_cursor.moveToNext()) {
        final HC3CharComponentEntity _item;
        final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
        final String _tmpLang = _cursor.isNull(_cursorIndexOfLang) ? null : _cursor.getString(_cursorIndexOfLang);
        final long _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        final String _tmpInfo = _cursor.isNull(_cursorIndexOfInfo) ? null : _cursor.getString(_cursorIndexOfInfo);
        _item = new HC3CharComponentEntity(_tmpId, _tmpLang, _tmpTs, _tmpInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds the SQL the same way as getByIds but selects only id, so it returns the stored subset
  // of ids for lang. For example, asking for [a, b] when only b is stored returns [b].
  @Override
  public List<String> getExistingIds(final String lang, final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select id from HC3CharComponentTable where lang = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and id in (");
    final int _inputSizeids = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeids);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSizeids);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex++;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Column 0 is id; a NULL stays in the list as null.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because every value is a String except ts, which is a long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
