package com.teltatro.utils.http.task;

import android.content.Context;

import java.util.HashMap;

/**
 * Posts the encrypted upload payload of an immerse user-data sync (params[0]) as the "data"
 * field; the counterpart of ImmerseBatchFetchTask.
 */
public class ImmerseBatchUploadTask extends BaseRequestTask {
    public ImmerseBatchUploadTask(Context context) {
        super(context);
        baseUrl = "https://api3.lingoapp.example/v1/immerse/batch_upload";
    }

    @Override
    protected void onResult(ApiResult result) {
        if (taskListener != null) {
            taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest(String... params) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("data", params[0]);
        setTokenCheck(true);
        return HttpRequest.post(baseUrl, paramsMap);
    }
}
