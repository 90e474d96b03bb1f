/*
 * Stores per-date counts of right answers and total answers in the daily_accuracy_stats table
 * through Room, implementing DailyAccuracyStatsDao. The constructor compiles each SQL string once
 * into adapters and shared statements held in final fields, and every method borrows one of them
 * against the same RoomDatabase. Each write wraps its one statement or adapter call in its own
 * transaction, so a failure part way through a batch leaves none of that batch applied. Reads bind
 * their arguments into a pooled query, map cursor rows into new DailyAccuracyStats objects, and
 * close the cursor and release the query in a finally block.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.db.entity.DailyAccuracyStats;

public final class DailyAccuracyStatsDaoImpl implements DailyAccuracyStatsDao {
    private final RoomDatabase __db;

    /**
     * Insert adapter using INSERT OR IGNORE: a row that would break a uniqueness constraint is
     * dropped and the stored row is kept unchanged. It is shared by insertAllIgnore,
     * insertIgnoreAll and insertIgnore.
     */
    private final EntityInsertionAdapter<DailyAccuracyStats> __insertionAdapterOfDailyAccuracyStats;

    /**
     * Same columns and binding as the adapter above, but with INSERT OR REPLACE: a conflicting
     * stored row is deleted and the new values take its place. Used by insertAllReplace and
     * insertReplace.
     */
    private final EntityInsertionAdapter<DailyAccuracyStats> __insertionAdapterOfDailyAccuracyStats_1;

    /**
     * Deletes by date alone, so rightCount and totalCount of the passed object play no part in
     * choosing the row.
     */
    private final EntityDeletionOrUpdateAdapter<DailyAccuracyStats> __deletionAdapterOfDailyAccuracyStats;

    /**
     * Compiled once and reused; each acquire must be paired with a release, which incrementStats
     * does in its finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfIncrementStats;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DailyAccuracyStatsDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDailyAccuracyStats = new EntityInsertionAdapter<DailyAccuracyStats>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `daily_accuracy_stats` (`date`,`rightCount`,`totalCount`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DailyAccuracyStats value) {
                // A null date is bound as SQL NULL instead of a string. The two counts are
                // primitives and are bound with bindLong, with no null case.
                if (value.getDate() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getDate());
                }
                statement.bindLong(2, value.getRightCount());
                statement.bindLong(3, value.getTotalCount());
            }
        };
        this.__insertionAdapterOfDailyAccuracyStats_1 = new EntityInsertionAdapter<DailyAccuracyStats>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `daily_accuracy_stats` (`date`,`rightCount`,`totalCount`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DailyAccuracyStats value) {
                if (value.getDate() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getDate());
                }
                statement.bindLong(2, value.getRightCount());
                statement.bindLong(3, value.getTotalCount());
            }
        };
        this.__deletionAdapterOfDailyAccuracyStats = new EntityDeletionOrUpdateAdapter<DailyAccuracyStats>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `daily_accuracy_stats` WHERE `date` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DailyAccuracyStats value) {
                if (value.getDate() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getDate());
                }
            }
        };
        this.__preparedStmtOfIncrementStats = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Adds to both counters in place on the row for the date. A date with no row is
                // not created here; the update just affects zero rows.
                final String _query = "UPDATE daily_accuracy_stats SET rightCount = rightCount + ?, totalCount = totalCount + ? WHERE date = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from daily_accuracy_stats";
                return _query;
            }
        };
    }

    @Override
    public void insertAllIgnore(final List<? extends DailyAccuracyStats> objs) {
        // Room check that this blocking call is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // One transaction covers the whole list. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the rows already inserted.
        __db.beginTransaction();
        try {
            __insertionAdapterOfDailyAccuracyStats.insert(objs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Adds rightIncrement and totalIncrement to the stored counts for date. For example, a row (d,
     * 3, 5) with increments 1 and 2 becomes (d, 4, 7), and negative increments subtract. A null
     * date binds NULL, and date = NULL is never true in SQL, so nothing is updated.
     */
    @Override
    public void incrementStats(final String date, final int rightIncrement, final int totalIncrement) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementStats.acquire();
        int _argIndex = 1;
        // Binding order must match the placeholders in the UPDATE: right increment, then total
        // increment, then date.
        _stmt.bindLong(_argIndex, rightIncrement);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, totalIncrement);
        _argIndex = 3;
        if (date == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, date);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing in finally hands the statement back for reuse even when the update throws.
            __preparedStmtOfIncrementStats.release(_stmt);
        }
    }

    /**
     * Returns the row whose date equals the argument, or null when there is none. Only the first
     * row the cursor yields is mapped.
     */
    @Override
    public DailyAccuracyStats getByDate(final String date) {
        final String _sql = "select * from daily_accuracy_stats where date = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name, so the mapping does not depend on the
            // table's column order; a missing column throws before any row is read.
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfRightCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rightCount");
            final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
            final DailyAccuracyStats _result;
            if (_cursor.moveToFirst()) {
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                final int _tmpRightCount;
                _tmpRightCount = _cursor.getInt(_cursorIndexOfRightCount);
                final int _tmpTotalCount;
                _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
                _result = new DailyAccuracyStats(_tmpDate,_tmpRightCount,_tmpTotalCount);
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
     * Same as insertAllIgnore but through the OR REPLACE adapter, so stored rows that conflict are
     * overwritten with the list's values.
     */
    @Override
    public void insertAllReplace(final List<? extends DailyAccuracyStats> objs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDailyAccuracyStats_1.insert(objs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Empties the table with one statement inside a transaction. The shared statement is released
     * afterwards even if the delete fails.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Fetches every row whose date appears in dates. The IN list gets one placeholder per element,
     * so three dates give "in (?,?,?)" with three bound arguments. Duplicate dates do not
     * duplicate rows, null elements match nothing, and with no ORDER BY the result order need not
     * follow the input order.
     */
    @Override
    public List<DailyAccuracyStats> getByDates(final List<String> dates) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select * from daily_accuracy_stats where date in (");
        final int _inputSize = dates.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the list size because the IN list is the only parameterised
        // part of the query.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : dates) {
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
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfRightCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rightCount");
            final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
            // Capacity comes from the cursor's row count, so the list does not regrow while it
            // fills.
            final List<DailyAccuracyStats> _result = new ArrayList<DailyAccuracyStats>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DailyAccuracyStats _item_1;
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                final int _tmpRightCount;
                _tmpRightCount = _cursor.getInt(_cursorIndexOfRightCount);
                final int _tmpTotalCount;
                _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
                _item_1 = new DailyAccuracyStats(_tmpDate,_tmpRightCount,_tmpTotalCount);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes each passed object by its date within one transaction. handleMultiple runs the
     * DELETE once per element, and an object whose date has no row deletes nothing.
     */
    @Override
    public void delete2(final DailyAccuracyStats... obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfDailyAccuracyStats.handleMultiple(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Varargs form of insertAllIgnore, using the same OR IGNORE adapter and the same
     * single-transaction rollback.
     */
    @Override
    public void insertIgnoreAll(final DailyAccuracyStats... obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDailyAccuracyStats.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Single-object OR IGNORE insert; even one row gets its own transaction.
     */
    @Override
    public void insertIgnore(final DailyAccuracyStats obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDailyAccuracyStats.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Single-object OR REPLACE insert through the second adapter.
     */
    @Override
    public void insertReplace(final DailyAccuracyStats obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDailyAccuracyStats_1.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * No type converters are needed because every column maps directly to a String or an int.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
