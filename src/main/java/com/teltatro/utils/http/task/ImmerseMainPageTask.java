package com.teltatro.utils.http.task;

import android.content.Context;

import app.lesson.model.LessonCatalog;

import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * GETs the immerse home page of the product in params[0] and stores it, with the basic info of
 * every lesson it lists, before the listener runs. A page that cannot be stored reaches the
 * listener as null.
 */
public class ImmerseMainPageTask extends BaseRequestTask {
    private String productId;

    public ImmerseMainPageTask(Context context) {
        super(context);
        baseUrl = "https://api3.studyapp.example/v1/immerse/main_page";
    }

    @Override
    protected void onResult(ApiResult result) {
        if (isSuccess(result)) {
            try {
                LessonCatalog catalog = JsonUtils.fromJson(result.data, LessonCatalog.class);
                ImmerseDataCache cache = new ImmerseDataCache(context);
                cache.saveHomePage(productId, catalog, System.currentTimeMillis() / 1000);
                cache.saveLessonBasicInfos(catalog.getAllImmerseLessonBasicInfo(), productId);
            } catch (Exception e) {
                result = null;
            }
        }
        if (taskListener != null) {
            taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest(String... params) {
        productId = params[0];
        Map<String, String> map = new HashMap<>();
        map.put("pid", productId);
        map.put("format", String.valueOf(ImmerseLanguageUtils.getDataVersion(context)));
        return new HttpRequest(baseUrl, map, "GET").getResponseAsString();
    }
}
