/*
 * Stores and reads a per-lesson flag in the lesson_rate_flag table of the shared AppDatabase,
 * keyed by product id, lesson id and product language. The flag is written as 1 or 0 and read back
 * as that int; -1 means no matching row or an empty key.
 */
package com.teltatro.data.business;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltatro.MainApplication;
import com.teltatro.utils.StringUtils;

public class LessonRateFlagDao {
    private AppDatabase db = AppDatabase.getInstance(MainApplication.getContext());

    public int getRateFlag(String pid, String lessonid, String lang) {
        Cursor rawQuery;
        if (!StringUtils.isAnyEmpty(pid, lessonid, lang) && (rawQuery = this.db.getReadableDatabase().rawQuery("SELECT * FROM lesson_rate_flag WHERE product_id =? AND lesson_id =? AND product_language =?", new String[]{pid, lessonid, lang})) != null) {
            try {
                if (rawQuery.moveToFirst()) {
                    return rawQuery.getInt(rawQuery.getColumnIndex("rate_flag"));
                }
            } finally {
                rawQuery.close();
            }
        }
        return -1;
    }

    public void setRateFlag(String pid, String lessonid, String lang, boolean flag) {
        if (!StringUtils.isAnyEmpty(pid, lessonid, lang)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("product_id", pid);
            contentValues.put("lesson_id", lessonid);
            contentValues.put("product_language", lang);
            contentValues.put("rate_flag", Integer.valueOf(flag ? 1 : 0));
            // replace inserts the row, first deleting any row that conflicts on a unique
            // constraint; empty keys skip the write entirely.
            this.db.getWritableDatabase().replace("lesson_rate_flag", null, contentValues);
        }
    }
}
