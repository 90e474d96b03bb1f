/*
 * Implements SvLearnInfoDao on Room for the user_sv_learn_info table, whose rows hold a courseId,
 * an svId, an int combo and a long updateTs. The constructor builds insert-or-ignore and
 * insert-or-replace adapters, a delete adapter keyed on courseId plus svId, and a shared statement
 * that deletes a whole course. The write methods reuse these, each inside its own transaction. The
 * reads bind their keys into a pooled RoomSQLiteQuery, map rows through column indexes found by
 * name, and always close the cursor and release the query. replaceLearnInfos runs the interface's
 * default body inside one outer transaction.
 */
package com.teltatro.data.business.dao;

import app.db.entity.UserSvLearnInfo;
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

public final class UserSvLearnInfoDaoImpl implements SvLearnInfoDao {
    /**
     * Every adapter, shared statement and query in this class runs against this handle.
     */
    private final RoomDatabase database;

    /**
     * Backs insertIgnore, insertIgnoreAll and insertAllIgnore. An insert that hits a key or
     * uniqueness conflict is skipped, and the stored row stays as it was.
     */
    private final EntityInsertionAdapter<UserSvLearnInfo> insertIgnoreAdapter;

    /**
     * Backs insertReplace and insertAllReplace. On a conflict, the clashing row is removed and the
     * new values are written, so the newest combo and updateTs win.
     */
    private final EntityInsertionAdapter<UserSvLearnInfo> insertReplaceAdapter;

    /**
     * Deletes by courseId and svId only; combo and updateTs do not affect which row is matched.
     */
    private final EntityDeletionOrUpdateAdapter<UserSvLearnInfo> deleteAdapter;

    /**
     * Compiled once and handed out by acquire. Each use must release it, so that later calls can
     * reuse the same compiled statement.
     */
    private final SharedSQLiteStatement deleteByCourseStatement;

    public UserSvLearnInfoDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertIgnoreAdapter = new EntityInsertionAdapter<UserSvLearnInfo>(__db) {
            @Override
            public String createQuery() {
                // The column order fixes bind indexes 1 to 4 below; the two must change together.
                return "INSERT OR IGNORE INTO `user_sv_learn_info` (`courseId`,`svId`,`combo`,`updateTs`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                    UserSvLearnInfo value) {
                // A null key is bound as SQL NULL, since bindString is only given non-null
                // strings.
                if (value.getCourseId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCourseId());
                }
                if (value.getSvId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSvId());
                }
                // combo is an int widened to long for binding. For example, a combo of 7 is stored
                // as the integer 7.
                stmt.bindLong(3, value.getCombo());
                stmt.bindLong(4, value.getUpdateTs());
            }
        };
        this.insertReplaceAdapter = new EntityInsertionAdapter<UserSvLearnInfo>(__db) {
            @Override
            public String createQuery() {
                // Same columns and bind order as the ignore adapter; only the conflict clause
                // differs.
                return "INSERT OR REPLACE INTO `user_sv_learn_info` (`courseId`,`svId`,`combo`,`updateTs`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                    UserSvLearnInfo value) {
                if (value.getCourseId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCourseId());
                }
                if (value.getSvId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSvId());
                }
                stmt.bindLong(3, value.getCombo());
                stmt.bindLong(4, value.getUpdateTs());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<UserSvLearnInfo>(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is courseId and placeholder 2 is svId, matching the two binds
                // below.
                return "DELETE FROM `user_sv_learn_info` WHERE `courseId` = ? AND `svId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                    UserSvLearnInfo value) {
                if (value.getCourseId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCourseId());
                }
                // A null key makes the comparison against NULL, which never matches, so nothing is
                // deleted for that entity.
                if (value.getSvId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSvId());
                }
            }
        };
        this.deleteByCourseStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row of the course whatever its svId. A null course id deletes
                // nothing, since courseId = NULL is never true.
                final String _query = "delete from user_sv_learn_info where courseId = ?";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because the columns are plain strings, ints and longs, so no type
     * converter is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<UserSvLearnInfo> getByCourse(final String courseId) {
        final String _sql = "select * from user_sv_learn_info where courseId = ?";
        // Takes a pooled query with one argument slot; it is returned to the pool in the finally
        // block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (courseId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, courseId);
        }
        // Room's guard against running this blocking read inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Each index is found by column name, so the mapping does not depend on the table's
            // column order; a missing column throws.
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfSvId = CursorUtil.getColumnIndexOrThrow(_cursor, "svId");
            final int _cursorIndexOfCombo = CursorUtil.getColumnIndexOrThrow(_cursor, "combo");
            final int _cursorIndexOfUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTs");
            // Presized by the row count. The result is an empty list, never null, when nothing
            // matches.
            final List<UserSvLearnInfo> _result = new ArrayList<UserSvLearnInfo>(_cursor.getCount());
            // Each row is visited once, in whatever order SQLite returns them, since this query
            // has no ORDER BY.
            while (_cursor.moveToNext()) {
                final UserSvLearnInfo _item;
                final String _tmpCourseId;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmpCourseId = null;
                } else {
                    _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
                }
                final String _tmpSvId;
                if (_cursor.isNull(_cursorIndexOfSvId)) {
                    _tmpSvId = null;
                } else {
                    _tmpSvId = _cursor.getString(_cursorIndexOfSvId);
                }
                final int _tmpCombo;
                // combo and updateTs are primitives, read without a null check.
                _tmpCombo = _cursor.getInt(_cursorIndexOfCombo);
                final long _tmpUpdateTs;
                _tmpUpdateTs = _cursor.getLong(_cursorIndexOfUpdateTs);
                _item = new UserSvLearnInfo(_tmpCourseId,_tmpSvId,_tmpCombo,_tmpUpdateTs);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, on the normal path and on an
            // exception alike.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByCourse(final String courseId) {
        // The guard runs before acquire, so a call from the wrong context fails without taking the
        // shared statement.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByCourseStatement.acquire();
        int _argIndex = 1;
        if (courseId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, courseId);
        }
        // The course id is bound before the transaction starts, and only the delete itself runs
        // inside it.
        this.database.beginTransaction();
        try {
            // The returned count of removed rows is discarded; zero matches is not an error.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after endTransaction, even when the delete throws, so the shared statement
            // always goes back for reuse.
            this.deleteByCourseStatement.release(_stmt);
        }
    }

    @Override
    public void insertAllIgnore(final List<? extends UserSvLearnInfo> objs) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list goes in under one transaction, so an exception partway through rolls
            // back the earlier inserts.
            this.insertIgnoreAdapter.insert(objs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAllReplace(final List<? extends UserSvLearnInfo> objs) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Items are inserted in list order. If two items share courseId and svId, the later
            // one overwrites the earlier.
            this.insertReplaceAdapter.insert(objs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public UserSvLearnInfo getByCourseAndSv(final String courseId, final String svid) {
        // Fetches at most one row by both keys. It returns null if there is no match or if either
        // key is null.
        final String _sql = "select * from user_sv_learn_info where courseId = ? and svId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (courseId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, courseId);
        }
        _argIndex = 2;
        if (svid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, svid);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indexes are looked up by name before the first row is read; a missing column
            // throws.
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfSvId = CursorUtil.getColumnIndexOrThrow(_cursor, "svId");
            final int _cursorIndexOfCombo = CursorUtil.getColumnIndexOrThrow(_cursor, "combo");
            final int _cursorIndexOfUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTs");
            final UserSvLearnInfo _result;
            // Only the first matching row is mapped; without a match, the method returns null.
            if (_cursor.moveToFirst()) {
                final String _tmpCourseId;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmpCourseId = null;
                } else {
                    _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
                }
                final String _tmpSvId;
                if (_cursor.isNull(_cursorIndexOfSvId)) {
                    _tmpSvId = null;
                } else {
                    _tmpSvId = _cursor.getString(_cursorIndexOfSvId);
                }
                final int _tmpCombo;
                _tmpCombo = _cursor.getInt(_cursorIndexOfCombo);
                final long _tmpUpdateTs;
                _tmpUpdateTs = _cursor.getLong(_cursorIndexOfUpdateTs);
                _result = new UserSvLearnInfo(_tmpCourseId,_tmpSvId,_tmpCombo,_tmpUpdateTs);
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
    public void replaceLearnInfos(final String courseId, final List<UserSvLearnInfo> infos) {
        // The default body's DAO calls all run inside this transaction. A call that begins its own
        // transaction nests in this one, so if any of them throws, none of the changes is
        // committed.
        this.database.beginTransaction();
        try {
            // Passes this instance in, so the default body calls back into this class's methods
            // and adapters.
            SvLearnInfoDao.DefaultImpls.replaceLearnInfos(UserSvLearnInfoDaoImpl.this,courseId,infos);
            this.database.setTransactionSuccessful();
        } finally {
            // Without a prior setTransactionSuccessful, endTransaction rolls back every change
            // made by the default body.
            this.database.endTransaction();
        }
    }

    @Override
    public void delete2(final UserSvLearnInfo... entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each entity is deleted by its own key pair in one transaction. Entities with no
            // stored row are skipped without an error.
            this.deleteAdapter.handleMultiple(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertIgnoreAll(final UserSvLearnInfo... entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Same as insertAllIgnore but for a varargs array; a conflicting entity leaves its
            // stored row untouched.
            this.insertIgnoreAdapter.insert(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertIgnore(final UserSvLearnInfo objs) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Even a single insert gets its own transaction, so the write is committed or rolled
            // back as one unit.
            this.insertIgnoreAdapter.insert(objs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<UserSvLearnInfo> getByCourseOrderByUpdate(final String courseId) {
        // Newest updateTs first: rows with 200, 150 and 100 come back in that order. Rows with
        // equal updateTs come back in an order this query does not fix.
        final String _sql = "select * from user_sv_learn_info where courseId = ? order by `updateTs` desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (courseId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, courseId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfSvId = CursorUtil.getColumnIndexOrThrow(_cursor, "svId");
            final int _cursorIndexOfCombo = CursorUtil.getColumnIndexOrThrow(_cursor, "combo");
            final int _cursorIndexOfUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTs");
            // Presized by the row count; an unknown or null course gives an empty list, not null.
            final List<UserSvLearnInfo> _result = new ArrayList<UserSvLearnInfo>(_cursor.getCount());
            // Rows are appended in cursor order, so the list keeps the descending updateTs order
            // of the query.
            while (_cursor.moveToNext()) {
                final UserSvLearnInfo _item;
                final String _tmpCourseId;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmpCourseId = null;
                } else {
                    _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
                }
                final String _tmpSvId;
                if (_cursor.isNull(_cursorIndexOfSvId)) {
                    _tmpSvId = null;
                } else {
                    _tmpSvId = _cursor.getString(_cursorIndexOfSvId);
                }
                final int _tmpCombo;
                _tmpCombo = _cursor.getInt(_cursorIndexOfCombo);
                final long _tmpUpdateTs;
                _tmpUpdateTs = _cursor.getLong(_cursorIndexOfUpdateTs);
                _item = new UserSvLearnInfo(_tmpCourseId,_tmpSvId,_tmpCombo,_tmpUpdateTs);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertReplace(final UserSvLearnInfo objs) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Replaces any stored row with the same keys, then commits.
            this.insertReplaceAdapter.insert(objs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
