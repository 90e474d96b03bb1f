/*
 * Opens a key/value store in game.sqlite, a database file that is copied from the app assets when
 * it is not already on disk. A single static helper is kept and reused while the file exists; if
 * the file has been removed, the helper is closed and the asset is copied again. Values live in a
 * two-column map table that put creates on first use, and put removes earlier rows for a key
 * before writing so that get finds one value per key.
 */
package com.teltatro.data.business;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teltatro.utils.AssetUtils;

import java.io.File;
import java.io.IOException;

public class GameDatabase extends SQLiteOpenHelper {
    /**
     * Version 1 with empty onCreate and onUpgrade: the schema comes from the copied file or from
     * put, never from helper callbacks.
     */
    private static final int version = 1;
    private static final String databaseName = "game.sqlite";
    private static final String assetPath = "json/acm";
    private static GameDatabase instance;

    private SQLiteDatabase database;

    private GameDatabase(Context context) {
        super(context, databaseName, null, version);
        // Opened eagerly, so the constructor fails at once if the copied file cannot be opened,
        // and every later call reuses this handle.
        database = this.getWritableDatabase();
    }

    /**
     * Returns the existing helper while its database file exists, otherwise builds a new one and
     * replaces the static instance. Returns null when the asset copy fails.
     */
    public static GameDatabase getInstance(Context context) {
        // Copies the bundled database out of the assets when it is missing.
        File databaseFile = context.getDatabasePath(databaseName);
        if (instance != null) {
            if (databaseFile.exists()) {
                return instance;
            }
            // Closing before rebuilding releases the handle to the file that is no longer on disk.
            instance.close();
        }
        if (!databaseFile.exists()) {
            try {
                AssetUtils.copyAssetFile(assetPath, databaseFile.getAbsolutePath(), context);
                instance = new GameDatabase(context.getApplicationContext());
            } catch (IOException e) {
                e.printStackTrace();
                // Null is returned on copy failure; the next call tries the copy again.
                instance = null;
            }
        } else {
            instance = new GameDatabase(context.getApplicationContext());
        }
        return instance;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        //Nothing to do
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Nothing to do
    }

    private static final String logTag = "Y";

    private static final String tableName = "map";
    private static final String keyColumn = "key";
    private static final String valueColumn = "value";

    /**
     * The table has no key constraint, which is why put deletes by key before writing.
     */
    private static final String createTableSql = "CREATE TABLE " + tableName + " ("
            + keyColumn + " TEXT , "
            + valueColumn + " TEXT )";

    private boolean tableExists() {
        Cursor cursor = null;
        boolean result = false;
        cursor = database.rawQuery(
                "SELECT COUNT(*) FROM sqlite_master where type = 'table' and name = '"
                        + tableName + "'", null);
        if (cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0) {
            result = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Only removes the file; the static helper stays set until getInstance sees the file is gone
     * and copies the asset again.
     */
    public static final void deleteDatabase(Context context) {
        context.deleteDatabase(databaseName);
    }


    /**
     * Create-if-missing, delete and insert share one transaction, so a failure in any step leaves
     * the old value in place; the exception is printed, not thrown.
     */
    public void put(String key, String value) {
        database.beginTransaction();
        try {
            if (!tableExists()) {
                database.execSQL(createTableSql);
            }
            ContentValues values = new ContentValues();
            values.put(keyColumn, key);
            values.put(valueColumn, value);
            database.delete(tableName, keyColumn + " = ?", new String[]{key});
            database.replace(tableName, null, values);
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns null when the key is absent, when the map table does not exist yet (the query throws
     * and is caught) or on any other failure.
     */
    public String get(String key) {
        Cursor cursor = null;
        String result = null;
        try {
            cursor =
                    database.rawQuery("SELECT * FROM " + tableName + " WHERE "
                            + keyColumn + "= ?", new String[]{key});

            if (cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndex(valueColumn));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

}
