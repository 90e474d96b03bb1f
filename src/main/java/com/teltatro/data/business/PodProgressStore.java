/*
 * Stores playback progress per audio file in pod_progress_table of the shared app database,
 * writing a row on each save and reading back max_progress by file name.
 */
package com.teltatro.data.business;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teltatro.MainApplication;
import com.teltatro.utils.StringUtils;

public class PodProgressStore {
    private AppDatabase database;

    public PodProgressStore() {
        database = AppDatabase.getInstance(MainApplication.getContext());
    }

    public int getMaxProgress(String filename) {
        Cursor cursor = null;
        // -1 means no stored row for this file name.
        int result = -1;
        cursor = database.getReadableDatabase().rawQuery("SELECT * FROM pod_progress_table WHERE file_name =?",
                new String[]{filename});
        if (cursor != null && cursor.moveToFirst()) {
            result = cursor.getInt(cursor.getColumnIndex("max_progress"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Writes progress as given, with no comparison against the stored value; nothing is written
     * when the file name or product id is empty.
     */
    public void saveProgress(String filename, String productId, int progress, int duration) {
        if (StringUtils.isAnyEmpty(filename, productId)) {
            return;
        }
        SQLiteDatabase db = database.getWritableDatabase();
        ContentValues initialValues = new ContentValues();
        initialValues.put("file_name", filename);
        initialValues.put("product_id", productId);
        initialValues.put("duration", duration);
        initialValues.put("max_progress", progress);
        // replace removes any row that conflicts on a table constraint before inserting, so
        // whether an older row for the same file is overwritten depends on the table's keys.
        db.replace("pod_progress_table", null, initialValues);
    }
}
