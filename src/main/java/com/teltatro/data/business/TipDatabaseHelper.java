/*
 * Opens the app-private SQLite database tip.db, which holds one table recording a last-update time
 * per topic, course and language. getInstance hands out a single shared helper, which
 * TipUpdateTimeStore uses for its reads and writes.
 */
package com.teltatro.data.business;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TipDatabaseHelper extends SQLiteOpenHelper{
    public static TipDatabaseHelper instance;

    public static final String DATABASE_NAME = "tip.db";
    /**
     * The composite primary key makes each (topic, course, language) triple unique, so a replace
     * overwrites the old row. Rows inserted without a time get -1.
     */
    private static final String CREATE_TABLE_SQL = "CREATE TABLE  IF NOT EXISTS " + "tips_updatetime" + "( topic_id TEXT "
            + ", course_id TEXT "
            + ", lang TEXT "
            + ", update_time LONG DEFAULT(-1) "
            + ", PRIMARY KEY (topic_id,course_id,lang))";
    /**
     * onCreate runs once for a new database; raising this number makes onUpgrade run instead.
     */
    public static final int    DATABASE_VERSION = 1;

    /**
     * Only the context passed on first creation is handed to the helper; later calls ignore their
     * argument.
     */
    public static TipDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (TipDatabaseHelper.class) {
                if (instance == null) {
                    instance = new TipDatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            // If this fails, the error is only printed and endTransaction rolls back, yet the
            // database is still opened at version 1.
            db.execSQL(CREATE_TABLE_SQL);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    private TipDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
