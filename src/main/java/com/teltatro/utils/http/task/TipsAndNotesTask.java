/*
 * Fetches tips and notes with a GET whose five query values come straight from the caller, in the
 * positional order cv, lang, fv, tid, cid. The class also exposes the key name "content" as
 * CONTENT_KEY.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import java.util.HashMap;

public class TipsAndNotesTask extends BaseRequestTask {

    public final static String CONTENT_KEY = "content";

    public TipsAndNotesTask(Context mContext) {
        super(mContext);
        baseUrl = "https://api3.studyapp.example/v1/lesson/tips_and_notes";
    }

    @Override
    protected void onResult(ApiResult result) {
        if(taskListener != null) {
            taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest (String... params) {
        String cv = params[0];
        String lang = params[1];
        String fv = params[2];
        String tid = params[3];
        String cid = params[4];

        // Values go out unchecked; a missing position throws ArrayIndexOutOfBoundsException.
        HashMap<String, String> map = new HashMap<>();
        map.put("cv", cv);
        map.put("lang", lang);
        map.put("fv", fv);
        map.put("tid", tid);
        map.put("cid", cid);

        HttpRequest request = new HttpRequest(baseUrl, map, "GET");
        return request.getResponseAsString();
    }

}
