/*
 * Reads one page of messages with a GET bounded by before and after markers. The caller supplies
 * the count, and the app language plus a fixed android platform are added.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import com.teltatro.utils.LanguageUtils;

import java.util.HashMap;
import java.util.Map;

public class MessageListTask extends BaseRequestTask {
    /**
     * The n that is sent comes from the third parameter, not from this constant.
     */
    public static final int PAGE_SIZE = 20;

    public MessageListTask(Context context) {
        super(context);
        baseUrl = "https://api3.studyapp.example/v1/message/list";
    }

    @Override
    protected void onResult(ApiResult result) {
        if (this.taskListener != null)
            this.taskListener.onGetResult(result);
    }

    @Override
    protected String doRequest(String... strings) {
        // Needs three params in this order: before, after and count.
        String before = strings[0];
        String after = strings[1];
        String n = strings[2];

        Map<String, String> map = new HashMap<>();
        map.put("lang", LanguageUtils.getAppCurrentLanguage());
        map.put("before", before);
        map.put("after", after);
        map.put("n", n);
        map.put("platform", "android");

        setTokenCheck(true);
        HttpRequest request = new HttpRequest(baseUrl, map, "GET");
        return request.getResponseAsString();
    }
}
