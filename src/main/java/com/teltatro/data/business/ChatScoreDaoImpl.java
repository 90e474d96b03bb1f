/*
 * Implements ChatScoreDao over a Room database with prebuilt statements: one insert adapter skips
 * conflicting rows, another replaces them, a delete adapter removes by stageId, and a shared
 * statement clears the table. Each write asserts it is not inside a suspending transaction, then
 * runs in its own transaction that is marked successful only if the statement finishes, so a
 * failure rolls it back. Reads acquire a pooled RoomSQLiteQuery, map cursor rows to ChatScore and
 * release both cursor and query in finally.
 */
package com.teltatro.data.business;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.ChatScore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatScoreDaoImpl implements ChatScoreDao {
  private final RoomDatabase __db;

  // Backs the three insert-ignore methods; a row that hits a constraint conflict is skipped
  // without error.
  private final EntityInsertionAdapter<ChatScore> __insertAdapterOfChatScore;

  // Backs insertReplace and insertAllReplace; a conflicting row is deleted and the new one
  // inserted.
  private final EntityInsertionAdapter<ChatScore> __insertAdapterOfChatScore_1;

  // Matches rows only by stageId, so the score of the passed entity has no effect on what is
  // deleted.
  private final EntityDeletionOrUpdateAdapter<ChatScore> __deletionAdapterOfChatScore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChatScoreDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfChatScore = new EntityInsertionAdapter<ChatScore>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `chat_score_table` (`stageId`,`score`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatScore value) {
        // A null stageId is bound as SQL NULL rather than throwing; score is a primitive int and
        // is always bound.
        if (value.getStageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStageId());
        }
        stmt.bindLong(2, value.getScore());
      }
    };
    this.__insertAdapterOfChatScore_1 = new EntityInsertionAdapter<ChatScore>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `chat_score_table` (`stageId`,`score`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatScore value) {
        if (value.getStageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStageId());
        }
        stmt.bindLong(2, value.getScore());
      }
    };
    this.__deletionAdapterOfChatScore = new EntityDeletionOrUpdateAdapter<ChatScore>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `chat_score_table` WHERE `stageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatScore value) {
        if (value.getStageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStageId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from chat_score_table ";
        return _query;
      }
    };
  }

  // No type converters are needed because both columns map to a String and an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertIgnoreAll(final ChatScore... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfChatScore.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnore(final ChatScore entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfChatScore.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnore(final List<? extends ChatScore> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfChatScore.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertReplace(final ChatScore obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfChatScore_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<? extends ChatScore> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfChatScore_1.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete2(final ChatScore... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity inside the surrounding transaction.
      __deletionAdapterOfChatScore.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared pool before the transaction and given back in finally
    // after it ends, so it is released even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ChatScore> getAllScore() {
    final String _sql = "select * from chat_score_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, so the mapping holds whatever the column order;
      // a missing column throws.
      final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stageId");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      // Sized from the cursor count; an empty table yields an empty list, never null.
      final List<ChatScore> _result = new ArrayList<ChatScore>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatScore _item;
        final String _tmpStageId;
        if (_cursor.isNull(_cursorIndexOfStageId)) {
          _tmpStageId = null;
        } else {
          _tmpStageId = _cursor.getString(_cursorIndexOfStageId);
        }
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        // A NULL stageId in the row stays null in the entity.
        _item = new ChatScore(_tmpStageId,_tmpScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getScoreByStageId(final String sid) {
    final String _sql = "select score from chat_score_table where stageId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // Null is returned both when no row matches and when the stored score is NULL, and callers
      // cannot tell these apart; index 0 is the only selected column.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
