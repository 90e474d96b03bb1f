/*
 * Room's generated implementation of TopicedGameKpDao, storing TopicedGameKpEntity rows in
 * topiced_game_kp_entity. The constructor builds three statement adapters over the shared
 * RoomDatabase: two inserts that differ only in their conflict clause, and one delete keyed on
 * nodeId, lang and gameId. Every write method runs one of these adapters inside its own
 * transaction. The two finders bind their arguments into a pooled RoomSQLiteQuery, read at most
 * the first row of the cursor, and return null when nothing matches.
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
import app.db.entity.TopicedGameKpEntity;
import java.util.Collections;
import java.util.List;

/** Room implementation of TopicedGameKpDao: the code Room's annotation processor writes for it. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TopicedGameKpDaoImpl implements TopicedGameKpDao {
  private final RoomDatabase __db;

  // Writes with INSERT OR IGNORE: a row whose key already exists is kept, e.g. a stored
  // lastUpdateTimeStamp of 100 stays 100 when an entity with 200 is inserted.
  private final EntityInsertionAdapter<TopicedGameKpEntity> __insertIgnoreAdapterOfTopicedGameKpEntity;
  // Same column binding as the ignore adapter but INSERT OR REPLACE, so in that example the stored
  // timestamp becomes 200.
  private final EntityInsertionAdapter<TopicedGameKpEntity> __insertReplaceAdapterOfTopicedGameKpEntity;
  // Deletes by primary key only; lastUpdateTimeStamp and info of the passed entity are not bound
  // and play no part.
  private final EntityDeletionOrUpdateAdapter<TopicedGameKpEntity> __deleteAdapterOfTopicedGameKpEntity;

  public TopicedGameKpDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertIgnoreAdapterOfTopicedGameKpEntity = new EntityInsertionAdapter<TopicedGameKpEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `topiced_game_kp_entity` (`nodeId`,`lang`,`gameId`,`lastUpdateTimeStamp`,`info`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopicedGameKpEntity value) {
        // Null fields are bound explicitly as SQL NULL, so each of the five placeholders is set
        // for every entity, in the column order of the INSERT.
        if (value.getNodeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNodeId());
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
        // The timestamp is a primitive long, so it needs no null check and is always bound as an
        // integer.
        stmt.bindLong(4, value.getLastUpdateTimeStamp());
        if (value.getInfo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInfo());
        }
      }
    };
    this.__insertReplaceAdapterOfTopicedGameKpEntity = new EntityInsertionAdapter<TopicedGameKpEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `topiced_game_kp_entity` (`nodeId`,`lang`,`gameId`,`lastUpdateTimeStamp`,`info`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopicedGameKpEntity value) {
        if (value.getNodeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNodeId());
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
        stmt.bindLong(4, value.getLastUpdateTimeStamp());
        if (value.getInfo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInfo());
        }
      }
    };
    this.__deleteAdapterOfTopicedGameKpEntity = new EntityDeletionOrUpdateAdapter<TopicedGameKpEntity>(__db) {
      @Override
      public String createQuery() {
        // A null key field binds NULL, and in SQL "= NULL" never matches, so such an entity
        // deletes nothing.
        return "DELETE FROM `topiced_game_kp_entity` WHERE `nodeId` = ? AND `lang` = ? AND `gameId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopicedGameKpEntity value) {
        if (value.getNodeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNodeId());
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
      }
    };
  }

  // Every write follows the same pattern: the transaction is marked successful only after the
  // adapter returns, so an exception skips setTransactionSuccessful and endTransaction rolls the
  // work back.
  @Override
  public void insertIgnore(final TopicedGameKpEntity item) {
    // Throws if called from inside a coroutine-suspending transaction, where this blocking call
    // could run on the wrong thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertIgnoreAdapterOfTopicedGameKpEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnore(final List<? extends TopicedGameKpEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in this one transaction, so a failure partway leaves none of
      // its rows written. Rows ignored as duplicates do not count as a failure.
      __insertIgnoreAdapterOfTopicedGameKpEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<? extends TopicedGameKpEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertReplaceAdapterOfTopicedGameKpEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertReplace(final TopicedGameKpEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertReplaceAdapterOfTopicedGameKpEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete2(final TopicedGameKpEntity... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one delete per passed entity in this transaction; entities with no matching row are
      // simply passed over.
      __deleteAdapterOfTopicedGameKpEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final TopicedGameKpEntity... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertIgnoreAdapterOfTopicedGameKpEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TopicedGameKpEntity findTopicedGameKp(final String lang, final String gameId, final String nodeId) {
    // The SQL order gameId, nodeId, lang differs from the parameter order, and the binding follows
    // the SQL: ("en", "g1", "n1") binds 1 = g1, 2 = n1, 3 = en.
    final String _sql = "select * from topiced_game_kp_entity where gameId = ? and nodeId = ? and lang = ?";
    // Takes a pooled statement sized for three arguments; it must be released in the finally block
    // below so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (gameId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gameId);
    }
    _argIndex++;
    if (nodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nodeId);
    }
    _argIndex++;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory and no cancellation signal is passed; the
    // cursor is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, and a missing column throws rather than
      // reading the wrong field.
      final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
      final int _cursorIndexOfLastUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTimeStamp");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final TopicedGameKpEntity _result;
      // Only the first row is read. With all three key columns fixed, at most one row can match,
      // and an empty cursor yields null.
      if (_cursor.moveToFirst()) {
        final TopicedGameKpEntity _item;
        final String _tmpNodeId = _cursor.isNull(_cursorIndexOfNodeId) ? null : _cursor.getString(_cursorIndexOfNodeId);
        final String _tmpLang = _cursor.isNull(_cursorIndexOfLang) ? null : _cursor.getString(_cursorIndexOfLang);
        final String _tmpGameId = _cursor.isNull(_cursorIndexOfGameId) ? null : _cursor.getString(_cursorIndexOfGameId);
        final long _tmpLastUpdateTimeStamp = _cursor.getLong(_cursorIndexOfLastUpdateTimeStamp);
        final String _tmpInfo = _cursor.isNull(_cursorIndexOfInfo) ? null : _cursor.getString(_cursorIndexOfInfo);
        _item = new TopicedGameKpEntity(_tmpNodeId, _tmpLang, _tmpGameId, _tmpLastUpdateTimeStamp, _tmpInfo);
        _result = _item;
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
  public Long findLastUpdateTimeStamp(final String lang, final String gameId, final String nodeId) {
    // Selects only the timestamp column, so column 0 below is that value.
    final String _sql = "select lastUpdateTimeStamp from topiced_game_kp_entity where gameId = ? and nodeId = ? and lang = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (gameId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gameId);
    }
    _argIndex++;
    if (nodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nodeId);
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
      final Long _result;
      if (_cursor.moveToFirst()) {
        // The boxed Long lets a missing row and a NULL column both come back as null, distinct
        // from a stored 0.
        _result = _cursor.isNull(0) ? null : _cursor.getLong(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column is a String or a long, which need no TypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
