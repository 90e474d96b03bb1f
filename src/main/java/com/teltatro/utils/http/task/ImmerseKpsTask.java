package com.teltatro.utils.http.task;

import android.content.Context;

import app.review2.IdBundle;
import com.teltatro.utils.http.ApiConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GETs the immerse knowledge points (words and grammar) of one product by id. setParams fills the
 * query before the task starts; the reply's data holds "ws" and "gs" (encrypted).
 */
public class ImmerseKpsTask extends BaseRequestTask {

    private IdBundle bundle = new IdBundle();

    /**
     * In milliseconds; 15 seconds unless set.
     */
    private int timeout = 15 * 1000;

    public ImmerseKpsTask(Context context) {
        super(context);
        baseUrl = "https://" + ApiConfig.getApiHost() + "/v1/immerse/kps";
    }

    public void setParams(IdBundle bundle) {
        this.bundle = bundle;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    protected void onResult(ApiResult result) {
        if (taskListener != null) {
            taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest(String... params) {
        Map<String, String> query = new LinkedHashMap<>();
        query.put("pid", bundle.pid);
        putIfPresent(query, "wids", bundle.wids);
        putIfPresent(query, "wv", bundle.wv);
        putIfPresent(query, "gids", bundle.gids);
        putIfPresent(query, "gv", bundle.gv);
        HttpRequest request = new HttpRequest(baseUrl, query, "GET");
        request.setTimeouts(timeout, timeout);
        return request.getResponseAsString();
    }

    private static void putIfPresent(Map<String, String> query, String key, String value) {
        if (value != null) {
            query.put(key, value);
        }
    }
}
