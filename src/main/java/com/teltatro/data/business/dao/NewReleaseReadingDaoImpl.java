/*
 * Keeps new-release reading records keyed by course, language and topic in the new_release_reading
 * table through Room, implementing NewReleaseReadingDao. The constructor compiles each SQL string
 * once into two insert adapters, one delete adapter and two shared delete statements, and every
 * method borrows one of them against the same RoomDatabase. Each write wraps its single statement
 * or adapter call in a transaction that is rolled back if anything throws, and the one read maps
 * at most one row. The ids column is stored and read back as a plain string with no parsing.
 */
package com.teltatro.data.business.dao;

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

import app.db.entity.NewReleaseReading;

public final class NewReleaseReadingDaoImpl implements NewReleaseReadingDao {
    private final RoomDatabase __db;

    /**
     * OR IGNORE insert adapter: a row that clashes with a uniqueness constraint is skipped and the
     * stored row stays. It is shared by insertAllIgnore, insertIgnoreAll and insertIgnore.
     */
    private final EntityInsertionAdapter<NewReleaseReading> __insertionAdapterOfNewReleaseReading;

    /**
     * Same binding as the adapter above but with OR REPLACE, so a clashing stored row is deleted
     * and replaced. Used by insertAllReplace and insertReplace.
     */
    private final EntityInsertionAdapter<NewReleaseReading> __insertionAdapterOfNewReleaseReading_1;

    /**
     * Matches on courseId, lang and topicId together, so the ids value of the passed object is
     * ignored when choosing the row. A null in any of the three binds NULL, and then no row can
     * match.
     */
    private final EntityDeletionOrUpdateAdapter<NewReleaseReading> __deletionAdapterOfNewReleaseReading;

    /**
     * Removes every topic row for one course and language pair, unlike the deletion adapter, which
     * targets a single topic.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByCourseAndLang;

    /**
     * The widest delete: all languages and topics of one course.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByCourseId;

    public NewReleaseReadingDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNewReleaseReading = new EntityInsertionAdapter<NewReleaseReading>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `new_release_reading` (`courseId`,`lang`,`topicId`,`ids`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewReleaseReading value) {
                // Each of the four fields is bound in the INSERT's column order; a null field
                // becomes SQL NULL, otherwise its string value is bound.
                if (value.getCourseId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCourseId());
                }
                if (value.getLang() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getLang());
                }
                if (value.getTopicId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTopicId());
                }
                if (value.getIds() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getIds());
                }
            }
        };
        this.__insertionAdapterOfNewReleaseReading_1 = new EntityInsertionAdapter<NewReleaseReading>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `new_release_reading` (`courseId`,`lang`,`topicId`,`ids`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewReleaseReading value) {
                if (value.getCourseId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCourseId());
                }
                if (value.getLang() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getLang());
                }
                if (value.getTopicId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTopicId());
                }
                if (value.getIds() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getIds());
                }
            }
        };
        this.__deletionAdapterOfNewReleaseReading = new EntityDeletionOrUpdateAdapter<NewReleaseReading>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `new_release_reading` WHERE `courseId` = ? AND `lang` = ? AND `topicId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewReleaseReading value) {
                if (value.getCourseId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCourseId());
                }
                if (value.getLang() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getLang());
                }
                if (value.getTopicId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTopicId());
                }
            }
        };
        this.__preparedStmtOfDeleteByCourseAndLang = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from new_release_reading where courseId = ? and lang = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByCourseId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from new_release_reading where courseId = ?";
                return _query;
            }
        };
    }

    /**
     * Returns one stored reading for the course and language, or null if there is none. Only the
     * first cursor row is mapped; when several topics share the pair, the query has no ORDER BY,
     * so which row comes first is up to SQLite. A null argument binds NULL and therefore finds
     * nothing.
     */
    @Override
    public NewReleaseReading getByCourseAndLang(final String courseId, final String lang) {
        final String _sql = "select * from new_release_reading where courseId = ? and lang = ?";
        // Pooled query with two arguments, bound in the order courseId then lang to match the
        // placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (courseId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, courseId);
        }
        _argIndex = 2;
        if (lang == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lang);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are resolved by column name before the cursor moves, so a missing column
            // throws before any row is read.
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
            final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
            final int _cursorIndexOfIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ids");
            final NewReleaseReading _result;
            if (_cursor.moveToFirst()) {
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
                final String _tmpTopicId;
                if (_cursor.isNull(_cursorIndexOfTopicId)) {
                    _tmpTopicId = null;
                } else {
                    _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
                }
                final String _tmpIds;
                if (_cursor.isNull(_cursorIndexOfIds)) {
                    _tmpIds = null;
                } else {
                    _tmpIds = _cursor.getString(_cursorIndexOfIds);
                }
                _result = new NewReleaseReading(_tmpCourseId,_tmpLang,_tmpTopicId,_tmpIds);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the pooled query are both freed whether a row was found, none was
            // found, or mapping threw.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Inserts the whole list in one transaction with OR IGNORE. Rows that clash with a stored key
     * are skipped, and a failure on any element rolls back the rest.
     */
    @Override
    public void insertAllIgnore(final List<? extends NewReleaseReading> objs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNewReleaseReading.insert(objs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes all rows for the course across every language and topic. The shared statement is
     * acquired before the transaction starts and returned in finally so later calls can reuse it.
     */
    @Override
    public void deleteByCourseId(final String courseId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCourseId.acquire();
        int _argIndex = 1;
        if (courseId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, courseId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByCourseId.release(_stmt);
        }
    }

    /**
     * List insert with OR REPLACE: a clashing stored row is removed and the new one written, all
     * within one transaction.
     */
    @Override
    public void insertAllReplace(final List<? extends NewReleaseReading> objs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNewReleaseReading_1.insert(objs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes the rows for one course and language. For example, with rows (c1, en, t1), (c1, en,
     * t2) and (c1, fr, t1), calling it with c1 and en leaves only (c1, fr, t1).
     */
    @Override
    public void deleteByCourseAndLang(final String courseId, final String lang) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCourseAndLang.acquire();
        int _argIndex = 1;
        if (courseId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, courseId);
        }
        // Index 2 is the lang placeholder; binding order must follow the where clause.
        _argIndex = 2;
        if (lang == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, lang);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByCourseAndLang.release(_stmt);
        }
    }

    /**
     * Deletes each given reading by its course, language and topic, one DELETE per element inside
     * a single transaction.
     */
    @Override
    public void delete2(final NewReleaseReading... obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfNewReleaseReading.handleMultiple(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Varargs counterpart of insertAllIgnore, using the same OR IGNORE adapter.
     */
    @Override
    public void insertIgnoreAll(final NewReleaseReading... obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNewReleaseReading.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Single-row OR IGNORE insert in its own transaction.
     */
    @Override
    public void insertIgnore(final NewReleaseReading obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNewReleaseReading.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Single-row OR REPLACE insert: a stored row that conflicts on a unique key is replaced by
     * this one.
     */
    @Override
    public void insertReplace(final NewReleaseReading obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNewReleaseReading_1.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * No type converters are needed because all four columns are plain strings.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
