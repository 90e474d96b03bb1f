/*
 * Keeps the local store of knowledge-point words and grammar items in step with the server. It
 * checks whether a daily sync is due, fetches per-item timestamps, compares them with
 * ImmerseDataCache to find changed ids, and starts a ResourceDownloader2 for those ids.
 * Throughout, module or category 0 selects words and 2 selects grammar items, and other values do
 * nothing, return false or give an empty list. Id lookups split the list into sub-lists with
 * ListPartitioner, query each one and concatenate the results in partition order.
 */
package com.teltatro.utils.bussiness;

import android.content.Context;

import app.evvilix.DownloadTask2;
import app.prefs.AppPreferences;
import app.review2.LessonEntry;
import app.review2.WordEntry;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ListPartitioner;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.utils.http.task.KpTimestampsTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WordDataManager {
    /**
     * Seconds, not milliseconds, to match the second-based timestamps in needsUpdate.
     */
    public static final long ONE_DAY_SECONDS = 24 * 60 * 60;

    private Context         context;
    private ImmerseDataCache    dataSource;

    private static int requestTimeout = 15 * 1000;

    public WordDataManager(Context context) {
        // Only the application context is stored, so the manager does not hold on to an Activity;
        // the data cache receives the context as it was passed in.
        this.context = context.getApplicationContext();
        dataSource = new ImmerseDataCache(context);
    }

    /**
     * Synchronized on the same instance as saveResults, so a changed-id query never overlaps a
     * save made through this manager.
     */
    private synchronized List<String> queryIds(String uid, int module, HashMap<String, Long> timeMap) {
        return dataSource.findChangedIds(uid, module, timeMap);
    }

    private HashMap<String, Long> parseTimeMap(JSONObject jb) {
        HashMap<String, Long> timestampMap = new HashMap<>();
        if (jb == null) {
            return timestampMap;
        }
        Iterator<String> iter = jb.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            long value = 0;
            // A value that cannot be read as a long is stored as 0 after the stack trace is
            // printed, so the key is still present in the map.
            try {
                value = jb.getLong(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            timestampMap.put(key, value);
        }
        return timestampMap;
    }

    /**
     * Any module other than 0 or 2 is ignored and saves nothing.
     */
    public synchronized void saveResults(String userId, int module, List<JSONObject> jsonList) {
        switch (module) {
            case 0: {
                dataSource.saveKpWords(userId, jsonList);
                return;
            }
            case 2: {
                dataSource.saveKpGrammars(userId, jsonList);
            }
        }
    }

    public List<String> queryKpids(String uid, int cat, List<String> kpids) {
        List<List<String>> subIdList = ListPartitioner.partition(kpids);
        List<String> missingIds = new ArrayList<>();
        switch (cat) {
            case 0: {
                for (List<String> subList : subIdList) {
                    missingIds.addAll(dataSource.findMissingKpWordIds(uid, subList));
                }
                return missingIds;
            }
            case 2: {
                for (List<String> subList : subIdList) {
                    missingIds.addAll(dataSource.findMissingKpGrammarIds(uid, subList));
                }
                return missingIds;
            }
        }
        return missingIds;
    }

    public List<LessonEntry> queryExamples(String uid, List<String> ids) {
        List<List<String>> partitioned = ListPartitioner.partition(ids);
        List<LessonEntry> results = new ArrayList<>();

        for (List<String> subList : partitioned) {
            List<LessonEntry> subResult = dataSource.findKpGrammars(uid, subList);
            results.addAll(subResult);
        }
        return results;
    }

    public List<WordEntry> queryWordItems(String uid, List<String> ids) {
        List<WordEntry> results = new ArrayList<>();
        List<List<String>> partitionedIds = ListPartitioner.partition(ids);

        for (List<String> subIds : partitionedIds) {
            List<WordEntry> subResults = dataSource.findKpWords(uid, subIds);
            results.addAll(subResults);
        }
        return results;
    }

    public boolean isCollected(String uid, int cat, String word) {
        switch (cat) {
            case 0: {
                return dataSource.hasKpWord(uid, word);
            }
            case 2: {
                return dataSource.hasKpGrammar(uid, word);
            }
        }
        return false;
    }

    /**
     * Returns false whenever the network is down. Otherwise it returns true when the clock reads
     * earlier than the stored sync time or when at least a day has passed; for example, a sync at
     * 1000 is due again from 87400 on.
     */
    public boolean needsUpdate(String uid) {
        long currentTimestamp = System.currentTimeMillis() / 1000;
        long syncTimestamp = AppPreferences.getInstanceWithContext(context)
                                            .getImmerseKpResourceSyncTime(uid);

        if (!HttpRequest.isNetworkAvailable(context)) {
            return false;
        }

        if (currentTimestamp < syncTimestamp) {
            return true;
        }
        return currentTimestamp >= syncTimestamp + ONE_DAY_SECONDS;
    }


    public void fetchKpTimestamps(final String uid, final DownloadTask2.DownloadListener listener) {
        KpTimestampsTask task = new KpTimestampsTask(context);
        task.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onTaskStart() {
            }

            @Override
            public void onNetworkNotAvailable() {
                if (listener != null) {
                    listener.futureError(101, "");
                }
            }

            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                // Every failure path, including a non-"0" code, a missing network, an invalid
                // token or bad JSON, reports code 101 with an empty message.
                if (result != null && result.code.equals("0")) {
                    try {
                        JSONObject data = new JSONObject(result.data);
                        // getJSONObject throws JSONException if either "ws" or "gs" is missing,
                        // which leads to the futureError call in the catch block.
                        JSONObject wsObject = data.getJSONObject("ws");
                        JSONObject elementsObject = data.getJSONObject("gs");
                        HashMap<String, Long> wsTimestamps = parseTimeMap(wsObject);
                        HashMap<String, Long> elementTimestamps = parseTimeMap(elementsObject);

                        List<String> wordsToGet = new ArrayList<>();
                        List<String> elementsToGet = new ArrayList<>();
                        wordsToGet.addAll(queryIds(uid, 0, wsTimestamps));
                        elementsToGet.addAll(queryIds(uid, 2, elementTimestamps));

                        // The sync time is saved before any download starts and even when nothing
                        // changed, so needsUpdate stays false for a day even if the download then
                        // fails.
                        AppPreferences.getInstanceWithContext(context)
                                      .setImmerseKpResourceSyncTime(uid, System.currentTimeMillis() / 1000);
                        // 任一不为空时才下载
                        if (CollectionUtils.isNotEmptyCollection(elementsToGet)
                            || CollectionUtils.isNotEmptyCollection(wordsToGet)) {
                            startDownload(uid, wordsToGet, elementsToGet, -1, listener);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.futureError(101, "");
                        }
                    }
                    // Runs after the try block as well as after the catch block, so a JSON error
                    // reports futureError and then futureComplete; it also runs as soon as
                    // startDownload returns.
                    if (listener != null) {
                        listener.futureComplete("");
                    }

                } else {
                    if (listener != null) {
                        listener.futureError(101, "");
                    }
                }
            }

            @Override
            public void onTokenInvalid() {
                if (listener != null) {
                    listener.futureError(101, "");
                }
            }
        });
        task.startTask(String.valueOf(2),
                String.valueOf(2), uid);
    }

    public void startKpDownload(String uid, int max, int cat,
                                List<String> ids, DownloadTask2.DownloadListener listener) {
        // A null or empty id list starts nothing, and the listener is not called.
        if (ids == null || ids.size() == 0) {
            return;
        }
        switch (cat) {
            case 0: {
                // Word ids go in the second constructor argument and grammar ids in the third,
                // with the unused one left null.
                ResourceDownloader2 downloader = new ResourceDownloader2(uid, ids, null, max, listener);
                downloader.start();
                return;
            }
            case 2: {
                ResourceDownloader2 downloader = new ResourceDownloader2(uid, null, ids, max, listener);
                downloader.start();
            }
        }
    }

    public void startDownload(String uid, List<String> wordIds, List<String> elementIds, int max,
                               DownloadTask2.DownloadListener listener) {
        // Unlike startKpDownload, this does not check for empty lists, so it starts a downloader
        // with whatever lists it is given.
        ResourceDownloader2 downloader = new ResourceDownloader2(uid, wordIds, elementIds, max, listener);
        downloader.start();
    }

}
