package com.teltatro.utils.http.task;

import android.content.Context;

import app.lesson.model.LessonBrief;

import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GETs the basic info of the immerse lessons whose comma-separated ids are params[0] and stores
 * it for the current product before the listener runs. A result that cannot be stored reaches the
 * listener as null.
 */
public class ImmerseBasicInfoTask extends BaseRequestTask {
    private String productId;

    public ImmerseBasicInfoTask(Context context) {
        super(context);
        baseUrl = "https://api3.studyapp.example/v1/immerse/basic_info";
    }

    @Override
    protected void onResult(ApiResult result) {
        if (isSuccess(result)) {
            try {
                List<LessonBrief> lessons = JsonUtils.fromJsonList(result.data, LessonBrief.class);
                new ImmerseDataCache(context).saveLessonBasicInfos(lessons, productId);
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
        productId = ImmerseLanguageUtils.getCurrentProduct(context);
        Map<String, String> map = new HashMap<>();
        map.put("pid", productId);
        map.put("format", String.valueOf(ImmerseLanguageUtils.getDataVersion(context)));
        map.put("ids", params[0]);
        setTokenCheck(true);
        return new HttpRequest(baseUrl, map, "GET").getResponseAsString();
    }
}
