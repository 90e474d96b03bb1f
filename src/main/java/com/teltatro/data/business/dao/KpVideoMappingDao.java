/*
 * Stores and looks up KpVideoMapping rows in kp_video_mapping_table, matched for deletion and
 * lookup on the lang and courseId pair, with info as a text payload. The constructor prepares
 * IGNORE-insert, REPLACE-insert and delete adapters over the shared RoomDatabase. Each write
 * method runs one adapter call inside a transaction that rolls back if it throws. findVideoMapping
 * binds both keys into a pooled query and builds at most one object, from the first row.
 */
package com.teltatro.data.business.dao;

import app.db.entity.KpVideoMapping;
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

public final class KpVideoMappingDao implements VideoMappingDao {
    /**
     * Every adapter and query in this class runs against this database.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<KpVideoMapping> insertIgnoreAdapter;

    private final EntityInsertionAdapter<KpVideoMapping> insertReplaceAdapter;

    private final EntityDeletionOrUpdateAdapter<KpVideoMapping> deleteAdapter;

    public KpVideoMappingDao(final RoomDatabase __db) {
        this.database = __db;
        this.insertIgnoreAdapter = new EntityInsertionAdapter<KpVideoMapping>(__db) {
            @Override
            public String createQuery() {
                // Placeholders bind in column order: 1 lang, 2 courseId, 3 info. All three are
                // text, and each may be bound as NULL.
                return "INSERT OR IGNORE INTO `kp_video_mapping_table` (`lang`,`courseId`,`info`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, KpVideoMapping value) {
                // Each nullable getter is checked first, so NULL is bound through bindNull and
                // bindString only sees non-null text.
                if (value.getLang() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLang());
                }
                if (value.getCourseId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCourseId());
                }
                if (value.getInfo() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getInfo());
                }
            }
        };
        this.insertReplaceAdapter = new EntityInsertionAdapter<KpVideoMapping>(__db) {
            @Override
            public String createQuery() {
                // Binds the same way as the IGNORE adapter; only the conflict clause differs.
                // REPLACE removes a conflicting stored row before writing the new one.
                return "INSERT OR REPLACE INTO `kp_video_mapping_table` (`lang`,`courseId`,`info`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, KpVideoMapping value) {
                if (value.getLang() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLang());
                }
                if (value.getCourseId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCourseId());
                }
                if (value.getInfo() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getInfo());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<KpVideoMapping>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on lang and courseId only, so the info of the passed object has
                // no effect. A null in either key binds NULL and deletes nothing, since NULL never
                // compares equal.
                return "DELETE FROM `kp_video_mapping_table` WHERE `lang` = ? AND `courseId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, KpVideoMapping value) {
                if (value.getLang() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLang());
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
     * No type converters are needed because every column is plain text.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAllIgnore(final List<? extends KpVideoMapping> objs) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter inserts the list one element at a time, and the surrounding transaction
            // commits them together. An exception before setTransactionSuccessful leaves none of
            // them written.
            this.insertIgnoreAdapter.insert(objs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAllReplace(final List<? extends KpVideoMapping> objs) {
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
    public void delete2(final KpVideoMapping... obj) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs the delete statement once per array element inside one transaction; an empty
            // array deletes nothing.
            this.deleteAdapter.handleMultiple(obj);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertIgnoreAll(final KpVideoMapping... obj) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // This is the varargs twin of insertAllIgnore, with the same skip-on-conflict
            // behaviour.
            this.insertIgnoreAdapter.insert(obj);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertIgnore(final KpVideoMapping entity) {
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
    public void insertReplace(final KpVideoMapping obj) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A conflicting stored row is replaced whole, info included.
            this.insertReplaceAdapter.insert(obj);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public KpVideoMapping findVideoMapping(final String lang, final String courseId) {
        // Example: findVideoMapping("en", "c1") binds "en" at index 1 and "c1" at index 2. It
        // returns the row whose lang and courseId both match.
        final String _sql = "select * from kp_video_mapping_table where lang = ? and courseId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (lang == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lang);
        }
        // The index is set outright rather than incremented, because the argument count is fixed
        // at two.
        _argIndex = 2;
        if (courseId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, courseId);
        }
        // This is a blocking read; Room throws if it is called from inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are resolved by name, and a column missing from the result throws.
            final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
            final KpVideoMapping _result;
            // Only the first matching row is used; with no match the method returns null.
            if (_cursor.moveToFirst()) {
                final String _tmpLang;
                if (_cursor.isNull(_cursorIndexOfLang)) {
                    _tmpLang = null;
                } else {
                    _tmpLang = _cursor.getString(_cursorIndexOfLang);
                }
                final String _tmpCourseId;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmpCourseId = null;
                } else {
                    _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
                }
                final String _tmpInfo;
                if (_cursor.isNull(_cursorIndexOfInfo)) {
                    _tmpInfo = null;
                } else {
                    _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
                }
                // All three values are read before the object is built, because KpVideoMapping is
                // created through its three-argument constructor in lang, courseId, info order.
                _result = new KpVideoMapping(_tmpLang,_tmpCourseId,_tmpInfo);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when reading a column
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
