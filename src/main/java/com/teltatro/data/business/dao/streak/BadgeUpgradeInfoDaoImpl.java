/*
 * Stores rows of (sessionId, type, json) in badge_upgrade_info_table through a Room database. The
 * constructor builds an insert-or-ignore adapter, an insert-or-replace adapter, a delete adapter
 * matching sessionId and type together, and a reusable statement that empties the table. The
 * public write methods each wrap one of these in their own transaction, committed only when the
 * statement finishes without throwing. getTypesBySessionId reads the type column of the matching
 * rows into a list.
 */
package com.teltatro.data.business.dao.streak;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.badge.BadgeUpgradeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class BadgeUpgradeInfoDaoImpl implements BadgeUpgradeInfoDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfBadgeUpgradeInfo;

    private final EntityInsertionAdapter __replacementAdapterOfBadgeUpgradeInfo;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBadgeUpgradeInfo;

    /**
     * Compiled once and handed out by acquire for each deleteAll call, then returned with release,
     * so repeated calls reuse the prepared SQL.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public BadgeUpgradeInfoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBadgeUpgradeInfo = new EntityInsertionAdapter<BadgeUpgradeInfo>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `badge_upgrade_info_table` (`sessionId`,`type`,`json`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BadgeUpgradeInfo value) {
                // Each of the three string columns may be null and is bound as SQL NULL;
                // placeholders 1 to 3 must follow the column order sessionId, type, json in
                // createQuery.
                if (value.getSessionId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSessionId());
                }
                if (value.getType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getType());
                }
                if (value.getJson() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getJson());
                }
            }
        };
        this.__replacementAdapterOfBadgeUpgradeInfo = new EntityInsertionAdapter<BadgeUpgradeInfo>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `badge_upgrade_info_table` (`sessionId`,`type`,`json`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BadgeUpgradeInfo value) {
                if (value.getSessionId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSessionId());
                }
                if (value.getType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getType());
                }
                if (value.getJson() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getJson());
                }
            }
        };
        this.__deletionAdapterOfBadgeUpgradeInfo = new EntityDeletionOrUpdateAdapter<BadgeUpgradeInfo>(__db) {
            @Override
            public String createQuery() {
                // A row is removed only when both sessionId and type match; json is not compared.
                // Because SQL `= NULL` is never true, an object with a null sessionId or type
                // deletes nothing.
                return "DELETE FROM `badge_upgrade_info_table` WHERE `sessionId` = ? AND `type` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BadgeUpgradeInfo value) {
                if (value.getSessionId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSessionId());
                }
                if (value.getType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getType());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from badge_upgrade_info_table";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<String> getTypesBySessionId(final String sessionId) {
        final String _sql = "select type from badge_upgrade_info_table where sessionId = ?";
        // Acquires a pooled query with one argument slot, which is released in the finally block
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null sessionId is bound as NULL; since `sessionId = NULL` matches no row, the call
        // then returns an empty list.
        if (sessionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sessionId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                // Column 0 is the only selected column, type; a NULL type is added as a null
                // entry, so the list holds one entry per matching row.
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
    public void insertAllIgnore(final List<? extends BadgeUpgradeInfo> objs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBadgeUpgradeInfo.insert(objs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAllReplace(final List<? extends BadgeUpgradeInfo> objs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __replacementAdapterOfBadgeUpgradeInfo.insert(objs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released after it ends,
        // inside finally, so it returns to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of removed rows; the count is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void delete2(final BadgeUpgradeInfo... obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple issues one DELETE per element, all committed or rolled back together.
            __deletionAdapterOfBadgeUpgradeInfo.handleMultiple(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertIgnoreAll(final BadgeUpgradeInfo... obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The varargs form shares the insert-or-ignore adapter with insertAllIgnore, so
            // existing conflicting rows stay as they are.
            __insertionAdapterOfBadgeUpgradeInfo.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertIgnore(final BadgeUpgradeInfo entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBadgeUpgradeInfo.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertReplace(final BadgeUpgradeInfo obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Replaces a conflicting row with this object's sessionId, type and json.
            __replacementAdapterOfBadgeUpgradeInfo.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
