/*
 * Stores and reads one course's structure data in per-course SQLite tables, with an integrity
 * marker per language kept by CourseStructDbHelper to show that a complete copy is present. The
 * whole course text is stored as one topics row in course_info, and its decrypted JSON array also
 * yields one lesson_version row per lesson. saveCourseData replaces a language's data from text
 * passed in, while refreshCourseData loads the bundled course file; both write inside one
 * transaction and set the marker last. getTopicInfo checks the marker, refreshes when it is
 * absent, then reads and decrypts the stored topics text. Each public method that takes a language
 * normalizes it through CharLessonManager first.
 */
package com.teltatro.data.business;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import com.teltatro.MainApplication;
import com.teltatro.charlesson.CharLessonManager;
import com.teltatro.exception.DecodeException;
import com.teltatro.utils.AssetUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.ErrorLogUtils;
import com.teltatro.utils.StringUtils;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseDataDbManagerType1 implements cynevio.PreferenceStore {

    /**
     * Category value for the single course_info row this class writes; getTopicInfo filters on it
     * together with lang.
     */
    public static final String TOPIC_CATEGORY = "topics";
    private Context context;
    private CourseStructDbHelper dbHelper;
    private SQLiteDatabase database;

    public CourseDataDbManagerType1(Context context) {
        this.context = context;
        this.dbHelper = CourseStructDbHelper.getInstance(context);
        // Opened once, so every method reuses this writable handle; each transaction begun on it
        // is ended on it in a finally block.
        this.database = this.dbHelper.getWritableDatabase();
    }

    private void clearCourseInfo(String courseId) {
        String table = StringUtils.joinArray("_", courseId, "course_info");
        this.database.delete(table, null, null);
    }

    private void clearCourseInfoForLang(String lang, String courseId) {
        String table = StringUtils.joinArray("_", courseId, "course_info");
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
     * Stores the course text unchanged; getTopicInfo decrypts it on read, so the text is expected
     * in its encrypted form. With CONFLICT_IGNORE an insert that conflicts with an existing row is
     * skipped and the older row stays.
     */
    private void insertCourseInfo(String course, String lang, String courseId) throws JSONException {
        ContentValues values = new ContentValues();
        values.put("info", course);
        values.put("lang", lang);
        values.put("category", CourseDataDbManagerType1.TOPIC_CATEGORY);
        String table = StringUtils.joinArray("_", courseId, "course_info");
        this.database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * pid is taken from "pv", not from a "pid" field; for example pv 7 gives pid "7" and version
     * 7. Any decryption exception is logged and rethrown as a JSONException, so the caller does not
     * commit course info and integrity.
     */
    private void insertLessonVersionsFromJson(String course, String lang, String courseId) throws JSONException {
        String table = StringUtils.joinArray("_", courseId, "lesson_version");
        String jsonString = course;
        try {
            jsonString = CryptoFileUtils.decryptTextWithKey(jsonString, 3, MainApplication.getContext());
        } catch (Exception e) {
            ErrorLogUtils.logError("DecodeError", "888", new Pair<>("msg", e.toString()), new Pair<>("pos", "CourseDataDBManagerType1.insertLessonVersionsFromJson"));
            throw new JSONException(e.toString());
        }
        // The decrypted text must be a JSON array of topics, each with an "ls" array of lessons
        // holding int "type" and "pv" and string "id"; a missing key throws JSONException and the
        // caller rolls back.
        JSONArray topics = new JSONArray(jsonString);
        for (int i = 0; i < topics.length(); i++) {
            JSONObject topic = topics.getJSONObject(i);
            JSONArray units = topic.getJSONArray("ls");
            for (int j = 0; j < units.length(); j++) {
                JSONObject obj = units.getJSONObject(j);
                ContentValues values = new ContentValues();
                values.put("lang", lang);
                values.put("lesson_type", obj.getInt("type"));
                // New rows start with local_version -1; a row that conflicts with a stored one is
                // dropped, so that lesson keeps its stored values.
                values.put("local_version", -1);
                values.put("pid", String.valueOf(obj.getInt("pv")));
                values.put("lesson_id", obj.getString("id"));
                values.put("version", obj.getInt("pv"));
                this.database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
    }

    /**
     * Merges versions from newly saved text: a lesson already stored for this language gets only
     * version overwritten, so local_version, pid and lesson_type stay; an unknown lesson is
     * inserted in full with local_version -1 and pid equal to pv. Example: a stored lesson at
     * version 4, local_version 4, arriving with pv 5 ends at version 5, local_version 4.
     */
    private void updateLessonVersions(String course, String lang, String courseId) throws JSONException {
        String table = StringUtils.joinArray("_", courseId, "lesson_version");
        String jsonString = course;
        try {
            jsonString = CryptoFileUtils.decryptTextWithKey(jsonString, 3, MainApplication.getContext());
        } catch (DecodeException e) {
            ErrorLogUtils.logError("DecodeError", "888", new Pair<>("msg", e.toString()), new Pair<>("pos", "CourseDataDBManagerType1.updateLessonPackageVersion"));
            throw new JSONException(e.toString());
        }

        JSONArray topics = new JSONArray(jsonString);
        for (int i = 0; i < topics.length(); i++) {
            JSONObject topic = topics.getJSONObject(i);
            JSONArray units = topic.getJSONArray("ls");
            for (int j = 0; j < units.length(); j++) {
                JSONObject obj = units.getJSONObject(j);
                ContentValues values = new ContentValues();
                if (hasLessonVersion(lang, courseId, obj.getString("id"))) {
                    values.put("version", obj.getInt("pv"));
                    this.database.update(table, values, "lesson_id=? AND lang=?", new String[]{obj.getString("id"), lang});
                } else {
                    values.put("lang", lang);
                    values.put("lesson_type", obj.getInt("type"));
                    values.put("local_version", -1);
                    values.put("pid", String.valueOf(obj.getInt("pv")));
                    values.put("lesson_id", obj.getString("id"));
                    values.put("version", obj.getInt("pv"));
                    this.database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
                }
            }
        }
    }

    /**
     * Does nothing when lang, courseId or courseData is empty. Otherwise one transaction removes
     * this language's course_info rows and marker, writes the new text, merges lesson versions and
     * writes the marker last; any exception skips setTransactionSuccessful, so endTransaction
     * rolls back and the previous rows and marker stay.
     */
    @Override
    public void saveCourseData(String lang, String courseId, String courseData) {
        if (!TextUtils.isEmpty(lang) && !TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(courseData)) {
            lang = CharLessonManager.INSTANCE.normalizeLanguage(lang);
            this.database.beginTransaction();
            try {
                // lesson_version is not cleared; updateLessonVersions merges into it so each
                // lesson's local_version survives a save.
                clearCourseInfoForLang(lang, courseId);
                this.dbHelper.deleteIntegrityForLang(lang, courseId);
                insertCourseInfo(courseData, lang, courseId);
                updateLessonVersions(courseData, lang, courseId);
                this.dbHelper.insertIntegrity(lang, courseId);
                database.setTransactionSuccessful();
            } catch (Exception e2) {
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * True when a marker exists for the normalized language; in this class the marker is written
     * last in each committed load or save.
     */
    @Override
    public boolean hasCourseData(String lang, String courseId) {
        lang = CharLessonManager.INSTANCE.normalizeLanguage(lang);
        return this.dbHelper.hasIntegrity(lang, courseId);
    }

    /**
     * An empty path, an IOException while reading or empty text returns without writing. Nothing
     * is cleared first and inserts ignore conflicts, so stored rows win; the marker is written
     * last, and any exception rolls back the whole load.
     */
    @Override
    public void refreshCourseData(String lang, String courseId) {
        lang = CharLessonManager.INSTANCE.normalizeLanguage(lang);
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
                this.database.beginTransaction();
                try {
                    insertCourseInfo(jsonStr, lang, courseId);
                    insertLessonVersionsFromJson(jsonStr, lang, courseId);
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
     * Removes course_info and lesson_version rows for every language and all the course's markers
     * in one transaction; returns true after commit, false after an exception, which leaves all
     * three as they were.
     */
    @Override
    public boolean deleteCourseData(String courseId) {
        this.database.beginTransaction();
        try {
            clearCourseInfo(courseId);
            clearLessonVersion(courseId);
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
     * Returns "" for empty arguments, a missing topics row or a decode failure (logged). The
     * integrity check and the query below both use the normalized lang.
     */
    public String getTopicInfo(String lang, String coureId) {
        if (TextUtils.isEmpty(lang) || TextUtils.isEmpty(coureId)) {
            return "";
        }
        // A failed refresh commits nothing and is not reported here.
        if (!hasCourseData(lang, coureId)) {
            refreshCourseData(lang, coureId);
        }
        String topics = "";
        lang = CharLessonManager.INSTANCE.normalizeLanguage(lang);
        String tableName = StringUtils.joinArray("_", coureId, "course_info");
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE lang=? AND category= ?", new String[]{lang, CourseDataDbManagerType1.TOPIC_CATEGORY});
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

}
