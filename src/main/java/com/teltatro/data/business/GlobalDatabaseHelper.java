/*
 * Opens the single shared database file WGRGlobal.db, whose name does not depend on the logged-in
 * user, and creates tables for users, course versions, payments and FAQ data. The helper is a
 * lazily built singleton on the application context. onCreate and onUpgrade roll back and rethrow
 * any SQL error as a RuntimeException.
 */
package com.teltatro.data.business;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class GlobalDatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "t";
    private static final int DB_VERSION = 4;
    public static final String DB_NAME = "WGRGlobal.db";

    private static volatile GlobalDatabaseHelper instance;
    /**
     * user_email is UNIQUE as well as user_id, so inserting a second user with the same email
     * fails.
     */
    private static final String CREATE_USER =
            "CREATE TABLE user (user_id TEXT  PRIMARY KEY UNIQUE , user_email TEXT  UNIQUE , user_password TEXT , user_db_number INTEGER DEFAULT NULL , user_type INTEGER DEFAULT(0) )";
    private static final String CREATE_COURSE_VERSION =
            "CREATE TABLE course_version (course_id TEXT  PRIMARY KEY UNIQUE , course_version INTEGER DEFAULT NULL)";

    private static final String CREATE_PAYMENTS =
            "CREATE TABLE payments (lang TEXT  PRIMARY KEY UNIQUE , info TEXT )";

    private static final String CREATE_FAQ_CATEGORY =
            "CREATE TABLE faq_category_table (lang TEXT  PRIMARY KEY UNIQUE , info TEXT )";
    private static final String CREATE_FAQ_ITEMS =
            "CREATE TABLE faq_items (id TEXT  PRIMARY KEY UNIQUE , info TEXT )";


    /**
     * Double-checked lazy creation: the volatile field lets the unlocked null check see a fully
     * built helper, and the locked recheck stops two threads from creating two.
     */
    public static GlobalDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (GlobalDatabaseHelper.class) {
                if (instance == null) {
                    // The application context is kept so the singleton does not hold on to an
                    // Activity.
                    instance = new GlobalDatabaseHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private GlobalDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "create global dbs. ");
        db.beginTransaction();
        try {
            db.execSQL(CREATE_USER);
            db.execSQL(CREATE_COURSE_VERSION);
            db.execSQL(CREATE_PAYMENTS);
            db.execSQL(CREATE_FAQ_CATEGORY);
            db.execSQL(CREATE_FAQ_ITEMS);
            db.setTransactionSuccessful();
        } catch (Exception exp) {
            exp.printStackTrace();
            // Rethrowing after rollback stops the open call from handing back a database with a
            // half-built schema.
            throw new RuntimeException(exp);
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.beginTransaction();
        try {
            // oldVersion is 1 to 3 here, since DB_VERSION is 4. From 1, case 1 falls into case 2,
            // adding course_version, payments and both FAQ tables; from 2, payments and the FAQ
            // tables are added; from 3, only the two FAQ tables are created.
            switch (oldVersion) {
                case 1:
                    db.execSQL(CREATE_COURSE_VERSION);
                case 2:
                    db.execSQL(CREATE_PAYMENTS);
                    db.execSQL(CREATE_FAQ_CATEGORY);
                    db.execSQL(CREATE_FAQ_ITEMS);
                    break;
                case 3:
                    db.execSQL(CREATE_FAQ_CATEGORY);
                    db.execSQL(CREATE_FAQ_ITEMS);
                    break;
                default:
                    break;
            }
            db.setTransactionSuccessful();
        } catch (Exception exp) {
            exp.printStackTrace();
            throw new RuntimeException(exp);
        } finally {
            db.endTransaction();
        }
    }
}
