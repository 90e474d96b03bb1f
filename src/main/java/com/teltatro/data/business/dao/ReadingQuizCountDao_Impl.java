/*
 * Stores and reads reading_quiz_count rows, each made of a string id, courseId, lang and lastDate
 * plus an int times, through a Room database. Insert and delete adapters and a shared
 * delete-by-course statement are built once in the constructor. Each write method runs one of them
 * in a transaction that commits only when the call returns normally. Single rows are addressed by
 * courseId, lang and id together, both for deletion and for the one read, getQuizCount, which
 * binds the three keys into a pooled query and maps at most one row back. deleteByCourse clears a
 * whole course regardless of lang and id.
 */
package com.teltatro.data.business.dao;

import app.db.entity.ReadingQuizCount;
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

/**
 * SQL is fixed at construction, so each call only binds new values into already built statements.
 */
@SuppressWarnings("unchecked")
public final class ReadingQuizCountDao_Impl implements ReadingQuizCountDao {
    /**
     * Database that all adapters, statements and queries here run against, and the source of every
     * transaction call.
     */
    private final RoomDatabase db;

    /**
     * Insert that skips an entity on a constraint conflict; shared by insertIgnore,
     * insertIgnoreAll and insertAllIgnore.
     */
    private final EntityInsertionAdapter<ReadingQuizCount> insertIgnoreAdapter;

    /**
     * Insert that removes a conflicting stored row before writing the new one; used by
     * insertReplace and insertAllReplace.
     */
    private final EntityInsertionAdapter<ReadingQuizCount> insertReplaceAdapter;

    /**
     * Deletes one row per entity, matching on courseId, lang and id; lastDate and times are
     * ignored.
     */
    private final EntityDeletionOrUpdateAdapter<ReadingQuizCount> deleteAdapter;

    /**
     * Compiled delete-by-course statement reused across calls; each use must end with release so
     * the next acquire can reuse it.
     */
    private final SharedSQLiteStatement deleteByCourseIdStatement;

    public ReadingQuizCountDao_Impl(final RoomDatabase db) {
        this.db = db;
        this.insertIgnoreAdapter = new EntityInsertionAdapter<ReadingQuizCount>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `reading_quiz_count` (`id`,`courseId`,`lang`,`lastDate`,`times`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReadingQuizCount value) {
                // Positions 1 to 5 follow the column list id, courseId, lang, lastDate, times; a
                // null string is bound as SQL NULL.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getCourseId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCourseId());
                }
                if (value.getLang() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLang());
                }
                // lastDate is stored as the text the entity holds; no date conversion happens
                // here.
                if (value.getLastDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLastDate());
                }
                // times is an int widened to long for binding and read back with getInt in
                // getQuizCount.
                stmt.bindLong(5, value.getTimes());
            }
        };
        this.insertReplaceAdapter = new EntityInsertionAdapter<ReadingQuizCount>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `reading_quiz_count` (`id`,`courseId`,`lang`,`lastDate`,`times`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReadingQuizCount value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getCourseId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCourseId());
                }
                if (value.getLang() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLang());
                }
                if (value.getLastDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLastDate());
                }
                stmt.bindLong(5, value.getTimes());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ReadingQuizCount>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `reading_quiz_count` WHERE `courseId` = ? AND `lang` = ? AND `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReadingQuizCount value) {
                // Bound as courseId, lang, id to match the WHERE clause, which differs from the
                // insert order where id comes first; a null in any of the three matches no row.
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
                if (value.getId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getId());
                }
            }
        };
        this.deleteByCourseIdStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Removes every row of the course for all langs and ids; a null course matches
                // nothing.
                final String _query = "delete from reading_quiz_count where courseId = ?";
                return _query;
            }
        };
    }

    /**
     * Empty because every column maps directly to String or int without a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertIgnoreAll(final ReadingQuizCount... obj) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // All entities share one transaction, so a failure part way rolls back earlier
            // inserts, while an entity that conflicts is just skipped by OR IGNORE.
            this.insertIgnoreAdapter.insert(obj);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertIgnore(final ReadingQuizCount entity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Single-entity form; on a conflict the stored row keeps its old lastDate and times.
            this.insertIgnoreAdapter.insert(entity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertReplace(final ReadingQuizCount obj) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // A conflicting stored row is replaced, so the new lastDate and times overwrite the
            // old ones.
            this.insertReplaceAdapter.insert(obj);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertAllIgnore(final List<? extends ReadingQuizCount> objs) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // List form of insertIgnoreAll, inserting in list order inside one transaction.
            this.insertIgnoreAdapter.insert(objs);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertAllReplace(final List<? extends ReadingQuizCount> objs) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // List form of insertReplace; when two list entries conflict, the later one wins.
            this.insertReplaceAdapter.insert(objs);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void delete2(final ReadingQuizCount... obj) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // One delete per entity in array order; a throw skips setTransactionSuccessful, so
            // endTransaction rolls back the deletes already done, and an empty array commits with
            // no change.
            this.deleteAdapter.handleMultiple(obj);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteByCourse(final String courseId) {
        this.db.assertNotSuspendingTransaction();
        // Bound before the transaction opens and released in finally even on failure, so the
        // shared statement is always returned for reuse.
        final SupportSQLiteStatement _stmt = this.deleteByCourseIdStatement.acquire();
        int _argIndex = 1;
        if (courseId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, courseId);
        }
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteByCourseIdStatement.release(_stmt);
        }
    }

    @Override
    public ReadingQuizCount getQuizCount(final String cId, final String lang,
            final String rId) {
        final String _sql = "select * from reading_quiz_count where courseId = ? and lang = ? and id = ?";
        // Three argument slots, filled as courseId, lang, id in WHERE clause order; the pooled
        // query is released in finally after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null key is bound as NULL, which never equals anything in SQL, so the result is then
        // null.
        if (cId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cId);
        }
        _argIndex = 2;
        if (lang == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lang);
        }
        _argIndex = 3;
        if (rId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, rId);
        }
        this.db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Columns are found by name because the query is select *; a missing column throws
            // instead of mapping the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
            final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDate");
            final int _cursorIndexOfTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "times");
            final ReadingQuizCount _result;
            // Only the first row is mapped; an empty result returns null.
            if(_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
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
                final String _tmpLastDate;
                if (_cursor.isNull(_cursorIndexOfLastDate)) {
                    _tmpLastDate = null;
                } else {
                    _tmpLastDate = _cursor.getString(_cursorIndexOfLastDate);
                }
                final int _tmpTimes;
                _tmpTimes = _cursor.getInt(_cursorIndexOfTimes);
                // Constructor arguments follow the order id, courseId, lang, lastDate, times.
                _result = new ReadingQuizCount(_tmpId,_tmpCourseId,_tmpLang,_tmpLastDate,_tmpTimes);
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
