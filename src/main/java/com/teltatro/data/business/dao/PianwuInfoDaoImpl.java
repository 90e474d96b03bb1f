/*
 * Saves and reads HC3PianwuInfoTable rows through a RoomDatabase. A single insert-or-replace
 * adapter serves saveAll, which writes the whole list in one transaction. queryRows builds its SQL
 * per call because the number of placeholders in its IN list depends on how many ids are passed.
 * It then maps each cursor row to a PianWuRow.
 */
package com.teltatro.data.business.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.entity.PianWuRow;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room implementation of PianwuInfoDao: the code Room's annotation processor writes for it. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PianwuInfoDaoImpl implements PianwuInfoDao {
  private final RoomDatabase __db;

  // With OR REPLACE, a row clashing on a uniqueness constraint is deleted and the new one is
  // written.
  private final EntityInsertionAdapter<PianWuRow> __insertReplaceAdapterOfPianWuRow;

  public PianwuInfoDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertReplaceAdapterOfPianWuRow = new EntityInsertionAdapter<PianWuRow>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `HC3PianwuInfoTable` (`courseId`,`id`,`lang`,`ts`,`info`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PianWuRow value) {
        // Placeholders follow courseId, id, lang, ts, info. Null strings bind SQL NULL, and ts, a
        // primitive, binds as a long.
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLang());
        }
        stmt.bindLong(4, value.getTs());
        if (value.getInfo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInfo());
        }
      }
    };
  }

  @Override
  public void saveAll(final List<PianWuRow> rows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the list. If any row fails, none of this call's rows remain.
      __insertReplaceAdapterOfPianWuRow.insert(rows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PianWuRow> queryRows(final String courseId, final String lang, final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from HC3PianwuInfoTable where courseId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and lang = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and id in (");
    // ids must not be null, since its size is read here. appendPlaceholders writes that many
    // comma-separated question marks. Example: three ids give "id in (?,?,?)" and a query with 5
    // arguments. An empty list gives "in ()", which SQLite accepts and which matches no row.
    final int _inputSizeids = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeids);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count is one each for courseId and lang, plus one per id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + 1 + _inputSizeids);
    int _argIndex = 1;
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    _argIndex++;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex++;
    // Ids bind at position 3 onward, in list order. A null id binds NULL and so matches no row.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, without a copy, and cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      // With no match the result is an empty list, never null.
      final List<PianWuRow> _result = new ArrayList<PianWuRow>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PianWuRow _item;
        final String _tmpCourseId = _cursor.isNull(_cursorIndexOfCourseId) ? null : _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
        final String _tmpLang = _cursor.isNull(_cursorIndexOfLang) ? null : _cursor.getString(_cursorIndexOfLang);
        // ts is read as a long, the same width it was bound with.
        final long _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        final String _tmpInfo = _cursor.isNull(_cursorIndexOfInfo) ? null : _cursor.getString(_cursorIndexOfInfo);
        _item = new PianWuRow(_tmpCourseId, _tmpId, _tmpLang, _tmpTs, _tmpInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query returned even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because all columns are Strings or a long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
