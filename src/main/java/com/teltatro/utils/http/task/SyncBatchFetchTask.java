/*
 * POSTs one pre-built payload string as the data field to a sync batch-fetch endpoint with the
 * token check enabled. The result is forwarded unchanged.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import java.util.HashMap;

public class SyncBatchFetchTask extends BaseRequestTask {
    public SyncBatchFetchTask(Context context) {
        super(context);
        baseUrl = "https://api3.lingoapp.example/v1/sync/batch_fetch";
    }

    @Override
    protected void onResult(ApiResult result) {
        if(taskListener != null) {
            taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest(String... params) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("data", params[0]);
        // Enabled on every call, before the POST is made.
        setTokenCheck(true);
        return HttpRequest.post(baseUrl, paramsMap);
    }
}
