/*
 * Fetches one category page for a parent id and a category id from a v2 endpoint, with a format
 * parameter taken from the immerse data version. On success it parses the body as a LessonListPage
 * and makes three cache writes: the category info, the basic lesson entries, and the whole page
 * with the current epoch second. If parsing fails, nothing is cached and the listener receives
 * null.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import app.lesson.model.LessonListPage;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.http.ApiConfig;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class ImmerseCategoryTask extends BaseRequestTask{

    public ImmerseCategoryTask(Context context) {
        super(context);
        baseUrl = "https://" + ApiConfig.getApiHost() + "/v2/immerse/category";
    }
    /**
     * Set in doRequest from the first argument, then used in onResult as the cache key for all
     * three writes.
     */
    private String pid;

    @Override
    protected void onResult(ApiResult result) {
        if(isSuccess(result)) {
            try {
                LessonListPage listPage = JsonUtils.fromJson(result.data, LessonListPage.class);

                ImmerseDataCache immerseDataCache = new ImmerseDataCache(context);
                immerseDataCache.saveCategoryInfo(pid, listPage.getInfo());
                immerseDataCache.saveLessonBasicInfos(listPage.getLessonList(), pid);
                immerseDataCache.saveCategoryLessonData(pid, listPage, System.currentTimeMillis()/1000);
            } catch (IOException e) {
                e.printStackTrace();
                result = null;
            }
        }
        if(taskListener !=null ){
            taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest(String... params) {
        pid = params[0];

        Map<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("pid", pid);
        // The second argument is the category id; only the parent id is kept for caching.
        paramsMap.put("cid", params[1]);
        // The int from getDataVersion is sent as decimal text: for example, 2 becomes format=2.
        paramsMap.put("format", String.valueOf(ImmerseLanguageUtils.getDataVersion(context)));
        HttpRequest request = new HttpRequest(baseUrl, paramsMap, "GET");
        return request.getResponseAsString();
    }
}
