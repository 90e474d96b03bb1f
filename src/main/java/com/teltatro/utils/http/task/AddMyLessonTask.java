/*
 * Adds one lesson to the user's own list by posting its id from the first parameter; the result
 * goes to the listener unchanged, and nothing is called when no listener is set.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import app.prefs.AppPreferences;

import java.util.HashMap;

public class AddMyLessonTask extends BaseRequestTask {

    public AddMyLessonTask(Context mContext) {
        super(mContext);
        baseUrl = "https://api3.studyapp.example/v1/immerse/add_my_lesson";
    }

    @Override
    protected void onResult(ApiResult result) {
        if(taskListener != null) {
            taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest (String... params) {

        String id = params[0];
        AppPreferences.getInstanceWithContext(context);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // Token checking is switched on after the body is built and before the post.
        setTokenCheck(true);
        return HttpRequest.post(baseUrl, map);
    }

}
