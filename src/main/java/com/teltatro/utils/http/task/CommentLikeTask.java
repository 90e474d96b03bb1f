/*
 * Posts a like for a comment with the token check on. The id and type come from the first two
 * arguments, and the result goes to the listener when one is set.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CommentLikeTask extends BaseRequestTask {
    public CommentLikeTask(Context paramContext) {
        super(paramContext);
        this.baseUrl = "https://api3.studyapp.example/" + "v1/comment/like";
    }
    @Override
    protected void onResult(BaseRequestTask.ApiResult result) {
        if (this.taskListener != null) {
            this.taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest(String... paramsTmp) {
        setTokenCheck(true);
        String id = paramsTmp[0];

        // A call with fewer than two arguments throws before anything is sent.
        String type = paramsTmp[1];

        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);

        return HttpRequest.post(this.baseUrl, params);
    }
}
