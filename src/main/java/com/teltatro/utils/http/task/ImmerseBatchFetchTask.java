/*
 * POSTs one pre-built payload string under the key data to a batch-fetch endpoint with the token
 * check turned on. Whatever result comes back is forwarded to the listener.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import java.util.HashMap;

public class ImmerseBatchFetchTask extends BaseRequestTask {
    public ImmerseBatchFetchTask(Context context) {
        super(context);
        baseUrl = "https://api3.lingoapp.example/v1/immerse/batch_fetch";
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
