/*
 * Fetches one FAQ entry by id with a GET. On success it parses the body as a FaqItem, stamps it
 * and saves it through LocalDataStore. The id comes from the first startup argument. If parsing
 * fails, the error is only logged: nothing is saved, and the listener still receives the unchanged
 * result.
 */
package com.teltatro.utils.http.task;

import android.content.Context;
import android.text.TextUtils;

import com.teltatro.data.business.FaqModels.FaqItem;
import com.teltatro.data.business.LocalDataStore;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.http.ApiConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FaqDetailTask extends BaseRequestTask {

    public FaqDetailTask(Context context) {
        super(context);
        baseUrl = "https://" + ApiConfig.getApiHost() + "/v1/faq_detail";
    }

    private String faqId;
    @Override
    protected void onResult(ApiResult result) {
        if(isSuccess(result)) {
            LocalDataStore localDataStore = new LocalDataStore(context);
            try {
                // An IOException from parsing goes to the catch below and skips the save.
                FaqItem faqItem = JsonUtils.fromJson(result.data, FaqItem.class);
                // fetched_at is stamped locally in seconds rather than taken from the response.
                faqItem.fetched_at = System.currentTimeMillis()/1000;
                localDataStore.saveFaqItem(faqItem);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        if(taskListener != null){
            taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest(String... params) {
        Map<String, String> paramMap = new HashMap<>();
        // An empty or null id returns null before any request is built.
        faqId = params[0];
        if(TextUtils.isEmpty(faqId)) {
            return null;
        }
        paramMap.put("id", faqId);

        HttpRequest request = new HttpRequest(baseUrl, paramMap,
                "GET");
        return request.getResponseAsString();
    }
}
