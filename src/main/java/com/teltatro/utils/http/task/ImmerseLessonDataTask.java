package com.teltatro.utils.http.task;

import android.content.Context;

import com.teltatro.immerse.utils.ImmerseLanguageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * GETs an immerse lesson's data: params are the lesson id, its data format and "1" for a free
 * lesson (or null). The sealed answer reaches the listener unchanged; code "123" means the lesson
 * needs premium.
 */
public class ImmerseLessonDataTask extends BaseRequestTask {
    public ImmerseLessonDataTask(Context context) {
        super(context);
        baseUrl = "https://api3.studyapp.example/v1/immerse/lesson_data";
    }

    @Override
    protected String doRequest(String... params) {
        Map<String, String> map = new HashMap<>();
        map.put("pid", ImmerseLanguageUtils.getCurrentProduct(context));
        map.put("lid", params[0]);
        map.put("format", params[1]);
        if (params.length > 2 && params[2] != null) {
            map.put("free", params[2]);
        }
        setTokenCheck(true);
        return new HttpRequest(baseUrl, map, "GET").getResponseAsString();
    }
}
