/*
 * Submits a lesson rating. The first three arguments name the lesson, unit and course, and the
 * fourth is posted as data. When the response code is "0", onResult marks that lesson as rated in
 * LessonRateFlagDao before notifying the listener.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import com.teltatro.data.business.LessonRateFlagDao;

import java.util.HashMap;
import java.util.Map;

public class LessonRateTask extends BaseRequestTask {
    private String lessonId;
    private String unitId;
    private String courseId;
    public LessonRateTask(Context context) {
        super(context);
        baseUrl = "https://api4.studyapp.example/v1/rate_lesson";
    }

    @Override
    protected void onResult(BaseRequestTask.ApiResult result) {
        if (result != null && result.code.equals("0")) {
            new LessonRateFlagDao().setRateFlag(lessonId,unitId,courseId,true);
        }
        if (this.taskListener != null) {
            this.taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest(String... paramsTmp) {
        // These ids are stored so that onResult can flag the same lesson once the request
        // finishes.
        lessonId = paramsTmp[0];
        unitId = paramsTmp[1];
        courseId = paramsTmp[2];
        Map<String, String> params = new HashMap<>();
        params.put("data",paramsTmp[3]);
        return HttpRequest.post(this.baseUrl, params);
    }
}
