package com.teltatro.utils.http.task;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GETs the update times of a category's knowledge resources: params are the character, word and
 * group interpretation versions, the language, the grammar question version and the category. The
 * answer maps ids to times under "cs", "ws", "gs" and "gqs".
 */
public class KnowledgeTimestampsTask extends BaseRequestTask {
    public KnowledgeTimestampsTask(Context context) {
        super(context);
        baseUrl = "https://api3.studyapp.example/v1/knowledge/timestamps";
    }

    @Override
    protected String doRequest(String... params) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("cv", params[0]);
        map.put("wv", params[1]);
        map.put("gv", params[2]);
        map.put("lang", params[3]);
        map.put("gqv", params[4]);
        map.put("cat", params[5]);
        return new HttpRequest(baseUrl, map, "GET").getResponseAsString();
    }
}
