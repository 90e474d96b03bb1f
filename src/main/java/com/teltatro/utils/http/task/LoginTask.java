/*
 * Logs a user in. doRequest needs a username and password and builds a LoginRequest with the user
 * version. It serializes and encrypts the request, posts it as data and keeps the credentials and
 * the encrypted text in fields. onResult applies the login data on code "0", while a failed
 * automatic login sends a restart broadcast instead.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.LoginRequest;
import com.teltatro.utils.AccountUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.bussiness.InvalidStateRestarter;
import com.teltatro.utils.bussiness.UserVersionUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LoginTask extends BaseRequestTask {


    public static final String CODE_103 = "103";
    public static final String CODE_105 = "105";
    public static final String CODE_110 = "110";
    private String username;
    private String password;
    /**
     * Holds the encrypted request body, which is used in the restart broadcast message.
     */
    private String encodedData;
    private boolean autoLogin = false;

    public LoginTask(Context paramContext) {
        super(paramContext);
        this.baseUrl = "https://api3.studyapp.example/" + "v1/passport/dl";
    }

    public void setAutoLogin(boolean auto) {
        autoLogin = auto;
    }

    @Override
    protected void onResult(BaseRequestTask.ApiResult result) {

        // If applying the login data throws, the listener receives null instead of the success
        // result.
        if (result != null && result.code.equals("0")) {
            try {
                AccountUtils.INSTANCE.applyLoginData(context, username, password, result.data, autoLogin);
            } catch (Exception e) {
                result = null;
            }
        }  else if(result != null && autoLogin) {
            // Code "109" sends a broadcast with 2 and any other code sends one with 3; for
            // example, code "105" during an automatic login sends 3. Null results and manual
            // logins send nothing.
            switch (result.code) {
                case "109": {
                    InvalidStateRestarter.sendRestartBroadcast(2, "encodeJson:" + encodedData);
                }
                break;
                default: {
                    InvalidStateRestarter.sendRestartBroadcast(3,  "encodeJson:" + encodedData);
                }
                break;
            }
        }

        if (taskListener != null) {
            taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest(String... paramsTmp) {
        if (paramsTmp.length < 2) {
            return null;
        }
        String username = paramsTmp[0];
        String password = paramsTmp[1];

        this.username = username;
        this.password = password;

        LoginRequest request = new LoginRequest(username, password, UserVersionUtils.instance.getUserVersion());
        // This stays empty if serialization fails, and the empty text is still encrypted and
        // posted.
        String jsonData = "";
        try {
            jsonData = JsonUtils.toJsonString(request);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();


        params.put("data", encodedData = CryptoFileUtils.encryptText(jsonData, 1, MainApplication.getContext()));
        return HttpRequest.post(this.baseUrl, params);
    }
}
