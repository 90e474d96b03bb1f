/*
 * Implements GameNoreRecordDao on a RoomDatabase. The constructor builds three prepared-statement
 * adapters once, and each write method binds a record's string fields into one of them inside its
 * own transaction. getRecord binds four key strings into a pooled query and maps at most one row
 * back into a GameNoreRecord. The two insertion adapters differ only in how they handle conflicts,
 * so the adapter a write method uses decides whether an existing row is kept or overwritten. Every
 * column is a string, and a null field is stored as SQL NULL.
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

import app.db.entity.GameNoreRecord;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class GameNoreRecordDaoImpl implements GameNoreRecordDao {
  /**
   * Database shared by every adapter and query; each method opens its transactions and cursors on
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Backs insertIgnore, insertIgnoreAll and insertAllIgnore. With INSERT OR IGNORE, a row that
   * breaks a unique or primary-key constraint is skipped without error, and the stored row stays
   * as it was.
   */
  private final EntityInsertionAdapter<GameNoreRecord> __insertionAdapterOfGameNoreRecord;

  /**
   * Backs insertReplace and insertAllReplace. INSERT OR REPLACE deletes the conflicting row and
   * writes the new one, so a stored poolA is overwritten.
   */
  private final EntityInsertionAdapter<GameNoreRecord> __insertionAdapterOfGameNoreRecord_1;

  /**
   * Backs delete2. It matches rows on the four identifying columns only, so poolA on the passed
   * object has no effect.
   */
  private final EntityDeletionOrUpdateAdapter<GameNoreRecord> __deletionAdapterOfGameNoreRecord;

  public GameNoreRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGameNoreRecord = new EntityInsertionAdapter<GameNoreRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `game_nore_record` (`courseId`,`lang`,`gameId`,`nodeId`,`poolA`) VALUES (?,?,?,?,?)";
      }

      // Placeholder indexes follow the column order in the query above (courseId 1, lang 2, gameId
      // 3, nodeId 4, poolA 5), so reordering one side requires reordering the other.
      @Override
      public void bind(SupportSQLiteStatement stmt, GameNoreRecord value) {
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
        if (value.getGameId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGameId());
        }
        if (value.getNodeId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNodeId());
        }
        if (value.getPoolA() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPoolA());
        }
      }
    };
    this.__insertionAdapterOfGameNoreRecord_1 = new EntityInsertionAdapter<GameNoreRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `game_nore_record` (`courseId`,`lang`,`gameId`,`nodeId`,`poolA`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameNoreRecord value) {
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
        if (value.getGameId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGameId());
        }
        if (value.getNodeId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNodeId());
        }
        if (value.getPoolA() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPoolA());
        }
      }
    };
    this.__deletionAdapterOfGameNoreRecord = new EntityDeletionOrUpdateAdapter<GameNoreRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `game_nore_record` WHERE `courseId` = ? AND `lang` = ? AND `gameId` = ? AND `nodeId` = ?";
      }

      // Binds only the four WHERE values. SQL's = never matches NULL, so a record with any null
      // key field deletes nothing.
      @Override
      public void bind(SupportSQLiteStatement stmt, GameNoreRecord value) {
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
        if (value.getGameId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGameId());
        }
        if (value.getNodeId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNodeId());
        }
      }
    };
  }

  /**
   * Inserts the whole list in one transaction, so an exception partway rolls back rows already
   * written; conflicting rows are skipped rather than failing the batch.
   */
  @Override
  public void insertAllIgnore(final List<? extends GameNoreRecord> o) {
    // Room's guard against running this blocking call inside a suspending transaction; it comes
    // before beginTransaction in every write here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGameNoreRecord.insert(o);
      // Marking success before endTransaction is what commits the work; if insert throws, this
      // step is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insertAllIgnore, but an existing conflicting row is replaced
   * instead of kept.
   */
  @Override
  public void insertAllReplace(final List<? extends GameNoreRecord> o) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGameNoreRecord_1.insert(o);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each given record by its key in one transaction; a record with no matching row simply
   * changes nothing.
   */
  @Override
  public void delete2(final GameNoreRecord... o) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGameNoreRecord.handleMultiple(o);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final GameNoreRecord... o) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGameNoreRecord.insert(o);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnore(final GameNoreRecord t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGameNoreRecord.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertReplace(final GameNoreRecord t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGameNoreRecord_1.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds the arguments in WHERE order (id to courseId, lang, gid to gameId, nid to nodeId) and
   * builds a record from the first matching row. A null argument is bound as NULL, which = never
   * matches, so the result is then null.
   */
  @Override
  public GameNoreRecord getRecord(final String id, final String lang, final String gid,
      final String nid) {
    final String _sql = "select * from game_nore_record where courseId = ? and lang = ? and gameId = ? and nodeId = ?";
    // Takes a pooled query object sized for four arguments; release() in the finally block returns
    // it to the pool, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex = 3;
    if (gid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gid);
    }
    _argIndex = 4;
    if (nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name instead of being assumed, so the mapping survives a
      // change in column order; a missing column throws.
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
      final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
      final int _cursorIndexOfPoolA = CursorUtil.getColumnIndexOrThrow(_cursor, "poolA");
      final GameNoreRecord _result;
      // Reads only the first row; any further matches are ignored, and an empty result gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpCourseId;
        // Each column is tested with isNull first, so a NULL column becomes a null field
        // explicitly.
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
        final String _tmpGameId;
        if (_cursor.isNull(_cursorIndexOfGameId)) {
          _tmpGameId = null;
        } else {
          _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
        }
        final String _tmpNodeId;
        if (_cursor.isNull(_cursorIndexOfNodeId)) {
          _tmpNodeId = null;
        } else {
          _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
        }
        final String _tmpPoolA;
        if (_cursor.isNull(_cursorIndexOfPoolA)) {
          _tmpPoolA = null;
        } else {
          _tmpPoolA = _cursor.getString(_cursorIndexOfPoolA);
        }
        _result = new GameNoreRecord(_tmpCourseId,_tmpLang,_tmpGameId,_tmpNodeId,_tmpPoolA);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and statement are both freed here, even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns no converter classes, because every column maps directly to a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
