/*
 * Requests timestamp data for a parent id with a GET that sends two version values and uses a
 * 10-second timeout. The result goes straight to the listener.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import com.teltatro.utils.http.ApiConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class KpTimestampsTask extends BaseRequestTask {

    /**
     * 10000 ms, passed as both values to setTimeouts; because it is static, every instance shares
     * it.
     */
    private static int timeoutMillis = 10000;

    public KpTimestampsTask(Context context) {
        super(context);
        baseUrl = "https://" + ApiConfig.getApiHost() + "/v1/immerse/kp_timestamps";
    }

    @Override
    protected void onResult(ApiResult result) {
        if(taskListener != null){
            taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest(String... params) {
        // The arguments arrive as wv, gv, pid, but the LinkedHashMap adds them as gv, pid, wv.
        String wv = params[0];
        String gv = params[1];
        String pid = params[2];

        Map<String, String> paramMap = new LinkedHashMap<>();
        paramMap.put("gv", gv);
        paramMap.put("pid", pid);
        paramMap.put("wv", wv);

        HttpRequest request = new HttpRequest(baseUrl, paramMap, "GET");
        request.setTimeouts(timeoutMillis, timeoutMillis);
        return request.getResponseAsString();
    }
}
