/*
 * Uploads session data. The first argument names the account, and the second is encrypted and
 * posted as data. On code "0", onResult deletes that account's stored log, then the listener
 * receives the result.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import com.teltatro.data.business.LogRepository;
import com.teltatro.utils.CryptoFileUtils;

import java.util.HashMap;
import java.util.Map;

public class SessionSaveTask extends BaseRequestTask {
     private String account;
    public SessionSaveTask(Context Context) {
        super(Context);
        this.baseUrl = "https://api3.studyapp.example/" + "v1/session";
    }
    @Override
    protected void onResult(BaseRequestTask.ApiResult result) {
        if (result != null && result.code.equals("0")) {
            new LogRepository().deleteLog(account);
        }
        if (this.taskListener != null) {
            this.taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest(String... paramsTmp) {

        Map<String, String> params = new HashMap<>();
        // The account is kept so that onResult deletes the log of the account just uploaded.
        account = paramsTmp[0];
        params.put("data",CryptoFileUtils.encryptText(paramsTmp[1], 1, context));
        return HttpRequest.post(this.baseUrl, params);
    }
}
