package com.teltatro.utils.http.task;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * POSTs the withdrawal of a dislike on the comment whose id is paramsTmp[0].
 */
public class CommentUndislikeTask extends BaseRequestTask {
    public CommentUndislikeTask(Context paramContext) {
        super(paramContext);
        this.baseUrl = "https://api3.studyapp.example/" + "v1/comment/undislike";
    }

    @Override
    protected String doRequest(String... paramsTmp) {
        setTokenCheck(true);
        Map<String, String> params = new HashMap<>();
        params.put("id", paramsTmp[0]);
        return HttpRequest.post(this.baseUrl, params);
    }
}
