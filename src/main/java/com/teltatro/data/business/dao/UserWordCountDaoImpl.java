/*
 * Implements UserWordCountDao over a RoomDatabase for the user_word_count table, which maps a cid
 * string to an integer count. The insert adapters write both columns, the delete adapter matches
 * on cid alone, and two shared statements either add a delta to one row's count or clear the
 * table. Each write runs between beginTransaction, setTransactionSuccessful and endTransaction, so
 * an exception rolls it back. Reads map rows into UserWordCount objects, or into one summed int
 * for getTotalCount, and close the cursor and release the pooled query in finally.
 */
package com.teltatro.data.business.dao;

import app.db.entity.UserWordCount;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserWordCountDaoImpl implements UserWordCountDao {
    private final RoomDatabase database;

    // OR IGNORE keeps the stored count when the cid already exists; insertReplace or
    // incrementCount is needed to change it.
    private final EntityInsertionAdapter<UserWordCount> insertIgnoreAdapter;

    private final EntityInsertionAdapter<UserWordCount> insertReplaceAdapter;

    // Matches on cid only; count is never bound, so the count held by the entity plays no part in
    // which row is deleted.
    private final EntityDeletionOrUpdateAdapter<UserWordCount> deleteAdapter;

    // Adds to the stored count instead of overwriting it; the statement is reused between calls
    // and must be released after each one.
    private final SharedSQLiteStatement updateCountStatement;

    // Takes no arguments and removes every row in the table.
    private final SharedSQLiteStatement deleteAllStatement;

    public UserWordCountDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertIgnoreAdapter = new EntityInsertionAdapter<UserWordCount>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, UserWordCount val) {
                if (val.getCid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, val.getCid());
                }
                // The int count widens to long for binding.
                stmt.bindLong(2, val.getCount());
            }

            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `user_word_count` (`cid`,`count`) VALUES (?,?)";
            }
        };
        this.insertReplaceAdapter = new EntityInsertionAdapter<UserWordCount>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, UserWordCount val) {
                if (val.getCid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, val.getCid());
                }
                stmt.bindLong(2, val.getCount());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `user_word_count` (`cid`,`count`) VALUES (?,?)";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<UserWordCount>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, UserWordCount val) {
                if (val.getCid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, val.getCid());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `user_word_count` WHERE `cid` = ?";
            }
        };
        this.updateCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "UPDATE user_word_count SET count = count + ? WHERE cid = ?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "delete from user_word_count";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAllIgnore(final List<? extends UserWordCount> entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertIgnoreAdapter.insert(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void incrementCount(final String cid, final int delta) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateCountStatement.acquire();
        int _argIndex = 1;
        // delta is placeholder 1 and cid placeholder 2, matching the order "count + ?" then "cid =
        // ?" in the SQL.
        _stmt.bindLong(_argIndex, delta);
        _argIndex = 2;
        if (cid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, cid);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateCountStatement.release(_stmt);
        }
    }

    @Override
    public void insertAllReplace(final List<? extends UserWordCount> records) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertReplaceAdapter.insert(records);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public List<UserWordCount> getAll() {
        final String _sql = "SELECT * FROM user_word_count";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final List<UserWordCount> _result = new ArrayList<UserWordCount>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final UserWordCount _item;
                final String _tmpCid;
                if (_cursor.isNull(_cursorIndexOfCid)) {
                    _tmpCid = null;
                } else {
                    _tmpCid = _cursor.getString(_cursorIndexOfCid);
                }
                final int _tmpCount;
                // count is read straight into an int, with no null check as there is for cid.
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                _item = new UserWordCount(_tmpCid,_tmpCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getTotalCount() {
        final String _sql = "SELECT SUM(count) FROM user_word_count";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public UserWordCount getByCid(final String cid) {
        final String _sql = "select * from user_word_count where cid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (cid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cid);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final UserWordCount _result;
            if(_cursor.moveToFirst()) {
                final String _tmpCid;
                if (_cursor.isNull(_cursorIndexOfCid)) {
                    _tmpCid = null;
                } else {
                    _tmpCid = _cursor.getString(_cursorIndexOfCid);
                }
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                _result = new UserWordCount(_tmpCid,_tmpCount);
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
    public void delete2(final UserWordCount... entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handleMultiple(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertIgnoreAll(final UserWordCount... entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertIgnoreAdapter.insert(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertIgnore(final UserWordCount entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertIgnoreAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertReplace(final UserWordCount entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertReplaceAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
