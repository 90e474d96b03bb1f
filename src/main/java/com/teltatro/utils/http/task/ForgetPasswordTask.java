/*
 * Asks for a password reset by posting the email given as the first argument. With no arguments,
 * doRequest returns null and makes no request. The listener, if set, receives the result.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordTask extends BaseRequestTask {
    public ForgetPasswordTask(Context paramContext)
    {
        super(paramContext);
        this.baseUrl = "https://api3.studyapp.example/" + "v1/passport/forget_password";
    }

    @Override
    protected void onResult(BaseRequestTask.ApiResult result) {
        if (this.taskListener != null)
            this.taskListener.onGetResult(result);
    }

    @Override
    protected String doRequest(String... paramsTmp) {
        if (paramsTmp.length < 1) {
            return null;
        }
        String email = paramsTmp[0];

        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        return HttpRequest.post(this.baseUrl, params);
    }
}
