/*
 * Room-backed LastLearningUnitDao over tt_last_learing_unit_info, which stores a unitId and a
 * numeric progress for each lesson. The constructor prepares an INSERT OR IGNORE adapter, an
 * INSERT OR REPLACE adapter, a delete adapter and a shared delete statement. The delete adapter
 * and the shared statement match on lessonId alone. Writes check that they are not inside a
 * suspending transaction and run in their own transaction, so a batch commits or rolls back as a
 * whole. findByLessonId reads at most one row and always closes its cursor and releases its pooled
 * query.
 */
package com.teltatro.data.business.dao;

import app.db.entity.LastLearningUnit;
import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class LastLearningUnitDaoImpl implements LastLearningUnitDao {
    private final RoomDatabase __db;

    /**
     * Used by insertAllIgnore, insertIgnoreAll and insertIgnore. On a uniqueness conflict the
     * stored row is kept and the new one skipped.
     */
    private final EntityInsertionAdapter<LastLearningUnit> __insertionAdapterOfLastLearningUnitInfo;

    /**
     * Used by insertAllReplace and insertReplace. On a uniqueness conflict the old row is removed
     * and the new unitId and progress are written.
     */
    private final EntityInsertionAdapter<LastLearningUnit> __insertionAdapterOfLastLearningUnitInfo_1;

    /**
     * Used by delete2. It binds only lessonId, so an object removes the row with that lessonId
     * whatever its unitId or progress.
     */
    private final EntityDeletionOrUpdateAdapter<LastLearningUnit> __deletionAdapterOfLastLearningUnitInfo;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByLessonId;

    public LastLearningUnitDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLastLearningUnitInfo = new EntityInsertionAdapter<LastLearningUnit>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, LastLearningUnit value) {
                // Strings are bound as NULL when absent because bindString rejects null. Progress
                // is a primitive and is always bound.
                if (value.getLessonId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLessonId());
                }
                if (value.getUnitId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUnitId());
                }
                // The float progress is widened to a double for binding, for example 0.75f is
                // stored as 0.75.
                stmt.bindDouble(3, value.getProgress());
            }

            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `tt_last_learing_unit_info` (`lessonId`,`unitId`,`progress`) VALUES (?,?,?)";
            }
        };
        // Binding is the same as the ignore adapter; only the conflict clause in createQuery
        // differs.
        this.__insertionAdapterOfLastLearningUnitInfo_1 = new EntityInsertionAdapter<LastLearningUnit>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, LastLearningUnit value) {
                if (value.getLessonId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLessonId());
                }
                if (value.getUnitId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUnitId());
                }
                stmt.bindDouble(3, value.getProgress());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `tt_last_learing_unit_info` (`lessonId`,`unitId`,`progress`) VALUES (?,?,?)";
            }
        };
        this.__deletionAdapterOfLastLearningUnitInfo = new EntityDeletionOrUpdateAdapter<LastLearningUnit>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, LastLearningUnit value) {
                if (value.getLessonId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLessonId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `tt_last_learing_unit_info` WHERE `lessonId` = ?";
            }
        };
        // Same SQL as the delete adapter, but bound from a plain lessonId string instead of an
        // entity.
        this.__preparedStmtOfDeleteByLessonId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from tt_last_learing_unit_info where lessonId = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertAllIgnore(final List<? extends LastLearningUnit> objs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLastLearningUnitInfo.insert(objs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LastLearningUnit findByLessonId(final String lid) {
        final String _sql = "select * from tt_last_learing_unit_info where lessonId =?";
        // Takes a pooled query with room for one argument, the lessonId. It is released in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (lid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final LastLearningUnit _result;
            // Only the first row is read. If the query returns none, the method returns null.
            if(_cursor.moveToFirst()) {
                final String _tmpLessonId;
                if (_cursor.isNull(_cursorIndexOfLessonId)) {
                    _tmpLessonId = null;
                } else {
                    _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
                }
                final String _tmpUnitId;
                if (_cursor.isNull(_cursorIndexOfUnitId)) {
                    _tmpUnitId = null;
                } else {
                    _tmpUnitId = _cursor.getString(_cursorIndexOfUnitId);
                }
                final float _tmpProgress;
                // Read back as a float, matching how the entity holds progress.
                _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
                _result = new LastLearningUnit(_tmpLessonId,_tmpUnitId,_tmpProgress);
            }  else  {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByLessonId(final String lessonId) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before binding. The finally block releases it after
        // endTransaction, even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLessonId.acquire();
        int _argIndex = 1;
        if (lessonId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, lessonId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByLessonId.release(_stmt);
        }
    }

    @Override
    public void insertAllReplace(final List<? extends LastLearningUnit> objs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLastLearningUnitInfo_1.insert(objs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes each object's row by lessonId, all in one transaction. An object with a null
     * lessonId matches nothing, since `= NULL` is never true.
     */
    @Override
    public void delete2(final LastLearningUnit... obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfLastLearningUnitInfo.handleMultiple(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Varargs form of insertAllIgnore, using the same IGNORE adapter and a single transaction.
     */
    @Override
    public void insertIgnoreAll(final LastLearningUnit... obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLastLearningUnitInfo.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertIgnore(final LastLearningUnit entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLastLearningUnitInfo.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Overwrites a clashing row for the same key with obj's unitId and progress.
     */
    @Override
    public void insertReplace(final LastLearningUnit obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLastLearningUnitInfo_1.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * No type converters are needed because the columns are plain strings and a number.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
