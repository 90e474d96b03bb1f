/*
 * Room-backed KpMappingDao over the kp_mapping_entity table, whose rows hold lang, courseId,
 * lessonId, grammars and words strings. The constructor builds reusable statements over one
 * RoomDatabase: an INSERT OR IGNORE adapter, an INSERT OR REPLACE adapter, a delete adapter
 * matched on lang, courseId and lessonId, and two shared delete statements. Each write method
 * checks that it is not inside a suspending transaction, then runs in its own transaction, so a
 * batch commits or rolls back as a whole. Reads bind their arguments into a pooled RoomSQLiteQuery
 * and copy the cursor rows into new objects. They always close the cursor and release the query.
 */
package com.teltatro.data.business.dao;

import app.db.entity.KpMapping;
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

public final class KpMappingDaoImpl implements KpMappingDao {
    private final RoomDatabase __db;

    /**
     * Shared by insertAllIgnore, insertMultiple and insert. A row that would break a uniqueness
     * constraint is skipped and the stored row is kept.
     */
    private final EntityInsertionAdapter<KpMapping> __insertionAdapterOfKpMappingEntity;

    /**
     * Used by insertAllReplace and replace. On a uniqueness conflict the old row is removed and
     * the new one written, so its grammars and words take effect.
     */
    private final EntityInsertionAdapter<KpMapping> __insertionAdapterOfKpMappingEntity_1;

    /**
     * Used by deleteMultiple. It binds only the first three columns, so grammars and words play no
     * part in which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter<KpMapping> __deletionAdapterOfKpMappingEntity;

    /**
     * Compiled once and reused by deleteByCourse. Each acquire must be matched by a release so the
     * statement can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByCourse;

    /**
     * Reused by deleteByLangAndCourse under the same acquire and release pairing.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByLangAndCourse;

    public KpMappingDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfKpMappingEntity = new EntityInsertionAdapter<KpMapping>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, KpMapping value) {
                // Parameter positions 1 to 5 follow the column order in createQuery. A null field
                // is bound as SQL NULL because bindString rejects null.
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
                if (value.getLessonId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLessonId());
                }
                if (value.getGrammars() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getGrammars());
                }
                if (value.getWords() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getWords());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `kp_mapping_entity` (`lang`,`courseId`,`lessonId`,`grammars`,`words`) VALUES (?,?,?,?,?)";
            }
        };
        // Binds the same five columns in the same order as the ignore adapter. Only the conflict
        // clause in createQuery differs.
        this.__insertionAdapterOfKpMappingEntity_1 = new EntityInsertionAdapter<KpMapping>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, KpMapping value) {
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
                if (value.getLessonId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLessonId());
                }
                if (value.getGrammars() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getGrammars());
                }
                if (value.getWords() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getWords());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `kp_mapping_entity` (`lang`,`courseId`,`lessonId`,`grammars`,`words`) VALUES (?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfKpMappingEntity = new EntityDeletionOrUpdateAdapter<KpMapping>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, KpMapping value) {
                // A null key field is bound as NULL. Because `= NULL` is never true in SQL, such
                // an object deletes nothing.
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
                if (value.getLessonId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLessonId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `kp_mapping_entity` WHERE `lang` = ? AND `courseId` = ? AND `lessonId` = ?";
            }
        };
        // Removes every mapping of one course across all languages and lessons.
        this.__preparedStmtOfDeleteByCourse = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from kp_mapping_entity where courseId = ?";
                return _query;
            }
        };
        // Narrower than the statement above: it removes only the rows of one course in one
        // language.
        this.__preparedStmtOfDeleteByLangAndCourse = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from kp_mapping_entity where lang = ? and courseId = ?";
                return _query;
            }
        };
    }

    /**
     * All objects go in one transaction. If any insert throws, endTransaction runs without the
     * success mark and none of the batch is kept.
     */
    @Override
    public void insertAllIgnore(final List<? extends KpMapping> objs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfKpMappingEntity.insert(objs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByCourse(final String courseId) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before binding. The finally block releases it after
        // endTransaction, even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCourse.acquire();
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
            __preparedStmtOfDeleteByCourse.release(_stmt);
        }
    }

    @Override
    public void deleteByLangAndCourse(final String lang, final String courseId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLangAndCourse.acquire();
        int _argIndex = 1;
        if (lang == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, lang);
        }
        // lang is parameter 1 and courseId is parameter 2, matching the placeholder order in the
        // query.
        _argIndex = 2;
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
            __preparedStmtOfDeleteByLangAndCourse.release(_stmt);
        }
    }

    @Override
    public List<KpMapping> getByCourseAndLang(final String lang, final String courseId) {
        // The SQL lists courseId before lang, so courseId is bound at index 1 and lang at index 2.
        // This is the reverse of the parameter order; keep the two in step if either changes.
        final String _sql = "select * from kp_mapping_entity where courseId = ? and lang = ?";
        // Takes a pooled query with room for 2 arguments. The query goes back to the pool through
        // release in the finally block.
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
        // Runs the query without copying the cursor and with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws instead of reading the wrong field.
            final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfGrammars = CursorUtil.getColumnIndexOrThrow(_cursor, "grammars");
            final int _cursorIndexOfWords = CursorUtil.getColumnIndexOrThrow(_cursor, "words");
            // Presized to the row count. No matches give an empty list, never null.
            final List<KpMapping> _result = new ArrayList<KpMapping>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final KpMapping _item;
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
                final String _tmpLessonId;
                if (_cursor.isNull(_cursorIndexOfLessonId)) {
                    _tmpLessonId = null;
                } else {
                    _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
                }
                final String _tmpGrammars;
                if (_cursor.isNull(_cursorIndexOfGrammars)) {
                    _tmpGrammars = null;
                } else {
                    _tmpGrammars = _cursor.getString(_cursorIndexOfGrammars);
                }
                final String _tmpWords;
                if (_cursor.isNull(_cursorIndexOfWords)) {
                    _tmpWords = null;
                } else {
                    _tmpWords = _cursor.getString(_cursorIndexOfWords);
                }
                // Constructor arguments follow the table's column order.
                _item = new KpMapping(_tmpLang,_tmpCourseId,_tmpLessonId,_tmpGrammars,_tmpWords);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertAllReplace(final List<? extends KpMapping> objs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfKpMappingEntity_1.insert(objs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<String> getLessonIdsWithQuotes(final String lang, final String courseId,
            final List<String> lessonIds) {
        // The SQL is built per call because the IN list needs one placeholder per lesson id. With
        // three ids the clause becomes IN (?,?,?) and _argCount is 5. lang and courseId take
        // indexes 1 and 2, and the ids take 3, 4 and 5.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        SELECT lessonId FROM kp_mapping_entity");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE lang = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND courseId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND lessonId IN (");
        // lessonIds must not be null, since size() is called on it directly. An empty list yields
        // IN (), which SQLite accepts and which matches no row.
        final int _inputSize = lessonIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        // Keeps only rows whose words or grammars text contains a double-quote character. instr
        // returns NULL for a NULL column, so a NULL field alone never selects a row.
        _stringBuilder.append("        AND (instr(words, '\"') > 0 OR instr(grammars, '\"') > 0)");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 2 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (lang == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lang);
        }
        _argIndex = 2;
        if (courseId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, courseId);
        }
        _argIndex = 3;
        // A null id is bound as NULL. IN never matches NULL, so such an id adds no rows.
        for (String _item : lessonIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Only lessonId is selected, so it is read from column 0. Repeated ids in lessonIds do
            // not repeat rows, because IN only tests membership.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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

    /**
     * Each object's row is deleted by lang, courseId and lessonId, all in one transaction. Objects
     * with no matching row are passed over.
     */
    @Override
    public void deleteMultiple(final KpMapping... obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfKpMappingEntity.handleMultiple(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Uses the IGNORE adapter, so rows already stored stay unchanged.
     */
    @Override
    public void insertMultiple(final KpMapping... obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfKpMappingEntity.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Also uses IGNORE: an entity that clashes with a stored row has no effect and does not throw.
     */
    @Override
    public void insert(final KpMapping entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfKpMappingEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Uses the REPLACE adapter, so a clashing stored row is overwritten by obj.
     */
    @Override
    public void replace(final KpMapping obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfKpMappingEntity_1.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * No type converters are needed because every bound column is a plain string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
