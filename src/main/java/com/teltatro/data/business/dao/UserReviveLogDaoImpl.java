/*
 * Stores revive log entries in user_revive_log on a RoomDatabase, each entry holding a reviveFrom
 * string, a deadlineAt number and an available flag. The constructor prepares three statement
 * holders on the same database: an ignore-on-conflict insert, a replace-on-conflict insert, and a
 * delete matched on reviveFrom. Each write method checks it is not in a suspending transaction and
 * runs its adapter inside a transaction of its own, rolling back if it throws. The single lookup
 * maps the first matching row back into a ReviveLog.
 */
package com.teltatro.data.business.dao;

import app.db.entity.ReviveLog;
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

public final class UserReviveLogDaoImpl implements UserReviveLogDao {
    private final RoomDatabase __db;
    
    /**
     * Uses INSERT OR IGNORE, so on a clash on a unique column the stored entry is kept and the new
     * one is dropped silently.
     */
    private final EntityInsertionAdapter<ReviveLog> insertIgnoreAdapter;
    
    private final EntityInsertionAdapter<ReviveLog> insertReplaceAdapter;
    
    private final EntityDeletionOrUpdateAdapter<ReviveLog> deleteAdapter;
    
    public UserReviveLogDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.insertIgnoreAdapter = new EntityInsertionAdapter<ReviveLog>(__db) {
            @Override
            public String createQuery() {
                // Bind positions follow this column list: 1 reviveFrom, 2 deadlineAt, 3 available.
                return "INSERT OR IGNORE INTO `user_revive_log` (`reviveFrom`,`deadlineAt`,`available`) VALUES (?,?,?)";
            }
            
            @Override
            public void bind(SupportSQLiteStatement stmt, ReviveLog value) {
                if (value.getReviveFrom() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getReviveFrom());
                }
                stmt.bindLong(2, value.getDeadlineAt());
                // SQLite has no boolean type, so the flag is stored as integer 1 for true and 0
                // for false.
                final int _tmp = value.getAvailable() ? 1 : 0;
                stmt.bindLong(3, _tmp);
            }
        };
        this.insertReplaceAdapter = new EntityInsertionAdapter<ReviveLog>(__db) {
            @Override
            public String createQuery() {
                // On a clash on a unique column, SQLite drops the stored row and writes this one,
                // so reinserting an entry updates its deadline and flag.
                return "INSERT OR REPLACE INTO `user_revive_log` (`reviveFrom`,`deadlineAt`,`available`) VALUES (?,?,?)";
            }
            
            @Override
            public void bind(SupportSQLiteStatement stmt, ReviveLog value) {
                if (value.getReviveFrom() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getReviveFrom());
                }
                stmt.bindLong(2, value.getDeadlineAt());
                // Must use the same 1/0 encoding as the ignore adapter, because getByReviveFrom
                // reads any nonzero value as true.
                final int _tmp = value.getAvailable() ? 1 : 0;
                stmt.bindLong(3, _tmp);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ReviveLog>(__db) {
            @Override
            public String createQuery() {
                // Entries are deleted by reviveFrom alone. A null reviveFrom binds NULL, which
                // matches nothing.
                return "DELETE FROM `user_revive_log` WHERE `reviveFrom` = ?";
            }
            
            @Override
            public void bind(SupportSQLiteStatement stmt, ReviveLog value) {
                if (value.getReviveFrom() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getReviveFrom());
                }
            }
        };
    }
    
    /**
     * Empty because the boolean is converted inline and the other columns use plain string and
     * long getters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
    
    @Override
    public void insertAllIgnore(final List<? extends ReviveLog> objs) {
        // Fails fast inside a suspending transaction, because this method manages a blocking
        // transaction of its own.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One transaction covers the list, so a throw partway through rolls back the rows
            // already written.
            insertIgnoreAdapter.insert(objs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
    
    @Override
    public void insertAllReplace(final List<? extends ReviveLog> objs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Replacing a list is also all-or-nothing; an exception undoes every replacement in
            // the list.
            insertReplaceAdapter.insert(objs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
    
    @Override
    public ReviveLog getByReviveFrom(final String reviveFrom) {
        final String _sql = "select * from user_revive_log where reviveFrom = ?";
        // Pooled query for one argument, released in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (reviveFrom == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, reviveFrom);
        }
        __db.assertNotSuspendingTransaction();
        // The cursor is used uncopied and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are resolved by name, so a renamed column throws here rather than being
            // misread.
            final int _cursorIndexOfReviveFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "reviveFrom");
            final int _cursorIndexOfDeadlineAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deadlineAt");
            final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
            final ReviveLog _result;
            if(_cursor.moveToFirst()) {
                final String _tmpReviveFrom;
                if (_cursor.isNull(_cursorIndexOfReviveFrom)) {
                    _tmpReviveFrom = null;
                } else {
                    _tmpReviveFrom = _cursor.getString(_cursorIndexOfReviveFrom);
                }
                final long _tmpDeadlineAt;
                _tmpDeadlineAt = _cursor.getLong(_cursorIndexOfDeadlineAt);
                final boolean _tmpAvailable;
                final int _tmp;
                // Any nonzero stored value reads as true, so 2 becomes true and only 0 becomes
                // false.
                _tmp = _cursor.getInt(_cursorIndexOfAvailable);
                _tmpAvailable = _tmp != 0;
                _result = new ReviveLog(_tmpReviveFrom,_tmpDeadlineAt,_tmpAvailable);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Both the cursor and the pooled query are released in finally, even when mapping a
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }
    
    @Override
    public void delete2(final ReviveLog... obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the delete once per entity in one transaction; entities with no stored row
            // change nothing.
            deleteAdapter.handleMultiple(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
    
    @Override
    public void insertIgnoreAll(final ReviveLog... obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Varargs counterpart of insertAllIgnore, also inside one transaction.
            insertIgnoreAdapter.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
    
    @Override
    public void insertIgnore(final ReviveLog entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A single entity still gets its own transaction, so it is rolled back if the insert
            // throws.
            insertIgnoreAdapter.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
    
    @Override
    public void insertReplace(final ReviveLog obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Overwrites any stored entry this one clashes with on a unique column, inside its own
            // transaction.
            insertReplaceAdapter.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
