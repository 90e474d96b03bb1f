/*
 * Fetches the FAQ category list for the app's current language with a GET that carries a lang
 * parameter. On success it stores the response body in LocalDataStore under that language, with an
 * update time in epoch seconds. doRequest records the language in a field that onResult reads
 * later, so the cache key matches the language that was requested. The listener receives every
 * result, whether it was cached or not.
 */
package com.teltatro.utils.http.task;

import android.content.Context;
import android.text.TextUtils;

import app.prefs.AppPreferences;
import com.teltatro.MainApplication;
import com.teltatro.data.business.LocalDataStore;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.http.ApiConfig;

import java.util.HashMap;
import java.util.Map;

public class FaqCatalogueTask extends BaseRequestTask {

    public FaqCatalogueTask(Context context) {
        super(context);
        baseUrl = "https://" + ApiConfig.getApiHost() + "/v1/faq_catalogue";
    }

    /**
     * Set by doRequest and read by onResult, so it is null if doRequest never ran.
     */
    private String languageCode;

    @Override
    protected void onResult(ApiResult result) {
        if(isSuccess(result)) {
            LocalDataStore localDataStore = new LocalDataStore(context);
            localDataStore.saveFaqCategory(languageCode, result.data);
            AppPreferences preferences = AppPreferences.getInstanceWithContext(MainApplication.getContext());
            // Stored in seconds, not milliseconds: for example, 1700000000123 ms becomes
            // 1700000000.
            preferences.setFaqCategoryUpdateTime(languageCode, System.currentTimeMillis() / 1000);
        }
        if(taskListener != null){
            taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest(String... params) {
        Map<String, String> paramMap = new HashMap<>();
        //请求的语言
        languageCode = LanguageUtils.getAppCurrentLanguage();
        // With no current language, no request is built and doRequest returns null.
        if(TextUtils.isEmpty(languageCode)) {
            return null;
        }
        paramMap.put("lang", languageCode);

        HttpRequest request = new HttpRequest(baseUrl, paramMap,
                "GET");
        return request.getResponseAsString();
    }
}
