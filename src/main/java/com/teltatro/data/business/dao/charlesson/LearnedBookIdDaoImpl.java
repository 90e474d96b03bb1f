/*
 * Implements LearnedBookIdDao against learned_book_id_table, whose rows hold an id, a writing
 * flag, a learning goal, a review goal and a timestamp. Insert-or-ignore and insert-or-replace
 * adapters bind the same five columns, a delete adapter matches by id, and a shared statement
 * clears the table. Each write runs in its own transaction. Reads copy each cursor row into a
 * LearnedBookIdEntity, turning the stored integer flag back into a boolean, then close the cursor
 * and release the pooled query.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity2.LearnedBookIdEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LearnedBookIdDaoImpl implements LearnedBookIdDao {
    // Database that owns every statement, cursor and transaction used below.
    private final RoomDatabase __db;

    // Skips an entity that collides with a stored row on a key or unique constraint, leaving the
    // stored goals and flag unchanged.
    private final EntityInsertionAdapter<LearnedBookIdEntity> __insertionAdapterOfLearnedBookIdEntityIgnore;

    // Deletes the colliding row and inserts the new entity, so its goals, flag and ts win.
    private final EntityInsertionAdapter<LearnedBookIdEntity> __insertionAdapterOfLearnedBookIdEntityReplace;

    // Matches rows by id alone; the other fields of the passed entity play no part.
    private final EntityDeletionOrUpdateAdapter<LearnedBookIdEntity> __deletionAdapterOfLearnedBookIdEntity;

    // Reusable statement for deleteAll, borrowed with acquire and handed back with release.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public LearnedBookIdDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfLearnedBookIdEntityIgnore = new EntityInsertionAdapter<LearnedBookIdEntity>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `learned_book_id_table` (`id`,`includesWriting`,`learningGoal`,`reviewGoal`,`ts`) VALUES (?,?,?,?,?)";
            }

            // SQLite has no boolean column type, so includesWriting is stored as 1 for true and 0
            // for false, and the int goals are widened to long. Positions follow the INSERT list:
            // 1 id, 2 includesWriting, 3 learningGoal, 4 reviewGoal, 5 ts.
            @Override
            public void bind(SupportSQLiteStatement stmt, LearnedBookIdEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }

                stmt.bindLong(2, value.getIncludesWriting() ? 1L : 0L);
                stmt.bindLong(3, (long)value.getLearningGoal());
                stmt.bindLong(4, (long)value.getReviewGoal());
                stmt.bindLong(5, value.getTs());
            }
        };
        this.__insertionAdapterOfLearnedBookIdEntityReplace = new EntityInsertionAdapter<LearnedBookIdEntity>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `learned_book_id_table` (`id`,`includesWriting`,`learningGoal`,`reviewGoal`,`ts`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LearnedBookIdEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }

                stmt.bindLong(2, value.getIncludesWriting() ? 1L : 0L);
                stmt.bindLong(3, (long)value.getLearningGoal());
                stmt.bindLong(4, (long)value.getReviewGoal());
                stmt.bindLong(5, value.getTs());
            }
        };
        this.__deletionAdapterOfLearnedBookIdEntity = new EntityDeletionOrUpdateAdapter<LearnedBookIdEntity>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `learned_book_id_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LearnedBookIdEntity value) {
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
                return "delete from learned_book_id_table";
            }
        };
    }

    // Empty because the flag is mapped by hand to 1 or 0 and every other column is a String, int
    // or long.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // One transaction covers the whole list, so an exception on any entity rolls back those
    // already inserted; under OR IGNORE a constraint conflict just skips that row.
    @Override
    public void insertAllIgnore(List<? extends LearnedBookIdEntity> objs) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfLearnedBookIdEntityIgnore.insert(objs);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    // The entities are inserted in list order, so if two of them collide on a key, the later one
    // is the row left stored.
    @Override
    public void insertAllReplace(List<? extends LearnedBookIdEntity> objs) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfLearnedBookIdEntityReplace.insert(objs);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    // handleMultiple runs the id-based delete once per entity inside this single transaction. An
    // entity whose id is null or matches no row deletes nothing.
    @Override
    public void delete2(LearnedBookIdEntity... objs) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfLearnedBookIdEntity.handleMultiple(objs);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    // Varargs form of insertAllIgnore. When two entities in the same call collide, the first one
    // is kept, because the second is ignored.
    @Override
    public void insertIgnoreAll(LearnedBookIdEntity... objs) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfLearnedBookIdEntityIgnore.insert(objs);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void insertIgnore(LearnedBookIdEntity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfLearnedBookIdEntityIgnore.insert(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void insertReplace(LearnedBookIdEntity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfLearnedBookIdEntityReplace.insert(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    // The shared statement is released in finally after endTransaction, so it returns to the pool
    // whether the delete commits or throws.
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

    // Reads every row in the order SQLite returns them; an empty table gives an empty list.
    // Columns are found by name because select * leaves their order to the table.
    @Override
    public List<LearnedBookIdEntity> getLearnedBookIds() {
        String sql = "select * from learned_book_id_table";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);

        List<LearnedBookIdEntity> result;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int includesWritingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "includesWriting");
            int learningGoalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "learningGoal");
            int reviewGoalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reviewGoal");
            int tsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            ArrayList<LearnedBookIdEntity> list = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
                String id;
                if (cursor.isNull(idIndex)) {
                    id = null;
                } else {
                    id = cursor.getString(idIndex);
                }

                // getInt(...) != 0 turns any nonzero stored flag into true, so the 1 written for
                // true reads back as true and 0 as false.
                LearnedBookIdEntity item = new LearnedBookIdEntity(id, cursor.getInt(includesWritingIndex) != 0, cursor.getInt(learningGoalIndex), cursor.getInt(reviewGoalIndex), cursor.getLong(tsIndex));
                list.add(item);
            }

            result = list;
        } finally {
            cursor.close();
            query.release();
        }

        return result;
    }

    // Returns null when no row has the given id, which includes a null id, since id = NULL matches
    // nothing. Only the first row of the cursor is read.
    @Override
    public LearnedBookIdEntity findById(String id) {
        String sql = "select * from learned_book_id_table where id = ?";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);

        LearnedBookIdEntity result;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int includesWritingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "includesWriting");
            int learningGoalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "learningGoal");
            int reviewGoalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reviewGoal");
            int tsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            LearnedBookIdEntity entity = null;
            if (cursor.moveToFirst()) {
                String rowId;
                if (cursor.isNull(idIndex)) {
                    rowId = null;
                } else {
                    rowId = cursor.getString(idIndex);
                }

                // Builds the entity exactly as getLearnedBookIds does, including the 1-or-0 flag
                // conversion.
                entity = new LearnedBookIdEntity(rowId, cursor.getInt(includesWritingIndex) != 0, cursor.getInt(learningGoalIndex), cursor.getInt(reviewGoalIndex), cursor.getLong(tsIndex));
            }

            result = entity;
        } finally {
            cursor.close();
            query.release();
        }

        return result;
    }
}
