/*
 * Carries an error type, message and extra string data; sendErrorLog serializes the whole object
 * to JSON and passes it with the user id to an ErrorLogTask.
 */
package com.teltatro.data.bean.unproguard.common;

import android.content.Context;

import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.http.task.ErrorLogTask;

import java.io.IOException;
import java.util.HashMap;

public class ErrorReport {
    public String type;
    public String info;
    public HashMap<String, String> data;

    public ErrorReport(Context context, String type, String error, HashMap data) {
        this.data = data;
        this.type = type;
        this.info = error;

    }
    public void sendErrorLog(Context context, String uid) {
        String[] param;
        try {
            // If JSON serialization throws IOException, the stack trace is printed and no task is
            // started.
            param = new String[] {uid, JsonUtils.toJsonString(this)};
            new ErrorLogTask(context).startTask(param);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
