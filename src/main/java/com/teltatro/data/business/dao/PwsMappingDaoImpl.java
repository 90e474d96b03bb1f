/*
 * Stores and fetches pws_mapping_entity rows, which map a language, course and lesson to a pwsInfo
 * text column, using Room over SQLite. The constructor compiles each SQL form once: two insert
 * adapters that differ only in how they handle conflicts, a delete adapter that matches on lang,
 * courseId and lessonId, and two pooled delete statements. Each write method wraps its work in its
 * own transaction, so a batch either lands whole or rolls back. The single read runs outside a
 * transaction and copies each cursor row into a new entity.
 */
package com.teltatro.data.business.dao;

import app.db.entity.PwsMappingEntity;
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

public final class PwsMappingDaoImpl implements PwsMappingDao {
    /**
     * Shared by every adapter and statement below; all transactions begin and end on it.
     */
    private final RoomDatabase db;

    /**
     * With OR IGNORE, a row that clashes with an existing one on a unique constraint is skipped
     * and the stored row is kept.
     */
    private final EntityInsertionAdapter<PwsMappingEntity> insertOrIgnoreAdapter;

    /**
     * With OR REPLACE, a clashing row is removed and the new one written in its place, so the last
     * insert wins.
     */
    private final EntityInsertionAdapter<PwsMappingEntity> insertOrReplaceAdapter;

    /**
     * Deletes by the three key columns; pwsInfo plays no part in the match.
     */
    private final EntityDeletionOrUpdateAdapter<PwsMappingEntity> deleteOrUpdateAdapter;

    /**
     * A SharedSQLiteStatement hands out one reused compiled statement, so each acquire must be
     * paired with a release.
     */
    private final SharedSQLiteStatement deleteByCourseStatement;

    private final SharedSQLiteStatement deleteByLangAndCourseStatement;

    public PwsMappingDaoImpl(RoomDatabase __db) {
        this.db = __db;
        // All four columns are bound in column order, and a null getter value is bound as SQL NULL
        // rather than skipped, because a skipped slot would keep whatever the reused statement
        // held last.
        this.insertOrIgnoreAdapter = new EntityInsertionAdapter<PwsMappingEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `pws_mapping_entity` (`lang`,`courseId`,`lessonId`,`pwsInfo`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PwsMappingEntity entity) {
                if (entity.getLang() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getLang());
                }
                if (entity.getCourseId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCourseId());
                }
                if (entity.getLessonId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLessonId());
                }
                if (entity.getPwsInfoJson() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPwsInfoJson());
                }
            }
        };
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<PwsMappingEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `pws_mapping_entity` (`lang`,`courseId`,`lessonId`,`pwsInfo`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PwsMappingEntity entity) {
                if (entity.getLang() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getLang());
                }
                if (entity.getCourseId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCourseId());
                }
                if (entity.getLessonId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLessonId());
                }
                if (entity.getPwsInfoJson() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPwsInfoJson());
                }
            }
        };
        // A null key value binds NULL, and since `= NULL` matches no row in SQL, such an entity
        // deletes nothing.
        this.deleteOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<PwsMappingEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `pws_mapping_entity` WHERE `lang` = ? AND `courseId` = ? AND `lessonId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PwsMappingEntity entity) {
                if (entity.getLang() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getLang());
                }
                if (entity.getCourseId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCourseId());
                }
                if (entity.getLessonId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLessonId());
                }
            }
        };
        this.deleteByCourseStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from pws_mapping_entity where courseId = ?";
            }
        };
        this.deleteByLangAndCourseStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from pws_mapping_entity where lang = ? and courseId = ?";
            }
        };
    }

    /**
     * All four columns are plain strings, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * The assert makes Room reject this blocking call when it is made inside a suspending
     * transaction. All objs are inserted inside one transaction. If any insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back the whole list.
     */
    @Override
    public void insertAllIgnore(final List<? extends PwsMappingEntity> objs) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertOrIgnoreAdapter.insert(objs);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Binding happens before the transaction starts. The statement is released after
     * endTransaction, in the finally block, so it goes back to its pool even when the delete
     * throws. A null courseId binds NULL and removes no rows.
     */
    @Override
    public void deleteByCourseId(final String courseId) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteByCourseStatement.acquire();
        if (courseId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, courseId);
        }
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteByCourseStatement.release(_stmt);
        }
    }

    /**
     * Unlike deleteByCourseId, this keeps the course's rows for other languages.
     */
    @Override
    public void deleteByLangAndCourseId(final String lang, final String courseId) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteByLangAndCourseStatement.acquire();
        if (lang == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, lang);
        }
        if (courseId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, courseId);
        }
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteByLangAndCourseStatement.release(_stmt);
        }
    }

    /**
     * Binds both parameters, reads all rows, and builds a fresh entity per row. The result is an
     * empty list, never null, when nothing matches.
     */
    @Override
    public List<PwsMappingEntity> getByLangAndCourseId(final String lang, final String courseId) {
        String _sql;
        int _argCount;
        RoomSQLiteQuery _statement;
        _sql = "select * from pws_mapping_entity where lang = ? and courseId = ?";
        _argCount = 2;
        // RoomSQLiteQuery instances come from a pool, so this one is returned by release() in the
        // finally block after the cursor is closed.
        _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        if (lang == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, lang);
        }
        if (courseId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, courseId);
        }
        this.db.assertNotSuspendingTransaction();
        // Passing false for cancellation and null for the signal makes this a plain,
        // non-cancellable query outside any transaction.
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Column indices are looked up once before the loop; a missing column throws here
            // instead of returning partial rows.
            int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            // The database column is named pwsInfo, while the entity field is read and written as
            // pwsInfoJson.
            int _cursorIndexOfPwsInfoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "pwsInfo");
            // Presized to the row count; getCount may run the query to the end, which the loop
            // then walks again.
            List<PwsMappingEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpLang;
                if (_cursor.isNull(_cursorIndexOfLang)) {
                    _tmpLang = null;
                } else {
                    _tmpLang = _cursor.getString(_cursorIndexOfLang);
                }
                String _tmpCourseId;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmpCourseId = null;
                } else {
                    _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
                }
                String _tmpLessonId;
                if (_cursor.isNull(_cursorIndexOfLessonId)) {
                    _tmpLessonId = null;
                } else {
                    _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
                }
                String _tmpPwsInfoJson;
                if (_cursor.isNull(_cursorIndexOfPwsInfoJson)) {
                    _tmpPwsInfoJson = null;
                } else {
                    _tmpPwsInfoJson = _cursor.getString(_cursorIndexOfPwsInfoJson);
                }
                // Each column keeps SQL NULL as Java null rather than an empty string.
                _result.add(new PwsMappingEntity(_tmpLang, _tmpCourseId, _tmpLessonId, _tmpPwsInfoJson));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same transaction pattern as insertAllIgnore, but existing rows with the same key are
     * overwritten.
     */
    @Override
    public void insertAllReplace(final List<? extends PwsMappingEntity> objs) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertOrReplaceAdapter.insert(objs);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * handleMultiple runs the keyed DELETE once per entity in the array, all inside this one
     * transaction.
     */
    @Override
    public void delete2(final PwsMappingEntity... objs) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.deleteOrUpdateAdapter.handleMultiple(objs);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * The varargs form of insertAllIgnore, with the same skip-on-conflict rule.
     */
    @Override
    public void insertIgnoreAll(final PwsMappingEntity... objs) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertOrIgnoreAdapter.insert(objs);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Even a single row gets its own transaction, matching the batch methods.
     */
    @Override
    public void insertIgnore(final PwsMappingEntity obj) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertOrIgnoreAdapter.insert(obj);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertReplace(final PwsMappingEntity obj) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertOrReplaceAdapter.insert(obj);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }
}
