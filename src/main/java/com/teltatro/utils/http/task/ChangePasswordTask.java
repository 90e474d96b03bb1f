package com.teltatro.utils.http.task;

import android.content.Context;

import app.prefs.AppPreferences;

import java.util.HashMap;

/**
 * Changes the signed-in user's password: params are the old and the new password. Code "105"
 * means the old one is wrong. On success the new password replaces the one kept with the session.
 */
public class ChangePasswordTask extends BaseRequestTask {
    private String newPassword;

    public ChangePasswordTask(Context context) {
        super(context);
        baseUrl = "https://api3.studyapp.example/v1/passport/change_password";
    }

    @Override
    protected void onResult(ApiResult result) {
        if (isSuccess(result)) {
            AppPreferences preferences = AppPreferences.getInstanceWithContext(context);
            preferences.saveSession(preferences.getSessionUserAccount(), newPassword, preferences.getSessionToken());
        }
        if (taskListener != null) {
            taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest(String... params) {
        newPassword = params[1];
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("old", params[0]);
        paramsMap.put("new", params[1]);
        setTokenCheck(true);
        return HttpRequest.post(baseUrl, paramsMap);
    }
}
