/*
 * Fetches questions for a set of videos from the ApiConfig host with a GET. Version, language, ids
 * and category are taken positionally, and 15000 ms is passed to both timeout settings of the
 * request.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import com.teltatro.utils.http.ApiConfig;

import java.util.LinkedHashMap;

public class VideoQuestionsTask extends BaseRequestTask {

    /**
     * Milliseconds, given as both arguments of setTimeouts below.
     */
    private int TIMEOUT_MS = 15000;

    public VideoQuestionsTask(Context mContext) {
        super(mContext);
        baseUrl = "https://" + ApiConfig.getApiHost() + "/v1/knowledge/video_questions";
    }

    @Override
    protected void onResult(ApiResult result) {
        if(taskListener != null) {
            taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest (String... params) {
        String v = params[0];
        String lang = params[1];
        String videoIds = params[2];
        String cat = params[3];


        // These values go out as a GET query. ids carries the caller's video id string unchanged.
        LinkedHashMap<String, String> queryParams = new LinkedHashMap<>();
        queryParams.put("v", v);
        queryParams.put("lang", lang);
        queryParams.put("ids", videoIds);
        queryParams.put("cat", cat);

        HttpRequest request = new HttpRequest(baseUrl, queryParams, "GET");
        // Timeouts are set before getResponseAsString so they are in place when this call runs.
        request.setTimeouts(TIMEOUT_MS, TIMEOUT_MS);
        return request.getResponseAsString();
    }

}
