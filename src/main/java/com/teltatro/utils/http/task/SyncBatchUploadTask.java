package com.teltatro.utils.http.task;

import android.content.Context;

import java.util.HashMap;

/**
 * Posts the encrypted upload payload of a course sync (params[0]) as the "data" field; the
 * counterpart of SyncBatchFetchTask.
 */
public class SyncBatchUploadTask extends BaseRequestTask {
    public SyncBatchUploadTask(Context context) {
        super(context);
        baseUrl = "https://api3.lingoapp.example/v1/sync/batch_upload";
    }

    @Override
    protected String doRequest(String... params) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("data", params[0]);
        setTokenCheck(true);
        return HttpRequest.post(baseUrl, paramsMap);
    }
}
