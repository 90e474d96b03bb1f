/*
 * Requests review questions for given knowledge points in a course with a GET on the host from
 * ApiConfig, adding the course level, the app language and the listening setting.
 */
package com.teltatro.utils.http.task;

import android.content.Context;
import android.text.TextUtils;

import app.prefs.AppSettings;

import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.http.ApiConfig;

import java.util.LinkedHashMap;

public class ReviewQuestionsTask extends BaseRequestTask {


    public final static String DATA_KEY = "data";



    public ReviewQuestionsTask(Context mContext) {
        super(mContext);
        baseUrl = "https://" + ApiConfig.getApiHost() + "/v1/lesson/review_questions";
    }

    @Override
    protected void onResult(ApiResult result) {
        if(taskListener != null) {
            taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest (String... params) {
        String kps = params[0];
        String cid = params[1];
        String ls = params[2];

        AppSettings settings = AppSettings.getInstance(context);
        // LinkedHashMap keeps the query keys in insertion order: cv, lang, listening, kps, cid,
        // ls.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The course level is looked up by cid and turned to text with String.valueOf.
        map.put("cv", String.valueOf(CourseConfig.COURSE_LEVELS.get(cid)));
        map.put("lang", LanguageUtils.getAppCurrentLanguage());
        // Listening is sent as "1" when the setting is on, otherwise "0".
        map.put("listening", settings.getListeningSetting() ? "1" : "0");
        map.put("kps", kps);
        map.put("cid", cid);
        // A null or empty lesson value is sent as an empty ls, so the key is always present.
        if(!TextUtils.isEmpty(ls)) {
            map.put("ls", ls);
        } else {
            map.put("ls", "");
        }
        HttpRequest request = new HttpRequest(baseUrl, map, "GET");

        return request.getResponseAsString();
    }

}
