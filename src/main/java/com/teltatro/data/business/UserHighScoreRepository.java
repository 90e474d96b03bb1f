/*
 * Keeps the best score per (course, lesson) in the user_high_score table of the AppDatabase
 * singleton. Reads return either one float or a map from lesson id to score. Writes go through
 * saveHighScore, which uses SQLite REPLACE, and saveHighScores merges a batch with the stored
 * scores and then writes every entry inside one transaction.
 */
package com.teltatro.data.business;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UserHighScoreRepository {

    private AppDatabase dbHelper;

    public UserHighScoreRepository(Context context) {
        this.dbHelper = AppDatabase.getInstance(context);
    }

    /**
     * Returns an empty map when courseId is null or empty. Rows whose lesson_id is empty are
     * skipped.
     */
    public HashMap<String, Float> getHighScores(String courseId) {
        HashMap<String, Float> highScores = new HashMap<>();
        if (!TextUtils.isEmpty(courseId)) {
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            Cursor cursor = database.rawQuery("SELECT * FROM user_high_score WHERE course_id=?", new String[]{courseId});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String lessonId = cursor.getString(cursor.getColumnIndex("lesson_id"));
                    Float highScore = cursor.getFloat(cursor.getColumnIndex("high_score"));
                    if (!TextUtils.isEmpty(lessonId)) {
                        highScores.put(lessonId, highScore);
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return highScores;
    }

    /**
     * Returns 0 both when no row matches and when either id is empty, so a missing score cannot be
     * told apart from a stored 0.
     */
    public float getHighScore(String courseId, String lessonId) {
        float highScore = 0;
        if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(lessonId)) {
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            Cursor cursor = database.rawQuery("SELECT * FROM user_high_score WHERE course_id=? AND lesson_id=?",
                    new String[]{courseId, lessonId});
            if (cursor != null && cursor.moveToFirst()) {
                highScore = cursor.getFloat(cursor.getColumnIndex("high_score"));
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return highScore;
    }

    public void saveHighScore(String courseId, String lessonId, float highScore, boolean assertHigher) {
        // Negative scores are dropped without a write, and this also holds for each entry of a
        // batch.
        if (highScore < 0) {
            return;
        }
        if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(lessonId)) {
            return;
        }
        if (assertHigher) {
            // Equal scores are not rewritten. With 80 stored, 80 is skipped and 85 is written.
            // With no row stored, the lookup gives 0, so a score of 0 is never saved.
            if (highScore <= getHighScore(courseId, lessonId)) {
                return;
            }
        }
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("course_id", courseId);
        values.put("lesson_id", lessonId);
        values.put("high_score", highScore);
        // REPLACE deletes any row that conflicts on a unique constraint and then inserts this one.
        database.replace("user_high_score", null, values);
    }

    public void saveHighScores(String courseId, Map<String, Float> highScores, boolean isStrict) {
        if (TextUtils.isEmpty(courseId) || highScores == null) {
            return;
        }

        Map<String, Float> scoresToUpdate = new HashMap<>();

        if (isStrict) {
            //读取数据库中的高分记录，只有当传入的分数大于数据库中的分数才进行更新
            scoresToUpdate = getHighScores(courseId);

            for (Map.Entry<String, Float> scoreEntry : highScores.entrySet()) {
                String lessonId = scoreEntry.getKey();
                float score = scoreEntry.getValue();

                if ((scoresToUpdate.containsKey(lessonId) && scoresToUpdate.get(lessonId) < score)
                        || !scoresToUpdate.containsKey(lessonId)) {
                    scoresToUpdate.put(lessonId, scoreEntry.getValue());
                }
            }
        } else {
            //所有记录都直接覆盖更新
            scoresToUpdate.putAll(highScores);
        }

        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // When a write throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // this transaction. The exception is then rethrown.
        database.beginTransaction();
        try {
            for (Map.Entry<String, Float> scoreEntry : scoresToUpdate.entrySet()) {
                // assertHigher is false because the merge above has already applied any strict
                // comparison.
                saveHighScore(courseId, scoreEntry.getKey(), scoreEntry.getValue(), false);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            database.endTransaction();
        }
    }
}
