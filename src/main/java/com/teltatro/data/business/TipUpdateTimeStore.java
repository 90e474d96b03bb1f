/*
 * Records when a tip topic was last refreshed for a course and language, and reports whether that
 * record is more than five days old. Both methods reach the tip.db table through the shared
 * TipDatabaseHelper. Times are stored as Unix seconds.
 */
package com.teltatro.data.business;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

public class TipUpdateTimeStore {
    /**
     * 60 * 60 * 24 * 5 = 432000 seconds, five days.
     */
    private static final int EXPIRY_SECONDS = 60 * 60 * 24 * 5;
    private Context context;
    private TipDatabaseHelper dbHelper;

    public TipUpdateTimeStore(Context context) {
        this.context = context;
        this.dbHelper = TipDatabaseHelper.getInstance(context);
    }

    /**
     * Does nothing if any argument is null or empty; otherwise it inserts a row or overwrites the
     * existing one for that key.
     */
    public void recordUpdateTime(String course, String topic, String lang) {
        if (!TextUtils.isEmpty(course) && !TextUtils.isEmpty(topic) && !TextUtils.isEmpty(lang)) {

            long updateTime = System.currentTimeMillis() / 1000L;
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("course_id", course);
            values.put("topic_id", topic);
            values.put("lang", lang);
            values.put("update_time", updateTime);
            db.replace("tips_updatetime", null, values);
        }
    }

    /**
     * A missing row counts as expired, but null or empty arguments return false.
     */
    public boolean isUpdateExpired(String course, String topic, String lang) {
        if (!TextUtils.isEmpty(course) && !TextUtils.isEmpty(topic) && !TextUtils.isEmpty(lang)) {

            boolean isExpired = false;
            SQLiteDatabase db = this.dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM tips_updatetime WHERE course_id=? AND topic_id=? AND lang=?", new String[]{course, topic, lang});
            if (cursor != null && cursor.moveToFirst()) {
                long updateTime = cursor.getLong(cursor.getColumnIndex("update_time"));
                long time = System.currentTimeMillis() / 1000L;
                // Stored 1000 and now 433001 gives 432001 > 432000, so expired; a gap of exactly
                // 432000 is not. A stored time later than now also counts as expired.
                if (time - updateTime > EXPIRY_SECONDS || updateTime > time) {
                    isExpired = true;
                }
            } else {
                isExpired = true;
            }

            if (cursor != null) {
                cursor.close();
            }

            return isExpired;
        } else {
            return false;
        }
    }
}
