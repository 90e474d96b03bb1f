/*
 * Reads and writes rows of HC3KpCharacterTable on behalf of HC3KpCharacterDao. Each row holds an
 * id, a language code, a long timestamp and an info string. Writes go through one
 * insert-or-replace adapter inside a transaction. Each read binds its arguments into a pooled
 * RoomSQLiteQuery, runs it with DBUtil.query and copies the cursor into plain objects before
 * closing the cursor and releasing the query. Reads filter by language. A null language or id is
 * bound as SQL NULL, which no equality or IN test matches, so such a lookup finds nothing.
 */
package com.teltatro.data.business.dao.charlesson;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity2.HC3KpCharacterEntity;
import app.db.entity2.HC3ResourceTimestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HC3KpCharacterDao_Impl extends HC3KpCharacterDao {
    // Database that owns every statement, cursor and transaction used below.
    private final RoomDatabase __db;

    // Writes all four columns with INSERT OR REPLACE, so a row that collides with an existing key
    // or unique constraint replaces the stored row instead of failing.
    private final EntityInsertionAdapter<HC3KpCharacterEntity> __insertionAdapterOfHC3KpCharacterEntity;

    public HC3KpCharacterDao_Impl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfHC3KpCharacterEntity = new EntityInsertionAdapter<HC3KpCharacterEntity>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `HC3KpCharacterTable` (`id`,`lang`,`ts`,`info`) VALUES (?,?,?,?)";
            }

            // Positions follow the INSERT column list: 1 id, 2 lang, 3 ts, 4 info. A null string
            // is written as SQL NULL rather than passed to bindString.
            @Override
            public void bind(SupportSQLiteStatement stmt, HC3KpCharacterEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }

                if (value.getLang() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLang());
                }

                stmt.bindLong(3, value.getTs());
                if (value.getInfo() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getInfo());
                }

            }
        };
    }

    // Empty because every column maps to a String or long that is bound without a type converter.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Inserts the whole list in one transaction. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already written, so a failed call leaves none
    // of the batch behind.
    @Override
    public void insertAll(List<HC3KpCharacterEntity> characters) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfHC3KpCharacterEntity.insert(characters);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    // exists() yields a single row holding 1 or 0. The result is true exactly when some row has
    // both the given lang and id; for example, lang "en" and id "k1" with such a row stored gives
    // 1 and so true. The moveToFirst check only guards a cursor with no row, reporting false.
    @Override
    public boolean exists2(String lang, String id) {
        String sql = "select exists(select 1 from HC3KpCharacterTable where lang = ? and id = ?)";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 2);
        if (lang == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, lang);
        }

        if (id == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, id);
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);

        boolean result;
        try {
            boolean exists;
            if (cursor.moveToFirst()) {
                exists = cursor.getInt(0) != 0;
            } else {
                exists = false;
            }

            result = exists;
        } finally {
            // Closing and releasing in finally returns the pooled query even when reading the
            // cursor throws.
            cursor.close();
            query.release();
        }

        return result;
    }

    // Returns the id and ts of every row for one language, read by position because the select
    // list fixes id at 0 and ts at 1. A language with no rows gives an empty list.
    @Override
    public List<HC3ResourceTimestamp> getIdTimestamps(String lang) {
        String sql = "select id, ts from HC3KpCharacterTable where lang = ?";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        if (lang == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, lang);
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);

        List<HC3ResourceTimestamp> result;
        try {
            ArrayList<HC3ResourceTimestamp> list = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
                HC3ResourceTimestamp item = new HC3ResourceTimestamp(cursor.isNull(0) ? null : cursor.getString(0), cursor.getLong(1));
                list.add(item);
            }

            result = list;
        } finally {
            cursor.close();
            query.release();
        }

        return result;
    }

    // Filters the given ids down to those stored for lang, with one placeholder per id. ids
    // ["a","b","c"] give "... lang = ? and id in (?,?,?)" with four arguments: lang at 1 and the
    // ids at 2 to 4. Rows come back in SQLite's order, not input order, and repeating an input id
    // does not by itself repeat it in the output. An empty list yields "id in ()", which SQLite
    // accepts and which matches nothing.
    @Override
    public List<String> getExistingIds(String lang, List<String> ids) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("select id from HC3KpCharacterTable where lang = ");
        builder.append("?");
        builder.append(" and id in (");
        int size = ids.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        String sql = builder.toString();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, size + 1);
        if (lang == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, lang);
        }

        // Id placeholders start at 2 because position 1 holds lang.
        int index = 2;
        Iterator<String> iterator = ids.iterator();

        while(iterator.hasNext()) {
            String id = iterator.next();
            if (id == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, id);
            }

            ++index;
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);

        List<String> result;
        try {
            ArrayList<String> list = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
                String id;
                if (cursor.isNull(0)) {
                    id = null;
                } else {
                    id = cursor.getString(0);
                }

                list.add(id);
            }

            result = list;
        } finally {
            cursor.close();
            query.release();
        }

        return result;
    }

    // Builds the same lang-plus-IN-list query as getExistingIds, with identical argument
    // positions, but selects whole rows.
    @Override
    protected List<HC3KpCharacterEntity> queryCharacters(String lang, List<String> ids) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("select * from HC3KpCharacterTable where lang = ");
        builder.append("?");
        builder.append(" and id in (");
        int size = ids.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        String sql = builder.toString();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, size + 1);
        if (lang == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, lang);
        }

        int index = 2;
        Iterator<String> iterator = ids.iterator();

        while(iterator.hasNext()) {
            String id = iterator.next();
            if (id == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, id);
            }

            ++index;
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);

        List<HC3KpCharacterEntity> result;
        try {
            // With select *, the column order comes from the table, so each column is found by
            // name. A missing column makes getColumnIndexOrThrow throw before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int langIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lang");
            int tsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            int infoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info");
            ArrayList<HC3KpCharacterEntity> list = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
                String id;
                if (cursor.isNull(idIndex)) {
                    id = null;
                } else {
                    id = cursor.getString(idIndex);
                }

                String rowLang;
                if (cursor.isNull(langIndex)) {
                    rowLang = null;
                } else {
                    rowLang = cursor.getString(langIndex);
                }

                // A NULL id, lang or info becomes a null field; ts is read as a long with no null
                // check.
                HC3KpCharacterEntity item = new HC3KpCharacterEntity(id, rowLang, cursor.getLong(tsIndex), cursor.isNull(infoIndex) ? null : cursor.getString(infoIndex));
                list.add(item);
            }

            result = list;
        } finally {
            cursor.close();
            query.release();
        }

        return result;
    }
}
