package com.teltatro.utils.common;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.MapCacheEntry;
import com.teltatro.data.business.UploadFailureStore;
import com.teltatro.utils.http.task.OfflineRequestTask;

import java.util.List;

/**
 * Requests that could not be sent (no network, or an error answer) are kept in the upload-failure
 * store and sent again later; a request that fails again is stored again by OfflineRequestTask.
 */
public class PendingDataSync {

    public static void saveData(Context context, MapCacheEntry entry) {
        new UploadFailureStore(context).insert(entry);
    }

    /** Sends every stored request again, removing each from the store as it is handed on. */
    public static void syncPending(Context context) {
        UploadFailureStore store = new UploadFailureStore(context);
        List<MapCacheEntry> entries = store.getCasheUploadFailureDatas();
        for (MapCacheEntry entry : entries) {
            store.deleteById(entry.primaryKeyId);
            new OfflineRequestTask(context).startTask(entry.url, entry.mapJson);
        }
    }
}
