/*
 * Opens a separate SQLite file for each session user, named game_ plus the user id read from
 * AppPreferences, and builds or upgrades the game tables in it. getInstance compares the stored
 * file name with the current user's name and, on a mismatch, builds a new helper under a class
 * lock before closing the old one. onCreate and onUpgrade each run in one transaction, and a
 * failure is printed and rolled back rather than thrown.
 */
package com.teltatro.data.business;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.prefs.AppPreferences;

public class GameDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes onUpgrade run with the file's stored version as oldVersion.
     */
    private static final int DB_VERSION = 3;
    private static final String gameDbPrefix = "game_";
    /**
     * Read by the constructor through super, so it must hold the new user's name before a helper
     * is built; it is empty until the first getInstance.
     */
    private static volatile String dbName = "";

    /**
     * For a session user id of 42 the name is game_42.
     */
    private static String buildDbName(Context mContext) {
        return gameDbPrefix + AppPreferences.getInstanceWithContext(mContext).getSessionUserId();
    }

    private static volatile GameDatabaseHelper instance;

    private static final String SQL_TEXT = " TEXT";
    private static final String SQL_COMMA = ", ";

    // One database per session user; the instance is recreated when the user changes.
    public static GameDatabaseHelper getInstance(Context context) {
        // Each volatile field is read once so the unlocked check and the returned helper use the
        // same values; the check is repeated under the lock so two threads switching users at once
        // build only one helper.
        String currentName = dbName;
        GameDatabaseHelper current = instance;
        if (current == null || !currentName.equals(buildDbName(context))) {
            synchronized (GameDatabaseHelper.class) {
                if (instance == null || !dbName.equals(buildDbName(context))) {
                    GameDatabaseHelper previous = instance;
                    instance = null;
                    // Must come before the constructor, which passes the static dbName to
                    // SQLiteOpenHelper.
                    dbName = buildDbName(context);
                    instance = new GameDatabaseHelper(context.getApplicationContext());
                    // The previous user's helper is closed only after its replacement exists.
                    if (previous != null) {
                        previous.close();
                    }
                }
                current = instance;
            }
        }
        return current;
    }



    private GameDatabaseHelper(Context context) {
        super(context, dbName, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A fresh file gets the five tables at the current schema with course_id already present,
        // so user_consume_coins is never created here.
        db.beginTransaction();
        try {
            db.execSQL(CREATE_USER_GAME_SKILL_DATA);
            db.execSQL(CREATE_USER_GAME_SKILL_HISTORY);
            db.execSQL(CREATE_USER_GAME);
            db.execSQL(CREATE_USER_DAILY_GAME);
            db.execSQL(CREATE_USER_DAILY_GAME_INFORMATION);
            db.setTransactionSuccessful();
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.beginTransaction();
        try {
            // Cases fall through: from version 1, user_consume_coins is created and then dropped
            // in case 2, which also adds course_id to three tables; from version 2 only the drop
            // and the column additions run. Existing rows get course_id cat1_main.
            switch (oldVersion) {
                case 1:
                    db.execSQL(CREATE_USER_CONSUME_COINS);
                case 2:
                    db.execSQL("DROP TABLE user_consume_coins");
                    db.execSQL("ALTER TABLE user_game ADD COLUMN  course_id TEXT DEFAULT('cat1_main')");
                    db.execSQL("ALTER TABLE user_daily_game ADD COLUMN  course_id TEXT DEFAULT('cat1_main')");
                    db.execSQL("ALTER TABLE user_daily_game_information ADD COLUMN  course_id TEXT DEFAULT('cat1_main')");
                    break;
                default:
                    break;
            }
            db.setTransactionSuccessful();
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }




    private static final String CREATE_USER_GAME_SKILL_DATA = "CREATE TABLE user_game_skill_data (user_id TEXT PRIMARY KEY UNIQUE, timestamp LONG DEFAULT (-1) , skill_bean_json TEXT, ranking_data_json TEXT)";
    private static final String CREATE_USER_GAME_SKILL_HISTORY = "CREATE TABLE user_game_skill_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, skill_id TEXT, skill_value FLOAT DEFAULT (0.00) , date TEXT)";
    /**
     * game_id alone is the primary key, so the table holds at most one row per game.
     */
    private static final String CREATE_USER_GAME = "CREATE TABLE user_game (game_id TEXT PRIMARY KEY UNIQUE, level FLOAT DEFAULT (0.00) , top_score INTEGER DEFAULT (0) , total_time INTEGER DEFAULT (0) , close_times INTEGER DEFAULT (0) , passed_times INTEGER DEFAULT (0) , failed_times INTEGER DEFAULT (0) , course_id TEXT DEFAULT('cat1_main') )";
    private static final String CREATE_USER_DAILY_GAME = "CREATE TABLE user_daily_game (_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, game_id TEXT, language TEXT, course_id TEXT DEFAULT('cat1_main') )";
    private static final String CREATE_USER_DAILY_GAME_INFORMATION = "CREATE TABLE user_daily_game_information (_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, game_id TEXT, game_daily_information_bean_json TEXT, course_id TEXT DEFAULT('cat1_main') )";
    /**
     * Used only by the upgrade from version 1, where case 2 drops it again.
     */
    private static final String CREATE_USER_CONSUME_COINS = "CREATE TABLE user_consume_coins (_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, consume_flag INTEGER DEFAULT (0) , language TEXT)";
}
