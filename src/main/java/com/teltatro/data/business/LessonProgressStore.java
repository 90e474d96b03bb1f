/*
 * Reads and writes per-lesson progress integers for a course in the user_lesson_progress table.
 * Each write posts a sticky CourseEvent for that course on the default EventBus.
 * saveCourseProgress merges a whole map of progress values, optionally keeping the higher value,
 * and writes each entry through saveLessonProgress inside one transaction.
 */
package com.teltatro.data.business;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.teltatro.event.CourseEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class LessonProgressStore {
    private AppDatabase dbHelper;

    public LessonProgressStore(Context appContext) {
        this.dbHelper = AppDatabase.getInstance(appContext);
    }

    public HashMap<String, Integer> getCourseProgress(String cid) {
        HashMap<String, Integer> result = new HashMap<String, Integer>();
        // An empty course id gives an empty map without touching the database.
        if (!TextUtils.isEmpty(cid)) {
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            Cursor cursor = database.rawQuery("SELECT * FROM user_lesson_progress WHERE course_id=?", new String[]{cid});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String lessonId = cursor.getString(cursor.getColumnIndex("lesson_id"));
                    Integer progress = cursor.getInt(cursor.getColumnIndex("progress"));
                    if (!TextUtils.isEmpty(lessonId)) {
                        result.put(lessonId, progress);
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public int getLessonProgress(String cid, String lid) {
        // -1 means either no row was found or an id was empty. Stored progress values are returned
        // as they are.
        int result = -1;
        if (!TextUtils.isEmpty(cid) && !TextUtils.isEmpty(lid)) {
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            Cursor cursor = database.rawQuery("SELECT * FROM user_lesson_progress WHERE course_id=? AND lesson_id=?", new String[]{cid, lid});
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getInt(cursor.getColumnIndex("progress"));
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public void saveLessonProgress(String cid, String lid, int progress) {
        if (!TextUtils.isEmpty(cid) && !TextUtils.isEmpty(lid)) {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("course_id", cid);
            values.put("lesson_id", lid);
            values.put("progress", progress);
            // replace inserts the row, or replaces the row it clashes with, so saving a lesson
            // again overwrites its progress.
            database.replace("user_lesson_progress", null, values);
            // Posted once per lesson, so a bulk save posts one event per entry and then one more
            // at the end.
            EventBus.getDefault().postSticky(new CourseEvent(cid));

        }
    }

    public void saveCourseProgress(String cid, Map<String, Integer> progressMap, boolean isStrict) {
        // A null map or an empty course is a no-op, and no event is posted.
        if (TextUtils.isEmpty(cid) || progressMap == null) {
            return;
        }
        Map<String, Integer> storeMap = new HashMap<String, Integer>();
        if (isStrict) {
            // keep the higher of the stored and the given progress
            storeMap = getCourseProgress(cid);
            for (Map.Entry<String, Integer> entry : progressMap.entrySet()) {
                String key = entry.getKey();
                Integer value = entry.getValue();
                int intValue = value;
                // Map values must be non-null, because each one is unboxed just above. Example:
                // stored 40 and given 30 keeps 40; given 70 stores 70; a lesson with nothing
                // stored takes the given value.
                if ((storeMap.containsKey(key) && storeMap.get(key) < intValue) || !storeMap.containsKey(key)) {
                    storeMap.put(key, value);
                }
            }
        } else {
            // Non-strict mode writes the given values even when they are lower than what is
            // stored.
            storeMap.putAll(progressMap);
        }

        SQLiteDatabase database = dbHelper.getWritableDatabase();
        database.beginTransaction();
        try {
            // In strict mode every stored lesson of the course is written again, including lessons
            // the map did not mention.
            for(Map.Entry<String, Integer> entry : storeMap.entrySet()) {
                saveLessonProgress(cid, entry.getKey(), entry.getValue());
            }

            database.setTransactionSuccessful();
        } catch (Exception e) {
            // The failure is printed and every row of this batch is rolled back.
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
        // This event is posted even when the transaction was rolled back.
        EventBus.getDefault().postSticky(new CourseEvent(cid));

    }
}
