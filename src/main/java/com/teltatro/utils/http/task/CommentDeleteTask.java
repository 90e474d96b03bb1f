/*
 * Deletes one comment by posting its id, taken from the first argument, with the token check
 * switched on. The listener, if any, receives the result unchanged.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CommentDeleteTask  extends BaseRequestTask {
    public CommentDeleteTask(Context paramContext) {
        super(paramContext);
        this.baseUrl = "https://api3.studyapp.example/" + "v1/comment/delete";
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

        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // The raw response string is returned as it is.
        return HttpRequest.post(this.baseUrl, params);
    }
}
