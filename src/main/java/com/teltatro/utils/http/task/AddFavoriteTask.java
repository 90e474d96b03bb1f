/*
 * Marks one item as a favorite by posting its id, taken from the first parameter, and passes the
 * server result straight to the listener if one is set.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import java.util.HashMap;

public class AddFavoriteTask extends BaseRequestTask {

    public AddFavoriteTask(Context mContext) {
        super(mContext);
        baseUrl = "https://api3.studyapp.example/v1/immerse/add_favorite";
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
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // The token-check flag is set after the body is built and before the post is sent.
        setTokenCheck(true);
        return HttpRequest.post(baseUrl, map);
    }

}
