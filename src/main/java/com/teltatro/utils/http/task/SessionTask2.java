/*
 * Uploads session data and queues it when it can't be sent. startTask encrypts the first argument
 * into a request map before the base start, and doRequest posts that map to the session endpoint.
 * A null or non-zero result, or a missing network, saves the endpoint and map as a pending entry
 * through PendingDataSync. The ParamsHolder list is only stored and returned.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.MapCacheEntry;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.common.PendingDataSync;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class SessionTask2 extends BaseRequestTask implements ParamsHolder {
    private static final String TAG = "k0";
    private String url;
    private HashMap<String, String> requestParams = new HashMap<>();
    /**
     * This list is separate from the task arguments, and doRequest never reads it.
     */
    private ArrayList<String> params = new ArrayList<>();

    public SessionTask2(Context paramContext) {
        super(paramContext);
        this.baseUrl = "https://api3.studyapp.example/" + "v1/session";
    }

    @Override
    public void setParams(ArrayList<String> params) {
        this.params = params;
    }

    @Override
    public ArrayList<String> getParams() {
        return params;
    }

    @Override
    public void startTask(String... params) {
        // The data is encrypted here, before the task runs, so requestParams already holds it when
        // doRequest and the queueing code read it.
        String encodedJson = CryptoFileUtils.encryptText(params[0], 1, context);
        requestParams.put("data", encodedJson);
        super.startTask(params);
    }

    @Override
    protected void onResult(BaseRequestTask.ApiResult result) {
        // Here the listener is called before any pending entry is queued.
        if (this.taskListener != null)
            this.taskListener.onGetResult(result);
        // For example, a result with code "3" is queued, while one with code "0" is not.
        if (result == null || !result.code.equals("0")) {
            try {
                MapCacheEntry pendingEntity = new MapCacheEntry();
                pendingEntity.url = "https://api3.studyapp.example/" + "v1/session";
                pendingEntity.mapJson = JsonUtils.toJsonMap(requestParams);
                PendingDataSync.saveData(context, pendingEntity);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String doRequest(String... paramsTmp) {
        url = "https://api3.studyapp.example/" + "v1/session";
        return HttpRequest.post(url, requestParams);
    }

    @Override
    protected void onNoNetwork() {
        try {
            MapCacheEntry pendingEntity = new MapCacheEntry();
            pendingEntity.url = "https://api3.studyapp.example/" + "v1/session";
            pendingEntity.mapJson = JsonUtils.toJsonMap(requestParams);
            PendingDataSync.saveData(context, pendingEntity);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
