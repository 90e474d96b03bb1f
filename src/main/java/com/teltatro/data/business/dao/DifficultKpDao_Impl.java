/*
 * Stores and reads difficult_kp rows, each made of a courseId, a uid, an int auto and a long
 * createAt, through a Room database. The constructor builds reusable insert, delete and
 * delete-by-course statements once. Each write method wraps one adapter call, or the shared
 * statement, in a transaction that commits only if the call returns normally. Each read method
 * binds its keys into a pooled query, maps the cursor rows to DifficultKp objects, and closes the
 * cursor and returns the query to the pool in a finally block. deleteKp and isKpDifficult run the
 * interface's default code inside a transaction of their own.
 */
package com.teltatro.data.business.dao;

import app.db.entity.DifficultKp;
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

/**
 * Every SQL string is fixed when the instance is built, so repeated calls reuse the same compiled
 * statements and only the bound values change.
 */
@SuppressWarnings("unchecked")
public final class DifficultKpDao_Impl implements DifficultKpDao {
    /**
     * Database that every adapter, statement and query here runs against; it also supplies the
     * begin, success and end transaction calls.
     */
    private final RoomDatabase db;

    /**
     * Insert that skips a row on a constraint conflict instead of failing; shared by insertIgnore,
     * insertIgnoreAll and insertAllIgnore.
     */
    private final EntityInsertionAdapter<DifficultKp> insertIgnoreAdapter;

    /**
     * Insert that removes any conflicting stored row and writes the new one in its place; used by
     * insertReplace and insertAllReplace.
     */
    private final EntityInsertionAdapter<DifficultKp> insertReplaceAdapter;

    /**
     * Deletes one row per entity, matching on its courseId and uid only; the entity's auto and
     * createAt are not looked at.
     */
    private final EntityDeletionOrUpdateAdapter<DifficultKp> deleteAdapter;

    /**
     * One compiled delete-by-course statement reused across deleteByCourse calls; it must be
     * released after each use so the next acquire can reuse it.
     */
    private final SharedSQLiteStatement deleteByCourseIdStatement;

    public DifficultKpDao_Impl(final RoomDatabase db) {
        this.db = db;
        this.insertIgnoreAdapter = new EntityInsertionAdapter<DifficultKp>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `difficult_kp` (`courseId`,`uid`,`auto`,`createAt`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DifficultKp value) {
                // Parameter positions 1 to 4 follow the column list in createQuery; a null string
                // is bound as SQL NULL, never passed to bindString.
                if (value.getCourseId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCourseId());
                }
                if (value.getUid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUid());
                }
                // auto is widened from int to long for binding, and getByCourseAndUid reads it
                // back with getInt.
                stmt.bindLong(3, value.getAuto());
                stmt.bindLong(4, value.getCreateAt());
            }
        };
        this.insertReplaceAdapter = new EntityInsertionAdapter<DifficultKp>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `difficult_kp` (`courseId`,`uid`,`auto`,`createAt`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DifficultKp value) {
                if (value.getCourseId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCourseId());
                }
                if (value.getUid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUid());
                }
                stmt.bindLong(3, value.getAuto());
                stmt.bindLong(4, value.getCreateAt());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DifficultKp>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `difficult_kp` WHERE `courseId` = ? AND `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DifficultKp value) {
                // With a null key the WHERE test against NULL is never true in SQL, so such an
                // entity deletes no row.
                if (value.getCourseId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCourseId());
                }
                if (value.getUid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUid());
                }
            }
        };
        this.deleteByCourseIdStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Removes every row whose courseId equals the bound value, whatever its uid; a
                // null course matches no row.
                final String _query = "delete from difficult_kp where courseId = ?";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because every column maps directly to String, int or long without a
     * type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void delete2(final DifficultKp... obj) {
        // Room check that throws if this blocking call is made from a context belonging to a
        // suspending transaction, before any database work starts.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Runs the delete once per entity in array order; an empty array deletes nothing and
            // the transaction still commits. If one delete throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back the earlier deletes too.
            this.deleteAdapter.handleMultiple(obj);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertIgnoreAll(final DifficultKp... obj) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // All entities share one transaction, so a failure part way rolls back the rows
            // already inserted, while a conflicting entity is simply skipped by OR IGNORE without
            // stopping the rest.
            this.insertIgnoreAdapter.insert(obj);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertIgnore(final DifficultKp entity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Single-entity form of the same insert; on a conflict the stored row is left
            // unchanged.
            this.insertIgnoreAdapter.insert(entity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertReplace(final DifficultKp obj) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Under OR REPLACE a stored row that conflicts with this one on a unique constraint is
            // removed first, so the new auto and createAt values take its place.
            this.insertReplaceAdapter.insert(obj);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertAllIgnore(final List<? extends DifficultKp> objs) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // List form of insertIgnoreAll; entries are inserted in list order inside one
            // transaction.
            this.insertIgnoreAdapter.insert(objs);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertAllReplace(final List<? extends DifficultKp> objs) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // List form of insertReplace; if two entries in the list conflict with each other, the
            // later one replaces the earlier.
            this.insertReplaceAdapter.insert(objs);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public DifficultKp getByCourseAndUid(final String courseId, final String uid) {
        final String _sql = "select * from difficult_kp where courseId = ? and uid = ?";
        // Borrows a pooled query with two argument slots; release() in the finally block returns
        // it to the pool after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null key is bound as NULL, which the equality test never matches, so the method then
        // returns null.
        if (courseId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, courseId);
        }
        _argIndex = 2;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        this.db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Column positions are looked up by name because the query is select *; a missing
            // column throws rather than reading the wrong field.
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "auto");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
            final DifficultKp _result;
            // Only the first row is read; no row gives a null result, and if several rows share
            // the pair this query does not fix which one comes first.
            if(_cursor.moveToFirst()) {
                final String _tmpCourseId;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmpCourseId = null;
                } else {
                    _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
                }
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                final int _tmpAuto;
                _tmpAuto = _cursor.getInt(_cursorIndexOfAuto);
                final long _tmpCreateAt;
                _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
                _result = new DifficultKp(_tmpCourseId,_tmpUid,_tmpAuto,_tmpCreateAt);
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
    public List<DifficultKp> getAllByCourse(final String courseId) {
        // Rows come back with the largest createAt first, e.g. stored values 100, 300 and 200 are
        // returned as 300, 200, 100.
        final String _sql = "select * from difficult_kp where courseId = ? order by `createAt` desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (courseId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, courseId);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "auto");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
            // Pre-sized to the row count; a course with no rows, or a null course, yields an empty
            // list, never null.
            final List<DifficultKp> _result = new ArrayList<DifficultKp>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DifficultKp _item;
                final String _tmpCourseId;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmpCourseId = null;
                } else {
                    _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
                }
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                final int _tmpAuto;
                _tmpAuto = _cursor.getInt(_cursorIndexOfAuto);
                final long _tmpCreateAt;
                _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
                _item = new DifficultKp(_tmpCourseId,_tmpUid,_tmpAuto,_tmpCreateAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getUidsByCourse(final String courseId) {
        // Only one column is selected, so the loop reads index 0 instead of looking it up by name;
        // with no order by, SQLite decides the order of the uids.
        final String _sql = "select uid from difficult_kp where courseId= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (courseId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, courseId);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                // A row with a NULL uid adds a null element to the list rather than being skipped.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByCourse(final String courseId) {
        this.db.assertNotSuspendingTransaction();
        // The shared statement is bound before the transaction opens and released in finally even
        // when the delete throws, so a later call can acquire it again.
        final SupportSQLiteStatement _stmt = this.deleteByCourseIdStatement.acquire();
        int _argIndex = 1;
        if (courseId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, courseId);
        }
        this.db.beginTransaction();
        try {
            // The count of removed rows returned here is discarded; zero matching rows is not an
            // error.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteByCourseIdStatement.release(_stmt);
        }
    }

    // Runs the interface's default implementation inside a transaction.
    @Override
    public void deleteKp(final String cid, final String uid) {
        // If the default code throws, setTransactionSuccessful is skipped and endTransaction rolls
        // back whatever it wrote through this DAO.
        this.db.beginTransaction();
        try {
            DifficultKpDao.DefaultImpls.deleteKp(this, cid, uid);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    // Runs the interface's default implementation inside a transaction.
    @Override
    public boolean isKpDifficult(final String cid, final String uid) {
        this.db.beginTransaction();
        final boolean _result;
        try {
            // The value is taken inside the transaction and returned only after endTransaction; if
            // the call throws, the exception propagates and nothing is returned.
            _result = DifficultKpDao.DefaultImpls.isKpDifficult(this, cid, uid);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
        return _result;
    }
}
