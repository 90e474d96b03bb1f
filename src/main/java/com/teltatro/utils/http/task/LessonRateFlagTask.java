package com.teltatro.utils.http.task;

import android.content.Context;

import com.teltatro.data.business.LessonRateFlagDao;

import java.util.HashMap;
import java.util.Map;

/**
 * GETs whether the user has rated a lesson: params are the product kind, the lesson id and the
 * language. A successful reply ("1" or "true" when rated) is stored as the lesson's rate flag
 * before the listener runs, so getRateCount answers from it afterwards.
 */
public class LessonRateFlagTask extends BaseRequestTask {
    private String pid;
    private String lessonId;
    private String lang;

    public LessonRateFlagTask(Context context) {
        super(context);
        baseUrl = "https://api4.studyapp.example/v1/rate_lesson_flag";
    }

    @Override
    protected void onResult(ApiResult result) {
        if (result != null && "0".equals(result.code)) {
            String data = result.data == null ? "" : result.data.trim();
            boolean rated = "1".equals(data) || "true".equalsIgnoreCase(data);
            new LessonRateFlagDao().setRateFlag(pid, lessonId, lang, rated);
        }
        if (taskListener != null) {
            taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest(String... params) {
        pid = params[0];
        lessonId = params[1];
        lang = params[2];
        Map<String, String> query = new HashMap<>();
        query.put("pid", pid);
        query.put("lid", lessonId);
        query.put("lang", lang);
        setTokenCheck(true);
        return new HttpRequest(baseUrl, query, "GET").getResponseAsString();
    }
}
