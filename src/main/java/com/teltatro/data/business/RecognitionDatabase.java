/*
 * Provides a single helper over gf.db, whose contents are copied from a bundled binary asset when
 * the file is missing. The empty onCreate and onUpgrade mean the helper never builds or migrates
 * the schema; it only opens the copied file.
 */
package com.teltatro.data.business;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teltatro.utils.AssetUtils;

import java.io.File;
import java.io.IOException;

public class RecognitionDatabase extends SQLiteOpenHelper {
    public static final String databaseName = "gf.db";
    public static final String binAssetPath = "recognition/gf.bin";
    /**
     * volatile so the double-checked lock in getInstance publishes a fully built helper to other
     * threads.
     */
    private static volatile RecognitionDatabase instance;

    private static final int version = 1;

    private RecognitionDatabase(Context context) {
        super(context, databaseName, null, version);
    }

    public static RecognitionDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (RecognitionDatabase.class) {
                // Second check inside the lock, so threads that waited here reuse the helper built
                // by the first one instead of copying again.
                if (instance != null) {
                    return instance;
                }
                File recognitionPath = context.getDatabasePath(databaseName);
                if (!recognitionPath.exists()) {
                    try {
                        AssetUtils.copyAssetFile(binAssetPath, recognitionPath.getAbsolutePath(), context);
                        instance = new RecognitionDatabase(context.getApplicationContext());
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Left null on copy failure, so a later call retries the copy.
                        instance = null;
                    }
                } else {
                    instance = new RecognitionDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
