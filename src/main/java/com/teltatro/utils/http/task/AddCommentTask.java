/*
 * Posts a new comment on a discussion, built from three positional strings (discussion id,
 * optional reply target id, comment text) plus the stored session token and user id. The server's
 * result goes to the listener unchanged.
 */
package com.teltatro.utils.http.task;

import android.content.Context;
import android.text.TextUtils;

import app.prefs.AppPreferences;

import java.util.HashMap;

public class AddCommentTask extends BaseRequestTask {

    public AddCommentTask(Context mContext) {
        super(mContext);
        baseUrl = "https://api3.studyapp.example/v1/comment/add";
    }

    @Override
    protected void onResult(ApiResult result) {
        if(taskListener != null) {
            taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest (String... params) {

        setTokenCheck(true);
        // Expects at least three params; fewer throws ArrayIndexOutOfBoundsException before any
        // request is made.
        String did = params[0];
        String tid = params[1];
        String content = params[2];

        AppPreferences mPref = AppPreferences.getInstanceWithContext(context);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", mPref.getSessionToken());
        map.put("user_id", mPref.getSessionUserId());
        map.put("discussion_id", did);
        // A null or empty target id is sent as an empty to_id, so the key is always present in the
        // body.
        if(!TextUtils.isEmpty(tid)) {
            map.put("to_id", tid);
        } else {
            map.put("to_id", "");
        }
        map.put("content", content);
        return HttpRequest.post(baseUrl, map);
    }

}
