/*
 * Stores session log entries as JSON in log_table of the shared AppDatabase, removes them by
 * session, and reads them back by type. Each PodLog is serialized whole into the info column, next
 * to its session id, type and a timestamp in seconds. getLogs returns the stored JSON keyed by
 * session id.
 */
package com.teltatro.data.business;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.teltatro.MainApplication;
import com.teltatro.utils.JsonUtils;

import java.io.IOException;
import java.util.HashMap;

import app.data.session.PodLog;

public class LogRepository {

    private AppDatabase database;

    public LogRepository() {
        database = AppDatabase.getInstance(MainApplication.getContext());
    }

    /**
     * A null log is ignored; an IOException from JsonUtils propagates before anything is written.
     */
    public void addLog(PodLog log) throws IOException {
        if(log == null)
            return;

        SQLiteDatabase db = database.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("session_id", log.getSid());
        cv.put("log_type", log.getType());
        cv.put("info", JsonUtils.toJsonString(log));
        // Whole seconds, truncated by integer division: 5,999 ms becomes 5.
        cv.put("ts", System.currentTimeMillis() / 1000);

        // replace deletes any existing row that clashes on a unique key of log_table, then inserts
        // this one.
        db.replace("log_table", null, cv);
    }

    public void deleteLog(String sessionId) {
        if(TextUtils.isEmpty(sessionId))
            return;

        SQLiteDatabase db = database.getWritableDatabase();
        db.delete("log_table", "session_id=?", new String[]{sessionId});
    }

    public HashMap<String, String> getLogs(String type, int limit) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM log_table ");
        sb.append("WHERE log_type =?  ");
        sb.append("ORDER BY ts ASC ");
        // A limit of 0 or below reads every matching row.
        if(limit > 0) {
            sb.append(" LIMIT " + limit);
        }

        SQLiteDatabase db = database.getReadableDatabase();
        Cursor cursor = db.rawQuery(sb.toString(), new String[]{type});
        HashMap<String, String> result = new HashMap<>();
        if(cursor != null && cursor.moveToFirst()) {
            do {
                String log = cursor.getString(cursor.getColumnIndex("info"));
                String session = cursor.getString(cursor.getColumnIndex("session_id"));
                // Keyed by session, so when a session has several rows of this type, each
                // later-timestamped row overwrites the earlier one; the HashMap also drops the
                // ascending order.
                result.put(session, log);
            } while (cursor.moveToNext());
        }

        if(cursor != null) {
            cursor.close();
        }

        return result;
    }
}
