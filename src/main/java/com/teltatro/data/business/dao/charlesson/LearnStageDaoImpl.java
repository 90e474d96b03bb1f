/*
 * Implements LearnStageDao against learn_stage_table, whose rows hold an id, an int step and a
 * long ts. Two insertion adapters bind the same three columns and differ only in conflict
 * handling: OR IGNORE keeps the stored row, while OR REPLACE overwrites it. A third adapter
 * deletes entity by entity using only the id. Each write runs in its own transaction that commits
 * only once setTransactionSuccessful is reached. Each read copies its cursor into entities before
 * the cursor is closed and the pooled query released.
 */
package com.teltatro.data.business.dao.charlesson;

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

import app.db.entity2.LearnStageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LearnStageDaoImpl implements LearnStageDao {
    // Database that owns every statement, cursor and transaction used below.
    private final RoomDatabase __db;

    // Skips an entity whose insert would break a key or unique constraint and leaves the stored
    // row as it was. For example, with ("a", step 2) stored, inserting ("a", step 5) keeps step 2.
    private final EntityInsertionAdapter<LearnStageEntity> __insertionAdapterOfLearnStageEntityIgnore;

    // Deletes the conflicting row and inserts the new one, so the same example ends with step 5.
    private final EntityInsertionAdapter<LearnStageEntity> __insertionAdapterOfLearnStageEntityReplace;

    // Matches rows by id alone; the step and ts of the passed entity play no part.
    private final EntityDeletionOrUpdateAdapter<LearnStageEntity> __deletionAdapterOfLearnStageEntity;

    // Reusable statement for deleteAll, borrowed with acquire and handed back with release.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public LearnStageDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfLearnStageEntityIgnore = new EntityInsertionAdapter<LearnStageEntity>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `learn_stage_table` (`id`,`step`,`ts`) VALUES (?,?,?)";
            }

            // Positions follow the INSERT column list: 1 id, 2 step widened to long, 3 ts; a null
            // id is written as SQL NULL.
            @Override
            public void bind(SupportSQLiteStatement stmt, LearnStageEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }

                stmt.bindLong(2, (long)value.getStep());
                stmt.bindLong(3, value.getTs());
            }
        };
        this.__insertionAdapterOfLearnStageEntityReplace = new EntityInsertionAdapter<LearnStageEntity>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `learn_stage_table` (`id`,`step`,`ts`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LearnStageEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }

                stmt.bindLong(2, (long)value.getStep());
                stmt.bindLong(3, value.getTs());
            }
        };
        this.__deletionAdapterOfLearnStageEntity = new EntityDeletionOrUpdateAdapter<LearnStageEntity>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `learn_stage_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LearnStageEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }

            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "delete from learn_stage_table";
            }
        };
    }

    // Empty because every column is a String, int or long bound directly.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // All entities go into one transaction, so an exception on any of them rolls back those
    // already inserted. A constraint conflict is not an exception here, because OR IGNORE just
    // skips that row.
    @Override
    public void insertAllIgnore(List<? extends LearnStageEntity> objs) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfLearnStageEntityIgnore.insert(objs);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void insertAllReplace(List<? extends LearnStageEntity> objs) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfLearnStageEntityReplace.insert(objs);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    // handleMultiple runs the id-based delete once per entity inside this single transaction. An
    // entity whose id is null or matches no row deletes nothing.
    @Override
    public void delete2(LearnStageEntity... objs) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfLearnStageEntity.handleMultiple(objs);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void insertIgnoreAll(LearnStageEntity... objs) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfLearnStageEntityIgnore.insert(objs);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    // Even a single insert opens a transaction, so it takes the same commit-or-rollback path as
    // the batch methods.
    @Override
    public void insertIgnore(LearnStageEntity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfLearnStageEntityIgnore.insert(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void insertReplace(LearnStageEntity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfLearnStageEntityReplace.insert(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction. It goes back to the pool whether the delete commits or throws.
    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(statement);
        }

    }

    // Returns null when no row has the given id, which includes a null id, since id = NULL matches
    // nothing. Only the first row of the cursor is read.
    @Override
    public LearnStageEntity findById(String id) {
        String sql = "select * from learn_stage_table where id = ?";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);

        LearnStageEntity result;
        try {
            // Columns are found by name because select * leaves their order to the table.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int stepIndex = CursorUtil.getColumnIndexOrThrow(cursor, "step");
            int tsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            LearnStageEntity entity = null;
            if (cursor.moveToFirst()) {
                String rowId;
                if (cursor.isNull(idIndex)) {
                    rowId = null;
                } else {
                    rowId = cursor.getString(idIndex);
                }

                int step = cursor.getInt(stepIndex);
                long ts = cursor.getLong(tsIndex);
                entity = new LearnStageEntity(rowId, step, ts);
            }

            result = entity;
        } finally {
            cursor.close();
            query.release();
        }

        return result;
    }

    // Reads every row in the order SQLite returns them; an empty table gives an empty list rather
    // than null.
    @Override
    public List<LearnStageEntity> getAllLearningItem() {
        String sql = "select * from learn_stage_table";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);

        List<LearnStageEntity> result;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int stepIndex = CursorUtil.getColumnIndexOrThrow(cursor, "step");
            int tsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            ArrayList<LearnStageEntity> list = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
                String id;
                if (cursor.isNull(idIndex)) {
                    id = null;
                } else {
                    id = cursor.getString(idIndex);
                }

                int step = cursor.getInt(stepIndex);
                long ts = cursor.getLong(tsIndex);
                LearnStageEntity item = new LearnStageEntity(id, step, ts);
                list.add(item);
            }

            result = list;
        } finally {
            cursor.close();
            query.release();
        }

        return result;
    }

    // Compiles a fresh statement on each call because the placeholder count depends on the list.
    // ["w1","w2"] becomes "DELETE FROM learn_stage_table WHERE id IN (?,?)" with w1 at 1 and w2 at
    // 2; there is no other parameter, so the ids start at position 1. An empty list gives "IN ()",
    // which deletes nothing.
    @Override
    public void deleteByIds(List<String> wordIds) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM learn_stage_table WHERE id IN (");
        StringUtil.appendPlaceholders(builder, wordIds.size());
        builder.append(")");
        String sql = builder.toString();
        SupportSQLiteStatement statement = this.__db.compileStatement(sql);
        int index = 1;
        Iterator<String> iterator = wordIds.iterator();

        while(iterator.hasNext()) {
            String wordId = iterator.next();
            if (wordId == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, wordId);
            }

            ++index;
        }

        // Only the execution is inside the transaction; the arguments are bound beforehand, and a
        // failing delete is rolled back.
        this.__db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }
}
