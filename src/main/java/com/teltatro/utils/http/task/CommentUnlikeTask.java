package com.teltatro.utils.http.task;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * POSTs the withdrawal of a like on the comment whose id is paramsTmp[0].
 */
public class CommentUnlikeTask extends BaseRequestTask {
    public CommentUnlikeTask(Context paramContext) {
        super(paramContext);
        this.baseUrl = "https://api3.studyapp.example/" + "v1/comment/unlike";
    }

    @Override
    protected String doRequest(String... paramsTmp) {
        setTokenCheck(true);
        Map<String, String> params = new HashMap<>();
        params.put("id", paramsTmp[0]);
        return HttpRequest.post(this.baseUrl, params);
    }
}
