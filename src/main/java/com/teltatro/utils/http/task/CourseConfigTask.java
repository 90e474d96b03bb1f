/*
 * Downloads a course configuration and stores it. doRequest records courseId and language in
 * package fields and picks the endpoint and query, and doInBackground passes the response through
 * cacheResult. On success, onResult hands the data to a CourseConfigSaver, which reads those
 * fields and later notifies the listener on the main thread. Failures reach the listener directly.
 */
package com.teltatro.utils.http.task;

import android.content.Context;
import android.text.TextUtils;

import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.bussiness.ThreadHelper;
import com.teltatro.utils.http.ApiConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class CourseConfigTask extends BaseRequestTask {

    private static final int FEATURE_VERSION = 6;

    /**
     * CourseConfigSaver reads these fields, so doRequest must set them before onResult starts a
     * save.
     */
    String courseId;
    String language;

    public CourseConfigTask(Context paramContext) {
        super(paramContext);
        this.baseUrl = "https://" + ApiConfig.getApiHost() + "/v2/course/configuration";
    }

    @Override
    protected String doInBackground(String... params)
    {
        return cacheResult(super.doInBackground(params));
    }

    @Override
    protected void onResult(BaseRequestTask.ApiResult result) {
        if (isSuccess(result)) {
            final String json = result.data;
            final ApiResult finalResult = result;
            // saving runs in the background; the listener is notified on the main thread afterwards
            ThreadHelper.runInBackground(new CourseConfigSaver(this, json, finalResult));
        } else if (taskListener != null) {
            taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest(String... paramsTmp) {
        Map<String, String> params = new LinkedHashMap<>();

        String courseVersion = null;
        courseId = paramsTmp[0];
        // The arguments are the course id, an optional course version and an optional language. A
        // missing language falls back to the app's current language.
        if(paramsTmp.length > 1) {
            courseVersion = paramsTmp[1];
        }

        language = (paramsTmp.length > 2)? paramsTmp[2] : LanguageUtils.getAppCurrentLanguage();

        // Returning null skips the request when either value is empty.
        if(TextUtils.isEmpty(courseId) || TextUtils.isEmpty(language)) {
            return null;
        }

        // This course uses another host and path, which replaces baseUrl on this instance. It
        // sends feature version 5, and the course version only when one is given.
        if(courseId.equals("newhsk")) {
            this.baseUrl = "https://" + ApiConfig.getImageHost() + "/v1/course/structure";
            params.put("cid", courseId);
            params.put("fv", String.valueOf(5));
            params.put("lang", language);
            if(!TextUtils.isEmpty(courseVersion)) {
                params.put("v", courseVersion);
            }
        } else {
            params.put("cid", courseId);
            params.put("cv", String.valueOf(CourseConfig.COURSE_LEVELS.get(courseId)));
            params.put("fv", String.valueOf(FEATURE_VERSION));
            params.put("lang", language);
        }

        HttpRequest httpRequest = new HttpRequest(this.baseUrl, params, "GET");
        String responseStr = httpRequest.getResponseAsString();

        return responseStr;
    }
}
