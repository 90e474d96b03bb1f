/*
 * Fetches the trial review question for one item from the ApiConfig host with a GET. Version,
 * language, id and category come as four positional params, and the result goes to the listener
 * unchanged.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import com.teltatro.utils.http.ApiConfig;

import java.util.LinkedHashMap;

public class VideoReviewTrialTask extends BaseRequestTask {

    public VideoReviewTrialTask(Context mContext) {
        super(mContext);
        baseUrl = "https://" + ApiConfig.getApiHost() + "/v1/lesson/video_review_trial_question";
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
        String id = params[2];
        String cat = params[3];
        // LinkedHashMap keeps the keys in the order v, lang, id, cat.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("v", v);
        map.put("lang", lang);
        map.put("id", id);
        map.put("cat", cat);
        HttpRequest request = new HttpRequest(baseUrl, map, "GET");
        return request.getResponseAsString();
    }

}
