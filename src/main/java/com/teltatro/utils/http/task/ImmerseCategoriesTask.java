/*
 * Loads the category list under a parent id with a GET. On success it parses the body as a list of
 * CourseInfo and writes it to ImmerseDataCache twice: once per category, and once as a list
 * stamped with the current epoch second. doRequest stores pid, and onResult reuses it as the cache
 * key. If parsing throws, nothing is cached and the listener receives null.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import app.lesson.model.CourseInfo;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.http.ApiConfig;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImmerseCategoriesTask extends BaseRequestTask{

    public ImmerseCategoriesTask(Context context) {
        super(context);
        baseUrl = "https://" + ApiConfig.getApiHost() + "/v1/immerse/categories";
    }

    private String pid;

    @Override
    protected void onResult(ApiResult result) {
        if(isSuccess(result)) {
            try {
                List<CourseInfo> categories = JsonUtils.fromJsonList(result.data, CourseInfo.class);
                // save Categories data
                ImmerseDataCache immerseDataCache = new ImmerseDataCache(context);
                immerseDataCache.saveCategoryInfos(pid, categories);
                // The same list is saved again with a timestamp in seconds, for example
                // 1700000000.
                immerseDataCache.saveCategoryInfoList(pid, categories, System.currentTimeMillis()/1000);
            } catch (IOException e) {
                e.printStackTrace();
                // With the result replaced by null, listeners see a parse failure the same way as
                // a failed request.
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
        HttpRequest request = new HttpRequest(baseUrl, paramsMap, "GET");
        return request.getResponseAsString();
    }
}
