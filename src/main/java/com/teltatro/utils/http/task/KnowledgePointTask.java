/*
 * Fetches knowledge point data with a GET request. setParams copies the ids, item types, versions,
 * language and category from a TextIndex into fields, and doRequest turns them into an ordered
 * query and applies the configured timeout. doRequest ignores its own arguments, so setParams must
 * be called before the task runs.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import app.review2.TextIndex;
import com.teltatro.utils.http.ApiConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class KnowledgePointTask extends BaseRequestTask {

    public static final String CODE_203 = "203";
    public static final String CODE_301 = "301";

    private String language;
    private String wordVersion;
    private String courseVersion;
    private String grammarVersion;

    private String characterIds;
    private String wordIds;
    private String grammarIds;

    private String wordItemType;
    private String characterItemType;
    private String grammarItemType;

    private String category;

    /**
     * The timeout is in milliseconds and defaults to 15000; setTimeout replaces it before the
     * request.
     */
    private int timeout = 15 * 1000;

    public KnowledgePointTask(Context paramContext) {
        super(paramContext);

        baseUrl = "https://" + ApiConfig.getApiHost() + "/v1/knowledge/points";
    }

    /**
     * Each call overwrites every field, so values from an earlier index never mix in.
     */
    public void setParams(TextIndex idx) {
        language = idx.lang;
        wordVersion = idx.wv;
        courseVersion = idx.cv;
        grammarVersion = idx.gv;
        wordIds = idx.wids;
        characterIds = idx.cids;
        grammarIds = idx.gids;
        grammarItemType = idx.git;
        wordItemType = idx.wit;
        characterItemType = idx.cit;
        category = idx.cat;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    protected void onResult(BaseRequestTask.ApiResult result) {
        if (this.taskListener != null) {
            taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest(String... paramsTmp) {
        // Keys are sent in insertion order. A field that is still null because setParams was never
        // called is put as a null value.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("cids", characterIds);
        params.put("cit", characterItemType);

        params.put("cv", courseVersion);
        params.put("gids", grammarIds);
        params.put("git", grammarItemType);

        params.put("gv", grammarVersion);
        params.put("lang", language);
        params.put("wids", wordIds);
        params.put("wit", wordItemType);
        params.put("wv", wordVersion);
        params.put("cat", category);

        HttpRequest httpRequest = new HttpRequest(baseUrl, params, "GET");
        // The same value is passed for both timeouts of the request.
        httpRequest.setTimeouts(timeout, timeout);
        return httpRequest.getResponseAsString();
    }
}
