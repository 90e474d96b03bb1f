/*
 * Stores and reads SkillPie rows in skill_pie_table, whose columns lang, cid, selfId, style and
 * json map in that order onto the entity's constructor. Entity inserts and deletes go through
 * adapters built once in the constructor. The two bulk deletes use SharedSQLiteStatement objects,
 * and each call acquires, binds, executes and then releases its statement. Reads bind their
 * arguments to a pooled RoomSQLiteQuery and map the cursor into entities, or just into the json
 * strings. Each write runs in its own transaction and commits only if setTransactionSuccessful is
 * reached before endTransaction.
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

import app.db.entity.SkillPie;

public final class SkillPieDao_Impl implements SkillPieDao {
  private final RoomDatabase database;

  /**
   * OR IGNORE insert: an entity clashing with a uniqueness constraint is dropped, and the stored
   * row stays as it was.
   */
  private final EntityInsertionAdapter<SkillPie> insertIgnoreAdapter;

  /**
   * OR REPLACE insert: a clashing row is removed and replaced by the new values.
   */
  private final EntityInsertionAdapter<SkillPie> insertOrReplaceAdapter;

  /**
   * Deletes rows matched on lang, cid and selfId together; style and json are not compared.
   */
  private final EntityDeletionOrUpdateAdapter<SkillPie> deleteAdapter;

  /**
   * Lets the compiled statement be reused between calls through acquire and release, instead of
   * being rebuilt each time.
   */
  private final SharedSQLiteStatement deleteByLangAndCidStatement;

  /**
   * Matches cid alone, so it removes the rows of every lang for that cid.
   */
  private final SharedSQLiteStatement deleteByCidStatement;

  public SkillPieDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertIgnoreAdapter = new EntityInsertionAdapter<SkillPie>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `skill_pie_table` (`lang`,`cid`,`selfId`,`style`,`json`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SkillPie value) {
        // Values are bound in column-list order, indexes 1 to 5. Null strings are bound as SQL
        // NULL, because bindString does not accept null.
        if (value.getLang() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLang());
        }
        if (value.getCid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCid());
        }
        if (value.getSelfId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSelfId());
        }
        // style is an int and is bound as a long; the readers get it back with getInt.
        stmt.bindLong(4, value.getStyle());
        if (value.getJson() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getJson());
        }
      }
    };
    // Binds exactly as insertIgnoreAdapter does, and only the conflict clause differs, so a column
    // change must be made in both adapters.
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<SkillPie>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `skill_pie_table` (`lang`,`cid`,`selfId`,`style`,`json`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SkillPie value) {
        if (value.getLang() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLang());
        }
        if (value.getCid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCid());
        }
        if (value.getSelfId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSelfId());
        }
        stmt.bindLong(4, value.getStyle());
        if (value.getJson() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getJson());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<SkillPie>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `skill_pie_table` WHERE `lang` = ? AND `cid` = ? AND `selfId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SkillPie value) {
        // Only the three match columns are bound. A null one binds NULL, which equals nothing in
        // SQL, so that entity deletes no row.
        if (value.getLang() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLang());
        }
        if (value.getCid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCid());
        }
        if (value.getSelfId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSelfId());
        }
      }
    };
    this.deleteByLangAndCidStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Placeholder 1 is lang and placeholder 2 is cid; deleteByLangAndCid binds them in that
        // order.
        final String query = "delete from skill_pie_table where lang = ? and cid = ?";
        return query;
      }
    };
    this.deleteByCidStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "delete from skill_pie_table where cid = ?";
        return query;
      }
    };
  }

  /**
   * All columns are strings or integers, so no type converter is listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public SkillPie findBySelfId(final String lang, final String cid, final String id) {
    final String _sql = "select * from skill_pie_table where lang = ? and cid = ? and selfId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Any null argument binds NULL, which no row can match, so the method then returns null.
    if (lang == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, lang);
    }
    if (cid == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, cid);
    }
    if (id == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, id);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfSelfId = CursorUtil.getColumnIndexOrThrow(_cursor, "selfId");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final SkillPie _result;
      // Only the first row is mapped and any further matching rows are ignored; an empty result
      // returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final String _tmpCid;
        if (_cursor.isNull(_cursorIndexOfCid)) {
          _tmpCid = null;
        } else {
          _tmpCid = _cursor.getString(_cursorIndexOfCid);
        }
        final String _tmpSelfId;
        if (_cursor.isNull(_cursorIndexOfSelfId)) {
          _tmpSelfId = null;
        } else {
          _tmpSelfId = _cursor.getString(_cursorIndexOfSelfId);
        }
        final int _tmpStyle;
        _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        _result = new SkillPie(_tmpLang,_tmpCid,_tmpSelfId,_tmpStyle,_tmpJson);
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
  public void insertAllIgnore(final List<? extends SkillPie> objs) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertIgnoreAdapter.insert(objs);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<SkillPie> findByLangAndCid(final String lang, final String cid) {
    final String _sql = "select * from skill_pie_table where lang = ? and cid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null lang or cid binds NULL and matches no row, which gives an empty list.
    if (lang == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, lang);
    }
    if (cid == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, cid);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfSelfId = CursorUtil.getColumnIndexOrThrow(_cursor, "selfId");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      // The list is sized to the row count; no matches gives an empty list, never null.
      final List<SkillPie> _result = new ArrayList<SkillPie>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SkillPie _item;
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final String _tmpCid;
        if (_cursor.isNull(_cursorIndexOfCid)) {
          _tmpCid = null;
        } else {
          _tmpCid = _cursor.getString(_cursorIndexOfCid);
        }
        final String _tmpSelfId;
        if (_cursor.isNull(_cursorIndexOfSelfId)) {
          _tmpSelfId = null;
        } else {
          _tmpSelfId = _cursor.getString(_cursorIndexOfSelfId);
        }
        final int _tmpStyle;
        _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        _item = new SkillPie(_tmpLang,_tmpCid,_tmpSelfId,_tmpStyle,_tmpJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByCid(final String cid) {
    database.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins. It is released in finally
    // after endTransaction, so it returns to reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteByCidStatement.acquire();
    if (cid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, cid);
    }
    database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, and that count is discarded here.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByCidStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByLangAndCid(final String lang, final String cid) {
    database.assertNotSuspendingTransaction();
    // lang goes to index 1 and cid to index 2, matching the placeholder order of the shared
    // statement's SQL; swapping them would match different rows.
    final SupportSQLiteStatement _stmt = deleteByLangAndCidStatement.acquire();
    if (lang == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, lang);
    }
    if (cid == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, cid);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByLangAndCidStatement.release(_stmt);
    }
  }

  @Override
  public void insertAllReplace(final List<? extends SkillPie> objs) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertOrReplaceAdapter.insert(objs);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<String> getJsonsByLangAndCid(final String lang, final String cid) {
    // Only json is selected, so each value is read from column 0. The list has one entry per
    // matching row, including null for a row whose json is NULL.
    final String _sql = "SELECT json FROM skill_pie_table WHERE lang = ? AND cid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (lang == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, lang);
    }
    if (cid == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, cid);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete2(final SkillPie... obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple runs the keyed delete once per element within this one transaction; an
      // empty array changes nothing.
      deleteAdapter.handleMultiple(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final SkillPie... obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The same OR IGNORE insert as insertAllIgnore, taking an array instead of a list.
      insertIgnoreAdapter.insert(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertIgnore(final SkillPie entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A single entity that clashes is dropped, and the stored style and json stay as they were.
      insertIgnoreAdapter.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertReplace(final SkillPie obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A single-entity upsert: on a clash, the stored style and json are replaced by this
      // entity's values.
      insertOrReplaceAdapter.insert(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
