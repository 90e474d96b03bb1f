package com.teltatro.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.teltatro.data.bean.unproguard.common.LessonDirectory;
import com.teltatro.data.business.CourseStructDbHelper;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.StringUtils;

import java.lang.reflect.Constructor;
import java.util.HashSet;
import java.util.Set;

import cynevio.PreferenceStore;
import cynevio.ProgressRecorder;

/**
 * Stores each lesson's local version in a per-course SQLite table named from courseId and
 * "lesson_version", with rows keyed by lesson_id and lang.
 */
public class LessonVersionStore implements ProgressRecorder {

    private CourseStructDbHelper dbHelper;
    private SQLiteDatabase database;
    private boolean courseInitialized = false;
    private final Set<String> initializedCourses = new HashSet<>();
    private Context context;

    public LessonVersionStore(Context context) {
        dbHelper = CourseStructDbHelper.getInstance(context);
        database = dbHelper.getWritableDatabase();
        this.context = context;
    }

    /**
     * Makes sure the course's preference store has data for this language before its version table
     * is used. Any failure in the lookup or creation is printed and swallowed, so callers go on
     * regardless. The course and language are marked only when this call initialized the data; if
     * data already exists, the lookup runs again on the next call.
     */
    private void ensureCourseData(String lang, String courseId) {

        String initKey = courseId + "\u0000" + lang;
        if (initializedCourses.contains(initKey)) {
            return;
        }

        try {
            // the course's store class is looked up by name and created reflectively
            Class<?> storeClass = Class.forName(CourseConfig.getCourseInfoById(courseId).businessClassName);
            Constructor storeConstructor = storeClass.getConstructor(Context.class);
            PreferenceStore s = (PreferenceStore) storeConstructor.newInstance(context);
            if (!s.hasCourseData(lang, courseId)) {
                s.refreshCourseData(lang, courseId);
                courseInitialized = true;
                initializedCourses.add(initKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty courseId or lang is ignored. For courseId "c1", the rows live in the
     * "c1_lesson_version" table.
     */
    @Override
    public void recordAnswer(String courseId, String lang, String lessonId, int version) {
        if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(lang)) {
            return;
        }

        ensureCourseData(lang, courseId);

        String key = StringUtils.joinArray("_", courseId, "lesson_version");
        ContentValues values = new ContentValues();
        values.put("local_version", version);
        // Only local_version changes. If no row matches lesson_id and lang, nothing is written and
        // no row is inserted.
        database.update(key, values, "lesson_id=? AND lang=?", new String[]{lessonId, lang});

    }

    /**
     * Returns null when any id is empty. Otherwise it always returns a LessonDirectory, with default
     * field values when no row matches.
     */
    @Override
    public LessonDirectory getStats(String courseId, String lang, String lessonId) {
        LessonDirectory lessonVersion = new LessonDirectory();
        if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(lang) || TextUtils.isEmpty(lessonId)){
            return null;
        }

        ensureCourseData(lang, courseId);

        String table = StringUtils.joinArray("_", courseId, "lesson_version");
        // The table name is concatenated because SQL cannot bind identifiers; only lesson_id and
        // lang are bound parameters.
        String sql = "SELECT * FROM " + table + " WHERE lesson_id=? AND lang=?";
        Cursor c = database.rawQuery(sql, new String[] {lessonId, lang});
        // Only the first matching row is read. local_version goes to oldVersion and the version
        // column goes to version.
        if (c != null && c.moveToFirst()) {

            lessonVersion.lessonId = c.getString(c.getColumnIndex("lesson_id"));
            lessonVersion.lessonType = c.getInt(c.getColumnIndex("lesson_type"));
            lessonVersion.oldVersion = c.getInt(c.getColumnIndex("local_version"));
            lessonVersion.version = c.getInt(c.getColumnIndex("version"));
            lessonVersion.pid =  c.getString(c.getColumnIndex("pid"));
        }

        if (c != null) {
            c.close();
        }
        return lessonVersion;
    }
}
