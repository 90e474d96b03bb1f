/*
 * Reads, adds and removes failed-upload records in the case_upload_failure table of the current
 * user's database, mapping _id, pid and upload_json onto MapCacheEntry fields. Readable and
 * writable handles are taken once at construction, so a store keeps using the user database that
 * was current then. Transactions are left to the caller: beginTransaction, then deletes or
 * inserts, then setTransactionSuccessful, and endTransaction last, which commits only if success
 * was marked.
 */
package com.teltatro.data.business;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teltatro.data.bean.unproguard.common.MapCacheEntry;

import java.util.ArrayList;
import java.util.List;

public class UploadFailureStore {
    private UploadFailureDatabase helper;
    private SQLiteDatabase readableDb;
    private SQLiteDatabase writableDb;
    private Context context;

    public UploadFailureStore(Context ctx) {
        helper = UploadFailureDatabase.getInstance(ctx);
        readableDb = helper.getReadableDatabase();
        writableDb = helper.getWritableDatabase();
        context = ctx;
    }

    public void beginTransaction() {
        writableDb.beginTransaction();
    }

    public boolean deleteById(int primaryKeyId) {
        String select = "_id=? ";
        String[] selectArgs = new String[]{String.valueOf(primaryKeyId)};
        // True only when at least one row had this _id.
        if (writableDb.delete("case_upload_failure", select, selectArgs) > 0)
            return true;

        return false;
    }

    public void endTransaction() {
        writableDb.endTransaction();
    }

    /**
     * Returns at most dataNum rows with no ORDER BY, so which rows come back is left to SQLite; in
     * SQLite a negative limit means no limit.
     */
    public List<MapCacheEntry> getFailures(int dataNum) {
        List<MapCacheEntry> result = new ArrayList<>();
        String sql = "SELECT * FROM case_upload_failure LIMIT ? ";
        Cursor cursor = readableDb.rawQuery(sql, new String[]{String.valueOf(dataNum)});
        while (cursor.moveToNext()) {
            MapCacheEntry entry = new MapCacheEntry();
            entry.primaryKeyId = cursor.getInt(cursor.getColumnIndex("_id"));
            // The pid column is read into url and upload_json into mapJson; insert writes them
            // back the same way.
            entry.url = cursor.getString(cursor.getColumnIndex("pid"));
            entry.mapJson = cursor.getString(cursor.getColumnIndex("upload_json"));
            result.add(entry);
        }
        cursor.close();
        return result;
    }

    /**
     * _id is not set, so SQLite assigns the next autoincrement key and data.primaryKeyId is
     * ignored; returns false when insert reports -1.
     */
    public boolean insert(MapCacheEntry data) {
        ContentValues values = new ContentValues();
        values.put("pid", data.url);
        values.put("upload_json", data.mapJson);
        if (writableDb.insert("case_upload_failure", null, values) != -1)
            return true;

        return false;
    }

    public void setTransactionSuccessful() {
        writableDb.setTransactionSuccessful();
    }

    /**
     * Same mapping as getFailures but without a limit, so all stored failures are loaded at once.
     */
    public List<MapCacheEntry> getCasheUploadFailureDatas() {
        List<MapCacheEntry> result = new ArrayList<>();
        String sql = "SELECT * FROM case_upload_failure";
        Cursor cursor = readableDb.rawQuery(sql, new String[]{});
        while (cursor.moveToNext()) {
            MapCacheEntry entry = new MapCacheEntry();
            entry.primaryKeyId = cursor.getInt(cursor.getColumnIndex("_id"));
            entry.url = cursor.getString(cursor.getColumnIndex("pid"));
            entry.mapJson = cursor.getString(cursor.getColumnIndex("upload_json"));
            result.add(entry);
        }
        cursor.close();
        return result;
    }
}
