/*
 * Opens the single "course_struct.db" SQLite database at schema version 3 and defines its tables.
 * Two shared tables, course_update_time and course_intergrity, are keyed by (course_id, lang).
 * Per-course tables use the prefixes "cat1_main", "cat2_main" and "char_lesson"; cat2_main's
 * kp_mapping has one char_list column where cat1_main has two, and char_lesson has no kp_mapping.
 * The integrity and update-time methods open the database through the helper themselves, so they
 * run inside any transaction open on it. Every CREATE uses IF NOT EXISTS, so running one twice
 * does no harm.
 */
package com.teltatro.data.business;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.teltatro.utils.StringUtils;

public class CourseStructDbHelper extends SQLiteOpenHelper {

    /**
     * update_time falls back to -1 when a row is inserted without it.
     */
    private static final String CREATE_COURSE_UPDATE_TIME  = "CREATE TABLE  IF NOT EXISTS course_update_time (lang TEXT , course_id TEXT , update_time LONG DEFAULT(-1), PRIMARY KEY (course_id,lang))";
    /**
     * A row here records only that an import for that course and language finished.
     */
    private static final String CREATE_COURSE_INTEGRITY = "CREATE TABLE  IF NOT EXISTS course_intergrity (lang TEXT , course_id TEXT , PRIMARY KEY (course_id,lang))";

    private static final String CREATE_CAT1_MAIN_COURSE_INFO =  "CREATE TABLE  IF NOT EXISTS " + StringUtils.joinArray("_", "cat1_main", "course_info")
            + " (lang TEXT , category TEXT , info TEXT , PRIMARY KEY (lang,category))";
    private static final String CREATE_CAT1_MAIN_LESSON_VERSION =  "CREATE TABLE  IF NOT EXISTS " + StringUtils.joinArray("_", "cat1_main", "lesson_version")
            + " (lang TEXT , lesson_id TEXT , lesson_type INTEGER , pid TEXT , local_version INTEGER , version INTEGER ,  PRIMARY KEY (lang,lesson_id))";
    private static final String CREATE_CAT1_MAIN_KP_MAPPING =  "CREATE TABLE  IF NOT EXISTS " + StringUtils.joinArray("_", "cat1_main", "kp_mapping")
            + " (lang TEXT , lesson_id TEXT , char_list_s TEXT , char_list_t TEXT , word_list TEXT , grammar_list TEXT ,  PRIMARY KEY (lang,lesson_id))";



    private static final String CREATE_CAT2_MAIN_COURSE_INFO =  "CREATE TABLE  IF NOT EXISTS " + StringUtils.joinArray("_", "cat2_main", "course_info")
            + " (lang TEXT , category TEXT , info TEXT , PRIMARY KEY (lang,category))";
    private static final String CREATE_CAT2_MAIN_LESSON_VERSION =  "CREATE TABLE  IF NOT EXISTS " + StringUtils.joinArray("_", "cat2_main", "lesson_version")
            + " (lang TEXT , lesson_id TEXT , lesson_type INTEGER , pid TEXT , local_version INTEGER , version INTEGER ,  PRIMARY KEY (lang,lesson_id))";
    private static final String CREATE_CAT2_MAIN_KP_MAPPING =  "CREATE TABLE  IF NOT EXISTS " + StringUtils.joinArray("_", "cat2_main", "kp_mapping")
            + " (lang TEXT , lesson_id TEXT , char_list TEXT , word_list TEXT , grammar_list TEXT ,  PRIMARY KEY (lang,lesson_id))";


    private static final String CREATE_CHAR_LESSON_COURSE_INFO =  "CREATE TABLE  IF NOT EXISTS " + StringUtils.joinArray("_", "char_lesson", "course_info")
            + " (lang TEXT , category TEXT , info TEXT , PRIMARY KEY (lang,category))";
    private static final String CREATE_CHAR_LESSON_LESSON_VERSION =  "CREATE TABLE  IF NOT EXISTS " + StringUtils.joinArray("_", "char_lesson", "lesson_version")
            + " (lang TEXT , lesson_id TEXT , lesson_type INTEGER , pid TEXT , local_version INTEGER , version INTEGER ,  PRIMARY KEY (lang,lesson_id))";

    /**
     * Double-checked locking on the volatile field means this method creates at most one helper.
     * It keeps the application context, so an activity passed in is not held.
     */
    public static CourseStructDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (CourseStructDbHelper.class) {
                if (instance == null) {
                    instance = new CourseStructDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * With CONFLICT_IGNORE, repeated calls for the same course and language leave one row.
     */
    public void insertIntegrity(String lang , String courseId){
        ContentValues values = new ContentValues();
        values.put("lang", lang);
        values.put("course_id", courseId);
        getWritableDatabase().insertWithOnConflict("course_intergrity", null ,values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Returns null for an empty argument, -1 when no row exists, and otherwise the stored seconds
     * value.
     */
    public Long getUpdateTime(String lang , String courseId){
        Long timestamp = -1L;
        if(TextUtils.isEmpty(lang) || TextUtils.isEmpty(courseId)){
            return null;
        }
        SQLiteDatabase database = getReadableDatabase();
        Cursor cc = database.rawQuery("SELECT * FROM course_update_time WHERE lang=? AND course_id=?", new String[]{lang,courseId});
        if (cc != null && cc.moveToFirst()) {
            timestamp = cc.getLong(cc.getColumnIndex("update_time"));
        }
        if (cc != null) {
            cc.close();
        }
        return timestamp;
    }

    /**
     * True when a row exists for the pair; empty arguments give false without a query.
     */
    public boolean hasIntegrity(String lang , String courseId){
        if(TextUtils.isEmpty(lang) || TextUtils.isEmpty(courseId)){
            return false;
        }
        SQLiteDatabase database = getReadableDatabase();
        Cursor cc = database.rawQuery("SELECT * FROM course_intergrity WHERE lang =  ? AND course_id=?", new String[]{lang, courseId});
        boolean res = false;
        if (cc != null && cc.moveToFirst()) {
            res = true;
        }
        if (cc != null) {
            cc.close();
        }
        return res;
    }

    /**
     * Clears the marker for every language of the course.
     */
    public void deleteIntegrity(String courseId){
        getWritableDatabase().delete("course_intergrity","course_id=?",new String[]{courseId});
    }

    public void deleteIntegrityForLang(String lang , String courseId){
        String  whereClauses = "course_id=? AND lang=?";
        getWritableDatabase().delete("course_intergrity",whereClauses , new String[]{courseId, lang});
    }


    /**
     * Stores the current time in whole seconds; integer division turns 12,345 ms into 12. replace
     * overwrites any existing row with the same (course_id, lang) key.
     */
    public void updateUpdateTime(String lang, String course_id) {
        if (TextUtils.isEmpty(lang) || TextUtils.isEmpty(course_id)) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("lang", lang);
        cv.put("course_id", course_id);
        cv.put("update_time", System.currentTimeMillis() / 1000);

        db.replace("course_update_time", null, cv);
    }

    /**
     * Assigned only inside getInstance's synchronized block; volatile lets threads that skip the
     * lock see the finished object.
     */
    private static volatile CourseStructDbHelper instance;

    public static final String DATABASE_NAME = "course_struct.db";
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade with the stored older number on the
     * next open.
     */
    private static final int DATABASE_VERSION = 3;

    public CourseStructDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All tables are created in one transaction. If any statement throws, nothing is
        // committed, and the exception is printed and rethrown so the open fails.
        db.beginTransaction();
        try {
            db.execSQL(CREATE_COURSE_UPDATE_TIME);
            db.execSQL(CREATE_COURSE_INTEGRITY);

            db.execSQL(CREATE_CAT1_MAIN_KP_MAPPING);
            db.execSQL(CREATE_CAT1_MAIN_COURSE_INFO);
            db.execSQL(CREATE_CAT1_MAIN_LESSON_VERSION);

            db.execSQL(CREATE_CAT2_MAIN_KP_MAPPING);
            db.execSQL(CREATE_CAT2_MAIN_COURSE_INFO);
            db.execSQL(CREATE_CAT2_MAIN_LESSON_VERSION);

            db.execSQL(CREATE_CHAR_LESSON_COURSE_INFO);
            db.execSQL(CREATE_CHAR_LESSON_LESSON_VERSION);

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        } finally {
            db.endTransaction();
        }

    }

    /**
     * Runs for existing databases older than version 3 and creates the tables each older schema
     * lacked. Version 1 gets the cat2_main and char_lesson tables and version 2 only the
     * char_lesson ones; each case lists its own tables. Example: opening a version 1 database
     * creates five tables in one transaction.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.beginTransaction();
        try {
            switch (oldVersion) {
                case 1:
                    db.execSQL(CREATE_CAT2_MAIN_KP_MAPPING);
                    db.execSQL(CREATE_CAT2_MAIN_COURSE_INFO);
                    db.execSQL(CREATE_CAT2_MAIN_LESSON_VERSION);

                    db.execSQL(CREATE_CHAR_LESSON_COURSE_INFO);
                    db.execSQL(CREATE_CHAR_LESSON_LESSON_VERSION);
                    break;
                case 2:
                    db.execSQL(CREATE_CHAR_LESSON_COURSE_INFO);
                    db.execSQL(CREATE_CHAR_LESSON_LESSON_VERSION);

            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            // Throwing skips setTransactionSuccessful, but finally still ends the transaction, so
            // the whole upgrade is rolled back and the open fails.
            throw new RuntimeException(ex);
        } finally {
            db.endTransaction();
        }
    }
}
