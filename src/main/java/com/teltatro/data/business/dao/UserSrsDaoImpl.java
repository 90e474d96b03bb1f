/*
 * Implements UserSrsDao over a RoomDatabase for the user_srs table, whose rows hold courseId, uid
 * and an info string and are matched by the courseId and uid pair. The constructor builds insert,
 * update and delete adapters plus two reusable delete statements. Each write wraps one adapter or
 * statement call in beginTransaction, setTransactionSuccessful and endTransaction, so an exception
 * rolls the write back. Reads acquire a pooled RoomSQLiteQuery, bind arguments, map cursor rows
 * into UserSrs objects or uid strings, and close the cursor and release the query in finally.
 * getExistingUids alone runs the interface's default body, inside a transaction.
 */
package com.teltatro.data.business.dao;

import app.db.entity.UserSrs;
import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserSrsDaoImpl implements UserSrsDao {
    // Shared by every adapter and statement below; it owns the transactions, and most methods
    // assert against a suspending transaction on it before touching the database.
    private final RoomDatabase database;

    // INSERT OR IGNORE skips a row that breaks a constraint, such as a duplicate key, without
    // raising an error, so any stored info is left unchanged.
    private final EntityInsertionAdapter<UserSrs> insertIgnoreAdapter;

    // Binds exactly as insertIgnoreAdapter does, but INSERT OR REPLACE removes the conflicting row
    // and writes the new one, so info is overwritten.
    private final EntityInsertionAdapter<UserSrs> insertReplaceAdapter;

    // Matches by courseId and uid only; info is never bound, so an entity passed for deletion
    // needs only its key fields set.
    private final EntityDeletionOrUpdateAdapter<UserSrs> deleteAdapter;

    // Binds five arguments: the three SET values, then courseId and uid again for the WHERE
    // clause.
    private final EntityDeletionOrUpdateAdapter<UserSrs> updateAdapter;

    // Compiled once and reused: each call acquires it, binds its arguments and must release it
    // afterwards so the next call can acquire it again.
    private final SharedSQLiteStatement deleteByCourseAndUidStatement;

    private final SharedSQLiteStatement deleteByCourseStatement;

    public UserSrsDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertIgnoreAdapter = new EntityInsertionAdapter<UserSrs>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, UserSrs val) {
                // Placeholder indexes are 1-based and follow the column order in createQuery;
                // reordering one side without the other would write values into the wrong columns.
                if (val.getCourseId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, val.getCourseId());
                }
                if (val.getUid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, val.getUid());
                }
                if (val.getInfo() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, val.getInfo());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `user_srs` (`courseId`,`uid`,`info`) VALUES (?,?,?)";
            }
        };
        this.insertReplaceAdapter = new EntityInsertionAdapter<UserSrs>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, UserSrs val) {
                if (val.getCourseId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, val.getCourseId());
                }
                if (val.getUid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, val.getUid());
                }
                if (val.getInfo() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, val.getInfo());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `user_srs` (`courseId`,`uid`,`info`) VALUES (?,?,?)";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<UserSrs>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, UserSrs val) {
                if (val.getCourseId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, val.getCourseId());
                }
                if (val.getUid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, val.getUid());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `user_srs` WHERE `courseId` = ? AND `uid` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<UserSrs>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, UserSrs val) {
                if (val.getCourseId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, val.getCourseId());
                }
                if (val.getUid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, val.getUid());
                }
                if (val.getInfo() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, val.getInfo());
                }
                // Positions 4 and 5 feed the WHERE clause with the same key values as positions 1
                // and 2, so the row is found by its current key, the key is written back
                // unchanged, and only info effectively changes.
                if (val.getCourseId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, val.getCourseId());
                }
                if (val.getUid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, val.getUid());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint failure abort this statement with an exception;
                // because updateSrs then skips setTransactionSuccessful, its transaction rolls
                // back.
                return "UPDATE OR ABORT `user_srs` SET `courseId` = ?,`uid` = ?,`info` = ? WHERE `courseId` = ? AND `uid` = ?";
            }
        };
        this.deleteByCourseAndUidStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "delete from user_srs where courseId = ? and uid = ?";
                return _query;
            }
        };
        this.deleteByCourseStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "delete from user_srs where courseId = ?";
                return _query;
            }
        };
    }

    // Reports that no type converters are needed: every column is bound and read as a plain
    // String.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<UserSrs> getByCourseAndUids(final String cid, final List<String> uids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select * from user_srs where courseId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and uid in (");
        final int _inputSize = uids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null cid is bound as SQL NULL, and "courseId = NULL" is never true in SQL, so a null
        // cid yields an empty list; a null entry in uids likewise matches nothing.
        if (cid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cid);
        }
        _argIndex = 2;
        for (String _item : uids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Room throws here if the caller is inside a suspending transaction, where this blocking
        // query must not run.
        this.database.assertNotSuspendingTransaction();
        // false keeps the cursor as returned instead of copying it, and null means the query
        // cannot be cancelled.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws if the result lacks one of these columns.
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
            // Presized from the row count; no matching rows give an empty list, never null.
            final List<UserSrs> _result = new ArrayList<UserSrs>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final UserSrs _item_1;
                final String _tmpCourseId;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmpCourseId = null;
                } else {
                    _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
                }
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                final String _tmpInfo;
                if (_cursor.isNull(_cursorIndexOfInfo)) {
                    _tmpInfo = null;
                } else {
                    _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
                }
                _item_1 = new UserSrs(_tmpCourseId,_tmpUid,_tmpInfo);
                _result.add(_item_1);
            }
            // The finally block still runs after this return: the cursor is closed and the query
            // goes back to the pool, so neither may be used afterwards.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public UserSrs getByCourseAndUid(final String cid, final String uid) {
        final String _sql = "select * from user_srs where courseId = ? and uid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (cid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cid);
        }
        _argIndex = 2;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
            final UserSrs _result;
            if(_cursor.moveToFirst()) {
                final String _tmpCourseId;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmpCourseId = null;
                } else {
                    _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
                }
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                final String _tmpInfo;
                if (_cursor.isNull(_cursorIndexOfInfo)) {
                    _tmpInfo = null;
                } else {
                    _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
                }
                _result = new UserSrs(_tmpCourseId,_tmpUid,_tmpInfo);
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
    public List<String> getUidsByCourse(final String cid) {
        final String _sql = "select uid from user_srs where courseId = ?";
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
    public void insertAllIgnore(final List<? extends UserSrs> entities) {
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
    public void deleteByCourse(final String courseId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByCourseStatement.acquire();
        int _argIndex = 1;
        if (courseId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, courseId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByCourseStatement.release(_stmt);
        }
    }

    @Override
    public void updateSrs(final UserSrs entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAllReplace(final List<? extends UserSrs> entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertReplaceAdapter.insert(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<UserSrs> getByCourse(final String cid) {
        final String _sql = "select * from user_srs where courseId = ?";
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
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
            final List<UserSrs> _result = new ArrayList<UserSrs>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final UserSrs _item;
                final String _tmpCourseId;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmpCourseId = null;
                } else {
                    _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
                }
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                final String _tmpInfo;
                if (_cursor.isNull(_cursorIndexOfInfo)) {
                    _tmpInfo = null;
                } else {
                    _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
                }
                _item = new UserSrs(_tmpCourseId,_tmpUid,_tmpInfo);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getExistingUids(final String cid, final List<String> uids) {
        this.database.beginTransaction();
        try {
            final List<String> _result = UserSrsDao.DefaultImpls.getExistingUids(UserSrsDaoImpl.this, cid, uids);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<String> getUidsByCourseAndIds(final String cid, final List<String> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select uid from user_srs where courseId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and uid in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (cid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cid);
        }
        _argIndex = 2;
        for (String _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item_1;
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
    public void deleteByCourseAndUid(final String courseId, final String uid) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByCourseAndUidStatement.acquire();
        int _argIndex = 1;
        if (courseId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, courseId);
        }
        _argIndex = 2;
        if (uid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uid);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByCourseAndUidStatement.release(_stmt);
        }
    }

    @Override
    public void delete2(final UserSrs... entities) {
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
    public void insertIgnoreAll(final UserSrs... entities) {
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
    public void insertIgnore(final UserSrs entity) {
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
    public void insertReplace(final UserSrs entity) {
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
