/*
 * Keeps one SQLite helper per session user, in a database named from a fixed prefix plus the user
 * id read from AppPreferences. getInstance compares that name with the stored one and, when the
 * user has changed, closes the old helper and opens a new one; the table of failed uploads is
 * created when a user's database is first opened.
 */
package com.teltatro.data.business;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.prefs.AppPreferences;

public class UploadFailureDatabase extends SQLiteOpenHelper {
    private static final String cachePrefix = "cache_";
    /**
     * Shared with the constructor: it must be set before a new helper is built, since super
     * receives it.
     */
    private static String databaseName;
    private static final int version = 1;
    private static UploadFailureDatabase instance;
    private static final String textType = " TEXT";
    private static final String separator = ", ";

    private UploadFailureDatabase(Context context) {
        super(context, databaseName, null, version);
    }

    private static String databaseNameFor(Context context) {
        String userId = AppPreferences.getInstanceWithContext(context).getSessionUserId();
        return cachePrefix + userId;
    }

    public static UploadFailureDatabase getInstance(Context context) {
        // instance == null is tested first, so databaseName is not read while it is still null on
        // the first call; the check repeats under the lock so concurrent callers build only one
        // helper.
        if (instance == null || !databaseName.equals(databaseNameFor(context))) {
            synchronized (UploadFailureDatabase.class) {
                if (instance == null || !databaseName.equals(databaseNameFor(context))) {
                    databaseName = databaseNameFor(context);
                    if (instance != null) {
                        // The previous user's helper is closed before being replaced.
                        instance.close();
                    }
                    instance = new UploadFailureDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // If the statement fails, table creation is rolled back and the exception only printed.
        db.beginTransaction();
        try {
            String createTableSql = "CREATE TABLE case_upload_failure (_id INTEGER PRIMARY KEY AUTOINCREMENT" + separator
                    + "pid" + textType + separator
                    + "upload_json" + textType + ")";
            db.execSQL(createTableSql);
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
