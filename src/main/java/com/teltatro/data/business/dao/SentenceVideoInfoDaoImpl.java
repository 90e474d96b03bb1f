/*
 * Maps SentenceVideoInfo objects to and from sentence_video_info, whose rows carry courseId, lang,
 * sentenceId, an integer version and an info string. The constructor sets up insert-or-ignore and
 * insert-or-replace adapters, plus a delete adapter keyed on courseId, sentenceId and lang. Every
 * write method wraps one adapter call in its own transaction. Two read methods bind their strings
 * into pooled queries: one returns the first matching row or null, and the other returns every
 * matching row as a list. Both close the cursor and release the query before returning.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.db.entity.SentenceVideoInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SentenceVideoInfoDaoImpl implements SentenceVideoInfoDao {
  private final RoomDatabase __db;

  // Behind insertIgnore, insertIgnoreAll and insertAllIgnore; a row that breaks a uniqueness
  // constraint is skipped quietly, keeping the stored version and info.
  private final EntityInsertionAdapter<SentenceVideoInfo> __insertionAdapterOfSentenceVideoInfoEntity;

  // Behind insertReplace and insertAllReplace; on conflict SQLite deletes the old row and writes
  // this one, so version and info are overwritten.
  private final EntityInsertionAdapter<SentenceVideoInfo> __insertionAdapterOfSentenceVideoInfoEntity_1;

  // Matches on courseId, sentenceId and lang; the version and info of the passed object are
  // ignored when choosing the row.
  private final EntityDeletionOrUpdateAdapter<SentenceVideoInfo> __deletionAdapterOfSentenceVideoInfoEntity;

  public SentenceVideoInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSentenceVideoInfoEntity = new EntityInsertionAdapter<SentenceVideoInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `sentence_video_info` (`courseId`,`lang`,`sentenceId`,`version`,`info`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SentenceVideoInfo value) {
        // Binds follow the column list: 1 courseId, 2 lang, 3 sentenceId, 4 version, 5 info.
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
        if (value.getSentenceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSentenceId());
        }
        // bindLong takes a primitive long, so version has no null branch, unlike the string
        // columns.
        stmt.bindLong(4, value.getVersion());
        if (value.getInfo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInfo());
        }
      }
    };
    this.__insertionAdapterOfSentenceVideoInfoEntity_1 = new EntityInsertionAdapter<SentenceVideoInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sentence_video_info` (`courseId`,`lang`,`sentenceId`,`version`,`info`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SentenceVideoInfo value) {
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
        if (value.getSentenceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSentenceId());
        }
        stmt.bindLong(4, value.getVersion());
        if (value.getInfo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInfo());
        }
      }
    };
    this.__deletionAdapterOfSentenceVideoInfoEntity = new EntityDeletionOrUpdateAdapter<SentenceVideoInfo>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is courseId, sentenceId, lang, which differs from the insert column
        // order; the bind below follows this where clause, not the insert.
        return "DELETE FROM `sentence_video_info` WHERE `courseId` = ? AND `sentenceId` = ? AND `lang` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SentenceVideoInfo value) {
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId());
        }
        if (value.getSentenceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSentenceId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLang());
        }
      }
    };
  }

  // Empty, as every column is a String or a number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertIgnore(SentenceVideoInfo entites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single insert still runs in a transaction; if it throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back.
      __insertionAdapterOfSentenceVideoInfoEntity.insert(entites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final SentenceVideoInfo... entites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole array, so a failure on any element undoes the rest; an
      // empty array writes nothing.
      __insertionAdapterOfSentenceVideoInfoEntity.insert(entites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnore(final List<? extends SentenceVideoInfo> entites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing batching for a List.
      __insertionAdapterOfSentenceVideoInfoEntity.insert(entites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertReplace(SentenceVideoInfo entites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSentenceVideoInfoEntity_1.insert(entites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<? extends SentenceVideoInfo> entites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of replace, still in a single transaction.
      __insertionAdapterOfSentenceVideoInfoEntity_1.insert(entites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete2(final SentenceVideoInfo... entites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each object triggers one delete; the combined affected-row count from handleMultiple is
      // thrown away.
      __deletionAdapterOfSentenceVideoInfoEntity.handleMultiple(entites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SentenceVideoInfo findBySentenceId(final String courseId, final String lang,
      final String svId) {
    // svId fills the sentenceId placeholder; the three binds follow the where clause order
    // courseId, lang, sentenceId.
    final String _sql = "select * from sentence_video_info where courseId = ? and lang = ? and sentenceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Any null argument binds NULL, and an equality test against NULL never holds in SQL, so the
    // query returns no row and the method returns null.
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    _argIndex = 2;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex = 3;
    if (svId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, svId);
    }
    __db.assertNotSuspendingTransaction();
    // Read outside an explicit transaction, without cursor copying or a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All five column indices are resolved by name before reading; a missing column throws.
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfSentenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sentenceId");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final SentenceVideoInfo _result;
      // Only the first row is mapped; if several rows share the three values, the others are
      // ignored.
      if(_cursor.moveToFirst()) {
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
        final String _tmpSentenceId;
        if (_cursor.isNull(_cursorIndexOfSentenceId)) {
          _tmpSentenceId = null;
        } else {
          _tmpSentenceId = _cursor.getString(_cursorIndexOfSentenceId);
        }
        final int _tmpVersion;
        // version is read with getInt and no isNull check, unlike the string columns.
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        // Argument order courseId, lang, sentenceId, version, info mirrors the insert column list.
        _result = new SentenceVideoInfo(_tmpCourseId,_tmpLang,_tmpSentenceId,_tmpVersion,_tmpInfo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Freed even when mapping throws; the released query returns to a shared pool and must not
      // be used again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SentenceVideoInfo> getByCourseAndLang(final String courseId,
      final String lang) {
    // Same as findBySentenceId without the sentenceId filter, so every sentence for the course and
    // language comes back.
    final String _sql = "select * from sentence_video_info where courseId = ? and lang = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    _argIndex = 2;
    // A null courseId or lang binds NULL and matches no row, leaving an empty list.
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfSentenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sentenceId");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      // Sized from the row count; an empty result still returns a list, never null.
      final List<SentenceVideoInfo> _result = new ArrayList<SentenceVideoInfo>(_cursor.getCount());
      // moveToNext begins before the first row, so each pass maps one row in the order SQLite
      // yields them.
      while(_cursor.moveToNext()) {
        final SentenceVideoInfo _item;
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
        final String _tmpSentenceId;
        if (_cursor.isNull(_cursorIndexOfSentenceId)) {
          _tmpSentenceId = null;
        } else {
          _tmpSentenceId = _cursor.getString(_cursorIndexOfSentenceId);
        }
        final int _tmpVersion;
        // As in the single-row read, version skips the null check that the strings get.
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _item = new SentenceVideoInfo(_tmpCourseId,_tmpLang,_tmpSentenceId,_tmpVersion,_tmpInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs both on the normal return and on any exception from mapping.
      _cursor.close();
      _statement.release();
    }
  }
}
