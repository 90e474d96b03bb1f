/*
 * Fetches sale information with a GET carrying the platform, the device timezone and a language
 * chosen by the caller. The result goes straight to the listener, and nothing is stored locally.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import com.teltatro.utils.LanguageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用整个APP的地区时间，不需要持久化，直接返回简单终端处理
 */
public class SaleInfoTask extends BaseRequestTask {
    public SaleInfoTask(Context context) {
        super(context);
        baseUrl = "https://api4.lingoapp.example/v1/purchase/sale_info";
    }

    @Override
    protected void onResult(ApiResult result) {
        if(taskListener != null){
            taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest(String... params) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("platform", "android");
        paramMap.put("tz", LanguageUtils.getTimezone());
        // The language comes from the caller here, not from LanguageUtils.
        paramMap.put("lang", params[0]);

        HttpRequest request = new HttpRequest(baseUrl, paramMap,
                "GET");
        return request.getResponseAsString();
    }
}
