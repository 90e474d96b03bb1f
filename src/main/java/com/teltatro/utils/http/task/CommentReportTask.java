/*
 * Reports a comment. The post carries the comment id from the first argument together with the
 * session token and user id read from the app preferences, with the token check turned on.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import app.prefs.AppPreferences;

import java.util.HashMap;
import java.util.Map;

public class CommentReportTask extends BaseRequestTask {

    public CommentReportTask(Context paramContext) {
        super(paramContext);
        this.baseUrl = "https://api3.studyapp.example/" + "v1/comment/report";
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
        String commentId = paramsTmp[0];

        // The session values are read when the request runs, so they belong to the account logged
        // in at that moment.
        AppPreferences appPreferences = AppPreferences.getInstanceWithContext(this.context);
        Map<String, String> params = new HashMap<>();
        params.put("token", appPreferences.getSessionToken());
        params.put("user_id", appPreferences.getSessionUserId());
        params.put("id", commentId);

        return HttpRequest.post(this.baseUrl, params);
    }
}
