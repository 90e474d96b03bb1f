/*
 * Creates, opens and upgrades one SQLite file for each session database number, holding a
 * learner's course progress, review (SRS) records, sync timestamps, likes, game skill data and
 * profile values. A static singleton, built by getInstance or init, captures the file name, the
 * session user id and the application context in static fields. The migration helpers read those
 * fields later, so one of the two must run before the database is first opened. onCreate builds
 * the version 29 schema in one pass and seeds its update_time and immerse_update_time rows.
 * onUpgrade runs every step from the stored version onward by switch fall-through, renaming
 * tables, copying rows through private helpers and dropping the old copies. Both run in one
 * transaction; on an exception they send an ErrorReport and end the transaction without marking it
 * successful, so the transaction is rolled back.
 */
package com.teltatro.data.business;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Pair;

import app.prefs.AppPreferences;
import app.review2.ReviewModel;
import app.review.srs.SrsJsonCodec;
import com.teltatro.data.bean.unproguard.common.ErrorReport;
import com.teltatro.data.bean.unproguard.game.GameVoice;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.StringUtils;
import com.teltatro.utils.bussiness.LessonUidHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/**
 * As a SQLiteOpenHelper, the constructor does not open the file; onCreate or onUpgrade runs the
 * first time a readable or writable database is requested, which is after the static fields below
 * have been assigned.
 */
public class AppDatabase extends SQLiteOpenHelper {
    /**
     * The full file name is this prefix, the session DB number from preferences and the .db
     * suffix, so a different session DB number gives a separate file.
     */
    public static final String DB_NAME_PREFIX = "wgr_learn_";

    /**
     * Key-value table keyed by the column feild; insertPyTipGrocery and migrateUserInfo store the
     * user_py_tip flag here as the text "true" or "false".
     */
    private static final String CREATE_GROCERIES = "CREATE TABLE groceries (feild TEXT PRIMARY KEY UNIQUE, value TEXT)";
    /**
     * Despite the suffix, this key-value layout (one row per info_field) is the current user_info:
     * onCreate and the version 12 step both create it, and buildInfoValues fills exactly its two
     * columns.
     */
    private static final String CREATE_USER_INFO_OLD = "CREATE TABLE user_info (info_field TEXT PRIMARY KEY UNIQUE, info TEXT)";
    /**
     * Per-user layout with one row per user_id, used only between the version 10 step and the
     * version 12 step, which renames it to user_info_old and reads user_coin, user_lessons,
     * user_nickname, user_pic and user_py_tip from it.
     */
    private static final String CREATE_USER_INFO = "CREATE TABLE user_info (user_id TEXT PRIMARY KEY UNIQUE, user_coin TEXT, user_lessons TEXT, user_nickname TEXT, user_pic TEXT, user_py_tip INTEGER DEFAULT(0) )";
    private static final String CREATE_MESSAGE = "CREATE TABLE message (msg_id TEXT PRIMARY KEY UNIQUE, unread BOOLEAN DEFAULT ( 0 ) , created_at LONG DEFAULT (0) , message_json TEXT, summary TEXT, title TEXT, format INTEGER DEFAULT (0) , type INTEGER DEFAULT (0) )";
    /**
     * These four old layouts are created only by the version 10 step; the version 12 step later
     * rebuilds kp_srs, kp_difficult and update_time with course-keyed primary keys and copies
     * their rows across.
     */
    private static final String CREATE_KP_DIFFICULT_OLD = "CREATE TABLE kp_difficult (uid TEXT PRIMARY KEY UNIQUE, auto INTEGER DEFAULT (0) )";
    private static final String CREATE_KP_SRS_OLD = "CREATE TABLE kp_srs (uid TEXT PRIMARY KEY UNIQUE , info TEXT)";
    private static final String CREATE_KP_SRS_CACHE_OLD = "CREATE TABLE kp_srs_cache (token TEXT PRIMARY KEY UNIQUE , uid TEXT)";
    private static final String CREATE_UPDATE_TIME_OLD = "CREATE TABLE update_time (type TEXT PRIMARY KEY UNIQUE , update_at LONG DEFAULT (-1) )";
    /**
     * Primary key is (course_id, uid), so the same uid can be stored once per course; rows copied
     * in without a course_id take the default 'cat1_main'.
     */
    private static final String CREATE_KP_DIFFICULT = "CREATE TABLE kp_difficult (uid TEXT, auto INTEGER DEFAULT (0) , course_id TEXT DEFAULT ('cat1_main'), PRIMARY KEY (course_id,uid))";

    /**
     * Intermediate kp_srs layout from the version 12 step; the version 13 step replaces it with
     * CREATE_KP_SRS_WITH_CREATE_AT.
     */
    private static final String CREATE_KP_SRS = "CREATE TABLE kp_srs (uid TEXT, info TEXT, course_id TEXT DEFAULT ('cat1_main'), PRIMARY KEY (course_id,uid))";


    /**
     * onCreate uses this layout directly, while upgraded files get the same course_id column
     * through buildAddCourseColumnSql at the version 12 step.
     */
    private static final String CREATE_KP_SRS_CACHE = "CREATE TABLE kp_srs_cache (token TEXT PRIMARY KEY UNIQUE , uid TEXT, course_id TEXT)";

    static final String CREATE_USER_DAILY_GOAL_CACHE = "CREATE TABLE user_daily_goal_cache (uuid TEXT PRIMARY KEY UNIQUE , date TEXT )";

    /**
     * One row per (type, course_id); rows inserted by buildUpdateTimeSql name no update_at, so
     * they start at the default -1.
     */
    private static final String CREATE_UPDATE_TIME = "CREATE TABLE update_time (type TEXT, update_at LONG DEFAULT (-1) , course_id TEXT, PRIMARY KEY (type,course_id))";

    static final String CREATE_USER_DAILY_GOAL = "CREATE TABLE user_daily_goal (date TEXT PRIMARY KEY UNIQUE , coin_num INTEGER DEFAULT(0) , goal_num INTEGER DEFAULT(0)  )";




    /**
     * Single-row table with no key; migrateUserSyncTime copies only its first row into the
     * course-keyed replacement.
     */
    private static final String CREATE_USER_SYNC_TIME_OLD = "CREATE TABLE user_sync_time (sync_at LONG DEFAULT(0) )";
    /**
     * course_id is the primary key, so the sync time is held once per course.
     */
    private static final String CREATE_USER_SYNC_TIME = "CREATE TABLE user_sync_time (sync_at LONG DEFAULT(0) , course_id TEXT PRIMARY KEY UNIQUE DEFAULT ('cat1_main'))";

    private static final String CREATE_USER_LIKES_OLD = "CREATE TABLE user_likes (comment_id TEXT PRIMARY KEY UNIQUE)";
    /**
     * Adds comment_status; the version 28 step rebuilds the old one-column table into this one and
     * sets every copied like to status 1.
     */
    private static final String CREATE_USER_LIKES = "CREATE TABLE user_likes (comment_id TEXT PRIMARY KEY UNIQUE, comment_status INTEGER DEFAULT(0) )";
    /**
     * progress defaults to 1, the same value insertLessonProgressFromLessons writes for each
     * lesson listed in the old user_lessons column.
     */
    private static final String CREATE_USER_LESSON_PROGRESS = "CREATE TABLE user_lesson_progress (course_id TEXT, lesson_id TEXT, progress INTEGER DEFAULT(1) , PRIMARY KEY (course_id,lesson_id))";
    private static final String CREATE_VIDEO_PROGRESS = "CREATE TABLE video_progress (file_name TEXT PRIMARY KEY UNIQUE, progress INTEGER DEFAULT(0) , duration INTEGER DEFAULT(0) )";
    private static final String CREATE_USER_GAME_SKILL_DATA = "CREATE TABLE user_game_skill_data (user_id TEXT PRIMARY KEY UNIQUE, skill_bean_json TEXT)";
    /**
     * One row per skill and date, with an autoincrement _id; the version 12 step fills it from the
     * skill history map held by GameDataStore.
     */
    static final String CREATE_USER_GAME_SKILL_HISTORY = "CREATE TABLE user_game_skill_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, skill_id TEXT, skill_value FLOAT DEFAULT (0.00) , date TEXT)";

    /**
     * Exists only for files that started below version 12: created at step 1, emptied at step 3
     * and dropped at step 12.
     */
    private static final String CREATE_USER_SESSION = "CREATE TABLE user_session (course_version TEXT, lesson_id TEXT, package_version TEXT, status TEXT, wrong_answers TEXT, settings TEXT, all_in_json TEXT)";

    /**
     * word_collect, char_collect, user_daily_coin and lesson_review are created by steps 4 to 6
     * and dropped again by the version 10 step, so onCreate never creates them.
     */
    private static final String CREATE_WORD_COLLECT = "CREATE TABLE word_collect (word_id TEXT PRIMARY KEY UNIQUE, time LONG DEFAULT (0) )";
    private static final String CREATE_CHAR_COLLECT = "CREATE TABLE char_collect (char_id TEXT PRIMARY KEY UNIQUE, time LONG DEFAULT (0) )";

    private static final String CREATE_USER_DAILY_COIN = "CREATE TABLE user_daily_coin (date TEXT PRIMARY KEY UNIQUE, date_time LONG DEFAULT(0) , coin INTEGER DEFAULT(0) )";

    private static final String CREATE_LESSON_REVIEW = "CREATE TABLE lesson_review (review_id TEXT PRIMARY KEY UNIQUE, need_review INTEGER DEFAULT (0) , review_time LONG DEFAULT (0) )";
    /**
     * The four English-only immerse tables are created at step 9; the version 13 step moves their
     * rows into user_immerse_lesson_progress and my_work and drops all four.
     */
    private static final String CREATE_IMMERSE_EN_FAVORITE_LESSON = "CREATE TABLE user_immerse_en_favorite_lesson (lesson_id TEXT PRIMARY KEY UNIQUE, created_at LONG DEFAULT (0) , product_id TEXT)";
    private static final String CREATE_IMMERSE_EN_LESSON_PROGRESS = "CREATE TABLE user_immerse_en_lesson_progress (lesson_id TEXT PRIMARY KEY UNIQUE, progress INTEGER DEFAULT (0) , product_id TEXT)";
    private static final String CREATE_IMMERSE_EN_MY_LESSON = "CREATE TABLE user_immerse_en_my_lesson (lesson_id TEXT PRIMARY KEY UNIQUE, created_at LONG DEFAULT (0) , product_id TEXT)";
    private static final String CREATE_IMMERSE_EN_DUBBING = "CREATE TABLE user_immerse_en_dubbing (dubbing_id TEXT PRIMARY KEY UNIQUE, created_at LONG DEFAULT (0) , lesson_id TEXT)";

    /**
     * IF NOT EXISTS makes these creates harmless when the table is already present; the constants
     * without it throw if the table exists, which aborts the surrounding transaction.
     */
    private static final String CREATE_IMMERSE_USER_SYNC_TIME = "CREATE TABLE  IF NOT EXISTS immerse_user_sync_time (product_id TEXT  PRIMARY KEY UNIQUE, sync_at LONG DEFAULT(0) )";
    private static final String CREATE_IMMERSE_UPDATE_TIME = "CREATE TABLE  IF NOT EXISTS immerse_update_time (product_id TEXT , type TEXT , update_at LONG DEFAULT(-1) ,  PRIMARY KEY (type,product_id))";
    private static final String CREATE_IMMERSE_KP_SRS = "CREATE TABLE  IF NOT EXISTS immerse_kp_srs (uid TEXT , course_id TEXT , create_at LONG DEFAULT(-1), info TEXT ,  PRIMARY KEY (uid,course_id))";
    private static final String CREATE_IMMERSE_STARRED_LESSON = "CREATE TABLE  IF NOT EXISTS user_immerse_starred_lesson (lesson_id TEXT , product_id TEXT , created_at LONG DEFAULT(-1) ,  PRIMARY KEY (lesson_id,product_id))";
    private static final String CREATE_FLASHCARD_INCOME_LIMIT = "CREATE TABLE  IF NOT EXISTS flashcard_income_limit_record (date TEXT  PRIMARY KEY UNIQUE, income INTEGER DEFAULT(0) )";
    /**
     * Unlike its neighbours this has no IF NOT EXISTS, so the version 13 step checks tableExists
     * and drops any existing copy before creating it.
     */
    private static final String CREATE_IMMERSE_LESSON_PROGRESS = "CREATE TABLE user_immerse_lesson_progress (lesson_id TEXT, progress INTEGER DEFAULT (0) , product_id TEXT,  PRIMARY KEY (lesson_id,product_id))";
    private static final String CREATE_MY_WORK = "CREATE TABLE  IF NOT EXISTS my_work (id TEXT  PRIMARY KEY UNIQUE , lesson_id TEXT , product_id TEXT , type INTEGER DEFAULT(0) , created_at LONG DEFAULT(0) )";
    /**
     * Final kp_srs layout with create_at; onCreate uses it, and the version 13 step rebuilds
     * kp_srs into it, leaving create_at at 0 for every copied row.
     */
    private static final String CREATE_KP_SRS_WITH_CREATE_AT = "CREATE TABLE kp_srs (uid TEXT, info TEXT, create_at LONG DEFAULT(0), course_id TEXT DEFAULT ('cat1_main'), PRIMARY KEY (course_id,uid))";
    private static final String CREATE_LOG_TABLE = "CREATE TABLE  IF NOT EXISTS log_table (session_id TEXT  PRIMARY KEY UNIQUE , log_type TEXT , info TEXT , ts LONG DEFAULT(0))";
    private static final String CREATE_LESSON_RATE_FLAG = "CREATE TABLE  IF NOT EXISTS lesson_rate_flag (product_id TEXT , lesson_id TEXT , product_language TEXT , rate_flag INTEGER , PRIMARY KEY (product_id,lesson_id,product_language))";
    private static final String CREATE_POD_PROGRESS_TABLE = "CREATE TABLE  IF NOT EXISTS pod_progress_table (file_name TEXT  PRIMARY KEY UNIQUE , product_id TEXT , max_progress INTEGER , duration INTEGER )";
    private static final String CREATE_IMMERSE_WEEKLY_PLAN = "CREATE TABLE  IF NOT EXISTS immerse_weekly_plan(pid TEXT  PRIMARY KEY UNIQUE , info TEXT , last_update_timestamp LONG DEFAULT(-1) )";
    private static final String CREATE_USER_HIGH_SCORE = "CREATE TABLE user_high_score (course_id TEXT, lesson_id TEXT, high_score FLOAT DEFAULT(0.0) , PRIMARY KEY (course_id,lesson_id))";
    /**
     * The primary key is category, not id, so a second row with the same category conflicts.
     */
    private static final String CREATE_USER_MISSION = "CREATE TABLE  IF NOT EXISTS user_mission(id TEXT, category TEXT PRIMARY KEY UNIQUE , info TEXT)";
    private static final String CREATE_USER_BADGE = "CREATE TABLE  IF NOT EXISTS user_badge(name TEXT PRIMARY KEY UNIQUE , category TEXT, update_at LONG DEFAULT(-1) , info TEXT)";
    private static final String CREATE_IMMERSE_LEARN_TIME = "CREATE TABLE  IF NOT EXISTS immerse_learn_time (lid TEXT , pid TEXT , last_update_timestamp LONG DEFAULT(-1),  PRIMARY KEY (lid,pid))";

    /**
     * These four rows target the old update_time layout, whose only key is type; they are used
     * only by the version 10 step.
     */
    private static final String INSERT_UPDATE_TIME_COIN = "INSERT INTO update_time( type ) VALUES('coin')";
    private static final String INSERT_UPDATE_TIME_DIFFICULTY = "INSERT INTO update_time( type ) VALUES('difficulty')";
    private static final String INSERT_UPDATE_TIME_PROGRESS = "INSERT INTO update_time( type ) VALUES('progress')";
    private static final String INSERT_UPDATE_TIME_SRS = "INSERT INTO update_time( type ) VALUES('srs')";

    /**
     * onUpgrade's last case is 28, so raising this number needs a matching new case at the end of
     * the switch, or files at the old version skip the new step.
     */
    private static final int DB_VERSION = 29;


    private static final String TEXT_TYPE = " TEXT";
    private static final String SEPARATOR = ", ";
    private static final String DB_SUFFIX = ".db";

    private static final String TAG = "Q";

    /**
     * Session user id read from preferences when the helper is built; null until getInstance or
     * init runs, and migration steps that need it are skipped when it is empty.
     */
    private static String userId = null;
    /**
     * File name handed to the SQLiteOpenHelper constructor, so it must be assigned before the
     * constructor runs.
     */
    private static String dbName = null;
    /**
     * Shared helper replaced by init and cleared by reset.
     */
    public static AppDatabase instance;
    /**
     * Application context used for encryption, GameDataStore and error reports inside migrations.
     */
    private static Context appContext;

    /**
     * Copies every row of user_likes_old into the rebuilt user_likes with comment_status 1;
     * CONFLICT_IGNORE skips a comment_id that is already present instead of failing the upgrade.
     * An empty old table leaves user_likes empty.
     */
    private void migrateUserLikes(SQLiteDatabase db) {
        String sql = "SELECT * FROM user_likes_old";
        Cursor cr = db.rawQuery(sql, null);
        if (cr != null && cr.moveToFirst()) {
            do {
                String comment_id = cr.getString(cr.getColumnIndex("comment_id"));
                ContentValues cv = new ContentValues();
                cv.put("comment_id", comment_id);
                cv.put("comment_status", 1);
                db.insertWithOnConflict("user_likes", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
            } while (cr.moveToNext());
        }
        if (cr != null) {
            cr.close();
        }
    }


    /**
     * Turns the encrypted user_exp entry of the key-value user_info table into a plain-text
     * user_exp2 row. For example, a stored value that decrypts to "12" yields user_exp2 = "12".
     */
    private static void migrateUserExp(SQLiteDatabase db) {
        String sql = "SELECT * FROM user_info WHERE info_field =? ";
        Cursor cr = db.rawQuery(sql, new String[]{"user_exp"});
        // Stays empty when no user_exp row exists, which skips decryption below and stores 0.
        String encExp = "";
        if (cr != null && cr.moveToFirst()) {
            encExp = cr.getString(cr.getColumnIndex("info"));
        }
        if (cr != null) {
            cr.close();
        }
        int exp = 0;
        if (!TextUtils.isEmpty(encExp)) {
            try {
                // Decrypts with key index 1, the same index queryUserCoin and migrateUserInfo use
                // when encrypting; a decryption or parse failure lands in the catch and leaves exp
                // at 0.
                String s = CryptoFileUtils.decryptTextWithKey(encExp, 1, appContext);
                exp = Integer.parseInt(s);
            } catch (Exception e) {
                // keeps 0 when the stored value cannot be decoded
            }
        }

        ContentValues cv = buildInfoValues("user_exp2", String.valueOf(exp));
        // CONFLICT_IGNORE keeps any user_exp2 row that already exists, so the decoded value only
        // fills a missing entry.
        db.insertWithOnConflict("user_info", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Writes the encrypted coin string into the per-user user_info row of the session user; an
     * empty string returns without touching the table, and a user_id that matches no row updates
     * nothing.
     */
    private static void updateUserCoin(SQLiteDatabase db, String coinStr) {
        if (TextUtils.isEmpty(coinStr)) {
            return;
        }
        String sql = "UPDATE user_info SET user_coin = ?  WHERE user_id = ?";
        db.execSQL(sql, new Object[]{coinStr, userId});
    }

    /**
     * Builds an ALTER that adds a TEXT column with a quoted default, e.g. ("kp_srs_cache",
     * "course_id", "cat1_main") gives ALTER TABLE kp_srs_cache ADD COLUMN course_id TEXT DEFAULT
     * ('cat1_main'); existing rows then read the default.
     */
    private String buildAddCourseColumnSql(String tableName, String column, String defaultCourseId) {
        StringBuilder sb = new StringBuilder();
        sb.append("ALTER TABLE ")
                .append(tableName)
                .append(" ADD COLUMN ")
                .append(column)
                .append(TEXT_TYPE)
                .append(" DEFAULT (")
                .append("'" + defaultCourseId + "')");
        Log.d(TAG, "add culumn:" + sb.toString());
        return sb.toString();
    }

    /**
     * Builds the insert by string concatenation with single quotes, e.g. ("ko", "srs") gives
     * INSERT INTO immerse_update_time(type,product_id) VALUES('srs','ko'); update_at takes its
     * default -1, and a repeated (type, product_id) pair throws on the primary key.
     */
    private String buildImmerseUpdateTimeSql(String productId, String type) {
        return "INSERT INTO immerse_update_time(type,product_id) VALUES(" + "'" + type + "'" + "," + "'" + productId + "'" + ")";
    }


    /**
     * Takes courseId first but writes type first in the SQL: ("cat1_main", "srs") gives
     * VALUES('srs','cat1_main'); update_at starts at -1, and inserting a pair that already exists
     * throws on the (type, course_id) primary key.
     */
    private String buildUpdateTimeSql(String courseId, String type) {
        return "INSERT INTO update_time(type,course_id) VALUES(" + "'" + type + "'" + "," + "'" + courseId + "'" + ")";
    }

    /**
     * Builds one row of the key-value user_info layout; callers insert it with CONFLICT_IGNORE, so
     * an existing info_field keeps its old value.
     */
    private static ContentValues buildInfoValues(String field, String info) {
        ContentValues cv = new ContentValues();
        cv.put("info_field", field);
        cv.put("info", info);
        return cv;
    }

    /**
     * Reads user_coin from the session user's row as an int and returns it encrypted with key
     * index 1; when no row matches, the result is the encrypted form of 0. It must run before the
     * version 10 step renames user_info, since it queries that table by name.
     */
    private static String queryUserCoin(SQLiteDatabase db) {

        String coin = CryptoFileUtils.encryptText(String.valueOf(0), 1, appContext);
        String sql = "SELECT * FROM user_info WHERE user_id = ?";
        Cursor cr = db.rawQuery(sql, new String[]{userId});
        if (cr != null && cr.moveToFirst()) {
            int coinInt = cr.getInt(cr.getColumnIndex("user_coin"));
            coin = CryptoFileUtils.encryptText(String.valueOf(coinInt), 1, appContext);
        }
        if (cr != null) {
            cr.close();
        }

        return coin;

    }


    /**
     * Builds the helper on first use, reading the DB name and session user id from preferences, so
     * those must be set before the first call. The outer check also compares the stored name with
     * the current one, but only a null instance triggers construction inside the lock.
     */
    public static AppDatabase getInstance(Context context) {
        if (instance == null || !dbName.equals(buildDbName(context))) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    dbName = buildDbName(context);
                    userId = AppPreferences.getInstanceWithContext(context).getSessionUserId();
                    appContext = context.getApplicationContext();
                    instance = new AppDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }


    private static List<String> queryUserLessons(SQLiteDatabase db) {
        List<String> lessons = new ArrayList<>();
        String sql = "SELECT * FROM user_info_old  WHERE user_id = ?";
        Cursor cr = db.rawQuery(sql, new String[]{userId});
        if (cr != null && cr.moveToFirst()) {
            String nums = cr.getString(cr.getColumnIndex("user_lessons"));
            if (!TextUtils.isEmpty(nums)) {
                lessons = StringUtils.splitTrimmed(nums, ",");
            }
        }
        if (cr != null) {
            cr.close();
        }
        return lessons;
    }


    /**
     * Returns the name captured by the last getInstance or init call, or null before either has
     * run.
     */
    public static String getCurrentDBName() {
        return dbName;
    }

    /**
     * Example: a session DB number of 3 gives "wgr_learn_3.db".
     */
    public static String buildDbName(Context context) {
        AppPreferences pre = AppPreferences.getInstanceWithContext(context);
        return DB_NAME_PREFIX + pre.getSessionDBNum() + DB_SUFFIX;
    }

    /**
     * Private so that only getInstance and init create instances; it reads the static dbName,
     * which both set first.
     */
    private AppDatabase(Context context) {
        super(context, dbName, null, DB_VERSION);
    }


    /**
     * Builds the full current schema in one transaction, so a new file needs none of the onUpgrade
     * steps. user_info is created in the key-value layout and seeded with user_exp2, the entry
     * migrateUserExp produces for upgraded files.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        db.beginTransaction();
        try {

            db.execSQL(CREATE_USER_INFO_OLD);
            insertDefaultUserInfo(db);

            db.execSQL(CREATE_GROCERIES);
            insertPyTipGrocery(db);

            db.execSQL(CREATE_MESSAGE);

            db.execSQL(CREATE_KP_DIFFICULT);

            db.execSQL(CREATE_KP_SRS_WITH_CREATE_AT);

            db.execSQL(CREATE_KP_SRS_CACHE);

            db.execSQL(CREATE_UPDATE_TIME);

            db.execSQL(CREATE_USER_DAILY_GOAL);

            db.execSQL(CREATE_USER_DAILY_GOAL_CACHE);

            db.execSQL(CREATE_USER_SYNC_TIME);

            db.execSQL(CREATE_USER_LIKES);
            // Seeds one update_time row per synced data type, matching the rows the upgrade steps
            // insert, each starting at update_at -1.
            db.execSQL(buildUpdateTimeSql("cat1_main", "difficulty"));
            db.execSQL(buildUpdateTimeSql("cat1_main", "progress"));
            db.execSQL(buildUpdateTimeSql("cat1_main", "srs"));
            db.execSQL(buildUpdateTimeSql("cat1_main", "game"));
            db.execSQL(buildUpdateTimeSql("cat1_main", "svs"));

            db.execSQL(buildUpdateTimeSql("cat2_main", "difficulty"));
            db.execSQL(buildUpdateTimeSql("cat2_main", "progress"));
            db.execSQL(buildUpdateTimeSql("cat2_main", "srs"));
            db.execSQL(buildUpdateTimeSql("cat2_main", "game"));
            db.execSQL(buildUpdateTimeSql("cat2_main", "svs"));
            db.execSQL(buildUpdateTimeSql("cat2_main", "game2"));

            db.execSQL(buildUpdateTimeSql("universal", "coin"));
            db.execSQL(buildUpdateTimeSql("universal", "exp"));
            db.execSQL(buildUpdateTimeSql("universal", "skill"));
            db.execSQL(buildUpdateTimeSql("universal", "badge"));
            db.execSQL(buildUpdateTimeSql("universal", "props"));
            db.execSQL(buildUpdateTimeSql("universal", "achievement"));
            db.execSQL(buildUpdateTimeSql("universal", "quest"));
            db.execSQL(buildUpdateTimeSql("newhsk", "newhsk/srs"));
            db.execSQL(buildUpdateTimeSql("newhsk", "newhsk/collection"));
            db.execSQL(buildUpdateTimeSql("newhsk", "newhsk/progress"));

            db.execSQL(CREATE_USER_LESSON_PROGRESS);
            db.execSQL(CREATE_VIDEO_PROGRESS);

            db.execSQL(CREATE_USER_GAME_SKILL_DATA);
            db.execSQL(CREATE_USER_GAME_SKILL_HISTORY);

            db.execSQL(CREATE_IMMERSE_STARRED_LESSON);
            db.execSQL(CREATE_IMMERSE_KP_SRS);
            db.execSQL(CREATE_IMMERSE_UPDATE_TIME);

            db.execSQL(CREATE_IMMERSE_USER_SYNC_TIME);
            db.execSQL(CREATE_IMMERSE_LESSON_PROGRESS);
            db.execSQL(CREATE_MY_WORK);

            // Seeds the per-language immerse sync rows for en, and below for ko, vi and ja,
            // mirroring the version 13, 16, 17 and 27 steps.
            db.execSQL(buildImmerseUpdateTimeSql("en", "progress"));
            db.execSQL(buildImmerseUpdateTimeSql("en", "srs"));
            db.execSQL(buildImmerseUpdateTimeSql("en", "collection"));
            db.execSQL(CREATE_FLASHCARD_INCOME_LIMIT);

            db.execSQL(CREATE_LOG_TABLE);

            db.execSQL(CREATE_LESSON_RATE_FLAG);
            db.execSQL(CREATE_POD_PROGRESS_TABLE);
            db.execSQL(CREATE_IMMERSE_WEEKLY_PLAN);

            db.execSQL(buildImmerseUpdateTimeSql("ko", "progress"));
            db.execSQL(buildImmerseUpdateTimeSql("ko", "srs"));
            db.execSQL(buildImmerseUpdateTimeSql("ko", "collection"));
            db.execSQL(buildImmerseUpdateTimeSql("vi", "progress"));
            db.execSQL(buildImmerseUpdateTimeSql("vi", "srs"));
            db.execSQL(buildImmerseUpdateTimeSql("vi", "collection"));

            db.execSQL(CREATE_USER_HIGH_SCORE);

            db.execSQL(CREATE_USER_MISSION);
            db.execSQL(CREATE_USER_BADGE);

            db.execSQL(CREATE_IMMERSE_LEARN_TIME);
            db.execSQL(buildImmerseUpdateTimeSql("ja", "progress"));
            db.execSQL(buildImmerseUpdateTimeSql("ja", "srs"));
            db.execSQL(buildImmerseUpdateTimeSql("ja", "collection"));
            // Marks the transaction successful only after every statement ran; any earlier
            // exception skips this line, and the finally block then rolls everything back.
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
            // Collects the message and a flattened stack trace, labelling each frame with its
            // class, method and line, and sends it as an ErrorReport with code "108".
            HashMap<String, String> errInfo = new HashMap<String, String>();
            errInfo.put("errInfo", "create error");
            errInfo.put("errMessage", e.getMessage());
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            StringBuilder stringBuilder = new StringBuilder();
            for (StackTraceElement stackTraceElement : stackTraceElements) {
                stringBuilder.append("类名:" + stackTraceElement.getClassName());
                stringBuilder.append(",");
                stringBuilder.append("方法名:" + stackTraceElement.getMethodName());
                stringBuilder.append(",");
                stringBuilder.append("行数:" + stackTraceElement.getLineNumber());
            }
            String s = stringBuilder.toString();
            new ErrorReport(appContext, "user db sql error", s, errInfo).sendErrorLog(appContext, "108");
            // Returns after the report; the finally block still runs endTransaction, which rolls
            // back because the transaction was never marked successful.
            return;
        } finally {
            db.endTransaction();
        }

    }

    /**
     * Rewrites each immerse lesson progress value in place: 1, 2, 3 and 4 become 3, 7, 15 and 31
     * (each 2^(n+1) - 1), while 0 and any other value become 0. For example, a row (en, L1, 2) is
     * replaced by (en, L1, 7).
     */
    private void migrateImmerseLessonProgress(SQLiteDatabase db) {
        String sql = "SELECT * FROM user_immerse_lesson_progress";
        Cursor cr = db.rawQuery(sql, null);
        if (cr != null && cr.moveToFirst()) {
            do {
                String productId = cr.getString(cr.getColumnIndex("product_id"));
                String lessonId = cr.getString(cr.getColumnIndex("lesson_id"));
                int progress = cr.getInt(cr.getColumnIndex("progress"));
                int newProgress = 0;
                switch (progress) {
                    case 1:
                        newProgress = 3;
                        break;
                    case 2:
                        newProgress = 7;
                        break;
                    case 3:
                        newProgress = 15;
                        break;
                    case 4:
                        newProgress = 31;
                        break;
                    case 0:
                    default:
                        newProgress = 0;
                        break;
                }
                ContentValues cv = new ContentValues();
                cv.put("product_id", productId);
                cv.put("lesson_id", lessonId);
                cv.put("progress", newProgress);
                // replace matches the (lesson_id, product_id) primary key, so it overwrites the
                // row just read rather than adding a second one.
                db.replace("user_immerse_lesson_progress", null, cv);
            } while (cr.moveToNext());
        }
        if (cr != null) {
            cr.close();
        }
    }

    /**
     * Closes the current helper and clears the reference. The next getInstance call builds a
     * helper for whatever database name is current then.
     */
    public static void reset() {
        if (instance != null) {
            instance.close();
        }
        // Cleared even when already null, so the next getInstance always constructs a fresh
        // helper.
        instance = null;
    }


    /**
     * Copies each English dubbing row into my_work with product_id "en", type 0 and the dubbing_id
     * as id. It must run after my_work is created and before user_immerse_en_dubbing is dropped;
     * CONFLICT_IGNORE skips an id already present.
     */
    private void migrateImmerseDubbing(SQLiteDatabase db) {
        String sql = "SELECT * FROM user_immerse_en_dubbing";
        Cursor cr = db.rawQuery(sql, null);
        if (cr != null && cr.moveToFirst()) {
            do {
                String lessonId = cr.getString(cr.getColumnIndex("lesson_id"));
                String dubbingId = cr.getString(cr.getColumnIndex("dubbing_id"));
                long createdAt = cr.getLong(cr.getColumnIndex("created_at"));
                ContentValues cv = new ContentValues();
                cv.put("lesson_id", lessonId);
                cv.put("id", dubbingId);
                cv.put("product_id", "en");
                cv.put("created_at", createdAt);
                cv.put("type", 0);
                db.insertWithOnConflict("my_work", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
            } while (cr.moveToNext());
        }
        if (cr != null) {
            cr.close();
        }
    }

    /**
     * Moves rows from the renamed English progress table into user_immerse_lesson_progress,
     * capping progress at 4, so 6 becomes 4 while 2 stays 2. The version 16 step later remaps
     * these 0 to 4 values through migrateImmerseLessonProgress.
     */
    private void migrateImmerseLessonProgressOld(SQLiteDatabase db) {
        String sql = "SELECT * FROM user_immerse_en_lesson_progress_old";
        Cursor cr = db.rawQuery(sql, null);
        if (cr != null && cr.moveToFirst()) {
            do {
                int progress = cr.getInt(cr.getColumnIndex("progress"));
                String lessonId = cr.getString(cr.getColumnIndex("lesson_id"));
                String productId = cr.getString(cr.getColumnIndex("product_id"));
                if (progress >= 4) {
                    progress = 4;
                }
                ContentValues cv = new ContentValues();
                cv.put("lesson_id", lessonId);
                cv.put("progress", progress);
                cv.put("product_id", productId);
                db.insertWithOnConflict("user_immerse_lesson_progress", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
            } while (cr.moveToNext());
        }
        if (cr != null) {
            cr.close();
        }
    }


    /**
     * Copies only the first row of the old single-row sync table into user_sync_time as course
     * cat1_main; an empty old table inserts nothing.
     */
    private void migrateUserSyncTime(SQLiteDatabase db) {
        String sql = "SELECT * FROM user_sync_time_old";
        Cursor cr = db.rawQuery(sql, null);
        if (cr != null && cr.moveToFirst()) {
            long syncAt = cr.getLong(cr.getColumnIndex("sync_at"));
            ContentValues cv = new ContentValues();
            cv.put("sync_at", syncAt);
            cv.put("course_id", "cat1_main");
            db.insertWithOnConflict("user_sync_time", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
        }
        if (cr != null) {
            cr.close();
        }
    }

    /**
     * Builds the five update_time rows the version 12 step keeps, keyed by the old type name: coin
     * and exp under course "universal", and srs, difficulty and progress under "cat1_main".
     * migrateUpdateTime fills in their update_at values.
     */
    private HashMap<String, ContentValues> buildUpdateTimeValues() {
        HashMap<String, ContentValues> insertValues = new HashMap<>();
        ContentValues coinVals = new ContentValues();
        coinVals.put("course_id", "universal");
        coinVals.put("type", "coin");
        insertValues.put("coin", coinVals);

        ContentValues expVals = new ContentValues();
        expVals.put("course_id", "universal");
        expVals.put("type", "exp");
        insertValues.put("exp", expVals);

        ContentValues srsVals = new ContentValues();
        srsVals.put("course_id", "cat1_main");
        srsVals.put("type", "srs");
        insertValues.put("srs", srsVals);

        ContentValues difficultyVals = new ContentValues();
        difficultyVals.put("course_id", "cat1_main");
        difficultyVals.put("type", "difficulty");
        insertValues.put("difficulty", difficultyVals);

        ContentValues progressVals = new ContentValues();
        progressVals.put("course_id", "cat1_main");
        progressVals.put("type", "progress");
        insertValues.put("progress", progressVals);
        return insertValues;
    }

    /**
     * Carries update_at values from the old type-keyed update_time into the new (type, course_id)
     * rows. For example, an old row ('coin', 500) gives universal/coin = 500 and, through the copy
     * below, universal/exp = 500.
     */
    private void migrateUpdateTime(SQLiteDatabase db) {
        HashMap<String, ContentValues> insertValues = buildUpdateTimeValues();

        String sql = "SELECT * FROM update_time_old";
        Cursor cr = db.rawQuery(sql, null);
        if (cr != null && cr.moveToFirst()) {
            do {
                String type = cr.getString(cr.getColumnIndex("type"));
                long update_at = cr.getLong(cr.getColumnIndex("update_at"));

                // Old types outside the five keys are dropped; a key with no matching old row
                // keeps no update_at and is inserted with the default -1.
                ContentValues renewVals = insertValues.get(type);
                if (renewVals != null) {
                    renewVals.put("update_at", update_at);
                }
            } while (cr.moveToNext());

        }

        if (cr != null) {
            cr.close();
        }

        // exp has no row of its own in the old table, so it takes coin's timestamp whenever coin
        // had one.
        ContentValues coinSync = insertValues.get("coin");
        ContentValues expSync = insertValues.get("exp");
        Long updateAt = coinSync.getAsLong("update_at");
        if (updateAt != null) {
            expSync.put("update_at", updateAt);
        }
        Set<Map.Entry<String, ContentValues>> valuesSet = insertValues.entrySet();

        for (Map.Entry<String, ContentValues> entry : valuesSet) {
            ContentValues values = entry.getValue();
            if (values != null) {
                // CONFLICT_IGNORE leaves an existing (type, course_id) row unchanged instead of
                // failing the upgrade.
                db.insertWithOnConflict("update_time", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
    }

    /**
     * Converts the session user's row in the per-user user_info_old into the key-value user_info
     * and groceries tables. The old user_coin string is stored under user_exp, while user_coin
     * restarts at an encrypted 0; user_age is set to "0".
     */
    private static void migrateUserInfo(SQLiteDatabase db) {
        String coin = "";
        int isShowTip = 0;
        String nickname = "";
        String userPic = "";
        String sql = "SELECT * FROM user_info_old WHERE user_id=?";
        Cursor cur = db.rawQuery(sql, new String[]{userId});
        if (cur != null & cur.moveToFirst()) {

            coin = cur.getString(cur.getColumnIndex("user_coin"));
            isShowTip = cur.getInt(cur.getColumnIndex("user_py_tip"));
            nickname = cur.getString(cur.getColumnIndex("user_nickname"));
            userPic = cur.getString(cur.getColumnIndex("user_pic"));

        }
        cur.close();

        // A positive user_py_tip becomes the text "true", 0 becomes "false", the same text form
        // insertPyTipGrocery writes.
        String showTip = String.valueOf(isShowTip > 0);
        // user tip
        ContentValues tipValues = new ContentValues();
        tipValues.put("feild", "user_py_tip");
        tipValues.put("value", showTip);
        db.insertWithOnConflict("groceries", null, tipValues, SQLiteDatabase.CONFLICT_IGNORE);

        ContentValues coinValues = buildInfoValues("user_coin",
                CryptoFileUtils.encryptText(String.valueOf(0), 1, appContext));
        ContentValues expValues = buildInfoValues("user_exp", coin);
        ContentValues ageValues = buildInfoValues("user_age", "0");
        ContentValues nicknameValues = buildInfoValues("user_nickname", nickname);
        ContentValues picValues = buildInfoValues("user_pic", userPic);
        db.insertWithOnConflict("user_info", null, coinValues, SQLiteDatabase.CONFLICT_IGNORE);
        db.insertWithOnConflict("user_info", null, expValues, SQLiteDatabase.CONFLICT_IGNORE);
        db.insertWithOnConflict("user_info", null, ageValues, SQLiteDatabase.CONFLICT_IGNORE);
        db.insertWithOnConflict("user_info", null, nicknameValues, SQLiteDatabase.CONFLICT_IGNORE);
        db.insertWithOnConflict("user_info", null, picValues, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Seeds the key-value user_info for a new file with user_exp2 and user_age at "0" and an empty
     * nickname and picture; no user_coin row is written here.
     */
    private static void insertDefaultUserInfo(SQLiteDatabase db) {
        // user exp
        ContentValues expValues = buildInfoValues("user_exp2", "0");
        ContentValues ageValues = buildInfoValues("user_age", "0");

        ContentValues nicknameValues = buildInfoValues("user_nickname", "");
        ContentValues picValues = buildInfoValues("user_pic", "");
        db.insertWithOnConflict("user_info", null, expValues, SQLiteDatabase.CONFLICT_IGNORE);
        db.insertWithOnConflict("user_info", null, ageValues, SQLiteDatabase.CONFLICT_IGNORE);
        db.insertWithOnConflict("user_info", null, nicknameValues, SQLiteDatabase.CONFLICT_IGNORE);
        db.insertWithOnConflict("user_info", null, picValues, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Counts sqlite_master entries of type table with the given name; true when that count is
     * above zero, false when the query returns no row.
     */
    private boolean tableExists(SQLiteDatabase db, String tableName) {
        String sqlTables = "SELECT COUNT(*) FROM sqlite_master where type = 'table' and name = ?";
        Cursor cr1 = db.rawQuery(sqlTables, new String[]{tableName});
        boolean exists = false;
        if (cr1 != null && cr1.moveToFirst()) {
            if (cr1.getInt(0) > 0) {
                exists = true;
            }
        }
        if (cr1 != null) cr1.close();
        return exists;
    }


    /**
     * Seeds the user_py_tip flag as "false"; CONFLICT_IGNORE keeps an existing value.
     */
    private static void insertPyTipGrocery(SQLiteDatabase db) {
        String showTip = String.valueOf(false);
        // user tip
        ContentValues tipValues = new ContentValues();
        tipValues.put("feild", "user_py_tip");
        tipValues.put("value", showTip);
        db.insertWithOnConflict("groceries", null, tipValues, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Turns the comma-separated user_lessons list of the session user into cat1_main rows with
     * progress 1, e.g. "L1, L2" gives two rows; it must run while user_info_old still has the
     * per-user layout, and duplicate lesson ids are skipped by CONFLICT_IGNORE.
     */
    private static void insertLessonProgressFromLessons(SQLiteDatabase db) {
        List<String> lessons = queryUserLessons(db);
        if (CollectionUtils.isNotEmptyCollection(lessons)) {
            for (int i = 0; i < lessons.size(); i++) {
                ContentValues cv = new ContentValues();
                cv.put("course_id", "cat1_main");
                cv.put("lesson_id", lessons.get(i));
                cv.put("progress", 1);
                db.insertWithOnConflict("user_lesson_progress", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
    }


    /**
     * Repairs review records of character uids whose Interval, Round or LastTs is 0, resetting
     * them to interval 86400, round 1 and the current time in seconds. A JSONException from
     * parsing propagates to onUpgrade's catch, which rolls the upgrade back.
     */
    private void migrateKpSrs(SQLiteDatabase db) throws JSONException {
        String querySql = "SELECT * FROM kp_srs";
        Cursor cr = db.rawQuery(querySql, null);
        List<Pair<String, ReviewModel>> kpSrsModelMap = new ArrayList<>();
        try {
            if (cr != null && cr.moveToFirst()) {
                do {
                    String uid = cr.getString(cr.getColumnIndex("uid"));
                    String courseId = cr.getString(cr.getColumnIndex("course_id"));

                    if (LessonUidHelper.isCharacterUid(uid)) {
                        String info = cr.getString(cr.getColumnIndex("info"));
                        if (!TextUtils.isEmpty(info)) {
                            ReviewModel reviewModel = SrsJsonCodec.parseModel(info);
                            if (reviewModel.Interval == 0 || reviewModel.Round == 0 || reviewModel.LastTs == 0) {
                                reviewModel.Interval = 86400L;
                                reviewModel.Round = 1;
                                reviewModel.LastTs = System.currentTimeMillis() / 1000;
                                kpSrsModelMap.add(new Pair<>(courseId, reviewModel));
                            }
                        }

                    }
                } while (cr.moveToNext());
            }
        } finally {
            if (cr != null) {
                cr.close();
            }
        }

        // Rows are written back only after the cursor is closed; each update matches on the
        // model's Uid and the course id read with it.
        if (!kpSrsModelMap.isEmpty()) {
            // The set collapses repeated courses, so three repaired rows in cat1_main lead to a
            // single srs timestamp update for that course.
            Set<String> updateCourseId = new HashSet<>();
            for (int i = 0; i < kpSrsModelMap.size(); i++) {
                Pair<String, ReviewModel> pair = kpSrsModelMap.get(i);
                ReviewModel model = pair.second;
                String courseId = pair.first;
                updateCourseId.add(courseId);
                ContentValues vals = new ContentValues();
                vals.put("course_id", courseId);
                vals.put("uid", model.Uid);
                vals.put("create_at", model.CreateAt);
                vals.put("info", SrsJsonCodec.toJsonString(model));
                db.update("kp_srs", vals, "uid= ? AND course_id=?", new String[]{model.Uid, courseId});
            }

            List<String> newCourseId = new ArrayList<>(updateCourseId);
            for (int i = 0; i < newCourseId.size(); i++) {
                String courseId = newCourseId.get(i);
                ContentValues updateTimes = new ContentValues();
                // update_at is set in seconds, the same unit as the LastTs written above.
                updateTimes.put("update_at", (System.currentTimeMillis() / 1000));
                updateTimes.put("course_id", courseId);
                updateTimes.put("type", "srs");
                db.update("update_time", updateTimes, "type= ? AND course_id=?", new String[]{"srs", courseId});
            }
        }
    }

    /**
     * Replaces the shared helper with one for the current session: the name and user id are read
     * again, and any previous helper is closed first.
     */
    public static void init(Context context) {
        synchronized (GlobalDatabaseHelper.class) {
            dbName = buildDbName(context);
            userId = AppPreferences.getInstanceWithContext(context).getSessionUserId();
            if (instance != null) {
                instance.close();
            }
            instance = new AppDatabase(context);
            // appContext is assigned after construction; this is enough because the helper opens
            // the file, and so runs onCreate or onUpgrade, only when a database is first
            // requested.
            appContext = context.getApplicationContext();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.v(TAG, "on upgrade");
        db.beginTransaction();
        try {
            // each case falls through so that all later migrations run too
            switch (oldVersion) {
                case 1:
                    Log.v(TAG, "onUpgrade1");
                    db.execSQL(CREATE_USER_SESSION);
                case 2:
                    Log.v(TAG, "onUpgrade2");
                    db.execSQL("ALTER TABLE user_info ADD COLUMN user_py_tip INTEGER DEFAULT 0");

                case 3:
                    Log.v(TAG, "onUpgrade3");
                    // Existing sessions are deleted before all_in_json is added, so no old row is
                    // left without that column filled.
                    db.execSQL("DELETE FROM user_session");
                    db.execSQL("ALTER TABLE user_session ADD COLUMN all_in_json TEXT");
                case 4:
                    Log.v(TAG, "onUpgrade4");
                    db.execSQL(CREATE_USER_DAILY_COIN);
                    db.execSQL("ALTER TABLE user_info ADD COLUMN user_daily_goal INTEGER DEFAULT 10");
                case 5:
                    db.execSQL(CREATE_LESSON_REVIEW);
                case 6:
                    db.execSQL(CREATE_WORD_COLLECT);
                    db.execSQL(CREATE_CHAR_COLLECT);
                case 7:
                    db.execSQL(CREATE_MESSAGE);

                case 8:
                case 9:
                    db.execSQL(CREATE_IMMERSE_EN_FAVORITE_LESSON);
                    db.execSQL(CREATE_IMMERSE_EN_LESSON_PROGRESS);
                    db.execSQL(CREATE_IMMERSE_EN_MY_LESSON);
                    db.execSQL(CREATE_IMMERSE_EN_DUBBING);

                case 10:
                    Log.v(TAG, "onUpgrade10");

                    db.execSQL(CREATE_KP_DIFFICULT_OLD);
                    db.execSQL(CREATE_KP_SRS_OLD);
                    db.execSQL(CREATE_KP_SRS_CACHE_OLD);
                    db.execSQL(CREATE_UPDATE_TIME_OLD);
                    db.execSQL(CREATE_USER_DAILY_GOAL);
                    db.execSQL(CREATE_USER_DAILY_GOAL_CACHE);
                    db.execSQL(CREATE_USER_SYNC_TIME_OLD);
                    db.execSQL(INSERT_UPDATE_TIME_COIN);
                    db.execSQL(INSERT_UPDATE_TIME_DIFFICULTY);
                    db.execSQL(INSERT_UPDATE_TIME_PROGRESS);
                    db.execSQL(INSERT_UPDATE_TIME_SRS);

                    // These four tables were created by steps 4 to 6; none of their rows are
                    // copied elsewhere.
                    db.execSQL("DROP TABLE user_daily_coin");
                    db.execSQL("DROP TABLE word_collect");
                    db.execSQL("DROP TABLE char_collect");
                    db.execSQL("DROP TABLE lesson_review");
                    String userCoin = null;
                    if (!TextUtils.isEmpty(userId)) {
                        // The coin is read and encrypted before user_info is renamed, because
                        // queryUserCoin queries user_info by name and the rebuilt table starts
                        // without coin values.
                        userCoin = queryUserCoin(db);
                    }
                    db.execSQL("ALTER TABLE user_info RENAME TO user_info_old");
                    db.execSQL(CREATE_USER_INFO);
                    // Copies every column except user_coin; for the session user, updateUserCoin
                    // below then writes back the encrypted value read earlier.
                    db.execSQL("INSERT INTO user_info( user_id, user_lessons, user_nickname, user_pic, user_py_tip ) SELECT user_id, user_lessons, user_nickname, user_pic, user_py_tip FROM user_info_old");
                    if (!TextUtils.isEmpty(userId)) {
                        updateUserCoin(db, userCoin);
                    }
                    db.execSQL("DROP TABLE user_info_old");

                case 11:
                    db.execSQL(CREATE_USER_LIKES_OLD);

                case 12:
                    // kp_srs_cache keeps its rows and gains course_id with default cat1_main.
                    db.execSQL(buildAddCourseColumnSql("kp_srs_cache", "course_id", "cat1_main"));

                    db.execSQL("Alter table user_sync_time rename to user_sync_time_old");
                    db.execSQL(CREATE_USER_SYNC_TIME);
                    migrateUserSyncTime(db);
                    db.execSQL("DROP TABLE user_sync_time_old");
                    db.execSQL(CREATE_GROCERIES);
                    db.execSQL(CREATE_USER_LESSON_PROGRESS);
                    // user_info switches from the per-user layout to the key-value layout; the
                    // renamed table must stay until insertLessonProgressFromLessons and
                    // migrateUserInfo have read it.
                    db.execSQL("ALTER TABLE user_info RENAME TO user_info_old");
                    db.execSQL(CREATE_USER_INFO_OLD);
                    db.execSQL(CREATE_VIDEO_PROGRESS);
                    if (!TextUtils.isEmpty(userId)) {
                        insertLessonProgressFromLessons(db);
                        migrateUserInfo(db);
                    }

                    db.execSQL("DROP TABLE user_info_old");
                    db.execSQL("DROP TABLE user_progress");
                    // update_time is rebuilt with a course key; migrateUpdateTime must run between
                    // the create and the drop, while update_time_old still exists.
                    db.execSQL("ALTER TABLE update_time RENAME TO update_time_old");
                    db.execSQL(CREATE_UPDATE_TIME);
                    migrateUpdateTime(db);
                    db.execSQL("DROP TABLE update_time_old");
                    // None of these pairs is produced by migrateUpdateTime, so the plain inserts
                    // do not hit the primary key.
                    db.execSQL(buildUpdateTimeSql("cat2_main", "difficulty"));
                    db.execSQL(buildUpdateTimeSql("cat2_main", "progress"));
                    db.execSQL(buildUpdateTimeSql("cat2_main", "srs"));
                    db.execSQL(buildUpdateTimeSql("cat2_main", "game"));

                    db.execSQL(buildUpdateTimeSql("cat1_main", "game"));
                    db.execSQL(buildUpdateTimeSql("universal", "skill"));

                    // kp_srs and kp_difficult are rebuilt with (course_id, uid) keys; copied rows
                    // take course_id cat1_main from the column default.
                    db.execSQL("ALTER TABLE kp_srs RENAME TO kp_srs_old");
                    db.execSQL(CREATE_KP_SRS);
                    db.execSQL("INSERT INTO kp_srs( uid, info ) SELECT uid, info FROM kp_srs_old");
                    db.execSQL("DROP TABLE kp_srs_old");

                    db.execSQL("ALTER TABLE kp_difficult RENAME TO kp_difficult_old");
                    db.execSQL(CREATE_KP_DIFFICULT);
                    db.execSQL("INSERT INTO kp_difficult( uid, auto ) SELECT uid, auto FROM kp_difficult_old");
                    db.execSQL("DROP TABLE kp_difficult_old");
                    db.execSQL("DROP TABLE user_session");

                    db.execSQL(CREATE_USER_GAME_SKILL_DATA);
                    db.execSQL(CREATE_USER_GAME_SKILL_HISTORY);

                    GameDataStore store = new GameDataStore(appContext);
                    // A stored skill timestamp of 0 becomes -1, the same value update_time rows
                    // start with.
                    long updateTime = store.getUserSkillTimestamp();
                    if (updateTime == 0) {
                        updateTime = -1;
                    }
                    GameVoice skillBean = store.getUserSkillBeanData();
                    if (skillBean == null) {
                        skillBean = new GameVoice();
                    }
                    ContentValues skillUpdateTime = new ContentValues();
                    skillUpdateTime.put("course_id", "universal");
                    skillUpdateTime.put("type", "skill");
                    skillUpdateTime.put("update_at", updateTime);
                    // replace overwrites the universal/skill and cat1_main/game rows inserted a
                    // few statements earlier, since both match on (type, course_id).
                    db.replace("update_time", null, skillUpdateTime);

                    ContentValues t2 = new ContentValues();
                    t2.put("course_id", "cat1_main");
                    t2.put("type", "game");
                    t2.put("update_at", updateTime);
                    db.replace("update_time", null, t2);


                    ContentValues values = new ContentValues();
                    // Keyed by the session user id read again from preferences, not the static
                    // userId; an existing row with the same user_id makes insert fail and return
                    // -1 rather than throw.
                    values.put("user_id", AppPreferences.getInstanceWithContext(appContext).getSessionUserId());
                    values.put("skill_bean_json", JsonUtils.toJsonString(skillBean));
                    db.insert("user_game_skill_data", null, values);

                    Map<String, Map<String, Float>> map = store.getSkillHistorys();
                    if (map != null) {
                        for (Map.Entry<String, Map<String, Float>> item : map.entrySet()) {
                            String skillId = item.getKey();
                            Map<String, Float> entry = item.getValue();
                            // Skills whose date map is null or empty are skipped; every other
                            // skill adds one history row per date.
                            if (!CollectionUtils.isNotEmptyMap(entry)) {
                                continue;
                            }

                            for (Map.Entry<String, Float> dateHistory : entry.entrySet()) {
                                String date = dateHistory.getKey();
                                Float v = dateHistory.getValue();
                                ContentValues skillValue = new ContentValues();
                                skillValue.put("skill_id", skillId);
                                skillValue.put("skill_value", v);
                                skillValue.put("date", date);
                                db.insert("user_game_skill_history", null, skillValue);
                            }
                        }

                    }


                case 13:
                    db.execSQL(CREATE_IMMERSE_STARRED_LESSON);
                    db.execSQL(CREATE_IMMERSE_KP_SRS);
                    db.execSQL(CREATE_IMMERSE_UPDATE_TIME);
                    db.execSQL(CREATE_IMMERSE_USER_SYNC_TIME);

                    db.execSQL(CREATE_MY_WORK);
                    migrateImmerseDubbing(db);
                    db.execSQL(buildImmerseUpdateTimeSql("en", "progress"));
                    db.execSQL(buildImmerseUpdateTimeSql("en", "srs"));
                    db.execSQL(buildImmerseUpdateTimeSql("en", "collection"));

                    // user_immerse_lesson_progress has no IF NOT EXISTS, so any existing copy is
                    // dropped before it is recreated.
                    if (tableExists(db, "user_immerse_lesson_progress")) {
                        db.execSQL("DROP TABLE user_immerse_lesson_progress");
                    }
                    db.execSQL("Alter table user_immerse_en_lesson_progress rename to user_immerse_en_lesson_progress_old");
                    db.execSQL(CREATE_IMMERSE_LESSON_PROGRESS);
                    // Runs after the new table exists and before the old table is dropped; the
                    // three other English tables are dropped after their data has been read or
                    // moved.
                    migrateImmerseLessonProgressOld(db);
                    db.execSQL("DROP TABLE user_immerse_en_lesson_progress_old");
                    db.execSQL("DROP TABLE user_immerse_en_favorite_lesson");
                    db.execSQL("DROP TABLE user_immerse_en_my_lesson");
                    db.execSQL("DROP TABLE user_immerse_en_dubbing");

                    db.execSQL(CREATE_FLASHCARD_INCOME_LIMIT);


                    // Adds create_at to kp_srs; course_id is copied explicitly, so rows keep the
                    // course they had after the version 12 step.
                    db.execSQL("ALTER TABLE kp_srs RENAME TO kp_srs_old");
                    db.execSQL(CREATE_KP_SRS_WITH_CREATE_AT);
                    db.execSQL("INSERT INTO kp_srs( uid, info, course_id ) SELECT uid, info, course_id FROM kp_srs_old");
                    db.execSQL("DROP TABLE kp_srs_old");
                case 14:
                    db.execSQL(CREATE_LOG_TABLE);

                    db.execSQL(CREATE_LESSON_RATE_FLAG);

                    db.execSQL(CREATE_POD_PROGRESS_TABLE);

                case 15:
                    db.execSQL(CREATE_IMMERSE_WEEKLY_PLAN);


                case 16:
                    // Remaps the capped 0 to 4 progress values from step 13 into the wider scale
                    // before the ko sync rows are added.
                    migrateImmerseLessonProgress(db);
                    db.execSQL(buildImmerseUpdateTimeSql("ko", "progress"));
                    db.execSQL(buildImmerseUpdateTimeSql("ko", "srs"));
                    db.execSQL(buildImmerseUpdateTimeSql("ko", "collection"));
                case 17:
                    db.execSQL(buildImmerseUpdateTimeSql("vi", "progress"));
                    db.execSQL(buildImmerseUpdateTimeSql("vi", "srs"));
                    db.execSQL(buildImmerseUpdateTimeSql("vi", "collection"));
                case 18:
                    db.execSQL(CREATE_USER_HIGH_SCORE);
                    // For every lesson id starting with "DL" at progress 1, sets progress to 2.
                    migrateUserLessonProgress(db);
                    db.execSQL(CREATE_USER_MISSION);
                    db.execSQL(CREATE_USER_BADGE);
                    db.execSQL(buildUpdateTimeSql("universal", "badge"));
                case 19:
                    db.execSQL(CREATE_IMMERSE_LEARN_TIME);
                case 20:
                    db.execSQL(buildUpdateTimeSql("cat2_main", "svs"));
                    db.execSQL(buildUpdateTimeSql("cat1_main", "svs"));
                case 21:
                    // A JSONException here is caught below and aborts the whole upgrade
                    // transaction.
                    migrateKpSrs(db);


                case 22:
                    db.execSQL(buildUpdateTimeSql("cat2_main", "game2"));
                case 23:
                    db.execSQL(buildUpdateTimeSql("universal", "props"));
                    db.execSQL(buildUpdateTimeSql("universal", "achievement"));
                case 24:
                    // Delegates the step from version 24 to UserDBUpdateHelper, inside the same
                    // transaction.
                    UserDBUpdateHelper.INSTANCE.runMigration(db);
                case 25:
                    db.execSQL(buildUpdateTimeSql("newhsk", "newhsk/srs"));
                    db.execSQL(buildUpdateTimeSql("newhsk", "newhsk/collection"));
                    db.execSQL(buildUpdateTimeSql("newhsk", "newhsk/progress"));
                case 26:
                    // Must run after the version 12 step, since it reads the user_exp entry of the
                    // key-value user_info table.
                    migrateUserExp(db);
                case 27:
                    db.execSQL(buildImmerseUpdateTimeSql("ja", "progress"));
                    db.execSQL(buildImmerseUpdateTimeSql("ja", "srs"));
                    db.execSQL(buildImmerseUpdateTimeSql("ja", "collection"));
                case 28:
                    // Rebuilds user_likes with comment_status; migrateUserLikes must run before
                    // user_likes_old is dropped.
                    db.execSQL("Alter table user_likes rename to user_likes_old");
                    db.execSQL(CREATE_USER_LIKES);
                    migrateUserLikes(db);
                    db.execSQL("DROP TABLE user_likes_old");
                    db.execSQL(buildUpdateTimeSql("universal", "quest"));
                default:
                    break;

            }
            // Reached only when every step ran; an exception skips it and endTransaction in the
            // finally rolls the steps back.
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> errInfo = new HashMap<String, String>();
            errInfo.put("errInfo", "update error");
            errInfo.put("errMessage", e.getMessage());
            // Adds the starting version to the report, which identifies the first step that ran.
            errInfo.put("userCurrentDBVersion", String.valueOf(oldVersion));
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            StringBuilder stringBuilder = new StringBuilder();
            for (StackTraceElement stackTraceElement : stackTraceElements) {
                stringBuilder.append("类名:" + stackTraceElement.getClassName());
                stringBuilder.append(",");
                stringBuilder.append("方法名:" + stackTraceElement.getMethodName());
                stringBuilder.append(",");
                stringBuilder.append("行数:" + stackTraceElement.getLineNumber());
            }
            String s = stringBuilder.toString();
            new ErrorReport(appContext, "user db sql error", s, errInfo).sendErrorLog(appContext, "108");
        } finally {
            db.endTransaction();

        }
    }

    /**
     * Scans every row of user_lesson_progress and, for lesson ids starting with "DL" that are at
     * progress 1, replaces the row with progress 2. For example, (cat1_main, DL5, 1) becomes
     * (cat1_main, DL5, 2), while DL5 at 3 or L5 at 1 stay as they are.
     */
    public void migrateUserLessonProgress(SQLiteDatabase db) {
        String sql = "SELECT * FROM user_lesson_progress";
        Cursor cr = db.rawQuery(sql, null);
        if (cr != null && cr.moveToFirst()) {
            do {
                int progress = cr.getInt(cr.getColumnIndex("progress"));
                String lessonId = cr.getString(cr.getColumnIndex("lesson_id"));
                String courseId = cr.getString(cr.getColumnIndex("course_id"));
                if (lessonId.startsWith("DL") && progress == 1) {
                    ContentValues cv = new ContentValues();
                    cv.put("course_id", courseId);
                    cv.put("lesson_id", lessonId);
                    cv.put("progress", 2);
                    // replace matches the (course_id, lesson_id) primary key, so the row read is
                    // overwritten rather than duplicated.
                    db.replace("user_lesson_progress", null, cv);
                }
            } while (cr.moveToNext());
        }
        if (cr != null) {
            cr.close();
        }
    }

}
