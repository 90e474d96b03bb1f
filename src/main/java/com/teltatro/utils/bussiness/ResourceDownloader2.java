/*
 * Downloads word and grammar entries for one product, saves them through ImmerseDataCache and
 * reports to a DownloadTask2 listener. start picks the path. Under API_MAX_REQUEST ids in total,
 * requestAll sends every id in one request. Otherwise the id lists are partitioned, each batch is
 * recorded in pendingBatches and requested on its own, and onBatchFinished removes batches as they
 * end and reports once the map is empty. Failures report code 101 with an empty message, and
 * success reports "resource_kp_downloaded".
 */
package com.teltatro.utils.bussiness;

import android.text.TextUtils;

import app.evvilix.DownloadTask2;
import app.review2.IdBundle;

import com.teltatro.MainApplication;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.ListPartitioner;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.ImmerseKpsTask;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 知识点（单词、语法）的在线下载逻辑
 * 数量达到上限时分批并发请求
 */

public class ResourceDownloader2 {

    private static final int DOWNLOAD_TYPE_WORD = 0;
    /**
     * Result code passed to onBatchFinished for a failed batch; 0 means success.
     */
    private static final int BATCH_RESULT_FAILED = 1;
    private static final int DOWNLOAD_TYPE_GRAMMAR = 2;
    /**
     * Threshold on the combined word and grammar count, compared in start. BATCH_SIZE is the value
     * ListPartitioner receives for splitting.
     */
    private static final int API_MAX_REQUEST = 600;
    private static final int BATCH_SIZE = 600;

    /**
     * Request timeout handed to every ImmerseKpsTask. The 15000 default stays when the constructor
     * gets a negative value, while 0 is kept as given.
     */
    public int timeout = 15000;

    private ImmerseDataCache dataStore;

    private List<String> words = new ArrayList<>();
    private List<String> grammar = new ArrayList<>();

    /**
     * Outstanding batches keyed by their id list, with the download type as the value. Keys
     * compare by list equality, so two batches holding the same ids in the same order would share
     * one entry.
     */
    private ConcurrentHashMap<List<String>, Integer> pendingBatches = new ConcurrentHashMap<>();
    private DownloadTask2.DownloadListener listener;

    /**
     * Set by any failed batch and never cleared. One failure makes the final report an error even
     * though the other batches' data were saved.
     */
    private boolean hasFailure = false;

    private String pid = null;

    public ResourceDownloader2(String pid, List<String> wordPairs, List<String> grammarPairs, int timeout, DownloadTask2.DownloadListener listener) {
        this.pid = pid;
        this.timeout = timeout < 0 ? this.timeout : timeout;
        this.words = wordPairs;
        this.grammar= grammarPairs;
        this.listener = listener;
        pendingBatches.clear();
        this.dataStore = new ImmerseDataCache(MainApplication.getContext());
    }

    /**
     * Single-request path: both id lists go in one bundle, and the listener is driven directly
     * rather than through onBatchFinished.
     */
    private void requestAll() {
        IdBundle bundle = new IdBundle();
        bundle.pid = pid;
        bundle.wv = String.valueOf(2);
        bundle.gv = String.valueOf(2);
        bundle.wids = joinIds(words);
        bundle.gids = joinIds(grammar);

        ImmerseKpsTask task = new ImmerseKpsTask(MainApplication.getContext());
        task.setTimeout(timeout);
        task.setParams(bundle);
        task.setTaskListener(new BaseRequestTask.TaskListener() {
            // An unavailable network and an invalid token are both reported as error 101.
            @Override
            public void onNetworkNotAvailable() {
                if(listener != null) {
                    listener.futureError(101, "");
                }
            }
            @Override
            public void onTaskStart() {
                if(listener != null) {
                    listener.futureStart();
                }
            }
            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                // Only code "0" counts as success, and the payload is decrypted before it is
                // parsed as JSON.
                if(result != null && result.code.equals("0")) {
                    String jsonStr = CryptoFileUtils.decryptText(result.data, MainApplication.getContext());

                    if(!TextUtils.isEmpty(jsonStr)) {
                        try {
                            JSONObject jsonResult = new JSONObject(jsonStr);
                            // getJSONObject throws JSONException when either the "ws" or the "gs"
                            // object is missing, which ends in futureError before anything is
                            // saved.
                            JSONObject wordObject = jsonResult.getJSONObject("ws");
                            JSONObject grammarObject = jsonResult.getJSONObject("gs");
                            // Each value under ws is one word entry. The keys are dropped and the
                            // values are saved as a list; an empty object saves nothing.
                            if(wordObject.keys().hasNext()) {
                                Iterator<String> keys = wordObject.keys();
                                List<JSONObject> wordDatas = new ArrayList<>();
                                JSONObject oneWord = new JSONObject();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    oneWord = wordObject.getJSONObject(key);
                                    wordDatas.add(oneWord);
                                }
                                dataStore.saveKpWords(pid, wordDatas);
                            }
                            if(grammarObject.keys().hasNext()) {
                                Iterator<String> keys = grammarObject.keys();
                                List<JSONObject> grammarDatas = new ArrayList<>();
                                JSONObject oneGrammar = new JSONObject();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    oneGrammar = grammarObject.getJSONObject(key);
                                    grammarDatas.add(oneGrammar);
                                }
                                dataStore.saveKpGrammars(pid, grammarDatas);
                            }

                            // Completion is reported once both objects were parsed, even when both
                            // were empty.
                            if(listener != null) {
                                listener.futureComplete("resource_kp_downloaded");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            if(listener != null) {
                                listener.futureError(101, "");
                            }
                        }
                    } else {
                        if(listener != null) {
                            listener.futureError(101, "");
                        }
                    }
                } else {
                    if(listener != null) {
                        listener.futureError(101, "");
                    }
                }
            }
            @Override
            public void onTokenInvalid() {
                if(listener != null) {
                    listener.futureError(101, "");
                }
            }
        });
        task.startTask();
    }

    /**
     * Fetches one batch of a single type, and the type decides which id field of the bundle is
     * filled. Failures and successful saves are routed to onBatchFinished with this same list, so
     * it can be removed from pendingBatches.
     */
    private void requestBatch(int type, List<String> kpids) {
        if(!CollectionUtils.isNotEmptyCollection(kpids)) {
            return;
        }
        IdBundle bundle = new IdBundle();
        bundle.pid = this.pid;
        if(type == DOWNLOAD_TYPE_WORD) {
            bundle.wv = String.valueOf(2);
            bundle.wids = joinIds(kpids);
        } else if(type == DOWNLOAD_TYPE_GRAMMAR) {
            bundle.gv = String.valueOf(2);
            bundle.gids = joinIds(kpids);
        } else {
            if(this.listener != null) {
                this.listener.futureError(101, "");
            }
        }
        ImmerseKpsTask task = new ImmerseKpsTask(MainApplication.getContext());
        task.setTimeout(this.timeout);
        task.setParams(bundle);
        task.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onNetworkNotAvailable() {
                onBatchFinished(kpids, BATCH_RESULT_FAILED);
            }
            @Override
            public void onTaskStart() {}
            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                // Names the response object to read: ws for words, gs for grammar.
                String objName = null;
                if(type == DOWNLOAD_TYPE_WORD) {
                    objName = "ws";
                } else if(type == DOWNLOAD_TYPE_GRAMMAR) {
                    objName = "gs";
                }
                if(result != null && result.code.equals("0")) {
                    String jsonString = CryptoFileUtils.decryptText(result.data, MainApplication.getContext());
                    List<JSONObject> results = new ArrayList<>();
                    try {
                        JSONObject jsonResult = new JSONObject(jsonString);
                        if(objName != null) {
                            JSONObject dataObject = jsonResult.getJSONObject(objName);
                            Iterator<String> keys = dataObject.keys();
                            JSONObject oneEntity = new JSONObject();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                oneEntity = dataObject.getJSONObject(key);
                                results.add(oneEntity);
                            }
                            if(objName.equals("ws")) {
                                dataStore.saveKpWords(pid, results);
                            } else if(objName.equals("gs")) {
                                dataStore.saveKpGrammars(pid, results);
                            }
                            // 0 表示该批次成功
                            onBatchFinished(kpids, 0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onBatchFinished(kpids, BATCH_RESULT_FAILED);
                    }
                } else {
                    onBatchFinished(kpids, BATCH_RESULT_FAILED);
                }
            }
            @Override
            public void onTokenInvalid() {
                onBatchFinished(kpids, BATCH_RESULT_FAILED);
            }
        });
        task.startTask();
    }

    /**
     * Joins ids with commas and then removes the trailing one: ["a", "b"] gives "a,b", and null or
     * empty gives an empty string.
     */
    private String joinIds(List<String> ids) {
        StringBuilder data = new StringBuilder();
        if(ids == null || ids.size() == 0) {
            return data.toString();
        }
        for(String one : ids) {
            data.append(one).append(",");
        }
        data.deleteCharAt(data.lastIndexOf(","));
        return data.toString();
    }

    /**
     * Synchronized so that batch callbacks update hasFailure and check for an empty map one at a
     * time. The listener is told only when the last pending batch is removed, with an error if any
     * batch failed. An empty list is ignored and does not count as a finished batch.
     */
    private synchronized void onBatchFinished(List<String> kpids, int result) {
        if(!CollectionUtils.isNotEmptyCollection(kpids)) {
            return;
        }
        if(result == BATCH_RESULT_FAILED) {
            this.hasFailure = true;
        }
        // Removal uses list equality, matching the key the batch was stored under in start.
        pendingBatches.remove(kpids);
        if(pendingBatches.size() == 0) {
            if(this.listener != null) {
                if(this.hasFailure) {
                    this.listener.futureError(101, "");
                } else {
                    this.listener.futureComplete("resource_kp_downloaded");
                }
            }
        }
    }

    /**
     * Entry point. For 400 word and 300 grammar ids the count is 700, which is not under 600, so
     * the batch path runs; with 599 or fewer ids in total, requestAll is used.
     */
    public void start() {
        int count = (CollectionUtils.isNotEmptyCollection(words) ? words.size() : 0) + (CollectionUtils.isNotEmptyCollection(grammar) ? grammar.size() : 0);
        if(count < API_MAX_REQUEST) {
            requestAll();
            return;
        }
        if(CollectionUtils.isNotEmptyCollection(words)) {
            List<List<String>> wids = ListPartitioner.partition(words, BATCH_SIZE, BATCH_SIZE);
            for(int i = 0; i < wids.size(); i++) {
                List<String> oneList = wids.get(i);
                if(CollectionUtils.isNotEmptyCollection(oneList)) {
                    this.pendingBatches.put(oneList, DOWNLOAD_TYPE_WORD);
                }
            }
        }
        if(CollectionUtils.isNotEmptyCollection(grammar)) {
            List<List<String>> gids = ListPartitioner.partition(grammar, BATCH_SIZE, BATCH_SIZE);
            for(int i = 0; i < gids.size(); i++) {
                List<String> oneList = gids.get(i);
                if(CollectionUtils.isNotEmptyCollection(oneList)) {
                    this.pendingBatches.put(oneList, DOWNLOAD_TYPE_GRAMMAR);
                }
            }
        }
        // Every batch goes into pendingBatches before any request starts, so an early callback
        // cannot find the map empty while batches remain unsent.
        if(CollectionUtils.isNotEmptyMap(this.pendingBatches)) {
            for (Map.Entry<List<String>, Integer> entry : this.pendingBatches.entrySet()) {
                List<String> kpids = entry.getKey();
                Integer type = entry.getValue();
                switch (type) {
                    case DOWNLOAD_TYPE_WORD:
                        requestBatch(DOWNLOAD_TYPE_WORD, kpids);
                        break;
                    case DOWNLOAD_TYPE_GRAMMAR:
                        requestBatch(DOWNLOAD_TYPE_GRAMMAR, kpids);
                        break;
                }
            }
            // futureStart is sent after every batch request has been started.
            if(this.listener != null) {
                this.listener.futureStart();
            }
        } else {
            // With no registered batch, completion is reported without any request.
            if(this.listener != null) {
                this.listener.futureComplete("resource_kp_downloaded");
            }
        }
    }


}
