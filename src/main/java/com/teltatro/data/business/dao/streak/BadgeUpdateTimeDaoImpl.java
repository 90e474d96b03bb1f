/*
 * Persists and reads rows of the badge_update_time table as (type, ts) pairs through a Room
 * database. The constructor builds three statement adapters that all use the same database handle:
 * one inserts and skips conflicting rows, one inserts and overwrites them, and one deletes by
 * type. Each write method asserts it is not inside a suspending transaction, opens a transaction,
 * runs its adapter, marks success and ends the transaction in a finally block, so an exception
 * rolls back the whole call. The single read method copies every row from a cursor into a new
 * list.
 */
package com.teltatro.data.business.dao.streak;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.badge.BadgeUpdateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class BadgeUpdateTimeDaoImpl implements BadgeUpdateTimeDao {
    private final RoomDatabase __db;

    /**
     * INSERT OR IGNORE adapter used by insertAllIgnore, insert and insertOne; a row that conflicts
     * with an existing one under a table constraint is skipped, so these calls never overwrite a
     * stored timestamp.
     */
    private final EntityInsertionAdapter __insertionAdapterOfBadgeUpdateTime;

    /**
     * INSERT OR REPLACE adapter used by insertAllReplace and replaceOne; on a conflict the
     * existing row is replaced by the new (type, ts).
     */
    private final EntityInsertionAdapter __replacementAdapterOfBadgeUpdateTime;

    /**
     * Delete adapter that binds only type, so a row is removed whatever its stored ts.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBadgeUpdateTime;

    public BadgeUpdateTimeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBadgeUpdateTime = new EntityInsertionAdapter<BadgeUpdateTime>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `badge_update_time` (`type`,`ts`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BadgeUpdateTime value) {
                // A null type is bound as SQL NULL instead of being passed to bindString;
                // placeholder 1 must stay the type column to match the column order in
                // createQuery.
                if (value.getType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getType());
                }

                // ts is a primitive long, so it is bound directly with no null branch.
                stmt.bindLong(2, value.getTs());
            }
        };
        this.__replacementAdapterOfBadgeUpdateTime = new EntityInsertionAdapter<BadgeUpdateTime>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `badge_update_time` (`type`,`ts`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BadgeUpdateTime value) {
                if (value.getType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getType());
                }

                stmt.bindLong(2, value.getTs());
            }
        };
        this.__deletionAdapterOfBadgeUpdateTime = new EntityDeletionOrUpdateAdapter<BadgeUpdateTime>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `badge_update_time` WHERE `type` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BadgeUpdateTime value) {
                if (value.getType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getType());
                }

            }
        };
    }

    /**
     * Both columns map to String and long, so no type converters are required.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAllIgnore(final List<? extends BadgeUpdateTime> objs) {
        // The assertion runs before the transaction opens, so a misplaced call fails without
        // touching the database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is written in one transaction: if any row throws, endTransaction runs
            // without setTransactionSuccessful and the earlier rows in the list are rolled back;
            // an empty list commits an empty transaction.
            __insertionAdapterOfBadgeUpdateTime.insert(objs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAllReplace(final List<? extends BadgeUpdateTime> objs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __replacementAdapterOfBadgeUpdateTime.insert(objs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<BadgeUpdateTime> getBadgeUpdateTimes() {
        final String _sql = "select * from badge_update_time";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query with no copy of the cursor and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws if the table lacks the column.
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
            // The list is presized from the row count, so an empty table yields an empty list,
            // never null.
            final List<BadgeUpdateTime> _result = new ArrayList<BadgeUpdateTime>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BadgeUpdateTime _item;
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final long _tmpTs;
                _tmpTs = _cursor.getLong(_cursorIndexOfTs);
                _item = new BadgeUpdateTime(_tmpType,_tmpTs);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query in finally frees both even when
            // reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete(final BadgeUpdateTime... obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per array element, all inside this one
            // transaction.
            __deletionAdapterOfBadgeUpdateTime.handleMultiple(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final BadgeUpdateTime... obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBadgeUpdateTime.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOne(final BadgeUpdateTime entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBadgeUpdateTime.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void replaceOne(final BadgeUpdateTime obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __replacementAdapterOfBadgeUpdateTime.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
