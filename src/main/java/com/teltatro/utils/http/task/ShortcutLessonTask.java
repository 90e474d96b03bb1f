/*
 * Asks the host from ApiConfig for a shortcut lesson with a GET. The request is built from a
 * lesson sequence and a course id, plus the course level looked up by that id and the app
 * language, and the result is passed to the listener unchanged.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import app.prefs.AppSettings;

import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.http.ApiConfig;

import java.util.HashMap;

public class ShortcutLessonTask extends BaseRequestTask {
    public ShortcutLessonTask(Context context) {
        super(context);
        this.baseUrl = "https://" + ApiConfig.getApiHost() + "/v1/lesson/shortcut";
    }

    @Override
    protected void onResult(ApiResult apiResult) {
        if (this.taskListener != null) {
            this.taskListener.onGetResult(apiResult);
        }
    }

    @Override
    protected String doRequest(String... strings) {
        // Takes two params: the lesson sequence first, the course id second.
        String lessonSeq = strings[0];
        String courseId = strings[1];
        AppSettings.getInstance(this.context);
        // A HashMap keeps no fixed order for the query keys.
        HashMap<String, String> map = new HashMap<>();
        map.put("cv", String.valueOf(CourseConfig.COURSE_LEVELS.get(courseId)));
        map.put("lang", LanguageUtils.getAppCurrentLanguage());
        map.put("ls", lessonSeq);
        map.put("cid", courseId);


        HttpRequest request = new HttpRequest(this.baseUrl, map, "GET");
        return request.getResponseAsString();
    }
}
