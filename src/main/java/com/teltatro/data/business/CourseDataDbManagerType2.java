/*
 * Stores and reads one course's structure data in per-course SQLite tables, with an integrity
 * marker per language kept by CourseStructDbHelper to show that a complete copy is present. The
 * course text is a JSON object: its topics, shortcuts and optional stories fields become
 * course_info rows, the decrypted topics array yields one lesson_version row per lesson, and its
 * kps object yields kp_mapping rows. saveCourseData replaces a language's data from text passed
 * in, refreshCourseData loads the bundled course file, and both write everything in one
 * transaction with the marker last. The get methods check the marker, refresh when it is absent,
 * then read one course_info category for the language.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Language codes are used exactly as passed, so rows and markers written under one spelling are
 * not found under another.
 */
public class CourseDataDbManagerType2 implements cynevio.PreferenceStore {
    /**
     * TOPIC, SHORTCUTS and STORIES name both a field of the course JSON and the course_info
     * category it is stored under; KPS names the field turned into kp_mapping rows;
     * TOPICS_FORMATTED is the category read by getTopicFormattedInfo.
     */
    public static final String TOPIC_CATEGORY = "topics";
    public static final String TOPICS_FORMATTED_CATEGORY = "topics_formatted";
    public static final String SHORTCUTS_CATEGORY = "shortcuts";
    public static final String KPS_CATEGORY = "kps";
    public static final String STORIES_CATEGORY="stories";

    private Context context;
    private CourseStructDbHelper dbHelper;
    private SQLiteDatabase database;
    private KpMappingCache cache;

    public CourseDataDbManagerType2(Context context) {
        this.context = context;
        this.dbHelper = CourseStructDbHelper.getInstance(context);
        // Opened once, so every method reuses this writable handle; each transaction begun on it
        // is ended on it in a finally block.
        this.database = this.dbHelper.getWritableDatabase();
        this.cache = KpMappingCache.getInstance();
    }

    private void clearCourseInfo(String courseId) {
        String table = StringUtils.joinArray("_", courseId, "course_info");
        this.database.delete(table, null, null);
    }

    private void clearCourseInfoForLang(String lang, String courseId) {
        String table = StringUtils.joinArray("_", courseId, "course_info");
        this.database.delete(table, "lang=?", new String[]{lang});
    }

    private void clearKpMapping(String courseId) {
        String table = StringUtils.joinArray("_", courseId, "kp_mapping");
        this.database.delete(table, null, null);
    }

    private void clearKpMappingForLang(String lang, String courseId) {
        String table = StringUtils.joinArray("_", courseId, "kp_mapping");
        this.database.delete(table, "lang=?", new String[]{lang});
    }

    private void clearLessonVersion(String courseId) {
        String table = StringUtils.joinArray("_", courseId, "lesson_version");
        this.database.delete(table, null, null);
    }

    /**
     * Returns true when at least one lesson_version row matches both lesson id and language; the
     * cursor is closed in finally even if the query throws. updateLessonVersions uses it to choose
     * between update and insert.
     */
    private boolean hasLessonVersion(String lang, String courseId, String lessonid) {
        String sql = "SELECT * FROM "
                + StringUtils.joinArray("_", courseId, "lesson_version")
                + " WHERE lesson_id=? AND lang=?";
        boolean ret = false;
        Cursor curosr = null;
        try {
            curosr = this.database.rawQuery(sql, new String[]{lessonid, lang});
            if (curosr != null && curosr.moveToFirst()) {
                ret = true;
            }
        } finally {
            if (curosr != null) {
                curosr.close();
            }
        }
        return ret;
    }

    /**
     * Writes two or three course_info rows for the language: topics and shortcuts are required,
     * and a missing one throws JSONException before any insert; stories is optional and skipped
     * when absent or empty. Values are stored as received and decrypted by the getters, so they
     * are expected in encrypted form. Conflicting inserts are skipped, keeping the older row.
     */
    private void insertCourseInfo(JSONObject course, String lang, String courseId) throws JSONException {
        String topics = course.getString(CourseDataDbManagerType2.TOPIC_CATEGORY);
        String shortcuts = course.getString(CourseDataDbManagerType2.SHORTCUTS_CATEGORY);
        String stories = course.optString(CourseDataDbManagerType2.STORIES_CATEGORY, null);
        ContentValues values = new ContentValues();
        values.put("info", topics);
        values.put("lang", lang);
        values.put("category", CourseDataDbManagerType2.TOPIC_CATEGORY);
        ContentValues values2 = new ContentValues();
        values2.put("info", shortcuts);
        values2.put("lang", lang);
        values2.put("category", CourseDataDbManagerType2.SHORTCUTS_CATEGORY);
        String table = StringUtils.joinArray("_", courseId, "course_info");
        this.database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        this.database.insertWithOnConflict(table, null, values2, SQLiteDatabase.CONFLICT_IGNORE);

        if(stories != null && !stories.isEmpty()){
            ContentValues values3 = new ContentValues();
            values3.put("info", stories);
            values3.put("lang", lang);
            values3.put("category", CourseDataDbManagerType2.STORIES_CATEGORY);
            this.database.insertWithOnConflict(table, null, values3, SQLiteDatabase.CONFLICT_IGNORE);
        }

    }

    /**
     * Turns the required kps object into one kp_mapping row per lesson id key; inside each lesson,
     * "w", "c" and "g" fill word_list, char_list and grammar_list, other keys are ignored and
     * absent ones leave the column unset. Example: {"L1":{"w":"a","g":"b"}} gives a row with
     * lesson_id L1, word_list "a", grammar_list "b" and no char_list. An empty kps writes nothing;
     * a missing kps or a non-object lesson value throws JSONException.
     */
    private void insertKpMapping(JSONObject course, String lang, String courseId) throws JSONException {
        JSONObject kpsObject = course.getJSONObject(CourseDataDbManagerType2.KPS_CATEGORY);
        String table = StringUtils.joinArray("_", courseId, "kp_mapping");
        if (kpsObject.keys().hasNext()) {
            Iterator<String> keys = kpsObject.keys();
            while (keys.hasNext()) {
                String lessonId = keys.next();
                JSONObject lessonKps = kpsObject.getJSONObject(lessonId);
                Iterator<String> entries = lessonKps.keys();
                ContentValues values = new ContentValues();
                values.put("lesson_id", lessonId);
                values.put("lang", lang);
                while (entries.hasNext()) {
                    String entryKey = entries.next();
                    String entryValueStr = lessonKps.getString(entryKey);
                    // Short keys: w = words, c = characters, g = grammar
                    switch (entryKey) {
                        case "w":
                            values.put("word_list", entryValueStr);
                            break;
                        case "c":
                            values.put("char_list", entryValueStr);
                            break;
                        case "g":
                            values.put("grammar_list", entryValueStr);
                            break;
                    }
                }
                this.database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
    }

    /**
     * Reads lessons from the topics field after decryption; a decode failure is logged with the
     * encrypted text and rethrown as JSONException so refreshCourseData rolls back. Each lesson
     * needs string "pid" and "id" and int "type" and "pv"; new rows start with local_version -1
     * and conflicting ones are dropped, keeping stored values.
     */
    private void insertLessonVersionsFromJson(JSONObject jsonObject, String lang, String courseId) throws JSONException {
        String table = StringUtils.joinArray("_", courseId, "lesson_version");
        String jsonString = jsonObject.getString(CourseDataDbManagerType2.TOPIC_CATEGORY);
        try {
            jsonString = CryptoFileUtils.decryptTextWithKey(jsonString, 3, MainApplication.getContext());
        } catch (DecodeException e) {
            ErrorLogUtils.logError("DecodeError", "888", new Pair<>("code", String.valueOf(e.getCode())), new Pair<>("pos", "GlobalDBManager.getLessonUnitsFromJson"), new Pair<>("encode", jsonString == null ? "null" : jsonString));
            throw new JSONException("topics decode failed: " + e.getCode());
        }
        JSONArray topics = new JSONArray(jsonString);
        for (int i = 0; i < topics.length(); i++) {
            JSONObject topic = topics.getJSONObject(i);
            JSONArray units = topic.getJSONArray("ls");
            for (int j = 0; j < units.length(); j++) {
                JSONObject obj = units.getJSONObject(j);
                ContentValues values = new ContentValues();
                values.put("lang", lang);
                values.put("lesson_type", obj.getInt("type"));
                values.put("local_version", -1);
                values.put("pid", obj.getString("pid"));
                values.put("lesson_id", obj.getString("id"));
                values.put("version", obj.getInt("pv"));
                this.database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
    }

    /**
     * Merges versions on save: a lesson already stored for this language gets new pid and version
     * while lesson_type and local_version stay, and an unknown one is inserted in full with
     * local_version -1. Example: a stored lesson at version 2, local_version 2, arriving with pv 3
     * ends at version 3, local_version 2. A decode failure is logged and rethrown as
     * JSONException.
     */
    private void updateLessonVersions(JSONObject jsonObject, String lang, String courseId) throws JSONException {
        String table = StringUtils.joinArray("_", courseId, "lesson_version");
        String jsonString = jsonObject.getString(CourseDataDbManagerType2.TOPIC_CATEGORY);
        try {
            jsonString = CryptoFileUtils.decryptTextWithKey(jsonString, 3, MainApplication.getContext());
        } catch (DecodeException e) {
            ErrorLogUtils.logError("DecodeError", "888", new Pair<>("msg", e.toString()), new Pair<>("pos", "CourseDataDBManagerType2.updateLessonPackageVersion"));
            throw new JSONException("topics decode failed: " + e.getCode());
        }

        JSONArray topics = new JSONArray(jsonString);
        for (int i = 0; i < topics.length(); i++) {
            JSONObject topic = topics.getJSONObject(i);
            JSONArray units = topic.getJSONArray("ls");
            for (int j = 0; j < units.length(); j++) {
                JSONObject obj = units.getJSONObject(j);
                ContentValues values = new ContentValues();
                if (hasLessonVersion(lang, courseId, obj.getString("id"))) {
                    values.put("pid", obj.getString("pid"));
                    values.put("version", obj.getInt("pv"));
                    this.database.update(table, values, "lesson_id=? AND lang=?", new String[]{obj.getString("id"), lang});
                } else {
                    values.put("lang", lang);
                    values.put("lesson_type", obj.getInt("type"));
                    values.put("local_version", -1);
                    values.put("pid", obj.getString("pid"));
                    values.put("lesson_id", obj.getString("id"));
                    values.put("version", obj.getInt("pv"));
                    this.database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
                }
            }
        }
    }

    /**
     * Empty lang, courseId or courseData, or text that is not a JSON object, returns before any
     * transaction. The transaction removes this language's course_info, kp_mapping and marker,
     * writes new rows, merges lesson versions and writes the marker last; any exception is printed
     * and rolls all of it back, so the previous rows and marker stay.
     */
    @Override
    public void saveCourseData(String lang, String courseId, String courseData) {
        if (!TextUtils.isEmpty(lang) && !TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(courseData)) {
            JSONObject jso;
            try {
                jso = new JSONObject(courseData);
            } catch (JSONException e2) {
                e2.printStackTrace();
                return;
            }
            this.database.beginTransaction();
            try {
                clearCourseInfoForLang(lang, courseId);
                clearKpMappingForLang(lang, courseId);
                this.dbHelper.deleteIntegrityForLang(lang, courseId);
                insertCourseInfo(jso, lang, courseId);
                // lesson_version is merged rather than cleared so each lesson's local_version
                // survives the save.
                updateLessonVersions(jso, lang, courseId);
                insertKpMapping(jso, lang, courseId);
                this.dbHelper.insertIntegrity(lang, courseId);
                database.setTransactionSuccessful();
            } catch (Exception e2) {
                e2.printStackTrace();
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * True when a marker exists for this course and language as given; in this class the marker is
     * written last in each committed load or save.
     */
    @Override
    public boolean hasCourseData(String lang, String courseId) {
        return this.dbHelper.hasIntegrity(lang, courseId);
    }

    /**
     * An empty path, an IOException, empty text or text that is not a JSON object returns without
     * writing. Nothing is cleared first and inserts ignore conflicts, so stored rows are kept; the
     * marker comes last and any exception rolls back the whole load.
     */
    @Override
    public void refreshCourseData(String lang, String courseId) {
        String assetPath = CacheDirs.getCourseTxtPath(lang, courseId);
        if (!TextUtils.isEmpty(assetPath)) {
            String jsonStr = null;
            try {
                // Read the course text for this language and course.
                jsonStr = AssetUtils.readAssetText(assetPath, this.context);
            } catch (IOException e1) {
                e1.printStackTrace();
                return;
            }
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject jso;
                try {
                    jso = new JSONObject(jsonStr);
                } catch (JSONException e3) {
                    e3.printStackTrace();
                    return;
                }
                this.database.beginTransaction();
                try {
                    insertCourseInfo(jso, lang, courseId);
                    insertLessonVersionsFromJson(jso, lang, courseId);
                    insertKpMapping(jso, lang, courseId);
                    this.dbHelper.insertIntegrity(lang, courseId);
                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    database.endTransaction();
                }
            }
        }
    }

    /**
     * Removes course_info, lesson_version and kp_mapping rows for every language plus all the
     * course's markers in one transaction; returns true after commit, false after an exception,
     * which leaves everything as it was.
     */
    @Override
    public boolean deleteCourseData(String courseId) {
        this.database.beginTransaction();
        try {
            clearCourseInfo(courseId);
            clearLessonVersion(courseId);
            clearKpMapping(courseId);
            this.dbHelper.deleteIntegrity(courseId);
            this.database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the decrypted topics text, or "" for empty arguments, no row or a logged decode
     * failure. A missing marker triggers refreshCourseData first; a failed refresh commits nothing
     * and is not reported. Only the first matching row is read.
     */
    public String getTopicInfo(String lang, String coureId) {
        if (TextUtils.isEmpty(lang) || TextUtils.isEmpty(coureId)) {
            return "";
        }
        if (!hasCourseData(lang, coureId)) {
            refreshCourseData(lang, coureId);
        }
        String topics = "";
        String tableName = StringUtils.joinArray("_", coureId, "course_info");
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE lang=? AND category= ?", new String[]{lang, CourseDataDbManagerType2.TOPIC_CATEGORY});
        if (cursor != null && cursor.moveToFirst()) {
            String encrypted = cursor.getString(cursor.getColumnIndex("info"));
            try {
                topics = CryptoFileUtils.decryptTextWithKey(encrypted, 3, MainApplication.getContext());
            } catch (DecodeException e) {
                ErrorLogUtils.logError("DecodeError", "888", new Pair<>("code", String.valueOf(e.getCode())), new Pair<>("pos", "CourseDBManager.getTopicInfo"));
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return topics;
    }

    /**
     * Uses the same marker check and refresh as getTopicInfo; returns "" for empty arguments or
     * when no row matches.
     */
    public String getTopicFormattedInfo(String lang, String coureId) {
        if (TextUtils.isEmpty(lang) || TextUtils.isEmpty(coureId)) {
            return "";
        }
        if (!hasCourseData(lang, coureId)) {
            this.refreshCourseData(lang, coureId);
        }
        String topicFormattedStr = "";
        String tableName = StringUtils.joinArray("_", coureId, "course_info");
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE lang=? AND category= ?", new String[]{lang, CourseDataDbManagerType2.TOPICS_FORMATTED_CATEGORY});
        if (cursor != null && cursor.moveToFirst()) {
            String encrypted = cursor.getString(cursor.getColumnIndex("info"));
            // topics_formatted is stored without encryption.
            topicFormattedStr = encrypted;
        }
        if (cursor != null) {
            cursor.close();
        }

        return topicFormattedStr;
    }

    /**
     * Returns the decrypted shortcuts text, or "" for empty arguments, no row or a logged decode
     * failure, after the same marker check and refresh as getTopicInfo.
     */
    public String getShortcutsInfo(String lang, String coureId) {
        if (TextUtils.isEmpty(lang) || TextUtils.isEmpty(coureId)) {
            return "";
        }
        if (!hasCourseData(lang, coureId)) {
            refreshCourseData(lang, coureId);
        }
        String shortcuts = "";
        String tableName = StringUtils.joinArray("_", coureId, "course_info");
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE lang=? AND category= ?", new String[]{lang, CourseDataDbManagerType2.SHORTCUTS_CATEGORY});
        if (cursor != null && cursor.moveToFirst()) {
            String encrypted = cursor.getString(cursor.getColumnIndex("info"));
            try {
                shortcuts = CryptoFileUtils.decryptTextWithKey(encrypted, 3, MainApplication.getContext());
            } catch (DecodeException e) {
                ErrorLogUtils.logError("DecodeError", "888", new Pair<>("code", String.valueOf(e.getCode())), new Pair<>("pos", "CourseDBManager.getTopicInfo"));
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return shortcuts;

    }

    /**
     * Parses the shortcuts text as a list of integers with JsonUtils.fromJsonList; empty arguments
     * or an IOException from parsing give an empty list. Example: shortcuts text [3,7] gives the
     * list 3, 7.
     */
    public List<Integer> getShortcutIdList(String lang, String courseId) {
        List<Integer> ret = new ArrayList<>();
        if (TextUtils.isEmpty(lang) || TextUtils.isEmpty(courseId)) {
            return ret;
        }

        String s = this.getShortcutsInfo(lang, courseId);
        try {
            ret = JsonUtils.fromJsonList(s, Integer.class);
            return ret;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ret;
    }


    /**
     * Returns the decrypted stories text, or "" for empty arguments, a logged decode failure or no
     * stories row, as happens when the loaded course text had no stories or an empty one.
     */
    public String getStoriesInfo(String lang, String course_id){
        if (TextUtils.isEmpty(lang) || TextUtils.isEmpty(course_id)) {
            return "";
        }
        if (!hasCourseData(lang, course_id)) {
            refreshCourseData(lang, course_id);
        }
        String shortcuts = "";
        String tableName = StringUtils.joinArray("_", course_id, "course_info");
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE lang=? AND category= ?", new String[]{lang, CourseDataDbManagerType2.STORIES_CATEGORY});
        if (cursor != null && cursor.moveToFirst()) {
            String encrypted = cursor.getString(cursor.getColumnIndex("info"));
            try {
                shortcuts = CryptoFileUtils.decryptTextWithKey(encrypted, 3, MainApplication.getContext());
            } catch (DecodeException e) {
                ErrorLogUtils.logError("DecodeError", "888", new Pair<>("code", String.valueOf(e.getCode())), new Pair<>("pos", "CourseDBManager.getTopicInfo"));
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return shortcuts;
    }

}
