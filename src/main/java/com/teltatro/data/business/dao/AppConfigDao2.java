/*
 * Reads and writes rows of the app_config table (appName, config, lastUpTime) as AppConfig objects
 * through one RoomDatabase. The constructor builds three reusable statement adapters: one inserts
 * with IGNORE on conflict, one inserts with REPLACE, and one deletes by appName. Each write method
 * wraps one adapter call or one hand-built statement in a begin, mark-successful, end sequence, so
 * an exception before the success mark rolls the whole batch back. The lookup methods bind their
 * arguments into a pooled query and map each cursor row into a new AppConfig. They close the
 * cursor and release the query in a finally block.
 */
package com.teltatro.data.business.dao;

import app.db.entity.AppConfig;
import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppConfigDao2 implements AppConfigDao {
    /**
     * Every adapter, query and transaction in this class runs against this one database instance.
     */
    private final RoomDatabase database;

    /**
     * Inserts with INSERT OR IGNORE, so a row that would break a uniqueness constraint is skipped
     * and the stored row is kept unchanged.
     */
    private final EntityInsertionAdapter<AppConfig> insertIgnoreAdapter;

    /**
     * Inserts with INSERT OR REPLACE, so a conflicting stored row is deleted and the new row is
     * written in its place.
     */
    private final EntityInsertionAdapter<AppConfig> insertReplaceAdapter;

    /**
     * Deletes by appName alone, so the config and lastUpTime of the passed object have no say in
     * which row goes.
     */
    private final EntityDeletionOrUpdateAdapter<AppConfig> deleteAdapter;

    public AppConfigDao2(final RoomDatabase __db) {
        this.database = __db;
        this.insertIgnoreAdapter = new EntityInsertionAdapter<AppConfig>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes used below: 1 appName, 2 config, 3
                // lastUpTime.
                return "INSERT OR IGNORE INTO `app_config` (`appName`,`config`,`lastUpTime`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppConfig value) {
                // A null value is routed to bindNull, so bindString only ever receives a non-null
                // string.
                if (value.getAppName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAppName());
                }
                if (value.getConfig() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getConfig());
                }
                // lastUpTime is a primitive long, so it is bound directly and needs no null
                // branch.
                stmt.bindLong(3, value.getLastUpTime());
            }
        };
        this.insertReplaceAdapter = new EntityInsertionAdapter<AppConfig>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `app_config` (`appName`,`config`,`lastUpTime`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppConfig value) {
                if (value.getAppName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAppName());
                }
                if (value.getConfig() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getConfig());
                }
                stmt.bindLong(3, value.getLastUpTime());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<AppConfig>(__db) {
            @Override
            public String createQuery() {
                // Only the appName placeholder is bound. Two objects with the same appName
                // therefore target the same row, and the second delete finds nothing.
                return "DELETE FROM `app_config` WHERE `appName` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppConfig value) {
                if (value.getAppName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAppName());
                }
            }
        };
    }

    /**
     * Reports that no type converters are needed, since every column maps straight to String or
     * long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<AppConfig> findByAppNames(final List<String> keys) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Example: for keys ["a", "b", "c"] the SQL becomes select * from app_config where appName
        // in (?,?,?) and three arguments are reserved. An empty list yields in (), which SQLite
        // accepts and which matches no row.
        _stringBuilder.append("select * from app_config where appName in (");
        final int _inputSize = keys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        // The query object is taken from a shared pool sized by argument count and must be handed
        // back with release, which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in list order starting at index 1. A null key binds NULL, which never
        // equals any appName in SQL, so it adds no row.
        for (String _item : keys) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Room's guard against running this blocking query from inside a suspending transaction;
        // it throws in that case.
        this.database.assertNotSuspendingTransaction();
        // false tells Room not to copy the cursor into memory, and the null cancellation signal
        // leaves the query uncancellable.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. A column missing from
            // the result throws instead of yielding -1.
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
            final int _cursorIndexOfLastUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpTime");
            // The list is pre-sized to the row count. Rows arrive in the order SQLite returns
            // them, which need not match the order of keys, and a key listed twice still yields
            // its row only once.
            final List<AppConfig> _result = new ArrayList<AppConfig>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppConfig _item_1;
                _item_1 = new AppConfig();
                final String _tmpAppName;
                // Nullable text columns are checked with isNull first, so a stored NULL stays null
                // in the object.
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    _tmpAppName = null;
                } else {
                    _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
                }
                _item_1.setAppName(_tmpAppName);
                final String _tmpConfig;
                if (_cursor.isNull(_cursorIndexOfConfig)) {
                    _tmpConfig = null;
                } else {
                    _tmpConfig = _cursor.getString(_cursorIndexOfConfig);
                }
                _item_1.setConfig(_tmpConfig);
                final long _tmpLastUpTime;
                _tmpLastUpTime = _cursor.getLong(_cursorIndexOfLastUpTime);
                _item_1.setLastUpTime(_tmpLastUpTime);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // These calls run even when the mapping throws, so the cursor is always closed and the
            // pooled query returned.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertAllIgnore(final List<? extends AppConfig> objs) {
        this.database.assertNotSuspendingTransaction();
        // The adapter inserts each list element in turn. Wrapping the loop in one transaction
        // makes the batch all-or-nothing, because endTransaction rolls back unless
        // setTransactionSuccessful was reached.
        this.database.beginTransaction();
        try {
            this.insertIgnoreAdapter.insert(objs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByAppNames(final List<String> keys) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from app_config where appName in (");
        final int _inputSize = keys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled for this call's exact placeholder count and is not pooled,
        // unlike the RoomSQLiteQuery used by the reads. For keys ["a", "b"] it reads delete from
        // app_config where appName in (?,?).
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : keys) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Binding happens before the transaction starts; only the execution itself runs inside it.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAllReplace(final List<? extends AppConfig> objs) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // This follows the same transaction pattern as insertAllIgnore but uses REPLACE, so an
            // element that conflicts with a stored row overwrites that row.
            this.insertReplaceAdapter.insert(objs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public AppConfig findByAppName(final String appName) {
        // Matches on appName equality. A null appName binds NULL, and since NULL = NULL is not
        // true in SQL, no row matches and null is returned.
        final String _sql = "select * from app_config where appName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (appName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appName);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
            final int _cursorIndexOfLastUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpTime");
            final AppConfig _result;
            // Only the first matching row is read; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new AppConfig();
                final String _tmpAppName;
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    _tmpAppName = null;
                } else {
                    _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
                }
                _result.setAppName(_tmpAppName);
                final String _tmpConfig;
                if (_cursor.isNull(_cursorIndexOfConfig)) {
                    _tmpConfig = null;
                } else {
                    _tmpConfig = _cursor.getString(_cursorIndexOfConfig);
                }
                _result.setConfig(_tmpConfig);
                final long _tmpLastUpTime;
                _tmpLastUpTime = _cursor.getLong(_cursorIndexOfLastUpTime);
                _result.setLastUpTime(_tmpLastUpTime);
            } else {
                // When no row matches, the method returns null rather than an empty AppConfig.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete2(final AppConfig... obj) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple runs the delete once per element, each time binding only that
            // element's appName. Objects with no stored row change nothing.
            this.deleteAdapter.handleMultiple(obj);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public AppConfig findByKey(final String key) {
        // Runs the same query and mapping as findByAppName, so both return equal results for the
        // same string.
        final String _sql = "select * from app_config where appName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
            final int _cursorIndexOfLastUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpTime");
            final AppConfig _result;
            if (_cursor.moveToFirst()) {
                _result = new AppConfig();
                final String _tmpAppName;
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    _tmpAppName = null;
                } else {
                    _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
                }
                _result.setAppName(_tmpAppName);
                final String _tmpConfig;
                if (_cursor.isNull(_cursorIndexOfConfig)) {
                    _tmpConfig = null;
                } else {
                    _tmpConfig = _cursor.getString(_cursorIndexOfConfig);
                }
                _result.setConfig(_tmpConfig);
                final long _tmpLastUpTime;
                _tmpLastUpTime = _cursor.getLong(_cursorIndexOfLastUpTime);
                _result.setLastUpTime(_tmpLastUpTime);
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
    public void insertIgnoreAll(final AppConfig... obj) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // This is the varargs form of insertAllIgnore: each array element is inserted with
            // IGNORE inside a single transaction.
            this.insertIgnoreAdapter.insert(obj);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertIgnore(final AppConfig entity) {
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
    public void insertReplace(final AppConfig obj) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // If a stored row conflicts, REPLACE removes it first, so its old config and
            // lastUpTime are lost even when the new values are null.
            this.insertReplaceAdapter.insert(obj);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
