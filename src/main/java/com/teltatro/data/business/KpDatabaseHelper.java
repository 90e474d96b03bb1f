/*
 * Singleton `SQLiteOpenHelper` for the file `wgr_kp.db` at version 9, holding cached
 * knowledge-point tables grouped under three prefixes: `cat1`, `cat2` and `cat3`. Table names are
 * built by `joinArray` from a prefix, "_" and a base name. `cat1` and `cat2` each get word,
 * character, grammar, grammar-question and video-question tables, while `cat3` gets only the first
 * three. A fresh install gets every table from `onCreate`. Older files are brought forward by a
 * fall-through switch in `onUpgrade`, which applies each later step in order. Both methods run
 * their statements in a transaction and print any exception instead of rethrowing it.
 */
package com.teltatro.data.business;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teltatro.utils.StringUtils;

public class KpDatabaseHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "wgr_kp.db";
    /**
     * Raising this number needs a matching new case after `case 8` in `onUpgrade`, or files at
     * version 9 will get no upgrade steps.
     */
    private static final int DB_VERSION = 9;
    /**
     * `volatile` makes the double-checked read in `getInstance` see a fully constructed helper.
     */
    private static volatile KpDatabaseHelper sInstance;

    // 知识点缓存版本记录

    public static final int VERSION_2_C = 2;
    public static final int VERSION_2_E = 2;
    public static final int VERSION_2_L = 2;
    public static final int VERSION_3 = 3;
    public static final int VERSION_2_O = 2;
    public static final int VERSION_1_Q = 1;
    public static final int VERSION_1_R = 1;
    public static final int VERSION_1_S = 1;
    public static final int VERSION_1_T = 1;
    public static final int VERSION_1_V = 1;


    /**
     * Category prefix joined with each base name below to form a table name.
     */
    private static  final String CAT1                   = "cat1";
    // kp
    private static  final String KP_WORD                = "kp_word";
    private static  final String KP_CHARACTER           = "kp_character";
    private static  final String KP_GRAMMAR             = "kp_grammar";
    private static  final String KP_GRAMMAR_QUESTION    = "kp_grammar_question";
    private static  final String KP_VIDEO_QUESTION      = "kp_video_question_meta_data";

    // 第一类
    private static final String CREATE_CAT1_WORD_TABLE = "CREATE TABLE  IF NOT EXISTS "
            + StringUtils.joinArray("_", CAT1, KP_WORD)
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT ,uid TEXT , language TEXT , info_type INTEGER DEFAULT (-1) , " +
            "update_timestamp LONG DEFAULT (-1) , word_info TEXT )";

    /**
     * Word, character and grammar tables share one layout: an autoincrement `_id`, `uid`,
     * `language`, an `info_type` defaulting to -1, an `update_timestamp` defaulting to -1, and a
     * per-kind `*_info` text column. The LONG type gets SQLite's NUMERIC affinity.
     */
    private static final String CREATE_CAT1_CHARACTER_TABLE = "CREATE TABLE  IF NOT EXISTS "
            + StringUtils.joinArray("_", CAT1, KP_CHARACTER)
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT ,uid TEXT , language TEXT , info_type INTEGER DEFAULT (-1) , " +
            "update_timestamp LONG DEFAULT (-1) , character_info TEXT )";

    private static final String CREATE_CAT1_GRAMMAR_TABLE = "CREATE TABLE  IF NOT EXISTS "
            + StringUtils.joinArray("_", CAT1, KP_GRAMMAR)
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT ,uid TEXT , language TEXT , info_type INTEGER DEFAULT (-1) , " +
            "update_timestamp LONG DEFAULT (-1) , grammar_info TEXT )";

    /**
     * The question tables have a single `info` column and no `info_type`.
     */
    private static final String CREATE_CAT1_GRAMMAR_QUESTION_TABLE ="CREATE TABLE  IF NOT EXISTS "
            + StringUtils.joinArray("_", CAT1, KP_GRAMMAR_QUESTION)
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT ,uid TEXT , language TEXT , info TEXT , " +
            "update_timestamp LONG DEFAULT (-1)  )";

    private static final String CREATE_CAT1_VIDEO_QUESTION_TABLE ="CREATE TABLE  IF NOT EXISTS "
            + StringUtils.joinArray("_", CAT1, KP_VIDEO_QUESTION)
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT ,uid TEXT , language TEXT , info TEXT , " +
            "update_timestamp LONG DEFAULT (-1)  )";

    // 第二类

    private static  final String CAT2                   = "cat2";

    /**
     * Same layouts as `cat1`. On older files these tables are created in upgrade step 4 rather
     * than in `onCreate`.
     */
    private static final String CREATE_CAT2_WORD_TABLE = "CREATE TABLE  IF NOT EXISTS "
            + StringUtils.joinArray("_", CAT2, KP_WORD)
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT ,uid TEXT , language TEXT , info_type INTEGER DEFAULT (-1) , " +
            "update_timestamp LONG DEFAULT (-1) , word_info TEXT )";

    private static final String CREATE_CAT2_CHARACTER_TABLE = "CREATE TABLE  IF NOT EXISTS "
            + StringUtils.joinArray("_", CAT2, KP_CHARACTER)
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT ,uid TEXT , language TEXT , info_type INTEGER DEFAULT (-1) , " +
            "update_timestamp LONG DEFAULT (-1) , character_info TEXT )";

    private static final String CREATE_CAT2_GRAMMAR_TABLE = "CREATE TABLE  IF NOT EXISTS "
            + StringUtils.joinArray("_", CAT2, KP_GRAMMAR)
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT ,uid TEXT , language TEXT , info_type INTEGER DEFAULT (-1) , " +
            "update_timestamp LONG DEFAULT (-1) , grammar_info TEXT )";

    private static final String CREATE_CAT2_GRAMMAR_QUESTION_TABLE ="CREATE TABLE  IF NOT EXISTS "
            + StringUtils.joinArray("_", CAT2, KP_GRAMMAR_QUESTION)
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT ,uid TEXT , language TEXT , info TEXT , " +
            "update_timestamp LONG DEFAULT (-1)  )";

    private static final String CREATE_CAT2_VIDEO_QUESTION_TABLE ="CREATE TABLE  IF NOT EXISTS "
            + StringUtils.joinArray("_", CAT2, KP_VIDEO_QUESTION)
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT ,uid TEXT , language TEXT , info TEXT , " +
            "update_timestamp LONG DEFAULT (-1)  )";

    // 第三类
    private static  final String CAT3                   = "cat3";

    /**
     * Public DELETE statements with no WHERE clause, so each removes every row of its `cat3`
     * table; upgrade step 8 uses all three.
     */
    public static final String DELETE_CAT3_WORD = "DELETE  FROM " + StringUtils.joinArray("_", CAT3, KP_WORD);
    public static final String DELETE_CAT3_GRAMMAR = "DELETE  FROM " + StringUtils.joinArray("_", CAT3, KP_GRAMMAR);
    public static final String DELETE_CAT3_CHARACTER = "DELETE  FROM " + StringUtils.joinArray("_", CAT3, KP_CHARACTER);

    /**
     * `cat3` has only word, character and grammar tables, with no question tables.
     */
    private static final String CREATE_CAT3_WORD_TABLE = "CREATE TABLE  IF NOT EXISTS "
            + StringUtils.joinArray("_", CAT3, KP_WORD)
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT ,uid TEXT , language TEXT , info_type INTEGER DEFAULT (-1) , " +
            "update_timestamp LONG DEFAULT (-1) , word_info TEXT )";

    private static final String CREATE_CAT3_CHARACTER_TABLE = "CREATE TABLE  IF NOT EXISTS "
            + StringUtils.joinArray("_", CAT3, KP_CHARACTER)
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT ,uid TEXT , language TEXT , info_type INTEGER DEFAULT (-1) , " +
            "update_timestamp LONG DEFAULT (-1) , character_info TEXT )";

    private static final String CREATE_CAT3_GRAMMAR_TABLE = "CREATE TABLE  IF NOT EXISTS "
            + StringUtils.joinArray("_", CAT3, KP_GRAMMAR)
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT ,uid TEXT , language TEXT , info_type INTEGER DEFAULT (-1) , " +
            "update_timestamp LONG DEFAULT (-1) , grammar_info TEXT )";

    private KpDatabaseHelper(Context context){
        // The null factory selects the default cursor factory.
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Builds an ALTER that gives an unprefixed table its `cat1` name, moving the existing rows
     * under the `cat1` prefix.
     */
    private String buildRenameToCat1Sql(String table) {
        String tmpTableName = table;
        return "ALTER TABLE " + tmpTableName + " RENAME TO " + StringUtils.joinArray("_", CAT1, tmpTableName);
    }

    public static KpDatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (KpDatabaseHelper.class) {
                if (sInstance == null) {
                    // Holding the application context keeps the long-lived singleton from
                    // retaining a shorter-lived context such as an Activity.
                    sInstance = new KpDatabaseHelper(context.getApplicationContext());
                }
            }
        }

        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.beginTransaction();
        try{
            db.execSQL(CREATE_CAT1_WORD_TABLE);
            db.execSQL(CREATE_CAT1_CHARACTER_TABLE);
            db.execSQL(CREATE_CAT1_GRAMMAR_TABLE);
            db.execSQL(CREATE_CAT1_GRAMMAR_QUESTION_TABLE);
            db.execSQL(CREATE_CAT1_VIDEO_QUESTION_TABLE);
            db.execSQL(CREATE_CAT2_WORD_TABLE);
            db.execSQL(CREATE_CAT2_CHARACTER_TABLE);
            db.execSQL(CREATE_CAT2_GRAMMAR_TABLE);
            db.execSQL(CREATE_CAT2_GRAMMAR_QUESTION_TABLE);
            db.execSQL(CREATE_CAT2_VIDEO_QUESTION_TABLE);

            db.execSQL(CREATE_CAT3_WORD_TABLE);
            db.execSQL(CREATE_CAT3_CHARACTER_TABLE);
            db.execSQL(CREATE_CAT3_GRAMMAR_TABLE);
            // Reached only if all 13 CREATE statements ran; any exception skips it, and the
            // exception is printed rather than rethrown.
            db.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.beginTransaction();
        try {
            // Cases have no `break`, so every step from `oldVersion` onward runs. For example,
            // `oldVersion` 6 runs cases 6, 7 and 8. A value with no case, such as 0, runs nothing.
            switch (oldVersion){
                case 1:
                    // Created without `update_timestamp`; case 3 adds that column, so these two
                    // steps must stay in this order.
                    String createVideoQuestionTable = "CREATE TABLE  IF NOT EXISTS kp_video_question_meta_data (_id INTEGER PRIMARY KEY AUTOINCREMENT ,uid TEXT , language TEXT , info TEXT  )";
                    db.execSQL(createVideoQuestionTable);
                case 2:
                    // Clears the four original unprefixed tables.
                    db.execSQL("DELETE FROM kp_word");
                    db.execSQL("DELETE FROM kp_grammar");
                    db.execSQL("DELETE FROM kp_character");
                    db.execSQL("DELETE FROM kp_grammar_question");
                case 3:
                    // The question tables are emptied before the column is added, so no old row is
                    // left carrying the default -1 timestamp.
                    db.execSQL("DELETE FROM kp_grammar_question");
                    db.execSQL("DELETE FROM kp_video_question_meta_data");
                    String updateQuestionMeta = "ALTER TABLE kp_video_question_meta_data ADD COLUMN update_timestamp LONG DEFAULT -1";
                    String updateGrammarQuestion = "ALTER TABLE kp_grammar_question ADD COLUMN update_timestamp LONG DEFAULT -1";
                    db.execSQL(updateQuestionMeta);
                    db.execSQL(updateGrammarQuestion);
                case 4:
                    // Creates the `cat2` tables first, then renames the five unprefixed tables to
                    // their `cat1` names so the earlier rows and columns carry over. After the
                    // renames, only the `cat1` character and video-question tables are emptied.
                    db.execSQL(CREATE_CAT2_WORD_TABLE);
                    db.execSQL(CREATE_CAT2_CHARACTER_TABLE);
                    db.execSQL(CREATE_CAT2_GRAMMAR_TABLE);
                    db.execSQL(CREATE_CAT2_GRAMMAR_QUESTION_TABLE);
                    db.execSQL(CREATE_CAT2_VIDEO_QUESTION_TABLE);
                    db.execSQL(buildRenameToCat1Sql(KP_WORD));
                    db.execSQL(buildRenameToCat1Sql(KP_CHARACTER));
                    db.execSQL(buildRenameToCat1Sql(KP_GRAMMAR));
                    db.execSQL(buildRenameToCat1Sql(KP_GRAMMAR_QUESTION));
                    db.execSQL(buildRenameToCat1Sql(KP_VIDEO_QUESTION));
                    db.execSQL("DELETE FROM " + StringUtils.joinArray("_", CAT1, KP_CHARACTER));
                    db.execSQL("DELETE FROM " + StringUtils.joinArray("_", CAT1, KP_VIDEO_QUESTION));
                case 5:
                    // Deletes only `cat2` character rows whose language is 'vi'; other languages
                    // stay.
                    db.execSQL("DELETE FROM " + StringUtils.joinArray("_", CAT2, KP_CHARACTER) + " WHERE language = 'vi'");
                case 6:
                    String tmpCat1GQ = StringUtils.joinArray("_", CAT1, KP_GRAMMAR_QUESTION);
                    String tmpCat2GQ = StringUtils.joinArray("_", CAT2, KP_GRAMMAR_QUESTION);
                    // Empties the grammar-question tables of both categories.
                    db.execSQL("DELETE FROM " + tmpCat1GQ);
                    db.execSQL("DELETE FROM " + tmpCat2GQ);
                case 7:
                    // The `cat3` tables first appear at this step for files that started below
                    // version 8.
                    db.execSQL(CREATE_CAT3_WORD_TABLE);
                    db.execSQL(CREATE_CAT3_CHARACTER_TABLE);
                    db.execSQL(CREATE_CAT3_GRAMMAR_TABLE);
                case 8:
                    // Empties the three `cat3` tables. On a path that began at case 7 they were
                    // just created, so this has no rows to remove.
                    db.execSQL(DELETE_CAT3_GRAMMAR);
                    db.execSQL(DELETE_CAT3_WORD);
                    db.execSQL(DELETE_CAT3_CHARACTER);
            }
            // Marks the upgrade successful only when every step reached ran without throwing.
            db.setTransactionSuccessful();
        } catch (Exception e){
            e.printStackTrace();
        }finally {
            db.endTransaction();
        }
    }
}
