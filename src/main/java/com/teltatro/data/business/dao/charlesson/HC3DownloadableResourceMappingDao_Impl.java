/*
 * Implements the mapping DAO on Room's runtime helpers. The constructor builds one insertion
 * adapter whose SQL and bindings both follow the column order cid, lang, type, mappingJson. insert
 * passes the whole list to that adapter inside a single transaction. findByCidAndLang binds its
 * two arguments into a pooled query, walks the cursor and builds one entity per row. Both methods
 * call assertNotSuspendingTransaction first, and each cursor and query is released in a finally
 * block.
 */
package com.teltatro.data.business.dao.charlesson;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.entity2.DownloadableResourceMappingEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room implementation of HC3DownloadableResourceMappingDao: the code Room's annotation processor writes for it. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HC3DownloadableResourceMappingDao_Impl implements HC3DownloadableResourceMappingDao {
  private final RoomDatabase __db;

  // Created once in the constructor and used by every insert call; its SQL comes from createQuery
  // and its values from bind.
  private final EntityInsertionAdapter<DownloadableResourceMappingEntity> __insertReplaceAdapterOfDownloadableResourceMappingEntity;

  public HC3DownloadableResourceMappingDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertReplaceAdapterOfDownloadableResourceMappingEntity = new EntityInsertionAdapter<DownloadableResourceMappingEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `HC3DownloadableResourceMappingTable` (`cid`,`lang`,`type`,`mappingJson`) VALUES (?,?,?,?)";
      }

      // Positions 1 to 4 must match the column list in createQuery; a null getter value binds SQL
      // NULL rather than skipping the position.
      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadableResourceMappingEntity value) {
        if (value.getCid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCid());
        }
        if (value.getLang() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLang());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getMappingJson() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMappingJson());
        }
      }
    };
  }

  @Override
  public void insert(final List<DownloadableResourceMappingEntity> mappings) {
    __db.assertNotSuspendingTransaction();
    // All rows go into one transaction: if any row throws, setTransactionSuccessful is skipped,
    // endTransaction rolls back, and no row of this call is kept.
    __db.beginTransaction();
    try {
      __insertReplaceAdapterOfDownloadableResourceMappingEntity.insert(mappings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DownloadableResourceMappingEntity> findByCidAndLang(final String cid, final String lang) {
    final String _sql = "select * from HC3DownloadableResourceMappingTable where cid = ? and lang = ?";
    // The query is acquired with two argument slots, one for cid and one for lang; release in the
    // finally block returns it to Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null cid binds SQL NULL, and cid = NULL is never true, so it matches no rows; the same
    // holds for a null lang.
    if (cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cid);
    }
    _argIndex++;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Because of select *, columns are looked up by name, and a missing column throws instead of
      // returning wrong data.
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMappingJson = CursorUtil.getColumnIndexOrThrow(_cursor, "mappingJson");
      // The list is presized to the row count; when no row matches, an empty list is returned, not
      // null.
      final List<DownloadableResourceMappingEntity> _result = new ArrayList<DownloadableResourceMappingEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DownloadableResourceMappingEntity _item;
        final String _tmpCid = _cursor.isNull(_cursorIndexOfCid) ? null : _cursor.getString(_cursorIndexOfCid);
        final String _tmpLang = _cursor.isNull(_cursorIndexOfLang) ? null : _cursor.getString(_cursorIndexOfLang);
        final String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
        final String _tmpMappingJson = _cursor.isNull(_cursorIndexOfMappingJson) ? null : _cursor.getString(_cursorIndexOfMappingJson);
        _item = new DownloadableResourceMappingEntity(_tmpCid, _tmpLang, _tmpType, _tmpMappingJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
