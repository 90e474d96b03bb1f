/*
 * Defines one shared SQLite database file, created lazily through a single process-wide helper,
 * holding nine tables that cache lessons, knowledge points, categories and home-page data, each
 * keyed by product_id alone or paired with a lesson, uid or category id. Android calls onCreate
 * for a fresh file and onUpgrade when the stored version is below DATABASE_VERSION. onUpgrade runs
 * the steps for each old version by falling through its switch, so later cases build on earlier
 * ones. Every step in either method runs inside one transaction, so a failure leaves none of that
 * step's changes behind.
 */
package com.teltatro.data.business;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 项目全局共享的数据库
 */
public class ImmerseDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Renaming this points the helper at a different, empty file, and rows in the old file are no
     * longer read.
     */
    public static final String DATABASE_NAME = "wgr_immerse_global.db";
    private static ImmerseDatabaseHelper instance;
    /**
     * Raising this makes Android call onUpgrade with the stored version, so each new version needs
     * a new case in that switch; version 3 is the one onCreate builds directly.
     */
    private final static int DATABASE_VERSION = 3;

    /**
     * Because the key is the (lesson_id, product_id) pair, the same lesson can have separate rows
     * for different products.
     */
    private final static String CREATE_LESSON_LIST_ADVANCED_TABLE =
            "CREATE TABLE  IF NOT EXISTS lesson_list_advanced (lesson_id TEXT , product_id TEXT , level INTEGER DEFAULT(0) , category TEXT , online_at LONG DEFAULT(-1) ,  PRIMARY KEY (lesson_id,product_id))";

    private final static String CREATE_KP_WORD_TABLE =
            "CREATE TABLE  IF NOT EXISTS immerse_kp_word (uid TEXT , product_id TEXT , update_timestamp LONG DEFAULT(-1) , info TEXT ,  PRIMARY KEY (uid,product_id))";
    private final static String CREATE_KP_GRAMMAR_TABLE =
            "CREATE TABLE  IF NOT EXISTS immerse_kp_grammar (uid TEXT , product_id TEXT , update_timestamp LONG DEFAULT(-1) , info TEXT ,  PRIMARY KEY (uid,product_id))";

    private final static String CREATE_LESSON_BASIC_INFO_TABLE =
            "CREATE TABLE  IF NOT EXISTS immerse_lesson_basic_info (lesson_id TEXT , product_id TEXT , info TEXT ,  PRIMARY KEY (lesson_id,product_id))";

    private final static String CREATE_LESSON_PACKAGE_INFO_TABLE =
            "CREATE TABLE  IF NOT EXISTS immerse_lesson_package_info (lesson_id TEXT , product_id TEXT , download_time LONG DEFAULT(-1),  PRIMARY KEY (lesson_id,product_id))";

    private final static String CREATE_CATEGORY_INFO_TABLE =
            "CREATE TABLE  IF NOT EXISTS immerse_category_info(product_id TEXT , id INTEGER , info TEXT ,  PRIMARY KEY (id,product_id))";
    /**
     * product_id alone is the key here, so each product has at most one category-list row.
     */
    private final static String CREATE_CATEGORY_INFO_LIST_TABLE =
            "CREATE TABLE  IF NOT EXISTS immerse_category_info_list(product_id TEXT PRIMARY KEY , info TEXT , update_timestamp LONG DEFAULT(-1) )";
    private final static String CREATE_CATEGORY_LESSON_DATA_TABLE =
            "CREATE TABLE  IF NOT EXISTS immerse_category_lesson_data(product_id TEXT , cid INTEGER , info TEXT , update_timestamp LONG DEFAULT(-1) ,  PRIMARY KEY (product_id,cid))";
    private final static String CREATE_HOME_PAGE_TABLE =
            "CREATE TABLE  IF NOT EXISTS immerse_home_page(product_id TEXT PRIMARY KEY , info TEXT , update_timestamp LONG DEFAULT(-1) )";

    private ImmerseDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The helper is built from the application context, so it does not keep an activity alive; any
     * context passed in later calls is ignored once the instance exists.
     */
    public static ImmerseDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            //double check
            synchronized (ImmerseDatabaseHelper.class) {
                if (instance == null) {
                    instance = new ImmerseDatabaseHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // If any CREATE fails, the error is only printed, setTransactionSuccessful is skipped, and
        // endTransaction rolls back every table created so far.
        sqLiteDatabase.beginTransaction();
        try {
            sqLiteDatabase.execSQL(CREATE_LESSON_LIST_ADVANCED_TABLE);
            sqLiteDatabase.execSQL(CREATE_KP_WORD_TABLE);
            sqLiteDatabase.execSQL(CREATE_KP_GRAMMAR_TABLE);
            sqLiteDatabase.execSQL(CREATE_LESSON_BASIC_INFO_TABLE);
            sqLiteDatabase.execSQL(CREATE_LESSON_PACKAGE_INFO_TABLE);
            sqLiteDatabase.execSQL(CREATE_CATEGORY_INFO_TABLE);
            sqLiteDatabase.execSQL(CREATE_CATEGORY_INFO_LIST_TABLE);
            sqLiteDatabase.execSQL(CREATE_CATEGORY_LESSON_DATA_TABLE);
            sqLiteDatabase.execSQL(CREATE_HOME_PAGE_TABLE);
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.beginTransaction();
        try {
            // The cases fall through with no breaks. Version 1 runs case 1 and then case 2,
            // version 2 runs only case 2, and any other version does nothing.
            switch (oldVersion) {
                case 1:
                    sqLiteDatabase.execSQL(CREATE_LESSON_LIST_ADVANCED_TABLE);
                    sqLiteDatabase.execSQL(CREATE_KP_WORD_TABLE);
                    sqLiteDatabase.execSQL(CREATE_KP_GRAMMAR_TABLE);
                    sqLiteDatabase.execSQL(CREATE_LESSON_BASIC_INFO_TABLE);
                    sqLiteDatabase.execSQL(CREATE_LESSON_PACKAGE_INFO_TABLE);
                    // These use IF EXISTS, so a table that is already gone is skipped.
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "lesson_list");
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "lesson");
                case 2:
                    // A null where clause deletes every row but keeps the table. For a version 1
                    // upgrade these tables were created just above and are already empty.
                    sqLiteDatabase.delete("immerse_lesson_basic_info", null, null);
                    sqLiteDatabase.delete("lesson_list_advanced", null, null);
                    sqLiteDatabase.delete("immerse_kp_grammar", null, null);
                    sqLiteDatabase.delete("immerse_kp_word", null, null);
                    //下列为V3版本数据库的更新内容, V1的情况会fall through到这里
                    sqLiteDatabase.execSQL(CREATE_CATEGORY_INFO_TABLE);
                    sqLiteDatabase.execSQL(CREATE_CATEGORY_INFO_LIST_TABLE);
                    sqLiteDatabase.execSQL(CREATE_CATEGORY_LESSON_DATA_TABLE);
                    sqLiteDatabase.execSQL(CREATE_HOME_PAGE_TABLE);
                // Reached directly only for versions other than 1 or 2, for example 3, so the
                // upgrade changes nothing.
                default:
                    break;
            }

            // An exception before this point is rethrown, and every step of the upgrade is rolled
            // back.
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrowing sends the failure out of whichever call opened the database, instead of
            // letting the open finish as if the upgrade had worked.
            throw e;
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

}
