/*
 * Implements the daily quest reward claim DAO on a RoomDatabase by binding each entity field into
 * SQLite statements and rebuilding entities from cursor rows. The constructor prepares four
 * reusable statement holders, all on the same database: an ignore-on-conflict insert, a
 * replace-on-conflict insert, a delete matched on date and questId, and a shared delete-by-date
 * statement. Every write method first checks that it is not inside a suspending transaction. It
 * then runs inside a transaction of its own, so a batch either commits whole or rolls back. Reads
 * bind their arguments into a pooled query, map each row by column name, and release the cursor
 * and the query in finally.
 */
package com.teltatro.data.business.dao;

import app.db.entity.DailyQuestRewardClaim;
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

public final class DailyQuestRewardClaimDaoImpl implements DailyQuestRewardClaimDao {
    /**
     * Database that every adapter, shared statement and query in this class is bound to; nothing
     * in this class closes it.
     */
    private final RoomDatabase __db;
    
    /**
     * Writes rows with INSERT OR IGNORE. An incoming row that clashes with a stored one on a
     * unique column is skipped and the stored row is kept, without raising an error.
     */
    private final EntityInsertionAdapter<DailyQuestRewardClaim> insertIgnoreAdapter;
    
    /**
     * Writes rows with INSERT OR REPLACE. On a clash on a unique column, SQLite deletes the stored
     * row and inserts the incoming one, so the latest values win.
     */
    private final EntityInsertionAdapter<DailyQuestRewardClaim> insertReplaceAdapter;
    
    /**
     * Deletes one row per entity, matched on date and questId only; the entity's other fields play
     * no part in the match.
     */
    private final EntityDeletionOrUpdateAdapter<DailyQuestRewardClaim> deleteAdapter;
    
    /**
     * Reused by every deleteByDate call; each acquire must be paired with a release so that the
     * statement can be handed out again.
     */
    private final SharedSQLiteStatement deleteByDateStatement;
    
    /**
     * Only builds the statement holders against the given database; no SQL is executed here.
     */
    public DailyQuestRewardClaimDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.insertIgnoreAdapter = new EntityInsertionAdapter<DailyQuestRewardClaim>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind positions used below: 1 date, 2 questId, 3
                // coinAmount, 4 level, 5 userGroup, 6 sourceType, 7 sourceId, 8 claimedAtSec, 9
                // sessionId.
                return "INSERT OR IGNORE INTO `daily_quest_reward_claim` (`date`,`questId`,`coinAmount`,`level`,`userGroup`,`sourceType`,`sourceId`,`claimedAtSec`,`sessionId`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
            
            @Override
            public void bind(SupportSQLiteStatement stmt, DailyQuestRewardClaim value) {
                // Null strings must go through bindNull, because bindString rejects a null value.
                // Each nullable string column repeats this branch.
                if (value.getDate() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDate());
                }
                if (value.getQuestId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getQuestId());
                }
                // Numeric fields are bound directly with no null branch.
                stmt.bindLong(3, value.getCoinAmount());
                stmt.bindLong(4, value.getLevel());
                if (value.getUserGroup() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUserGroup());
                }
                if (value.getSourceType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSourceType());
                }
                if (value.getSourceId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSourceId());
                }
                // Position 8 is claimedAtSec, the column that both list queries sort on.
                stmt.bindLong(8, value.getClaimedAtSec());
                if (value.getSessionId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSessionId());
                }
            }
        };
        this.insertReplaceAdapter = new EntityInsertionAdapter<DailyQuestRewardClaim>(__db) {
            @Override
            public String createQuery() {
                // Same column list and bind order as the ignore adapter; only the conflict clause
                // differs. Both bind bodies have to change together if a column is added or
                // reordered.
                return "INSERT OR REPLACE INTO `daily_quest_reward_claim` (`date`,`questId`,`coinAmount`,`level`,`userGroup`,`sourceType`,`sourceId`,`claimedAtSec`,`sessionId`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
            
            @Override
            public void bind(SupportSQLiteStatement stmt, DailyQuestRewardClaim value) {
                if (value.getDate() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDate());
                }
                if (value.getQuestId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getQuestId());
                }
                // If the stored row had coinAmount 10 and the incoming row clashes with it on a
                // unique column with coinAmount 20, one row with 20 remains.
                stmt.bindLong(3, value.getCoinAmount());
                stmt.bindLong(4, value.getLevel());
                if (value.getUserGroup() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUserGroup());
                }
                if (value.getSourceType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSourceType());
                }
                if (value.getSourceId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSourceId());
                }
                stmt.bindLong(8, value.getClaimedAtSec());
                if (value.getSessionId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSessionId());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DailyQuestRewardClaim>(__db) {
            @Override
            public String createQuery() {
                // Binds only the two matched columns, in WHERE order: position 1 date, position 2
                // questId.
                return "DELETE FROM `daily_quest_reward_claim` WHERE `date` = ? AND `questId` = ?";
            }
            
            @Override
            public void bind(SupportSQLiteStatement stmt, DailyQuestRewardClaim value) {
                // A null date or questId binds NULL. Since `= NULL` is never true in SQL, such an
                // entity deletes nothing.
                if (value.getDate() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDate());
                }
                if (value.getQuestId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getQuestId());
                }
            }
        };
        this.deleteByDateStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // One placeholder, which deleteByDate binds to the date on each call.
                String query = "delete from daily_quest_reward_claim where date = ?";
                return query;
            }
        };
    }
    
    /**
     * No type converters are needed, because every column is read through a plain string, int or
     * long cursor getter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
    
    @Override
    public void insertAllIgnore(final List<? extends DailyQuestRewardClaim> objs) {
        // Fails fast when called inside a suspending transaction, because this method opens and
        // ends a blocking transaction of its own.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in one transaction. If any insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back every row of the
            // list. Clashing rows are skipped rather than treated as errors.
            insertIgnoreAdapter.insert(objs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
    
    @Override
    public void insertAllReplace(final List<? extends DailyQuestRewardClaim> objs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A replace batch is also all-or-nothing. If one element throws, rows already replaced
            // earlier in the list are restored by the rollback.
            insertReplaceAdapter.insert(objs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
    
    @Override
    public DailyQuestRewardClaim get(final String date, final String questId) {
        final String _sql = "select * from daily_quest_reward_claim where date = ? and questId = ? limit 1";
        // Pooled query sized for two arguments. It must be released exactly once, which the
        // finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        _argIndex = 2;
        if (questId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, questId);
        }
        __db.assertNotSuspendingTransaction();
        // The cursor is used directly rather than copied, and with no cancellation signal the
        // query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name, so the order of the select * columns does not matter;
            // a missing column throws before any row is read.
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfQuestId = CursorUtil.getColumnIndexOrThrow(_cursor, "questId");
            final int _cursorIndexOfCoinAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "coinAmount");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfUserGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "userGroup");
            final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfClaimedAtSec = CursorUtil.getColumnIndexOrThrow(_cursor, "claimedAtSec");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final DailyQuestRewardClaim _result;
            // moveToFirst returns false on an empty result, and that is the only path that returns
            // null.
            if(_cursor.moveToFirst()) {
                final String _tmpDate;
                // String columns turn SQL NULL into Java null; the integer and long columns below
                // are read with no null check.
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                final String _tmpQuestId;
                if (_cursor.isNull(_cursorIndexOfQuestId)) {
                    _tmpQuestId = null;
                } else {
                    _tmpQuestId = _cursor.getString(_cursorIndexOfQuestId);
                }
                final int _tmpCoinAmount;
                _tmpCoinAmount = _cursor.getInt(_cursorIndexOfCoinAmount);
                final int _tmpLevel;
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                final String _tmpUserGroup;
                if (_cursor.isNull(_cursorIndexOfUserGroup)) {
                    _tmpUserGroup = null;
                } else {
                    _tmpUserGroup = _cursor.getString(_cursorIndexOfUserGroup);
                }
                final String _tmpSourceType;
                if (_cursor.isNull(_cursorIndexOfSourceType)) {
                    _tmpSourceType = null;
                } else {
                    _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType);
                }
                final String _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfSourceId)) {
                    _tmpSourceId = null;
                } else {
                    _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
                }
                final long _tmpClaimedAtSec;
                _tmpClaimedAtSec = _cursor.getLong(_cursorIndexOfClaimedAtSec);
                final String _tmpSessionId;
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                // Arguments are passed by position in table column order, so this call must follow
                // any change to the entity constructor's parameter order.
                _result = new DailyQuestRewardClaim(_tmpDate,_tmpQuestId,_tmpCoinAmount,_tmpLevel,_tmpUserGroup,_tmpSourceType,_tmpSourceId,_tmpClaimedAtSec,_tmpSessionId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to the pool, on success and on
            // exception alike.
            _cursor.close();
            _statement.release();
        }
    }
    
    @Override
    public List<DailyQuestRewardClaim> getClaimsByDate(final String date) {
        final String _sql = "select * from daily_quest_reward_claim where date = ? order by claimedAtSec asc";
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
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfQuestId = CursorUtil.getColumnIndexOrThrow(_cursor, "questId");
            final int _cursorIndexOfCoinAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "coinAmount");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfUserGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "userGroup");
            final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfClaimedAtSec = CursorUtil.getColumnIndexOrThrow(_cursor, "claimedAtSec");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            // Sized from the cursor's row count, so adding the rows never has to grow the list.
            final List<DailyQuestRewardClaim> _result = new ArrayList<DailyQuestRewardClaim>(_cursor.getCount());
            // The cursor starts before the first row, so the loop visits each row once and does
            // not run at all on an empty result.
            while(_cursor.moveToNext()) {
                final DailyQuestRewardClaim _item;
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                final String _tmpQuestId;
                if (_cursor.isNull(_cursorIndexOfQuestId)) {
                    _tmpQuestId = null;
                } else {
                    _tmpQuestId = _cursor.getString(_cursorIndexOfQuestId);
                }
                final int _tmpCoinAmount;
                _tmpCoinAmount = _cursor.getInt(_cursorIndexOfCoinAmount);
                final int _tmpLevel;
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                final String _tmpUserGroup;
                if (_cursor.isNull(_cursorIndexOfUserGroup)) {
                    _tmpUserGroup = null;
                } else {
                    _tmpUserGroup = _cursor.getString(_cursorIndexOfUserGroup);
                }
                final String _tmpSourceType;
                if (_cursor.isNull(_cursorIndexOfSourceType)) {
                    _tmpSourceType = null;
                } else {
                    _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType);
                }
                final String _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfSourceId)) {
                    _tmpSourceId = null;
                } else {
                    _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
                }
                final long _tmpClaimedAtSec;
                _tmpClaimedAtSec = _cursor.getLong(_cursorIndexOfClaimedAtSec);
                final String _tmpSessionId;
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                // Each row yields a new entity, so no entity is shared between list entries.
                _item = new DailyQuestRewardClaim(_tmpDate,_tmpQuestId,_tmpCoinAmount,_tmpLevel,_tmpUserGroup,_tmpSourceType,_tmpSourceId,_tmpClaimedAtSec,_tmpSessionId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
    
    @Override
    public List<DailyQuestRewardClaim> getClaimsBySessionId(final String sessionId) {
        final String _sql = "select * from daily_quest_reward_claim where sessionId = ? order by claimedAtSec asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (sessionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sessionId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfQuestId = CursorUtil.getColumnIndexOrThrow(_cursor, "questId");
            final int _cursorIndexOfCoinAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "coinAmount");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfUserGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "userGroup");
            final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfClaimedAtSec = CursorUtil.getColumnIndexOrThrow(_cursor, "claimedAtSec");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            // Empty result gives an empty list, matching the non-null return declared on the
            // interface.
            final List<DailyQuestRewardClaim> _result = new ArrayList<DailyQuestRewardClaim>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DailyQuestRewardClaim _item;
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                final String _tmpQuestId;
                if (_cursor.isNull(_cursorIndexOfQuestId)) {
                    _tmpQuestId = null;
                } else {
                    _tmpQuestId = _cursor.getString(_cursorIndexOfQuestId);
                }
                final int _tmpCoinAmount;
                _tmpCoinAmount = _cursor.getInt(_cursorIndexOfCoinAmount);
                final int _tmpLevel;
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                final String _tmpUserGroup;
                if (_cursor.isNull(_cursorIndexOfUserGroup)) {
                    _tmpUserGroup = null;
                } else {
                    _tmpUserGroup = _cursor.getString(_cursorIndexOfUserGroup);
                }
                final String _tmpSourceType;
                if (_cursor.isNull(_cursorIndexOfSourceType)) {
                    _tmpSourceType = null;
                } else {
                    _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType);
                }
                final String _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfSourceId)) {
                    _tmpSourceId = null;
                } else {
                    _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
                }
                final long _tmpClaimedAtSec;
                _tmpClaimedAtSec = _cursor.getLong(_cursorIndexOfClaimedAtSec);
                final String _tmpSessionId;
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                _item = new DailyQuestRewardClaim(_tmpDate,_tmpQuestId,_tmpCoinAmount,_tmpLevel,_tmpUserGroup,_tmpSourceType,_tmpSourceId,_tmpClaimedAtSec,_tmpSessionId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Release order matches get: cursor first, then the pooled query.
            _cursor.close();
            _statement.release();
        }
    }
    
    @Override
    public void deleteByDate(final String date) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is bound again on each call, so a date from an earlier call never
        // carries over.
        final SupportSQLiteStatement _stmt = deleteByDateStatement.acquire();
        int _argIndex = 1;
        if (date == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, date);
        }
        // The transaction is opened only after binding. endTransaction runs before release, so the
        // statement goes back only once the transaction is closed, even when the delete throws.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteByDateStatement.release(_stmt);
        }
    }
    
    @Override
    public void delete2(final DailyQuestRewardClaim... obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the delete once per entity; its returned total of affected rows
            // is not used here.
            deleteAdapter.handleMultiple(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
    
    @Override
    public void insertIgnoreAll(final DailyQuestRewardClaim... obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            insertIgnoreAdapter.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
    
    @Override
    public void insertIgnore(final DailyQuestRewardClaim entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            insertIgnoreAdapter.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
    
    @Override
    public void insertReplace(final DailyQuestRewardClaim obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            insertReplaceAdapter.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
