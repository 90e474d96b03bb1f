/*
 * Reads and writes a few tables of the local SQLite database: course versions, FAQ categories and
 * items, a per-language payment state, and user accounts. Every method works through the one
 * GlobalDatabaseHelper taken in the constructor and uses the names from DatabaseContract. Objects
 * are stored as JSON text through JsonUtils and parsed back when read. saveUser depends on
 * getMaxId to give each new account the next sequential number.
 */
package com.teltatro.data.business;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.teltatro.data.bean.unproguard.common.SyncState;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.LanguageSettings;
import com.teltatro.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocalDataStore {

    public static final int DEFAULT_VERSION = 0;

    private static final String TAG = "u";

    /**
     * Shared helper from GlobalDatabaseHelper.getInstance. Each method asks it for a readable or
     * writable database per call instead of keeping a database reference.
     */
    private GlobalDatabaseHelper databaseHelper;

    public LocalDataStore(Context ct) {
        this.databaseHelper = GlobalDatabaseHelper.getInstance(ct);
    }

    /**
     * Returns null for an empty id or when no row matches; the boxed Integer lets callers tell a
     * missing course from a stored 0. Only the first matching row is read.
     */
    public Integer getCourseVersion(String courseId) {
        if (TextUtils.isEmpty(courseId)) {
            return null;
        }
        Integer v = null;
        Cursor cursor = databaseHelper.getReadableDatabase()
                .rawQuery("SELECT * FROM " + DatabaseContract.CourseVersionColumns.TABLE_NAME + " WHERE "
                        + DatabaseContract.CourseVersionColumns.COLUMN_COURSE_ID + "=?", new String[] {
                                courseId
                        });
        if (cursor != null && cursor.moveToFirst()) {
            v = cursor.getInt(cursor.getColumnIndex(DatabaseContract.CourseVersionColumns.COLUMN_COURSE_VERSION));
        }
        if (cursor != null) {
            cursor.close();
        }
        return v;
    }

    /**
     * The result starts as an empty list, so an empty lang, a missing row, or any exception while
     * parsing all return that empty list. Only the first row for the language is used.
     */
    public List<FaqModels.FaqCategory> getFaqCategories(String lang) {
        List<FaqModels.FaqCategory> result = new ArrayList<>();
        if (TextUtils.isEmpty(lang)) {
            return result;
        }
        Cursor cursor = databaseHelper.getReadableDatabase()
                .rawQuery("SELECT * FROM " + DatabaseContract.FaqCategoryColumns.TABLE_NAME + " WHERE "
                        + DatabaseContract.FaqCategoryColumns.COLUMN_LANG + "=?", new String[] {
                                lang
                        });
        if (cursor != null && cursor.moveToFirst()) {
            String info = cursor.getString(cursor.getColumnIndex(DatabaseContract.FaqCategoryColumns.COLUMN_INFO));
            try {
                result = JsonUtils.fromJsonList(info, FaqModels.FaqCategory.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Matches the text id that saveFaqItem wrote with String.valueOf(item.id), so an item saved
     * with id 42 is found with "42". Returns null for an empty id, no row, or any parse exception.
     */
    public FaqModels.FaqItem getFaqItem(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        FaqModels.FaqItem result = null;
        Cursor cursor = databaseHelper.getReadableDatabase()
                .rawQuery("SELECT * FROM " + DatabaseContract.FaqItemsColumns.TABLE_NAME + " WHERE "
                        + DatabaseContract.FaqItemsColumns.COLUMN_ID + "=?", new String[] {
                                id
                        });
        if (cursor != null && cursor.moveToFirst()) {
            String info = cursor.getString(cursor.getColumnIndex(DatabaseContract.FaqItemsColumns.COLUMN_INFO));
            try {
                result = JsonUtils.fromJson(info, FaqModels.FaqItem.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Writes nothing for a null state, a serialization IOException (json stays null) or an empty
     * result. The row is keyed by the language at write time, so getThirdPartyPayment after a
     * language switch reads the new language's row instead.
     */
    public void saveThirdPartyPayment(SyncState ts) {
        if (ts == null) {
            return;
        }
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        ContentValues content = new ContentValues();
        String json = null;
        try {
            json = JsonUtils.toJsonString(ts);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(json)) {
            return;
        }
        content.put(DatabaseContract.PaymentsColumns.COLUMN_LANG, LanguageSettings.getAppCurrentLanguage());
        content.put(DatabaseContract.PaymentsColumns.COLUMN_INFO, json);
        db.replace(DatabaseContract.PaymentsColumns.TABLE_NAME, null, content);
    }

    /**
     * Uses replace, i.e. INSERT OR REPLACE. An old row is overwritten only if the table has a
     * unique key that course_id conflicts with; otherwise a second row is added and
     * getCourseVersion reads whichever row the query returns first.
     */
    public void saveCourseVersion(String courseId, int ver) {
        if (TextUtils.isEmpty(courseId)) {
            return;
        }
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        ContentValues content = new ContentValues();
        content.put(DatabaseContract.CourseVersionColumns.COLUMN_COURSE_ID, courseId);
        content.put(DatabaseContract.CourseVersionColumns.COLUMN_COURSE_VERSION, ver);
        db.replace(DatabaseContract.CourseVersionColumns.TABLE_NAME, null, content);
    }

    /**
     * Stores data as given without checking the JSON. Malformed text shows up only later, when
     * getFaqCategories fails to parse it and returns an empty list.
     */
    public void saveFaqCategory(String lang, String data) {
        if (StringUtils.isAnyEmpty(lang, data)) {
            return;
        }
        ContentValues content = new ContentValues();
        content.put(DatabaseContract.FaqCategoryColumns.COLUMN_LANG, lang);
        content.put(DatabaseContract.FaqCategoryColumns.COLUMN_INFO, data);
        databaseHelper.getWritableDatabase().replace(DatabaseContract.FaqCategoryColumns.TABLE_NAME, null, content);
    }

    /**
     * Serializes before building the row, so an IOException skips the write entirely.
     */
    public void saveFaqItem(FaqModels.FaqItem item) {
        if (item == null) {
            return;
        }
        try {
            String json = JsonUtils.toJsonString(item);
            ContentValues content = new ContentValues();
            content.put(DatabaseContract.FaqItemsColumns.COLUMN_ID, String.valueOf(item.id));
            content.put(DatabaseContract.FaqItemsColumns.COLUMN_INFO, json);
            databaseHelper.getWritableDatabase().replace(DatabaseContract.FaqItemsColumns.TABLE_NAME, null, content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * An aggregate max() query returns one row even for an empty table. The loop reads that row
     * once and breaks, so it acts as a single if.
     */
    public int getMaxId() {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = db.query(DatabaseContract.UserColumns.TABLE_NAME, new String[] {
                "max(" + DatabaseContract.UserColumns.COLUMN_USER_DB_NUMBER + ")"
        }, null, null, null, null, null);
        int max = 0;
        while (cursor.moveToFirst()) {
            max = cursor.getInt(0);
            break;
        }
        cursor.close();
        return max;
    }

    /**
     * Catches only IOException from parsing, whereas the FAQ readers catch any Exception. Returns
     * null when the current language has no row or its info is empty.
     */
    public SyncState getThirdPartyPayment() {
        Cursor cursor = databaseHelper.getReadableDatabase()
                .rawQuery("SELECT * FROM " + DatabaseContract.PaymentsColumns.TABLE_NAME + " WHERE "
                        + DatabaseContract.PaymentsColumns.COLUMN_LANG + " = ?", new String[] {
                                LanguageSettings.getAppCurrentLanguage()
                        });
        SyncState ts = null;
        if (cursor != null && cursor.moveToFirst()) {
            String info = cursor.getString(cursor.getColumnIndex(DatabaseContract.PaymentsColumns.COLUMN_INFO));
            if (!TextUtils.isEmpty(info)) {
                try {
                    ts = JsonUtils.fromJson(info, SyncState.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return ts;
    }

    /**
     * Example: with numbers 1 and 3 stored and an unknown userId, getMaxId returns 3, so the
     * result is isNew=true and dbNumber=4. For a known userId the number stays as it was. A null
     * email or userId throws, but pwd may be null.
     */
    public UserUpsertResult saveUser(String email, String pwd, String userId) {
        if (email == null || userId == null) {
            throw new NullPointerException("primary key email can't be null");
        }
        UserUpsertResult result = new UserUpsertResult();
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        Cursor cursor = databaseHelper.getReadableDatabase()
                .rawQuery(
                        "SELECT " + DatabaseContract.UserColumns.COLUMN_USER_DB_NUMBER + " FROM "
                                + DatabaseContract.UserColumns.TABLE_NAME
                                + " WHERE " + DatabaseContract.UserColumns.COLUMN_USER_ID + "=?",
                        new String[] {
                                userId
                        });
        boolean existUser = false;
        int id = 0;
        if (cursor != null && cursor.moveToFirst()) {
            existUser = true;
            id = cursor.getInt(cursor.getColumnIndex(DatabaseContract.UserColumns.COLUMN_USER_DB_NUMBER));
            ContentValues content = new ContentValues();
            content.put(DatabaseContract.UserColumns.COLUMN_USER_EMAIL, email);
            content.put(DatabaseContract.UserColumns.COLUMN_USER_PASSWORD, pwd);
            db.update(DatabaseContract.UserColumns.TABLE_NAME, content,
                    DatabaseContract.UserColumns.COLUMN_USER_ID + "=?", new String[] {
                            userId
                    });
        } else {
            // Computed before the insert, so the new row becomes the maximum for the next call.
            id = this.getMaxId() + 1;
            ContentValues content = new ContentValues();
            content.put(DatabaseContract.UserColumns.COLUMN_USER_EMAIL, email);
            content.put(DatabaseContract.UserColumns.COLUMN_USER_PASSWORD, pwd);
            content.put(DatabaseContract.UserColumns.COLUMN_USER_ID, userId);
            content.put(DatabaseContract.UserColumns.COLUMN_USER_DB_NUMBER, id);
            db.replace(DatabaseContract.UserColumns.TABLE_NAME, null, content);
        }
        // Closed only after the branch, because the existing-user path reads the number from this
        // cursor.
        if (cursor != null) {
            cursor.close();
        }
        result.isNew = !existUser;
        result.dbNumber = id;
        return result;
    }

    /**
     * Result of saveUser: isNew is true when no row had the userId, and dbNumber is the kept or
     * newly assigned number.
     */
    static public class UserUpsertResult {
        public boolean isNew;
        public int dbNumber;
    }
}
