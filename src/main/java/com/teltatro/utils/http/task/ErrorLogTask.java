/*
 * Sends an error report by posting a code and a log text, taken from the first and second
 * arguments. onResult does nothing, so no listener learns of the outcome.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ErrorLogTask extends BaseRequestTask {
    public ErrorLogTask(Context paramContext) {
        super(paramContext);
        this.baseUrl = "https://" + "api4.studyapp.example" + "/v1/error_log";
    }

    @Override
    protected void onResult(ApiResult result) {

    }

    @Override
    protected String doRequest(String... paramsTmp) {
        String code = paramsTmp[0];
        String log = paramsTmp[1];

        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("log", log);

        return HttpRequest.post(this.baseUrl, params);
    }
}
