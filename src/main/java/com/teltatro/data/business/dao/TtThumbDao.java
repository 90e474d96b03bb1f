/*
 * Persists TtThumb rows in tt_thumb, holding a thumbs count and an isThumbed flag for each unitId
 * and courseId pair, with the flag stored as the integer 1 or 0. The constructor prepares
 * IGNORE-insert, REPLACE-insert and delete adapters on the shared RoomDatabase. Each write method
 * runs one adapter call inside a transaction that rolls back on any exception. findThumb binds the
 * two ids into a pooled query and rebuilds at most one TtThumb from the first matching row,
 * turning the stored integer back into a boolean.
 */
package com.teltatro.data.business.dao;

import app.db.entity.TtThumb;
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

public final class TtThumbDao implements ThumbDao {
    /**
     * Shared by all adapters and queries in this class.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<TtThumb> insertIgnoreAdapter;

    private final EntityInsertionAdapter<TtThumb> insertReplaceAdapter;

    private final EntityDeletionOrUpdateAdapter<TtThumb> deleteAdapter;

    public TtThumbDao(final RoomDatabase __db) {
        this.database = __db;
        this.insertIgnoreAdapter = new EntityInsertionAdapter<TtThumb>(__db) {
            @Override
            public String createQuery() {
                // Bind order follows the column list: 1 unitId, 2 courseId, 3 thumbs, 4 isThumbed.
                return "INSERT OR IGNORE INTO `tt_thumb` (`unitId`,`courseId`,`thumbs`,`isThumbed`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TtThumb value) {
                if (value.getUnitId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUnitId());
                }
                if (value.getCourseId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCourseId());
                }
                // thumbs is widened to long for binding; as a primitive it needs no null check.
                stmt.bindLong(3, value.getThumbs());
                final int _tmp;
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                _tmp = value.isThumbed() ? 1 : 0;
                stmt.bindLong(4, _tmp);
            }
        };
        this.insertReplaceAdapter = new EntityInsertionAdapter<TtThumb>(__db) {
            @Override
            public String createQuery() {
                // This is the REPLACE version: when the new row conflicts with a stored one, the
                // stored row is removed first. Its thumbs count and flag are overwritten, not
                // merged.
                return "INSERT OR REPLACE INTO `tt_thumb` (`unitId`,`courseId`,`thumbs`,`isThumbed`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TtThumb value) {
                if (value.getUnitId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUnitId());
                }
                if (value.getCourseId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCourseId());
                }
                stmt.bindLong(3, value.getThumbs());
                final int _tmp;
                _tmp = value.isThumbed() ? 1 : 0;
                stmt.bindLong(4, _tmp);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<TtThumb>(__db) {
            @Override
            public String createQuery() {
                // Matches on unitId and courseId only, ignoring the thumbs and isThumbed of the
                // passed object. A null id binds NULL, so nothing is deleted.
                return "DELETE FROM `tt_thumb` WHERE `unitId` = ? AND `courseId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TtThumb value) {
                if (value.getUnitId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUnitId());
                }
                if (value.getCourseId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCourseId());
                }
            }
        };
    }

    /**
     * No converters are needed: the boolean is turned into an int by hand, and every other column
     * is text or an integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAllIgnore(final List<? extends TtThumb> objs) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Every element is inserted under one transaction. Either all non-conflicting rows are
            // written or, if an exception escapes, none are.
            this.insertIgnoreAdapter.insert(objs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public TtThumb findThumb(final String unitId, final String courseId) {
        // Example: findThumb("u1", "c1") binds "u1" at 1 and "c1" at 2 and returns the row holding
        // both values.
        final String _sql = "select * from tt_thumb where unitId = ? and courseId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (unitId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, unitId);
        }
        _argIndex = 2;
        if (courseId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, courseId);
        }
        // This is a blocking query; Room throws if it is called from inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfThumbs = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbs");
            final int _cursorIndexOfIsThumbed = CursorUtil.getColumnIndexOrThrow(_cursor, "isThumbed");
            final TtThumb _result;
            // Only the first row is mapped; if no row matches, null is returned.
            if (_cursor.moveToFirst()) {
                final String _tmpUnitId;
                if (_cursor.isNull(_cursorIndexOfUnitId)) {
                    _tmpUnitId = null;
                } else {
                    _tmpUnitId = _cursor.getString(_cursorIndexOfUnitId);
                }
                final String _tmpCourseId;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmpCourseId = null;
                } else {
                    _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
                }
                final int _tmpThumbs;
                _tmpThumbs = _cursor.getInt(_cursorIndexOfThumbs);
                final boolean _tmpIsThumbed;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsThumbed);
                // Any nonzero stored value reads as true, so 1 maps back to true and 0 to false.
                _tmpIsThumbed = _tmp != 0;
                // TtThumb is built through its four-argument constructor in unitId, courseId,
                // thumbs, isThumbed order.
                _result = new TtThumb(_tmpUnitId,_tmpCourseId,_tmpThumbs,_tmpIsThumbed);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // This runs on every path, so the cursor is closed and the pooled query goes back to
            // the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertAllReplace(final List<? extends TtThumb> objs) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertReplaceAdapter.insert(objs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete2(final TtThumb... obj) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Executes the delete once per element inside one transaction; elements with no stored
            // row change nothing.
            this.deleteAdapter.handleMultiple(obj);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertIgnoreAll(final TtThumb... obj) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // This is the varargs form of insertAllIgnore: conflicting elements are skipped, and
            // the rest commit together.
            this.insertIgnoreAdapter.insert(obj);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertIgnore(final TtThumb entity) {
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
    public void insertReplace(final TtThumb obj) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A conflicting stored row is overwritten in full, count and flag alike.
            this.insertReplaceAdapter.insert(obj);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
