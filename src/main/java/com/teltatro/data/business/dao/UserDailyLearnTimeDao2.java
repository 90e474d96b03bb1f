/*
 * Persists per-day learning time in the user_daily_learn_time table, keyed by year, yearweek and
 * weekday strings with a long time value. One RoomDatabase handle is shared by every method, and
 * the constructor builds the statement objects that the write methods reuse. Reads bind their
 * arguments into a pooled RoomSQLiteQuery, map cursor rows into UserDailyLearnTime or
 * LearnTimeSummary objects, then close the cursor and release the query. Writes run inside a
 * begin, mark-successful, end transaction, so a failure partway through rolls the whole call back.
 * Callers can add to an existing day with addLearnTime, or create rows with the ignore and replace
 * inserts.
 */
package com.teltatro.data.business.dao;

import app.db.entity.UserDailyLearnTime;
import app.db.entity.LearnTimeSummary;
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

@SuppressWarnings("unchecked")
public final class UserDailyLearnTimeDao2 implements UserDailyLearnTimeDao {
    /**
     * Database shared by all adapters and queries; every method checks it is not inside a
     * suspending transaction before touching it.
     */
    private final RoomDatabase __db;

    /**
     * Insert adapter using INSERT OR IGNORE: a row that would break a uniqueness constraint is
     * skipped and the stored row stays as it was.
     */
    private final EntityInsertionAdapter<UserDailyLearnTime> __insertionAdapterOfUserDailyLearnTime;

    /**
     * Insert adapter using INSERT OR REPLACE: a conflicting stored row is removed and the new one
     * written, so its time overwrites the old value rather than adding to it.
     */
    private final EntityInsertionAdapter<UserDailyLearnTime> __insertionAdapterOfUserDailyLearnTime_1;

    /**
     * Delete adapter that matches rows on year, yearweek and weekday; the time value is not part
     * of the match.
     */
    private final EntityDeletionOrUpdateAdapter<UserDailyLearnTime> __deletionAdapterOfUserDailyLearnTime;

    /**
     * Reusable UPDATE that adds a delta to time; acquire it before binding and release it
     * afterward so later calls can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfAddLearnTime;

    /**
     * Reusable statement that empties the whole table.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Builds each adapter and shared statement once, so later calls only bind values and execute.
     */
    public UserDailyLearnTimeDao2(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserDailyLearnTime = new EntityInsertionAdapter<UserDailyLearnTime>(__db) {
            @Override
            public String createQuery() {
                // Column order here fixes the bind indexes below: 1 year, 2 yearweek, 3 weekday, 4
                // time.
                return "INSERT OR IGNORE INTO `user_daily_learn_time` (`year`,`yearweek`,`weekday`,`time`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserDailyLearnTime value) {
                // Null strings become SQL NULL instead of failing in bindString; the same pattern
                // is used for every string argument in this class.
                if (value.getYear() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getYear());
                }
                if (value.getYearweek() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getYearweek());
                }
                if (value.getWeekday() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getWeekday());
                }
                // time is bound without a null check because getTime is read as a number.
                stmt.bindLong(4, value.getTime());
            }
        };
        this.__insertionAdapterOfUserDailyLearnTime_1 = new EntityInsertionAdapter<UserDailyLearnTime>(__db) {
            @Override
            public String createQuery() {
                // Same column order and bind indexes as the ignore adapter; only the conflict rule
                // differs.
                return "INSERT OR REPLACE INTO `user_daily_learn_time` (`year`,`yearweek`,`weekday`,`time`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserDailyLearnTime value) {
                if (value.getYear() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getYear());
                }
                if (value.getYearweek() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getYearweek());
                }
                if (value.getWeekday() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getWeekday());
                }
                stmt.bindLong(4, value.getTime());
            }
        };
        this.__deletionAdapterOfUserDailyLearnTime = new EntityDeletionOrUpdateAdapter<UserDailyLearnTime>(__db) {
            @Override
            public String createQuery() {
                // With SQL equality, a key part bound as NULL never matches, so an object with a
                // null year, yearweek or weekday deletes nothing.
                return "DELETE FROM `user_daily_learn_time` WHERE `year` = ? AND `yearweek` = ? AND `weekday` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserDailyLearnTime value) {
                // Only the three key columns are bound; the indexes follow the order of the
                // placeholders in the WHERE clause.
                if (value.getYear() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getYear());
                }
                if (value.getYearweek() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getYearweek());
                }
                if (value.getWeekday() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getWeekday());
                }
            }
        };
        this.__preparedStmtOfAddLearnTime = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameter 1 is the delta and 2 to 4 are the key, so binding starts with addTime.
                // A missing row is not created: the update simply touches zero rows. For example,
                // a stored time of 30 with addTime 15 becomes 45.
                final String _query = "UPDATE user_daily_learn_time SET time = time + ? WHERE year = ? and yearweek = ? and weekday = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row with no condition.
                final String _query = "delete from user_daily_learn_time";
                return _query;
            }
        };
    }

    /**
     * The table holds only strings and a long, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public UserDailyLearnTime getByYearWeekDay(String year, String yearWeek, String weekDay) {
        // Looks up one day by its three key strings; the three placeholders match the count of 3
        // passed to acquire.
        final String _sql = "select * from user_daily_learn_time where year = ? and yearweek = ? and weekday = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null argument binds NULL, and year = NULL is never true in SQL, so the lookup then
        // returns null.
        if (year == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, year);
        }
        _argIndex = 2;
        if (yearWeek == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, yearWeek);
        }
        _argIndex = 3;
        if (weekDay == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, weekDay);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the query directly on the database with no cancellation signal and without copying
        // the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfYearweek = CursorUtil.getColumnIndexOrThrow(_cursor, "yearweek");
            final int _cursorIndexOfWeekday = CursorUtil.getColumnIndexOrThrow(_cursor, "weekday");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final UserDailyLearnTime _result;
            // Only the first matching row is mapped; an empty result yields null, so callers must
            // check for it.
            if(_cursor.moveToFirst()) {
                final String _tmpYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                    _tmpYear = null;
                } else {
                    _tmpYear = _cursor.getString(_cursorIndexOfYear);
                }
                final String _tmpYearweek;
                if (_cursor.isNull(_cursorIndexOfYearweek)) {
                    _tmpYearweek = null;
                } else {
                    _tmpYearweek = _cursor.getString(_cursorIndexOfYearweek);
                }
                final String _tmpWeekday;
                if (_cursor.isNull(_cursorIndexOfWeekday)) {
                    _tmpWeekday = null;
                } else {
                    _tmpWeekday = _cursor.getString(_cursorIndexOfWeekday);
                }
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _result = new UserDailyLearnTime(_tmpYear,_tmpYearweek,_tmpWeekday,_tmpTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query in finally keeps both from leaking
            // when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void addLearnTime(String year, String yearWeek, String weekDay, long addTime) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction starts and released
        // only after it ends, so a failed update still frees it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfAddLearnTime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, addTime);
        _argIndex = 2;
        if (year == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, year);
        }
        _argIndex = 3;
        if (yearWeek == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, yearWeek);
        }
        _argIndex = 4;
        if (weekDay == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, weekDay);
        }
        // Wrapping the single update in a transaction means endTransaction rolls it back if
        // executeUpdateDelete throws before it is marked successful.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfAddLearnTime.release(_stmt);
        }
    }

    @Override
    public void insertAllIgnore(List<? extends UserDailyLearnTime> resIds) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every element is inserted inside one transaction, so an exception on any row undoes
            // the whole list, while rows that only conflict are skipped.
            __insertionAdapterOfUserDailyLearnTime.insert(resIds);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAllReplace(List<? extends UserDailyLearnTime> resIds) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Replace variant of the list insert; conflicting stored rows are replaced within the
            // same single transaction.
            __insertionAdapterOfUserDailyLearnTime_1.insert(resIds);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after it ends, as in
        // addLearnTime.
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

    @Override
    public List<UserDailyLearnTime> getAllLearnTimes() {
        // Returns every row in the order SQLite yields them, since the query has no ORDER BY.
        final String _sql = "select * from user_daily_learn_time";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfYearweek = CursorUtil.getColumnIndexOrThrow(_cursor, "yearweek");
            final int _cursorIndexOfWeekday = CursorUtil.getColumnIndexOrThrow(_cursor, "weekday");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            // The list is presized from the row count; an empty table returns an empty list, never
            // null.
            final List<UserDailyLearnTime> _result = new ArrayList<UserDailyLearnTime>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final UserDailyLearnTime _item;
                final String _tmpYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                    _tmpYear = null;
                } else {
                    _tmpYear = _cursor.getString(_cursorIndexOfYear);
                }
                final String _tmpYearweek;
                if (_cursor.isNull(_cursorIndexOfYearweek)) {
                    _tmpYearweek = null;
                } else {
                    _tmpYearweek = _cursor.getString(_cursorIndexOfYearweek);
                }
                final String _tmpWeekday;
                if (_cursor.isNull(_cursorIndexOfWeekday)) {
                    _tmpWeekday = null;
                } else {
                    _tmpWeekday = _cursor.getString(_cursorIndexOfWeekday);
                }
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item = new UserDailyLearnTime(_tmpYear,_tmpYearweek,_tmpWeekday,_tmpTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public UserDailyLearnTime getMaxLearnTimeInOneDay() {
        // Picks the rows whose time equals the table maximum. On an empty table MAX is NULL,
        // nothing matches, and the method returns null.
        final String _sql = "\n" +
                "    SELECT * FROM user_daily_learn_time \n" +
                "    WHERE time = (SELECT MAX(time) FROM user_daily_learn_time)\n" +
                "";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfYearweek = CursorUtil.getColumnIndexOrThrow(_cursor, "yearweek");
            final int _cursorIndexOfWeekday = CursorUtil.getColumnIndexOrThrow(_cursor, "weekday");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final UserDailyLearnTime _result;
            // When several days tie for the maximum, only the first row the cursor yields is
            // returned, and no ORDER BY fixes which one that is.
            if(_cursor.moveToFirst()) {
                final String _tmpYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                    _tmpYear = null;
                } else {
                    _tmpYear = _cursor.getString(_cursorIndexOfYear);
                }
                final String _tmpYearweek;
                if (_cursor.isNull(_cursorIndexOfYearweek)) {
                    _tmpYearweek = null;
                } else {
                    _tmpYearweek = _cursor.getString(_cursorIndexOfYearweek);
                }
                final String _tmpWeekday;
                if (_cursor.isNull(_cursorIndexOfWeekday)) {
                    _tmpWeekday = null;
                } else {
                    _tmpWeekday = _cursor.getString(_cursorIndexOfWeekday);
                }
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _result = new UserDailyLearnTime(_tmpYear,_tmpYearweek,_tmpWeekday,_tmpTime);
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
    public List<LearnTimeSummary> getMaxLearnTimes() {
        // Groups rows by week and sums time per week, sorted from largest total to smallest. For
        // example, one week with days of 20 and 40 gives sumtime 60. The wd column is the largest
        // weekday value as SQLite compares the stored values.
        final String _sql = "select year, yearweek, max(weekday) as wd, sum(time) as sumtime from user_daily_learn_time group by year, yearweek order by sumtime desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<LearnTimeSummary> _result = new ArrayList<LearnTimeSummary>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LearnTimeSummary _item;
                final String _tmpYear;
                // Columns are read by position, 0 year, 1 yearweek, 2 wd and 3 sumtime, so the
                // select list order must match these indexes.
                if (_cursor.isNull(0)) {
                    _tmpYear = null;
                } else {
                    _tmpYear = _cursor.getString(0);
                }
                final String _tmpYearweek;
                if (_cursor.isNull(1)) {
                    _tmpYearweek = null;
                } else {
                    _tmpYearweek = _cursor.getString(1);
                }
                final String _tmpWeekday;
                if (_cursor.isNull(2)) {
                    _tmpWeekday = null;
                } else {
                    _tmpWeekday = _cursor.getString(2);
                }
                final long _tmpSumTime;
                _tmpSumTime = _cursor.getLong(3);
                _item = new LearnTimeSummary(_tmpYear,_tmpYearweek,_tmpWeekday,_tmpSumTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long getTotalTime() {
        // Sums time over every row and returns the total as a long.
        final String _sql = "SELECT SUM(time) FROM user_daily_learn_time";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            // SUM over an empty table still returns one row holding NULL, so the 0L branch runs
            // only when the cursor has no row at all.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete2(UserDailyLearnTime... times) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes each given object by its key inside one transaction; if any delete throws,
            // all of them are rolled back.
            __deletionAdapterOfUserDailyLearnTime.handleMultiple(times);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertIgnoreAll(UserDailyLearnTime... timeList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Varargs form of insertAllIgnore, using the same ignore adapter and single
            // transaction.
            __insertionAdapterOfUserDailyLearnTime.insert(timeList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertIgnore(UserDailyLearnTime time) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Single-row ignore insert: an existing conflicting row keeps its time, so use
            // addLearnTime to increase it.
            __insertionAdapterOfUserDailyLearnTime.insert(time);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertReplace(UserDailyLearnTime time) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Single-row replace insert: a conflicting stored row is replaced, and its earlier
            // time is lost.
            __insertionAdapterOfUserDailyLearnTime_1.insert(time);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
