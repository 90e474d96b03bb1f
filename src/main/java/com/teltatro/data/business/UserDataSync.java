/*
 * Keeps one lesson's sync data (SRS review records, lesson progress and starred lessons) in step
 * between the local store and the server, using per-section timestamps in seconds to pick a
 * direction for each section. pullData sends the local timestamps, encoded and encrypted, to the
 * batch fetch endpoint and keeps the decrypted reply in remoteData. decideSync compares each
 * remote and local timestamp to set download and upload flags. applyDownloads then writes the
 * newer remote sections into the local store, and performUpload sends the newer local sections and
 * stores the timestamps the server returns. Both callbacks drop the reply unless the session user
 * is still the one read when this object was built.
 */
package com.teltatro.data.business;

import course.UploadOption;
import app.codec.RecordJsonCodec;
import app.evvilix.DownloadTask2.DownloadListener;
import app.prefs.AppPreferences;
import app.review2.ReviewModel;

import android.content.Context;
import android.text.TextUtils;

import com.teltatro.data.business.repo.UserRepository;
import com.teltatro.hskreading.PremiumUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.UserDataJson;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.utils.http.task.ImmerseBatchFetchTask;
import com.teltatro.utils.http.task.ImmerseBatchUploadTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDataSync {
    /**
     * Minimum number of seconds between syncs, checked by shouldSync against the stored last sync
     * time.
     */
    private static final int SYNC_INTERVAL = 900; // 15 min
    /**
     * Mode value passed to UserDataJson.buildProgressJson when the progress section is built for
     * upload.
     */
    public static final int PROGRESS_MODE = 2;

    private ImmerseLocalStore cache;
    /**
     * Reset at the start of each applyDownloads call; set when any section fails to parse, so its
     * listener gets one error even if other sections were written.
     */
    private boolean hasError = false;
    /**
     * Reset on each successful upload reply; set when an expected section is missing or malformed
     * in that reply.
     */
    private boolean parseError = false;
    private String userId;
    private Context context;

    /**
     * Decrypted server reply from the last fetch. decideSync and the apply methods read it, so
     * they only work after pullData has parsed a reply.
     */
    private JSONObject remoteData;
    private boolean srsChanged = false;
    private String lessonId;
    /**
     * Replaced in the constructor by the store's SYNC_TYPES, so the empty list set here is never
     * used for syncing.
     */
    private List<String> keys = new ArrayList<>();

    /**
     * Equal to the lesson id. Every JSON section key is built as keyPrefix + "/" + section, e.g.
     * "L1/srs".
     */
    private String keyPrefix;

    UserRepository repository = new UserRepository();

    /**
     * Captures the session user id once, so later server replies can be dropped if a different
     * user has logged in meanwhile.
     */
    public UserDataSync(Context c, String id) {
        cache = new ImmerseLocalStore(c);
        userId = AppPreferences.getInstanceWithContext(c).getSessionUserId();
        context = c;
        lessonId = id;
        keys = cache.SYNC_TYPES;
        keyPrefix = id;
    }

    /**
     * Stamps every sync type for this lesson with the same current time in seconds. The Observable
     * has no scheduler, so each save runs in order on the calling thread.
     */
    public void markAllUpdated() {
        long ts = System.currentTimeMillis() / 1000;
        io.reactivex.Observable.fromIterable(keys)
                .subscribe(new io.reactivex.functions.Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        cache.saveUpdateTime(ts, s, lessonId);
                    }
                });
    }
    /**
     * Returns the store's isAllSynced result for this lesson unchanged.
     */
    public boolean hasPendingChanges() {
        return cache.isAllSynced(lessonId);
    }

    /**
     * Returns false with no network. Otherwise it returns true when the device clock reads earlier
     * than the last sync time, or when at least 900 seconds have passed. Example: last sync 1000,
     * now 1800 gives 800 and false; now 1900 gives 900 and true.
     */
    public boolean shouldSync() {
        if (!HttpRequest.isNetworkAvailable(context)) {
            return false;
        }

        long currentTime = (System.currentTimeMillis() / 1000);
        long lastSyncAt = cache.getUserSyncTime(lessonId);
        // A clock moved backwards would otherwise block syncing until it caught up again, so this
        // case forces a sync.
        if (currentTime < lastSyncAt) {
            return true;
        }
        if (currentTime - lastSyncAt >= SYNC_INTERVAL) {
            return true;
        }
        return false;
    }

    /**
     * listener reports the fetch as a whole; uploadListener and downloadListener get the separate
     * outcomes of the two follow-up steps. If there are no local timestamps to send, listener gets
     * error 101 and no request is made.
     */
    public void pullData(final DownloadListener listener, final DownloadListener uploadListener, final DownloadListener downloadListener) {
        final HashMap<String, Long> timestamps = cache.getUpdateTimesFor(lessonId, keys);
        if (CollectionUtils.isNotEmptyMap(timestamps)) {
            BaseRequestTask task = new ImmerseBatchFetchTask(this.context);
            task.setTaskListener(new BaseRequestTask.TaskListener() {
                @Override
                public void onTaskStart() {

                }

                @Override
                public void onGetResult(BaseRequestTask.ApiResult result) {
                    // Only accept the result while the same user is still logged in
                    if (!TextUtils.isEmpty(userId) && userId.equals(AppPreferences.getInstanceWithContext(context).getSessionUserId())) {
                        // Only the code "0" is treated as success; any other code or a null result
                        // gives error 101.
                        if (result != null && result.code.equals("0")) {
                            String decrypted = CryptoFileUtils.decryptTextWithKey(result.data, 1, context);
                            try {
                                remoteData = new JSONObject(decrypted);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (listener != null) {
                                    listener.futureError(101, "");
                                }
                                return;
                            }
                            if (remoteData != null) {
                                // The first option collects upload flags and the second download
                                // flags, matching decideSync's parameter order. A flag left unset
                                // by decideSync means that section's timestamps are equal and
                                // nothing moves.
                                UploadOption mUploadOption = new UploadOption();
                                UploadOption mUpdateOption = new UploadOption();
                                try {
                                    // Throws when the reply lacks a section whose local timestamp
                                    // was sent. Nothing is downloaded or uploaded then, and
                                    // listener gets one error.
                                    decideSync(timestamps, mUploadOption, mUpdateOption);
                                } catch (JSONException e) {
                                    e.printStackTrace();

                                    if (listener != null) {
                                        listener.futureError(101, "");
                                    }

                                    return;
                                }

                                // Downloads are written before the upload starts, so the upload
                                // payload is built from a store that already holds the merged
                                // data.
                                applyDownloads(downloadListener, mUpdateOption);

                                performUpload(uploadListener, mUploadOption);
                            }

                            if (listener != null) {
                                // Reports success once the reply was parsed and both steps were
                                // started. Their own results go only to downloadListener and
                                // uploadListener.
                                listener.futureComplete("");
                            }
                        } else {
                            if (listener != null) {
                                listener.futureError(101, "");
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.futureError(101, "");
                        }
                    }
                }

                @Override
                public void onNetworkNotAvailable() {
                    if (listener != null) {
                        listener.futureError(101, "");
                    }
                }

                @Override
                public void onTokenInvalid() {
                    if (listener != null) {
                        listener.futureError(101, "");
                    }
                }
            });
            try {
                // If encoding the timestamps fails, the request is never started and listener gets
                // error 101.
                task.startTask(encodeTimestamps(timestamps));
            } catch (JSONException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.futureError(101, "");
                }
            }
        } else {
            if (listener != null) {
                listener.futureError(101, "");
            }
        }
    }

    /**
     * The map holds the local update times read in pullData; each section is compared only when it
     * has a local entry. The second parameter receives upload flags and the third download flags.
     * Missing remote sections or "ts" fields throw JSONException.
     */
    private void decideSync(HashMap<String, Long> remoteTimestamps, UploadOption mUpdateOption, UploadOption mDownloadOptions) throws JSONException {
        if (remoteTimestamps.containsKey("srs")) {
            String notKey = keyPrefix + "/srs";
            long srsTs = remoteData.getJSONObject(notKey).getLong("ts");
            Long localTs = remoteTimestamps.get("srs");
            // Special case: a local time of -1 with a remote time of 0 forces a download and
            // clears the upload flag. In every other case the larger timestamp wins, e.g. local
            // 500 and remote 700 sets download.
            srsChanged = (localTs == -1 && srsTs == 0);
            if (srsChanged) {
                mDownloadOptions.srs = true;
                mUpdateOption.srs = false;
            } else if (srsTs > localTs) {
                mDownloadOptions.srs = true;
            } else if (srsTs < localTs) {
                mUpdateOption.srs = true;
            }
        }

        if (remoteTimestamps.containsKey("progress")) {
            JSONObject obj = remoteData.getJSONObject(keyPrefix + "/progress");
            Long localTs = remoteTimestamps.get("progress");
            long progressTs = obj.getLong("ts");
            if (progressTs > localTs) {
                mDownloadOptions.progress = true;
            } else if (progressTs < localTs) {
                mUpdateOption.progress = true;
            }
        }

        if (remoteTimestamps.containsKey("collection")) {
            JSONObject obj = remoteData.getJSONObject(keyPrefix + "/collection");
            long collectionTs = obj.getLong("ts");
            Long localTs = remoteTimestamps.get("collection");
            if (collectionTs > localTs) {
                mDownloadOptions.collection = true;
            } else if (collectionTs < localTs) {
                mUpdateOption.collection = true;
            }
        }
    }

    /**
     * Builds one object per sync type under "prefix/type", each holding its "ts" plus whatever
     * putVersion adds. Example: prefix "L1" and {srs:500} gives {"L1/srs":{"ts":500,...}}. The
     * JSON text is then encrypted with mode 1.
     */
    private String encodeTimestamps(HashMap<String, Long> tsMap) throws JSONException {
        JSONObject data = new JSONObject();
        for (Map.Entry<String, Long> entry : tsMap.entrySet()) {
            String key = entry.getKey();
            long ts = entry.getValue();
            JSONObject item = new JSONObject();
            item.put("ts", ts);
            UserDataJson.putVersion(key, item);
            data.put(keyPrefix + "/" + key, item);
        }

        String raw = data.toString();
        if (!TextUtils.isEmpty(raw)) {
            return CryptoFileUtils.encryptText(raw, 1, context);
        }

        return "";
    }

    /**
     * Reads the local timestamps again so each uploaded section carries its current local time. It
     * returns "" when no upload flag is set; otherwise it returns the encrypted JSON holding only
     * the flagged sections.
     */
    private String buildUploadPayload(UploadOption mUpdateOption) throws JSONException, IOException {
        HashMap<String, Long> timestamps = cache.getUpdateTimesFor(lessonId, keys);
        JSONObject outerJson = new JSONObject();
        if (mUpdateOption.anyEnabled()) {

            if (mUpdateOption.srs) {
                List<ReviewModel> models = cache.getModels(lessonId);
                JSONArray modelObj = RecordJsonCodec.INSTANCE.toJsonArray(0, models);
                JSONObject completedObj = PremiumUtils.INSTANCE.buildCompletedTaskJson(lessonId, 0);
                JSONObject srsObj = UserDataJson.buildSrsJson(completedObj, modelObj, timestamps.get("srs"));
                outerJson.put(keyPrefix + "/srs", srsObj);
            }

            if (mUpdateOption.progress) {
                Map<String, Integer> progresses = cache.getProgressMap(lessonId);
                JSONObject progressObj = UserDataJson.buildProgressJson(progresses, null, PROGRESS_MODE, timestamps.get("progress"));
                outerJson.put(keyPrefix + "/progress", progressObj);
            }

            if (mUpdateOption.collection) {
                // Each starred lesson is sent as a two-item array [id, timestamp] inside the
                // collection array.
                HashMap<String, Long> starredIds = cache.getStarredLessonTimestamps(lessonId);
                JSONArray collectionArray = new JSONArray();
                for (Map.Entry<String, Long> item : starredIds.entrySet()) {
                    String key = item.getKey();
                    long value = item.getValue();
                    JSONArray i = new JSONArray();
                    i.put(key);
                    i.put(value);
                    collectionArray.put(i);
                }
                JSONObject collectionObj = UserDataJson.buildLessonJson(collectionArray, timestamps.get("collection"));
                outerJson.put(keyPrefix + "/collection", collectionObj);
            }

            String rawOuter = outerJson.toString();
            if (!TextUtils.isEmpty(rawOuter)) {
                return CryptoFileUtils.encryptText(rawOuter, 1, context);
            }
        }

        return "";
    }

    /**
     * When only one map has entries, that same map object is returned without copying; when
     * neither has entries, a new empty map is returned. Otherwise the result starts as a copy of
     * currentMap and normalMap is laid over it.
     */
    private Map<String, Integer> mergeProgress(Map<String, Integer> normalMap, Map<String, Integer> currentMap, boolean forced) {
        boolean isNotEmpty1 = CollectionUtils.isNotEmptyMap(normalMap);
        boolean isNotEmpty2 = CollectionUtils.isNotEmptyMap(currentMap);
        if (!isNotEmpty1 && isNotEmpty2) {
            return currentMap;
        } else if (isNotEmpty1 && !isNotEmpty2) {
            return normalMap;
        } else if (!isNotEmpty1 && !isNotEmpty2) {
            return new HashMap<>();
        }

        HashMap<String, Integer> resultMap = new HashMap<>();
        resultMap.putAll(currentMap);

        for (Map.Entry<String, Integer> item : normalMap.entrySet()) {
            String key = item.getKey();
            int value = item.getValue();
            // With forced set, the higher value wins for each key. Example: current {a:3,b:5} and
            // normal {a:4,b:2,c:1} merge to {a:4,b:5,c:1}. Without forced, every normalMap value
            // overwrites.
            if (forced) {
                if (resultMap.containsKey(key) && resultMap.get(key) >= value) {

                } else {
                    resultMap.put(key, value);
                }
            } else {
                resultMap.put(key, value);
            }
        }
        return resultMap;
    }

    /**
     * Applies progress, then SRS, then collection. Each runs in its own try block, so one
     * malformed section does not stop the rest. The listener gets exactly one call: success, or
     * error 101 if any section failed.
     */
    private void applyDownloads(DownloadListener listener, UploadOption mUpdateOption) {
        hasError = false;
        if (!mUpdateOption.anyEnabled()) {
            if (listener != null) {
                listener.futureComplete("");
            }
            return;
        }

        if (mUpdateOption.progress) {
            try {
                applyProgressData();
            } catch (JSONException e) {
                e.printStackTrace();
                hasError = true;
            }
        }
        if (mUpdateOption.srs) {
            try {
                applySrsData();
            } catch (JSONException e) {
                e.printStackTrace();
                hasError = true;
            }
        }
        if (mUpdateOption.collection) {
            try {
                applyCollectionData();
            } catch (JSONException e) {
                e.printStackTrace();
                hasError = true;
            }

        }

        if (listener != null) {
            if (hasError) {
                listener.futureError(101, "");
            } else {
                listener.futureComplete("");
            }
        }
    }

    /**
     * A null option or a payload build failure gives error 101. With nothing to upload, the
     * immerse count is reset and success is reported without any request.
     */
    private void performUpload(final DownloadListener listener, final UploadOption mUpdateOption) {
        if (mUpdateOption == null) {
            if (listener != null) {
                listener.futureError(101, "");
            }
            return;
        }

        if (!mUpdateOption.anyEnabled()) {
            repository.initImmerseCount();
            if (listener != null) {
                listener.futureComplete("");
            }
            return;
        }

        String data;
        try {
            data = buildUploadPayload(mUpdateOption);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.futureError(101, "");
            }
            return;
        }

        BaseRequestTask task = new ImmerseBatchUploadTask(this.context);
        task.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onTaskStart() {

            }

            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                if (!TextUtils.isEmpty(userId) && userId.equals(AppPreferences.getInstanceWithContext(context).getSessionUserId())) {
                    if (result != null && result.code.equals("0")) {
                        // Cleared here because the field is shared across calls and would
                        // otherwise carry over a failure from an earlier upload.
                        parseError = false;
                        // An empty data field skips timestamp handling but still counts as success
                        // below.
                        if (!TextUtils.isEmpty(result.data)) {
                            HashMap<String, Long> timestamps = cache.getUpdateTimesFor(lessonId, keys);
                            long ts;
                            String str = CryptoFileUtils.decryptTextWithKey(result.data, 1, context);
                            JSONObject obj = null;

                            try {
                                obj = new JSONObject(str);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (obj == null) {
                                if (listener != null) {
                                    listener.futureError(101, "");
                                }
                                return;
                            }

                            if (mUpdateOption.srs) {
                                try {
                                    JSONObject srsObj = obj.getJSONObject(keyPrefix + "/srs");
                                    ts = srsObj.getLong("ts");
                                    // The local timestamp is overwritten only when the server
                                    // returns an older time than the local one; an equal or newer
                                    // server time leaves it unchanged. The same rule applies to
                                    // progress and collection below.
                                    if (ts < timestamps.get("srs")) {
                                        cache.saveUpdateTime(ts, "srs", lessonId);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    parseError = true;
                                }
                            }

                            if (mUpdateOption.progress) {
                                try {
                                    JSONObject progressObj = obj.getJSONObject(keyPrefix + "/progress");
                                    ts = progressObj.getLong("ts");
                                    if (ts < timestamps.get("progress")) {
                                        cache.saveUpdateTime(ts, "progress", lessonId);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    parseError = true;
                                }
                            }

                            if (mUpdateOption.collection) {
                                try {
                                    JSONObject colletionObj = obj.getJSONObject(keyPrefix + "/collection");
                                    ts = colletionObj.getLong("ts");
                                    if (ts < timestamps.get("collection")) {
                                        cache.saveUpdateTime(ts, "collection", lessonId);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    parseError = true;
                                }
                            }

                        }

                        if (listener != null) {
                            if (parseError) {
                                listener.futureError(101, "");
                            } else {
                                listener.futureComplete("");
                            }
                        }

                        // Runs after any code-"0" reply, even when parseError was set; other codes
                        // and a user change skip it.
                        repository.initImmerseCount();
                    } else {
                        if (listener != null) {
                            listener.futureError(101, "");
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.futureError(101, "");
                    }
                }
            }

            @Override
            public void onNetworkNotAvailable() {
                if (listener != null) {
                    listener.futureError(101, "");
                }
            }

            @Override
            public void onTokenInvalid() {
                if (listener != null) {
                    listener.futureError(101, "");
                }
            }
        });

        // The payload may be "" if the built JSON text was empty, and it is still sent.
        task.startTask(data);
    }

    /**
     * Replaces the lesson's starred set wholesale with the remote items, so local stars missing
     * remotely are dropped. The remote timestamp is then stored.
     */
    private void applyCollectionData() throws JSONException {
        JSONObject collectionObj = remoteData.getJSONObject(keyPrefix + "/collection");
        long collectionTs = collectionObj.getLong("ts");
        HashMap<String, Long> starIds = UserDataJson.parseLongMap(collectionObj.getJSONArray("items"));

        cache.replaceStarredLessons(lessonId, starIds);
        cache.saveUpdateTime(collectionTs, "collection", lessonId);
    }

    /**
     * Merges remote progress into local progress, keeping the higher value per key, and saves the
     * result.
     */
    private void applyProgressData() throws JSONException {
        JSONObject progressObj = remoteData.getJSONObject(keyPrefix + "/progress");
        JSONObject data = progressObj.getJSONObject("data");
        long progressTs = progressObj.getLong("ts");
        Map<String, Integer> remoteProgress = UserDataJson.parseIntMap(data);
        Map<String, Integer> localProgress = cache.getProgressMap(lessonId);
        Map<String, Integer> resultProgress = mergeProgress(remoteProgress, localProgress, true);

        cache.saveLessonProgresses(resultProgress, lessonId);

        // The result is larger only when local progress holds keys the remote lacks. Example:
        // remote {a,b} and local {a,c} merge to three entries. The time is then refreshed instead
        // of adopting the remote one, and otherwise the remote time is stored.
        if (resultProgress.size() > remoteProgress.size()) {
            cache.refreshUpdateTime("progress", lessonId);
        } else {
            cache.saveUpdateTime(progressTs, "progress", lessonId);
        }
    }

    /**
     * The whole SRS section is parsed into review models, which replace the lesson's stored
     * models; completed tasks are synced from the same object. The remote time is saved last, so a
     * parse failure leaves the old time in place.
     */
    private void applySrsData() throws JSONException {
        JSONObject srsObj = remoteData.getJSONObject(keyPrefix + "/srs");

        long srsTs = srsObj.getLong("ts");

        List<ReviewModel> models = RecordJsonCodec.INSTANCE.parseRecordList(0, srsObj.toString());
        cache.saveModels(lessonId, models);
        PremiumUtils.INSTANCE.syncCompletedTasks(0, srsObj);

        cache.saveUpdateTime(srsTs, "srs", lessonId);
    }

    /**
     * Only calls saveUserSyncTime for this lesson, which records the sync time that shouldSync
     * later compares against.
     */
    public void clearLocal() {
        cache.saveUserSyncTime(lessonId);
    }
}
