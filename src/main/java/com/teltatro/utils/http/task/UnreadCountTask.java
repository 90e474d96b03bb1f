/*
 * Asks for the number of unread messages newer than a caller-given marker with a GET, adding the
 * app language and a fixed android platform.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import com.teltatro.utils.LanguageUtils;

import java.util.HashMap;
import java.util.Map;

public class UnreadCountTask extends BaseRequestTask {
    public UnreadCountTask(Context context) {
        super(context);
        baseUrl = "https://api3.studyapp.example/v1/message/unread_count";
    }

    @Override
    protected void onResult(ApiResult result) {
        if (this.taskListener != null)
            this.taskListener.onGetResult(result);
    }

    @Override
    protected String doRequest(String... strings) {
        String lastRead = strings[0];

        Map<String, String> map = new HashMap<>();
        map.put("lang", LanguageUtils.getAppCurrentLanguage());
        // The first param, the last-read marker, is sent as after; it is the only value taken from
        // the caller.
        map.put("after", lastRead);
        map.put("platform", "android");

        HttpRequest request = new HttpRequest(baseUrl, map, "GET");
        return request.getResponseAsString();
    }
}
