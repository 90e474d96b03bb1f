/*
 * Fetches the user's saved lessons for the current product with a GET, sending the product id and
 * data version as query values, and gives the raw result to the listener.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import app.prefs.AppPreferences;

import com.teltatro.immerse.utils.ImmerseLanguageUtils;

import java.util.HashMap;
import java.util.Map;

public class ImmerseMyLessonsTask extends BaseRequestTask {

    public ImmerseMyLessonsTask(Context context) {
        super(context);
        baseUrl = "https://api3.studyapp.example/v1/immerse/get_my_lessons";
    }

    @Override
    protected void onResult(ApiResult result) {
        if(this.taskListener != null) {
            this.taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest (String... params) {
        String pid = ImmerseLanguageUtils.getCurrentProduct(context);
        int dataVersion = ImmerseLanguageUtils.getDataVersion(context);
        AppPreferences.getInstanceWithContext(context);

        Map<String, String> map = new HashMap<>();
        map.put("pid", pid);
        // The data version goes out as the "format" value, as decimal text.
        map.put("format", String.valueOf(dataVersion));
        HttpRequest request = new HttpRequest(baseUrl, map, "GET");
        // The token-check flag is set after the request object is built but before the response is
        // read.
        setTokenCheck(true);
        return request.getResponseAsString();
    }
}
