package com.teltatro.utils.http.task;

import android.content.Context;

import com.teltatro.immerse.utils.ImmerseLanguageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * GETs a page of the current product's immerse lessons, newest first: params are the offset, the
 * id of the lesson the page starts after (or null for the newest) and the page size. The answer is
 * the list of lesson basic infos.
 */
public class ImmerseLessonListTask extends BaseRequestTask {
    public ImmerseLessonListTask(Context context) {
        super(context);
        baseUrl = "https://api3.studyapp.example/v1/immerse/lesson_list";
    }

    @Override
    protected String doRequest(String... params) {
        Map<String, String> map = new HashMap<>();
        map.put("pid", ImmerseLanguageUtils.getCurrentProduct(context));
        map.put("format", String.valueOf(ImmerseLanguageUtils.getDataVersion(context)));
        map.put("offset", params[0]);
        if (params[1] != null) {
            map.put("after", params[1]);
        }
        map.put("n", params[2]);
        return new HttpRequest(baseUrl, map, "GET").getResponseAsString();
    }
}
