/*
 * Stores and queries skill_sub_table rows through Room; each row holds lang, cid, parentId,
 * selfId, an int type and an index list kept as JSON text. The constructor prepares reusable
 * statements once: two insert adapters that differ only in their conflict rule, a delete adapter
 * keyed on four string columns, and two shared filtered deletes. Writes run inside a transaction
 * that is closed in finally, so an exception before setTransactionSuccessful rolls the write back.
 * Reads acquire a query, map cursor rows to SkillSub or SkillPieParent, and release the cursor and
 * the query in finally. One converter instance handles the index list in both directions.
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

import converter.IntListConverter;
import app.db.entity.SkillSub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SkillSubDaoImpl implements SkillSubDao {
    /**
     * Every method calls assertNotSuspendingTransaction on this database before any statement
     * runs, so these blocking calls fail fast when made inside a suspending transaction.
     */
    private final RoomDatabase __db;
    /**
     * Used only by delete2. It matches rows on lang, cid, parentId and selfId, so type and index
     * play no part in which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter<SkillSub> __deletionAdapterOfSkillSub;
    /**
     * INSERT OR IGNORE adapter behind insertIgnore, insertAllIgnore and insertIgnoreAll. A row
     * that breaks a table constraint is skipped, and the stored row is left as it was.
     */
    private final EntityInsertionAdapter<SkillSub> __insertionAdapterOfSkillSub;
    /**
     * INSERT OR REPLACE adapter behind insertReplace and insertAllReplace. A conflicting stored
     * row is removed, and the new values are written in its place.
     */
    private final EntityInsertionAdapter<SkillSub> __insertionAdapterOfSkillSub_1;
    /**
     * Statements for the two filtered deletes. Each call acquires one, binds it, runs it and
     * releases it in finally, so the statement can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByCid;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByLangAndCid;
    /**
     * Shared by both insertion adapters and by findPieById and findByLangCidAndType, so the index
     * column is written and read through the same converter.
     */
    private final IntListConverter converter = new IntListConverter();

    public SkillSubDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSkillSub = new EntityInsertionAdapter<SkillSub>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, SkillSub value) {
                // Placeholder numbers 1 to 6 must follow the column list in createQuery. Each
                // string field is bound with bindNull when it is null, instead of with bindString.
                if (value.getLang() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLang());
                }
                if (value.getCid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCid());
                }
                if (value.getParentId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getParentId());
                }
                if (value.getSelfId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSelfId());
                }
                // type is a primitive int, so it is widened to long and is never bound as NULL.
                stmt.bindLong(5, (long) value.getType());
                // The index list is written as the converter's text. If the converter returns
                // null, the column gets NULL.
                String _tmp = SkillSubDaoImpl.this.converter.intListToJson(value.getIndex());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR IGNORE INTO `skill_sub_table` (`lang`,`cid`,`parentId`,`selfId`,`type`,`index`) VALUES (?,?,?,?,?,?)";
            }
        };
        // Binds exactly as the ignore adapter above; only the conflict clause of the SQL differs.
        // A change to the column set must therefore be made in both bind methods and both queries.
        this.__insertionAdapterOfSkillSub_1 = new EntityInsertionAdapter<SkillSub>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, SkillSub value) {
                if (value.getLang() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLang());
                }
                if (value.getCid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCid());
                }
                if (value.getParentId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getParentId());
                }
                if (value.getSelfId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSelfId());
                }
                stmt.bindLong(5, (long) value.getType());
                String _tmp = SkillSubDaoImpl.this.converter.intListToJson(value.getIndex());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `skill_sub_table` (`lang`,`cid`,`parentId`,`selfId`,`type`,`index`) VALUES (?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfSkillSub = new EntityDeletionOrUpdateAdapter<SkillSub>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, SkillSub value) {
                // Only four parameters are bound, matching the WHERE clause. A null field is bound
                // as NULL, and because column = NULL is never true in SQL, an entity with any null
                // key field deletes nothing.
                if (value.getLang() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLang());
                }
                if (value.getCid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCid());
                }
                if (value.getParentId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getParentId());
                }
                if (value.getSelfId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSelfId());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `skill_sub_table` WHERE `lang` = ? AND `cid` = ? AND `parentId` = ? AND `selfId` = ?";
            }
        };
        // Unlike delete2, these filters ignore parentId, selfId and type and remove every matching
        // row. For example, deleteByCid removes all rows of one cid across every lang.
        this.__preparedStmtOfDeleteByLangAndCid = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "delete from skill_sub_table where lang = ? and cid = ?";
            }
        };
        this.__preparedStmtOfDeleteByCid = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "delete from skill_sub_table where cid = ?";
            }
        };
    }

    /**
     * Reports no converters for the database to supply; the IntListConverter is constructed
     * directly as a field instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Writes one row, skipping it on a constraint conflict. The method returns nothing, so a
     * caller cannot tell whether the row was stored.
     */
    @Override // com.teltatro.data.business.dao.BaseDao
    public void insertIgnore(SkillSub obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSkillSub.insert(obj);
            // setTransactionSuccessful is reached only when insert returns normally. If insert
            // throws, endTransaction in finally rolls the insert back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Writes one row, replacing any stored row it conflicts with.
     */
    @Override // com.teltatro.data.business.dao.BaseDao
    public void insertReplace(SkillSub obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSkillSub_1.insert(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes each given entity by its four key columns in one transaction. If one delete throws,
     * the deletes already done in this call are rolled back too; an empty array runs no delete.
     */
    @Override // com.teltatro.data.business.dao.BaseDao
    public void delete2(SkillSub... obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfSkillSub.handleMultiple(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts the whole list with the ignore rule in one transaction. Conflicting elements are
     * skipped one by one while the rest are written.
     */
    @Override // com.teltatro.data.business.dao.BaseDao
    public void insertAllIgnore(List<? extends SkillSub> objs) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSkillSub.insert(objs);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Same as insertAllIgnore, but takes a varargs array.
     */
    @Override // com.teltatro.data.business.dao.BaseDao
    public void insertIgnoreAll(SkillSub... obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSkillSub.insert(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Writes the whole list with the replace rule in one transaction. Elements are inserted in
     * list order, so if two elements conflict with each other, the later one is what remains.
     */
    @Override // com.teltatro.data.business.dao.BaseDao
    public void insertAllReplace(List<? extends SkillSub> objs) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSkillSub_1.insert(objs);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Removes every row for one lang and cid pair. Parameters are bound before the transaction
     * opens, and a null argument is bound as NULL and so matches no row. The count of deleted rows
     * from executeUpdateDelete is discarded.
     */
    @Override // com.teltatro.data.business.dao.SkillSubDao
    public void deleteByLangAndCid(String lang, String cid) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByLangAndCid.acquire();
        if (lang == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, lang);
        }
        if (cid == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, cid);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Releasing in finally, after endTransaction, hands the statement back for reuse even
            // when the delete throws.
            this.__preparedStmtOfDeleteByLangAndCid.release(_stmt);
        }
    }

    /**
     * Removes every row with this cid regardless of lang, parentId, selfId or type. A null cid
     * matches nothing.
     */
    @Override // com.teltatro.data.business.dao.SkillSubDao
    public void deleteByCid(String cid) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByCid.acquire();
        if (cid == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, cid);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByCid.release(_stmt);
        }
    }

    /**
     * Looks a row up by selfId, which the pieId argument is bound to, together with lang and cid.
     * The query has no ORDER BY or LIMIT, so when several rows match, only the first one the
     * cursor returns is mapped. With no match the result is null.
     */
    @Override // com.teltatro.data.business.dao.SkillSubDao
    public SkillSub findPieById(String lang, String cid, String pieId) {
        String _tmpParentId;
        String _tmpSelfId;
        SkillSub _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from skill_sub_table where lang = ? and cid = ? and selfId = ?", 3);
        if (lang == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, lang);
        }
        if (cid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, cid);
        }
        if (pieId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, pieId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Columns are located by name rather than by position because the query selects *.
            // getColumnIndexOrThrow throws if the result lacks any of them.
            int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
            int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
            int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            int _cursorIndexOfSelfId = CursorUtil.getColumnIndexOrThrow(_cursor, "selfId");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            if (_cursor.moveToFirst()) {
                String _tmpLang = _cursor.isNull(_cursorIndexOfLang) ? null : _cursor.getString(_cursorIndexOfLang);
                String _tmpCid = _cursor.isNull(_cursorIndexOfCid) ? null : _cursor.getString(_cursorIndexOfCid);
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                }
                if (_cursor.isNull(_cursorIndexOfSelfId)) {
                    _tmpSelfId = null;
                } else {
                    _tmpSelfId = _cursor.getString(_cursorIndexOfSelfId);
                }
                // A NULL index column is passed to jsonToIntList as null rather than being read
                // with getString.
                _result = new SkillSub(_tmpLang, _tmpCid, _tmpParentId, _tmpSelfId, _cursor.getInt(_cursorIndexOfType), this.converter.jsonToIntList(_cursor.isNull(_cursorIndexOfIndex) ? null : _cursor.getString(_cursorIndexOfIndex)));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row for lang, cid and type in cursor order. When nothing matches, the result
     * is an empty list rather than null.
     */
    @Override // com.teltatro.data.business.dao.SkillSubDao
    public List<SkillSub> findByLangCidAndType(String lang, String cid, int type) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from skill_sub_table where lang = ? and cid = ? and type = ?", 3);
        if (lang == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, lang);
        }
        if (cid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, cid);
        }
        _statement.bindLong(3, (long) type);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
            int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
            int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            int _cursorIndexOfSelfId = CursorUtil.getColumnIndexOrThrow(_cursor, "selfId");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            // Sized from getCount so the list does not grow while rows are added.
            List<SkillSub> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Each row is mapped the same way as in findPieById, with a null check on each
                // string column.
                SkillSub _item = new SkillSub(_cursor.isNull(_cursorIndexOfLang) ? null : _cursor.getString(_cursorIndexOfLang), _cursor.isNull(_cursorIndexOfCid) ? null : _cursor.getString(_cursorIndexOfCid), _cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId), _cursor.isNull(_cursorIndexOfSelfId) ? null : _cursor.getString(_cursorIndexOfSelfId), _cursor.getInt(_cursorIndexOfType), this.converter.jsonToIntList(_cursor.isNull(_cursorIndexOfIndex) ? null : _cursor.getString(_cursorIndexOfIndex)));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads only selfId and parentId for rows of one lang, cid and type, so the index column is
     * not decoded from JSON.
     */
    @Override // com.teltatro.data.business.dao.SkillSubDao
    public List<SkillPieParent> findSelfAndParentIds(String lang, String cid, int type) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT selfId, parentId FROM skill_sub_table WHERE lang = ? AND cid = ? AND type = ?", 3);
        if (lang == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, lang);
        }
        if (cid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, cid);
        }
        _statement.bindLong(3, (long) type);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            List<SkillPieParent> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Columns are read by position: index 0 is selfId and index 1 is parentId, as
                // listed in the SELECT. Reordering that list without changing these indexes would
                // swap the two ids.
                String _tmpSelfId = _cursor.isNull(0) ? null : _cursor.getString(0);
                String _tmpParentId = _cursor.isNull(1) ? null : _cursor.getString(1);
                SkillPieParent _item = new SkillPieParent(_tmpSelfId, _tmpParentId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
