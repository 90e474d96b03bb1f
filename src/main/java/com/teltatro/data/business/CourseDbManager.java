/*
 * Persists one course's structure, per language, into SQLite tables named from the course id plus
 * "_course_info", "_lesson_version" or "_kp_mapping", and reads back decrypted topic and shortcut
 * data. saveCourseData takes course JSON from the caller and replaces that language's info and
 * mapping rows. refreshCourseData loads JSON from an asset path and only adds rows. Both run their
 * writes inside one transaction and write the helper's integrity row last, so hasCourseData is
 * true only after a committed import. The getters check that marker first, call refreshCourseData
 * when it is absent, then query the course_info table.
 */
package com.teltatro.data.business;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import com.teltatro.MainApplication;
import com.teltatro.cache.KpMappingCache;
import com.teltatro.exception.DecodeException;
import com.teltatro.utils.AssetUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.ErrorLogUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.StringUtils;

import cynevio.PreferenceStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseDbManager implements PreferenceStore {


    /**
     * Used only by refreshCourseData to read the course asset text.
     */
    private Context context;

    /**
     * Top-level keys of the course JSON: "kps" holds an object keyed by lesson id, while "topics"
     * and "shortcuts" hold strings that are stored unchanged and decrypted only when read.
     */
    public static final String KPS_KEY = "kps";
    public static final String TOPICS_KEY = "topics";
    public static final String SHORTCUTS_KEY = "shortcuts";


    /**
     * The constructor takes this writable database from the shared helper. The helper's integrity
     * methods call getWritableDatabase on the same helper, so they reach this database and join
     * any transaction opened here.
     */
    private CourseStructDbHelper dbHelper;
    private SQLiteDatabase database;
    private KpMappingCache cache;


    public CourseDbManager(Context context) {
        this.context = context;
        this.dbHelper = CourseStructDbHelper.getInstance(context);
        this.database = this.dbHelper.getWritableDatabase();
        this.cache = KpMappingCache.getInstance();
    }


    /**
     * Removes every row, for all languages, from the course's course_info table; used by
     * deleteCourseData.
     */
    private void deleteCourseInfo(String course_id) {
        String tableName = StringUtils.joinArray("_", course_id, "course_info");
        database.delete(tableName, null, null);
    }

    /**
     * Removes only one language's rows, so other languages of the same course stay in place when
     * saveCourseData rewrites one.
     */
    private void deleteCourseInfoForLang(String lang, String course_id) {
        String tableName = StringUtils.joinArray("_", course_id, "course_info");
        database.delete(tableName, "lang=?", new String[]{lang});
    }

    private void deleteKpMapping(String course_id) {
        String tableName = StringUtils.joinArray("_", course_id, "kp_mapping");
        database.delete(tableName, null, null);
    }

    /**
     * Same per-language delete as for course info, applied to the kp_mapping table.
     */
    private void deleteKpMappingForLang(String lang, String course_id) {
        String tableName = StringUtils.joinArray("_", course_id, "kp_mapping");
        database.delete(tableName, "lang=?", new String[]{lang});
    }


    /**
     * Lesson versions have no per-language delete; saveCourseData keeps existing version rows and
     * updates them instead.
     */
    private void deleteLessonVersion(String course_id) {
        String tableName = StringUtils.joinArray("_", course_id, "lesson_version");
        database.delete(tableName, null, null);
    }


    /**
     * True when at least one row matches the lesson id and language; the cursor is closed on both
     * paths.
     */
    private boolean hasLessonVersion(String lang, String courseId, String lessonId) {
        String tableName = StringUtils.joinArray("_", courseId, "lesson_version");
        String sql = "SELECT * FROM " + tableName + " WHERE lesson_id=? AND lang=?";
        Cursor cursor = database.rawQuery(sql, new String[]{lessonId, lang});
        boolean hasRow = cursor != null && cursor.moveToFirst();
        if (cursor != null) {
            cursor.close();
        }
        return hasRow;
    }

    /**
     * Stores two rows keyed by (lang, category), "topics" and "shortcuts", each holding the raw
     * string from the JSON. getString throws JSONException if either key is missing, which aborts
     * the caller's transaction.
     */
    private void insertCourseInfo(JSONObject json, String lang, String course_id) throws JSONException {
        String topics = json.getString(CourseDbManager.TOPICS_KEY);
        String shortcuts = json.getString(CourseDbManager.SHORTCUTS_KEY);

        ContentValues contentValues = new ContentValues();
        contentValues.put("info", topics);
        contentValues.put("lang", lang);
        contentValues.put("category", "topics");

        ContentValues shortcst_cv = new ContentValues();
        shortcst_cv.put("info", shortcuts);
        shortcst_cv.put("lang", lang);
        shortcst_cv.put("category", "shortcuts");
        String tableName = StringUtils.joinArray("_", course_id, "course_info");
        // CONFLICT_IGNORE leaves an existing row for the same language and category untouched, so
        // refreshCourseData cannot overwrite info; saveCourseData deletes the language's rows
        // first so its new values land.
        database.insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        database.insertWithOnConflict(tableName, null, shortcst_cv, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Writes one kp_mapping row per lesson id key in "kps", copying the keys "cs", "ct", "w" and
     * "g" into char_list_s, char_list_t, word_list and grammar_list. Other keys are ignored and an
     * absent key leaves its column null. Example: {"L1":{"w":"a,b","x":"y"}} gives one row with
     * lesson_id L1, word_list "a,b" and the other lists null.
     */
    private void insertKpMappings(JSONObject json, String lang, String course_id) throws JSONException {
        JSONObject kps = json.getJSONObject(CourseDbManager.KPS_KEY);
        String tableName = StringUtils.joinArray("_", course_id, "kp_mapping");
        if (!kps.keys().hasNext()) {
            return;
        }
        Iterator<String> it = kps.keys();
        JSONObject unitObj = new JSONObject();
        while (it.hasNext()) {
            String lessonId = it.next();
            unitObj = kps.getJSONObject(lessonId);
            Iterator<String> keys_it = unitObj.keys();
            String key, c;
            ContentValues contentValues = new ContentValues();
            contentValues.put("lesson_id", lessonId);
            contentValues.put("lang", lang);
            while (keys_it.hasNext()) {
                key = keys_it.next();
                c = unitObj.getString(key);
                switch (key) {
                    case "cs":
                        contentValues.put("char_list_s", c);
                        break;
                    case "ct":
                        contentValues.put("char_list_t", c);
                        break;
                    case "w":
                        contentValues.put("word_list", c);
                        break;
                    case "g":
                        contentValues.put("grammar_list", c);
                        break;
                }
            }
            // An existing row with the same (lang, lesson_id) is kept and this one is dropped.
            database.insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    /**
     * Decrypts the topics string and inserts one lesson_version row for each lesson under each
     * topic's "ls" array, with local_version -1. Rows already stored for the same language and
     * lesson are left as they are.
     */
    private void insertLessonVersions(JSONObject json, String lang, String course_id) throws JSONException {
        String tableName = StringUtils.joinArray("_", course_id, "lesson_version");
        String topics = json.getString(CourseDbManager.TOPICS_KEY);
        String decrypt;
        try {
            decrypt = CryptoFileUtils.decryptTextWithKey(topics, 3, MainApplication.getContext());
        } catch (DecodeException e) {
            ErrorLogUtils.logError("DecodeError", "888",
                    new Pair<>("code", String.valueOf(e.getCode())),
                    new Pair<>("pos", "GlobalDBManager.getLessonUnitsFromJson"),
                    new Pair<>("encode", topics == null ? "null" : topics)
                    );

            // On a decode failure the error is logged and the method returns normally, so the
            // caller's transaction still goes on to the mappings and the integrity row.
            return;
        }
        // The decrypted text must be a JSON array of objects, each with an "ls" array whose
        // entries carry "type", "pid", "id" and "pv"; a missing field throws JSONException to the
        // caller.
        JSONArray jsonArr = new JSONArray(decrypt);
        for (int i = 0; i < jsonArr.length(); i++) {
            JSONObject o = jsonArr.getJSONObject(i);
            JSONArray lessonArr = o.getJSONArray("ls");
            for (int j = 0; j < lessonArr.length(); j++) {
                JSONObject lessonObj = lessonArr.getJSONObject(j);
                ContentValues cv = new ContentValues();
                cv.put("lang", lang);
                cv.put("lesson_type", lessonObj.getInt("type"));
                cv.put("local_version", -1);
                cv.put("pid", lessonObj.getString("pid"));
                cv.put("lesson_id", lessonObj.getString("id"));
                cv.put("version", lessonObj.getInt("pv"));
                database.insertWithOnConflict(tableName,null,cv,SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
    }

    /**
     * Like insertLessonVersions, but merges with stored rows: for a lesson already present in this
     * language only pid and version change, so local_version and lesson_type are kept.
     */
    private void updateLessonVersions(JSONObject json, String lang, String course_id) throws JSONException {
        String tableName = StringUtils.joinArray("_", course_id, "lesson_version");
        String topics = json.getString(CourseDbManager.TOPICS_KEY);
        String decrypt;
        try {
            decrypt= CryptoFileUtils.decryptTextWithKey(topics, 3, MainApplication.getContext());;
        } catch (DecodeException e) {
            ErrorLogUtils.logError("DecodeError", "888",
                    new Pair<>("msg", e.toString()),
                    new Pair<>("pos", "CourseDataDBManagerType1.updateLessonPackageVersion"));
            return;
        }
        JSONArray jsonArr = new JSONArray(decrypt);
        for (int i = 0; i < jsonArr.length(); i++) {
            JSONObject o = jsonArr.getJSONObject(i);
            JSONArray lessonArr = o.getJSONArray("ls");
            for (int j = 0; j < lessonArr.length(); j++) {
                JSONObject lessonObj = lessonArr.getJSONObject(j);
                ContentValues cv = new ContentValues();
                // Example: a stored row with version 2 and local_version 2 and an incoming "pv" of
                // 3 becomes version 3 with local_version still 2; an unseen lesson id is inserted
                // with local_version -1.
                if (this.hasLessonVersion(lang, course_id, lessonObj.getString("id"))) {
                    cv.put("pid", lessonObj.getString("pid"));
                    cv.put("version", lessonObj.getInt("pv"));
                    database.update(tableName, cv, "lesson_id=? AND lang=?", new String[]{lessonObj.getString("id"),lang});
                } else {
                    cv.put("lang", lang);
                    cv.put("lesson_type", lessonObj.getInt("type"));
                    cv.put("local_version", -1);
                    cv.put("pid", lessonObj.getString("pid"));
                    cv.put("lesson_id", lessonObj.getString("id"));
                    cv.put("version", lessonObj.getInt("pv"));
                    database.insertWithOnConflict(tableName, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
                }
            }
        }
    }


    //PreferenceStore Implements
    @Override
    public void saveCourseData(String lang, String course_id, String CourseData) {
        // An empty argument, or text that is not a JSON object, returns without touching the
        // database.
        if (TextUtils.isEmpty(lang) || TextUtils.isEmpty(course_id) || TextUtils.isEmpty(CourseData)) {
            return;
        }
        JSONObject courseJson;
        try {
            courseJson = new JSONObject(CourseData);
        } catch (JSONException ex) {
            ex.printStackTrace();
            return;
        }
        // Deletes and inserts share one transaction. If any step throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back the deletions too, so this language's previous
        // data and integrity row remain.
        database.beginTransaction();
        try {
            // Lesson versions are not deleted here; updateLessonVersions merges them so locally
            // recorded versions survive a save.
            this.deleteCourseInfoForLang(lang, course_id);
            this.deleteKpMappingForLang(lang, course_id);
            this.dbHelper.deleteIntegrityForLang(lang,course_id);

            this.insertCourseInfo(courseJson, lang, course_id);
            this.updateLessonVersions(courseJson, lang, course_id);
            this.insertKpMappings(courseJson, lang, course_id);
            // Written last, so the marker exists only if every earlier step succeeded in this
            // transaction.
            this.dbHelper.insertIntegrity(lang,course_id);

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * True only once an import for this course and language has committed its integrity row.
     */
    @Override
    public boolean hasCourseData(String lang, String course_id) {
        return this.dbHelper.hasIntegrity(lang,course_id);
    }


    /**
     * Loads course JSON from the path CacheDirs gives for this language and course and imports it
     * without deleting anything, so rows already present win over the asset's values through
     * CONFLICT_IGNORE. An empty path, an unreadable asset, empty text or invalid JSON returns with
     * no integrity row written.
     */
    @Override
    public void refreshCourseData(String lang, String course_id) {
        String jsonPath = CacheDirs.getCourseTxtPath(lang, course_id);
        if (TextUtils.isEmpty(jsonPath)) {
            return;
        }
        String courseData;
        try {
            courseData = AssetUtils.readAssetText(jsonPath, context);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (TextUtils.isEmpty(courseData)) {
            return;
        }
        JSONObject courseJson;
        try {
            courseJson = new JSONObject(courseData);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // A throw in any insert rolls back all of them and leaves hasCourseData false.
        database.beginTransaction();
        try {
            this.insertCourseInfo(courseJson, lang, course_id);
            this.insertLessonVersions(courseJson, lang, course_id);
            this.insertKpMappings(courseJson, lang, course_id);
            this.dbHelper.insertIntegrity(lang, course_id);
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Removes every language's rows of one course from all three tables, along with its integrity
     * rows. If any delete throws, it returns false and the transaction is rolled back; finally
     * still runs after that return. Otherwise it returns true.
     */
    @Override
    public boolean deleteCourseData(String course_id) {
        database.beginTransaction();
        try {
            this.deleteCourseInfo(course_id);
            this.deleteLessonVersion(course_id);
            this.deleteKpMapping(course_id);
            this.dbHelper.deleteIntegrity(course_id);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        finally {
            database.endTransaction();
        }
        return true;
    }


    /**
     * Returns the decrypted "topics" info for the language, or "" when an argument is empty, no
     * row exists or decryption fails.
     */
    public String getTopicInfo(String lang, String course_id) {
        String result = "";
        if (TextUtils.isEmpty(lang) || TextUtils.isEmpty(course_id)) {
            return result;
        }
        // Imports from the asset on demand when no committed import is recorded; if that refresh
        // fails, the query below finds no row.
        if (!this.hasCourseData(lang, course_id)) {
            this.refreshCourseData(lang, course_id);
        }

        // This local variable hides the field for the rest of the method; reads go through the
        // helper's readable database.
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String tableName = StringUtils.joinArray("_", course_id, "course_info");
        Cursor cc = database.rawQuery("SELECT * FROM " + tableName + " WHERE lang=? AND category= ?", new String[]{lang, "topics"});
        if (cc != null && cc.moveToFirst()) {
            String encrypt = cc.getString(cc.getColumnIndex("info"));
            try {
                result = CryptoFileUtils.decryptTextWithKey(encrypt, 3, MainApplication.getContext());
            } catch (DecodeException e) {
                ErrorLogUtils.logError("DecodeError", "888",
                        new Pair<>("code", String.valueOf(e.getCode())),
                        new Pair<>("pos", "CourseDBManager.getTopicInfo"));
            }
        }
        if (cc != null) {
            cc.close();
        }
        return result;
    }

    /**
     * Same lookup as getTopicInfo, for the "shortcuts" category, with the same empty-string
     * results.
     */
    public String getShortcutInfo(String lang, String course_id) {
        String result = "";
        if (TextUtils.isEmpty(lang) || TextUtils.isEmpty(course_id)) {
            return result;
        }
        if (!this.hasCourseData(lang, course_id)) {
            this.refreshCourseData(lang, course_id);
        }

        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String tableName = StringUtils.joinArray("_", course_id, "course_info");
        Cursor cc = database.rawQuery("SELECT * FROM " + tableName + " WHERE lang=? AND category= ?", new String[]{lang, "shortcuts"});
        if (cc != null && cc.moveToFirst()) {
            String encrypt = cc.getString(cc.getColumnIndex("info"));
            try {
                result = CryptoFileUtils.decryptTextWithKey(encrypt, 3, MainApplication.getContext());
            } catch (DecodeException e) {
                ErrorLogUtils.logError("DecodeError", "888",
                        new Pair<>("code", String.valueOf(e.getCode())),
                        new Pair<>("pos", "CourseDBManager.getTopicInfo"));
            }
        }
        if (cc != null) {
            cc.close();
        }
        return result;
    }

    /**
     * Parses the decrypted shortcut JSON into integers. An empty argument, or an IOException while
     * parsing, yields an empty list rather than null.
     */
    public List<Integer> getShortcutList(String lang, String course_id) {
        List<Integer> result = new ArrayList<>();
        if (TextUtils.isEmpty(lang) || TextUtils.isEmpty(course_id)) {
            return result;
        }
        String shortcutInfo = this.getShortcutInfo(lang, course_id);
        try {
            result = JsonUtils.fromJsonList(shortcutInfo, Integer.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
