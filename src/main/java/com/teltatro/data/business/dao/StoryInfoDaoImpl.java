/*
 * Stores and reads hc3_story_info_table rows through Room; each row holds courseId, lang and an
 * info string. The constructor prepares an ignore-on-conflict insert adapter, a
 * replace-on-conflict insert adapter, a delete adapter keyed on courseId and lang, and two shared
 * filtered deletes. Every write runs in a transaction closed in finally, so a statement that
 * throws leaves no partial change. getStoryInfo maps at most one row to a StoryInfo and releases
 * its cursor and query in finally.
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

import app.db.entity.StoryInfo;

import java.util.Collections;
import java.util.List;

public final class StoryInfoDaoImpl implements StoryInfoDao {
    /**
     * Each method calls assertNotSuspendingTransaction on this database before running any
     * statement.
     */
    private final RoomDatabase __db;
    /**
     * Used only by delete2. It matches on courseId and lang, so the info value does not affect
     * which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter<StoryInfo> __deletionAdapterOfStoryInfo;
    /**
     * INSERT OR IGNORE adapter behind insertIgnore, insertAllIgnore and insertIgnoreAll. A
     * conflicting row is skipped, and the stored info stays as it was.
     */
    private final EntityInsertionAdapter<StoryInfo> __insertionAdapterOfStoryInfo;
    /**
     * INSERT OR REPLACE adapter behind insertReplace and insertAllReplace. A conflicting stored
     * row is removed and written again with the new info.
     */
    private final EntityInsertionAdapter<StoryInfo> __insertionAdapterOfStoryInfo_1;
    /**
     * Shared statements for the two filtered deletes, acquired and released around each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByCourseId;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByLangAndCourseId;

    public StoryInfoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStoryInfo = new EntityInsertionAdapter<StoryInfo>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, StoryInfo value) {
                // Placeholders 1 to 3 follow the column order courseId, lang, info in createQuery.
                // Null values are bound with bindNull.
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
                if (value.getInfo() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getInfo());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR IGNORE INTO `hc3_story_info_table` (`courseId`,`lang`,`info`) VALUES (?,?,?)";
            }
        };
        // Binds the same three values as the ignore adapter; only the conflict clause differs, so
        // column changes must be made in both.
        this.__insertionAdapterOfStoryInfo_1 = new EntityInsertionAdapter<StoryInfo>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, StoryInfo value) {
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
                if (value.getInfo() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getInfo());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `hc3_story_info_table` (`courseId`,`lang`,`info`) VALUES (?,?,?)";
            }
        };
        this.__deletionAdapterOfStoryInfo = new EntityDeletionOrUpdateAdapter<StoryInfo>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, StoryInfo value) {
                // Binds only the two WHERE parameters. A null courseId or lang is bound as NULL,
                // which = NULL never matches, so such an entity deletes nothing.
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
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `hc3_story_info_table` WHERE `courseId` = ? AND `lang` = ?";
            }
        };
        // Parameter order here is lang as placeholder 1 and courseId as placeholder 2, matching
        // the argument order of deleteByLangAndCourseId.
        this.__preparedStmtOfDeleteByLangAndCourseId = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "delete from hc3_story_info_table where lang = ? and courseId = ?";
            }
        };
        this.__preparedStmtOfDeleteByCourseId = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "delete from hc3_story_info_table where courseId = ?";
            }
        };
    }

    /**
     * No converters are needed, since every column is a plain string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Writes one row unless it conflicts. The void result gives no sign of whether the row was
     * stored.
     */
    @Override // com.teltatro.data.business.dao.BaseDao
    public void insertIgnore(StoryInfo obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfStoryInfo.insert(obj);
            // Success is marked only after insert returns, so an exception skips this line and
            // endTransaction rolls the insert back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Writes one row, overwriting a conflicting row's info.
     */
    @Override // com.teltatro.data.business.dao.BaseDao
    public void insertReplace(StoryInfo obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfStoryInfo_1.insert(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes every given entity in one transaction, so a failure partway through rolls back the
     * earlier deletes of this call.
     */
    @Override // com.teltatro.data.business.dao.BaseDao
    public void delete2(StoryInfo... obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfStoryInfo.handleMultiple(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts the list in one transaction, skipping conflicting elements one by one.
     */
    @Override // com.teltatro.data.business.dao.BaseDao
    public void insertAllIgnore(List<? extends StoryInfo> objs) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfStoryInfo.insert(objs);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Varargs form of insertAllIgnore.
     */
    @Override // com.teltatro.data.business.dao.BaseDao
    public void insertIgnoreAll(StoryInfo... obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfStoryInfo.insert(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Replace-inserts the list in order, so of two elements that conflict with each other, the
     * later one is what remains.
     */
    @Override // com.teltatro.data.business.dao.BaseDao
    public void insertAllReplace(List<? extends StoryInfo> objs) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfStoryInfo_1.insert(objs);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Removes the row or rows for one lang and courseId. Arguments are bound before the
     * transaction starts, and a null argument matches nothing.
     */
    @Override // com.teltatro.data.business.dao.StoryInfoDao
    public void deleteByLangAndCourseId(String lang, String courseId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByLangAndCourseId.acquire();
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
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released in finally, after endTransaction, so the shared statement returns for reuse
            // even if the delete throws.
            this.__preparedStmtOfDeleteByLangAndCourseId.release(_stmt);
        }
    }

    /**
     * Removes the story info for a course across every lang.
     */
    @Override // com.teltatro.data.business.dao.StoryInfoDao
    public void deleteByCourseId(String courseId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByCourseId.acquire();
        if (courseId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, courseId);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByCourseId.release(_stmt);
        }
    }

    /**
     * Takes courseId first and lang second, the reverse of deleteByLangAndCourseId. With no ORDER
     * BY, only the first matching row is mapped, and null is returned when none matches.
     */
    @Override // com.teltatro.data.business.dao.StoryInfoDao
    public StoryInfo getStoryInfo(String courseId, String lang) {
        String _tmpLang;
        String _tmpInfo;
        StoryInfo _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from hc3_story_info_table where courseId = ? and lang = ?", 2);
        if (courseId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, courseId);
        }
        if (lang == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, lang);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Columns are looked up by name because the query uses select *. A missing column
            // throws.
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
            int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
            if (_cursor.moveToFirst()) {
                String _tmpCourseId = _cursor.isNull(_cursorIndexOfCourseId) ? null : _cursor.getString(_cursorIndexOfCourseId);
                if (_cursor.isNull(_cursorIndexOfLang)) {
                    _tmpLang = null;
                } else {
                    _tmpLang = _cursor.getString(_cursorIndexOfLang);
                }
                if (_cursor.isNull(_cursorIndexOfInfo)) {
                    _tmpInfo = null;
                } else {
                    _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
                }
                _result = new StoryInfo(_tmpCourseId, _tmpLang, _tmpInfo);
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
