/*
 * Stores and reads HC3KpSentence rows in the hc3_kp_sentence table, whose columns courseId, lang,
 * uid, timestamp and info map in that order onto the entity's constructor arguments. Writes go
 * through three adapters built once in the constructor. Each public write method wraps its adapter
 * call in its own transaction, which commits only when setTransactionSuccessful is reached before
 * endTransaction. Reads bind their arguments to a pooled RoomSQLiteQuery, map the cursor row by
 * row, and close the cursor and release the query in a finally block. getOutdatedUids,
 * getExistingUids and replaceSentences each run the matching SentenceKpDao.DefaultImpls method
 * with this DAO inside one transaction, so whatever that method executes through the DAO commits
 * or rolls back together.
 */
package com.teltatro.data.business.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.db.entity.HC3KpSentence;

public final class SentenceDao_Impl implements SentenceKpDao {
  /**
   * The database that every adapter and query of this DAO runs against; the constructor hands it
   * to each adapter.
   */
  private final RoomDatabase database;

  /**
   * Inserts with OR IGNORE: an entity whose row clashes with a uniqueness constraint on the table
   * is skipped, and the stored row stays unchanged.
   */
  private final EntityInsertionAdapter<HC3KpSentence> insertIgnoreAdapter;

  /**
   * Inserts with OR REPLACE: a clashing row is removed and the new values are written in its
   * place, so this acts as an upsert.
   */
  private final EntityInsertionAdapter<HC3KpSentence> insertOrReplaceAdapter;

  /**
   * Deletes rows matched on courseId, lang and uid together; timestamp and info play no part in
   * the match.
   */
  private final EntityDeletionOrUpdateAdapter<HC3KpSentence> deleteAdapter;

  public SentenceDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertIgnoreAdapter = new EntityInsertionAdapter<HC3KpSentence>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `hc3_kp_sentence` (`courseId`,`lang`,`uid`,`timestamp`,`info`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HC3KpSentence value) {
        // Values are bound in the order of the INSERT column list, with indexes starting at 1. A
        // null string is bound as SQL NULL, because bindString does not accept null.
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLang());
        }
        if (value.getUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUid());
        }
        // timestamp is a primitive long, so it needs no null check.
        stmt.bindLong(4, value.getTimestamp());
        if (value.getInfo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInfo());
        }
      }
    };
    // Binds exactly as insertIgnoreAdapter does, and only the conflict clause in the SQL differs,
    // so a column change must be made in both adapters.
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<HC3KpSentence>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `hc3_kp_sentence` (`courseId`,`lang`,`uid`,`timestamp`,`info`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HC3KpSentence value) {
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLang());
        }
        if (value.getUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUid());
        }
        stmt.bindLong(4, value.getTimestamp());
        if (value.getInfo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInfo());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<HC3KpSentence>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `hc3_kp_sentence` WHERE `courseId` = ? AND `lang` = ? AND `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HC3KpSentence value) {
        // Only the three key columns are bound, matching the three placeholders of the WHERE
        // clause. A null key binds NULL, and since NULL = NULL is not true in SQL, such an entity
        // deletes nothing.
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLang());
        }
        if (value.getUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUid());
        }
      }
    };
  }

  /**
   * Every column maps to a String or a long, so no type converter is listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAllIgnore(final List<? extends HC3KpSentence> objs) {
    // Makes sure this blocking call is not made from inside a suspending transaction, which the
    // library does not allow.
    database.assertNotSuspendingTransaction();
    // The whole list is inserted in one transaction, so either the entire batch commits or, if any
    // insert throws, none of it does.
    database.beginTransaction();
    try {
      insertIgnoreAdapter.insert(objs);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<String> getOutdatedUids(final String cid, final String lang,
      final HashMap<String, Long> tsMap) {
    database.beginTransaction();
    try {
      // The static default method receives this DAO, so every query it makes runs inside the
      // transaction opened above; its returned list is passed back unchanged.
      List<String> _result = SentenceKpDao.DefaultImpls.getOutdatedUids(SentenceDao_Impl.this, cid, lang, tsMap);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<HC3KpSentence> getByCourseAndLang(final String cid, final String lang) {
    // Null arguments bind as NULL, and because courseId = NULL is never true in SQL, a null cid or
    // lang gives an empty list rather than rows with null columns.
    final String _sql = "select * from hc3_kp_sentence where courseId= ?  and lang = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (cid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, cid);
    }
    if (lang == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, lang);
    }
    database.assertNotSuspendingTransaction();
    // false asks for no in-memory copy of the cursor, and null means the query has no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // if the result lacks one of these columns.
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      // The list is sized to the row count up front. No matching rows gives an empty list, never
      // null.
      final List<HC3KpSentence> _result = new ArrayList<HC3KpSentence>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HC3KpSentence _item;
        final String _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _item = new HC3KpSentence(_tmpCourseId,_tmpLang,_tmpUid,_tmpTimestamp,_tmpInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released even when mapping throws; after
      // release, the query object must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getExistingUids(final String cid, final String lang,
      final List<String> uids) {
    database.beginTransaction();
    try {
      // Same transaction wrapping as getOutdatedUids, here around the default getExistingUids.
      List<String> _result = SentenceKpDao.DefaultImpls.getExistingUids(SentenceDao_Impl.this, cid, lang, uids);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<? extends HC3KpSentence> objs) {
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
  public List<String> getUidsByCourseLangAndUids(final String cid, final String lang,
      final List<String> uids) {
    // The IN list is built for each call with one placeholder per uid. For example, three uids
    // give "uid in (?,?,?)" and an argument count of 2 + 3 = 5.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select uid from hc3_kp_sentence where courseId = ");
    _stringBuilder.append("?");
    _stringBuilder.append("  and lang = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and uid in (");
    // uids must be non-null, since size() is called on it directly.
    final int _inputSize = uids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cid);
    }
    _argIndex = 2;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // uids are bound from index 3 onward in list order, so three uids fill indexes 3, 4 and 5. A
    // null uid binds NULL and matches no row.
    _argIndex = 3;
    for (String _item : uids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        // Only uid is selected, so it is read from column 0. The result holds those input uids
        // that are stored for this cid and lang, one entry per matching row, so a uid repeated in
        // the input appears no more often than it is stored.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void replaceSentences(final List<HC3KpSentence> words) {
    database.beginTransaction();
    try {
      // Runs the default replaceSentences with this DAO inside one transaction, so its work
      // commits or rolls back as a unit.
      SentenceKpDao.DefaultImpls.replaceSentences(SentenceDao_Impl.this, words);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<HC3KpSentence> getByUids(final String cid, final String lang, final List<String> uids) {
    // Builds the same IN query as getUidsByCourseLangAndUids, but selects whole rows and maps each
    // one into an HC3KpSentence.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from hc3_kp_sentence where courseId = ");
    _stringBuilder.append("?");
    _stringBuilder.append("  and lang = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and uid in (");
    final int _inputSize = uids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cid);
    }
    _argIndex = 2;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex = 3;
    for (String _item : uids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final List<HC3KpSentence> _result = new ArrayList<HC3KpSentence>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HC3KpSentence _item_1;
        final String _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _item_1 = new HC3KpSentence(_tmpCourseId,_tmpLang,_tmpUid,_tmpTimestamp,_tmpInfo);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete2(final HC3KpSentence... obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple runs the keyed delete once per array element inside this single
      // transaction; an empty array deletes nothing.
      deleteAdapter.handleMultiple(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final HC3KpSentence... obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The same OR IGNORE insert as insertAllIgnore, but taking an array instead of a list.
      insertIgnoreAdapter.insert(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertIgnore(final HC3KpSentence entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A single entity that clashes with a stored row is dropped, and the stored row keeps its
      // timestamp and info.
      insertIgnoreAdapter.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertReplace(final HC3KpSentence obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A single-entity upsert: on a clash, the stored row is replaced by this entity's values.
      insertOrReplaceAdapter.insert(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
