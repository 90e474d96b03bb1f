/*
 * Implements the game-in-topic mapping DAO on a RoomDatabase. The constructor builds three
 * adapters: insert-or-ignore, insert-or-replace, and delete by the courseId/gameId pair. Every
 * write method reuses one of these adapters inside its own transaction, and that transaction
 * commits only if setTransactionSuccessful is reached. The two reads bind both keys into a pooled
 * RoomSQLiteQuery and map at most the first row. They then close the cursor and release the query
 * in a finally block.
 */
package com.teltatro.data.business.dao;

import app.db.entity.GameInTopicMapping;
import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class GameInTopicMappingDaoImpl implements GameInTopicMappingDao {
    /**
     * Every adapter and query in this class runs against this one database handle.
     */
    private final RoomDatabase database;

    /**
     * Used by the single, list and varargs insert-ignore methods. A row whose insert would break a
     * key or uniqueness constraint is skipped, and the stored row stays as it was.
     */
    private final EntityInsertionAdapter<GameInTopicMapping> insertIgnoreAdapter;

    /**
     * Used by the insert-replace methods. On a constraint conflict, SQLite removes the clashing
     * row and writes the new one, so the newest nodeInfo and timestamp win.
     */
    private final EntityInsertionAdapter<GameInTopicMapping> insertReplaceAdapter;

    /**
     * Matches only on the entity's courseId and gameId. Its nodeInfo and timestamp play no part in
     * choosing the row to delete.
     */
    private final EntityDeletionOrUpdateAdapter<GameInTopicMapping> deleteAdapter;

    public GameInTopicMappingDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertIgnoreAdapter = new EntityInsertionAdapter<GameInTopicMapping>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes bind indexes 1 to 4 in bind below. Adding or
                // reordering a column means changing both places together.
                return "INSERT OR IGNORE INTO `game_in_topic_mapping` (`courseId`,`gameId`,`nodeInfo`,`lastUpdateTimeStamp`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                    GameInTopicMapping value) {
                // A null string is bound as SQL NULL instead of being passed to bindString. The
                // same pattern repeats for each String column.
                if (value.getCourseId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCourseId());
                }
                if (value.getGameId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getGameId());
                }
                if (value.getNodeInfo() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNodeInfo());
                }
                // The timestamp is a primitive long, so it is bound with no null check.
                stmt.bindLong(4, value.getLastUpdateTimeStamp());
            }
        };
        this.insertReplaceAdapter = new EntityInsertionAdapter<GameInTopicMapping>(__db) {
            @Override
            public String createQuery() {
                // Same columns and bind order as the ignore adapter; only the conflict clause
                // differs.
                return "INSERT OR REPLACE INTO `game_in_topic_mapping` (`courseId`,`gameId`,`nodeInfo`,`lastUpdateTimeStamp`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                    GameInTopicMapping value) {
                if (value.getCourseId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCourseId());
                }
                if (value.getGameId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getGameId());
                }
                if (value.getNodeInfo() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNodeInfo());
                }
                stmt.bindLong(4, value.getLastUpdateTimeStamp());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<GameInTopicMapping>(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is courseId and placeholder 2 is gameId, matching the two binds
                // below.
                return "DELETE FROM `game_in_topic_mapping` WHERE `courseId` = ? AND `gameId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                    GameInTopicMapping value) {
                if (value.getCourseId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCourseId());
                }
                // With a null key, the WHERE clause compares against NULL, which is never true in
                // SQL, so such an entity deletes nothing.
                if (value.getGameId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getGameId());
                }
            }
        };
    }

    /**
     * Returns an empty list because every column maps straight to a String or a long, so no type
     * converter is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Long getLastUpdateTimeStamp(final String courseId, final String gameId) {
        final String _sql = "select lastUpdateTimeStamp from game_in_topic_mapping where courseId = ? and gameId = ?";
        // Takes a pooled query sized for two arguments. It is released in the finally block and
        // must not be used after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null courseId binds NULL, and courseId = NULL matches no row, so the method then
        // returns null.
        if (courseId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, courseId);
        }
        _argIndex = 2;
        if (gameId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, gameId);
        }
        // Room's guard against running this blocking query inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // The false argument asks for no copied cursor, and the null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final Long _result;
            // Only the first row is read. The result is null both when no row matches and when the
            // stored column is NULL.
            if (_cursor.moveToFirst()) {
                final Long _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to the pool, on the normal path and
            // on an exception alike.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertAllIgnore(final List<? extends GameInTopicMapping> objs) {
        this.database.assertNotSuspendingTransaction();
        // All list items are inserted under one transaction, so an exception partway through rolls
        // back the rows already written. An empty list commits nothing.
        this.database.beginTransaction();
        try {
            this.insertIgnoreAdapter.insert(objs);
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran first; otherwise
            // everything since beginTransaction is rolled back.
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAllReplace(final List<? extends GameInTopicMapping> objs) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Items are inserted in list order. If two items share both keys, the later one
            // replaces the earlier.
            this.insertReplaceAdapter.insert(objs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete2(final GameInTopicMapping... entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each entity is deleted by its own key pair within the one transaction. An entity
            // with no matching row is skipped without an error.
            this.deleteAdapter.handleMultiple(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertIgnoreAll(final GameInTopicMapping... entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Same behaviour as insertAllIgnore but for a varargs array; a conflicting entity
            // leaves its stored row untouched.
            this.insertIgnoreAdapter.insert(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertIgnore(final GameInTopicMapping objs) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A single-entity insert still gets its own transaction, so the write is committed or
            // rolled back on its own.
            this.insertIgnoreAdapter.insert(objs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertReplace(final GameInTopicMapping objs) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Replaces any row that clashes with this entity's keys, then commits.
            this.insertReplaceAdapter.insert(objs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public GameInTopicMapping findByCourseAndGameId(final String courseId,
            final String gameId) {
        final String _sql = "select * from game_in_topic_mapping where courseId = ? and gameId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (courseId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, courseId);
        }
        _argIndex = 2;
        if (gameId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, gameId);
        }
        this.database.assertNotSuspendingTransaction();
        // The query runs only after both keys are bound; an unbound placeholder would be sent as
        // NULL.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the row is read. A column missing
            // from the result throws here instead of a wrong column being read.
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
            final int _cursorIndexOfNodeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeInfo");
            final int _cursorIndexOfLastUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTimeStamp");
            final GameInTopicMapping _result;
            // Only the first matching row is mapped; with no match, the method returns null.
            if (_cursor.moveToFirst()) {
                final String _tmpCourseId;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmpCourseId = null;
                } else {
                    _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
                }
                final String _tmpGameId;
                if (_cursor.isNull(_cursorIndexOfGameId)) {
                    _tmpGameId = null;
                } else {
                    _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
                }
                final String _tmpNodeInfo;
                if (_cursor.isNull(_cursorIndexOfNodeInfo)) {
                    _tmpNodeInfo = null;
                } else {
                    _tmpNodeInfo = _cursor.getString(_cursorIndexOfNodeInfo);
                }
                final long _tmpLastUpdateTimeStamp;
                // Read with no null check because the entity field is a primitive long.
                _tmpLastUpdateTimeStamp = _cursor.getLong(_cursorIndexOfLastUpdateTimeStamp);
                _result = new GameInTopicMapping(_tmpCourseId,_tmpGameId,_tmpNodeInfo,_tmpLastUpdateTimeStamp);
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
