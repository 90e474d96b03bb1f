/*
 * Persists per-file video playback progress and duration in video_progress and reads them back.
 * saveProgress inserts, updateProgress changes an existing row, and upsertProgress picks between
 * the two by calling hasProgress. getProgress returns a (progress, duration) pair, falling back to
 * (0, 0). Every writer skips an empty file name or any negative value without a word.
 */
package com.teltatro.data.business;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

/**
 * Repository to hold video watching progress to local database
 *
 */
public class VideoProgressRepository {
    private AppDatabase database;

    public VideoProgressRepository(Context context) {
        database = AppDatabase.getInstance(context);
    }

    /**
     * save progress info into local database, keeping an existing row untouched
     *
     * @param fileName video file name
     * @param progress watched progress
     * @param duration video duration
     */
    public void saveProgress(String fileName, int progress, int duration) {
        // Zero is accepted; only a negative progress or duration, or an empty name, skips the
        // write.
        if(TextUtils.isEmpty(fileName) || progress < 0 || duration < 0)
            return;

        SQLiteDatabase db = database.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("file_name", fileName);
        cv.put("progress", progress);
        cv.put("duration", duration);
        // The row id that insertWithOnConflict returns, -1 when the insert is ignored, is
        // discarded here.
        db.insertWithOnConflict("video_progress", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public Pair<Integer, Integer> getProgress(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            // A missing row also gives (0, 0), so callers use hasProgress to tell a file never
            // saved from one saved at zero.
            return new Pair<>(0, 0);
        }
        SQLiteDatabase db =  database.getReadableDatabase();
        String sql = "SELECT * FROM video_progress WHERE file_name = ?";

        Cursor cursor = db.rawQuery(sql, new String[]{fileName});
        
        Pair<Integer, Integer> result = new Pair<>(0, 0);
        if (cursor != null && cursor.moveToFirst()) {
            int progress = cursor.getInt(cursor.getColumnIndex("progress"));
            int duration = cursor.getInt(cursor.getColumnIndex("duration"));
            // first is progress and second is duration: a row holding 30 and 120 gives (30, 120).
            result = new Pair<>(progress, duration);
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    public boolean hasProgress(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        SQLiteDatabase db = database.getReadableDatabase();
        String sql = "SELECT * FROM video_progress WHERE file_name = ?";
        Cursor cursor = db.rawQuery(sql, new String[] {fileName});
        // True when at least one row exists for the name; the row's values are not read.
        boolean result = cursor != null && cursor.moveToFirst();
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    public void upsertProgress(String fileName, int progress, int duration) {
        if(TextUtils.isEmpty(fileName) || progress < 0 || duration < 0)
            return;

        // Goes through update when a row exists, because saveProgress would leave it untouched:
        // with (30, 120) stored, upserting 45 and 120 finds the row and stores (45, 120).
        if (hasProgress(fileName)) {
            updateProgress(fileName, progress, duration);
        } else {
            saveProgress(fileName, progress, duration);
        }
    }

    public void updateProgress(String fileName, int progress, int duration) {
        if(TextUtils.isEmpty(fileName) || progress < 0 || duration < 0)
            return;

        SQLiteDatabase db = database.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("file_name", fileName);
        cv.put("progress", progress);
        cv.put("duration", duration);

        // Checks again on its own, so a direct call for a file never saved writes nothing rather
        // than inserting.
        if (hasProgress(fileName)) {
            db.update("video_progress", cv,
                    "file_name = ?",
                    new String[] {fileName});
        }
    }
}
