/*
 * Fetches the comment count for one discussion. doRequest sends a GET to the count endpoint with
 * the discussion id taken from the first argument. onResult hands the parsed result to the
 * listener, if one is set.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import com.teltatro.utils.http.ApiConfig;

import java.util.HashMap;
import java.util.Map;

public class CommentCountTask extends BaseRequestTask {
    public CommentCountTask(Context paramContext) {
        super(paramContext);
        this.baseUrl = "https://" + ApiConfig.getApiHost() + "/v1/comment/get_count";
    }

    @Override
    protected void onResult(ApiResult result) {
        if (this.taskListener != null) {
            this.taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest(String... paramsTmp) {
        // At least one argument is required; an empty call throws an index error.
        String discussionId = paramsTmp[0];
        Map<String, String> params = new HashMap<>();
        params.put("discussion_id", discussionId);


        HttpRequest httpRequest = new HttpRequest(this.baseUrl, params, "GET");
        String responseStr = httpRequest.getResponseAsString();

        return responseStr;
    }
}
