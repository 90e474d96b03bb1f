/*
 * Marks an FAQ entry as helpful. startTask puts the id into a request map before the base start,
 * and doRequest posts that map. When the call fails or there is no network, the same URL and map
 * are saved through PendingDataSync as a pending entry to resend later.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.MapCacheEntry;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.common.PendingDataSync;

import java.io.IOException;
import java.util.HashMap;

public class FaqHelpfulTask extends BaseRequestTask {
    private String lastId;
    /**
     * The map is kept across calls, and a later startTask replaces the id.
     */
    private HashMap<String, String> requestParams = new HashMap<>();
    public FaqHelpfulTask(Context paramContext) {
        super(paramContext);
        this.baseUrl = "https://api3.studyapp.example/" + "v1/faq_helpful";
    }

    @Override
    protected void onResult(BaseRequestTask.ApiResult result) {
        // The pending entry is saved before the listener is called, so the listener still runs
        // after a failure. A JSON error only prints the stack trace.
        if(!isSuccess(result)){
            try {
                MapCacheEntry pendingEntity = new MapCacheEntry();
                pendingEntity.url = baseUrl;
                pendingEntity.mapJson = JsonUtils.toJsonMap(requestParams);
                PendingDataSync.saveData(context, pendingEntity);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (this.taskListener != null) {
            this.taskListener.onGetResult(result);
        }

    }

    @Override
    public void startTask(String... runParams) {
        String id = runParams[0];
        requestParams.put("id",id);
        super.startTask(runParams);
    }

    @Override
    protected String doRequest(String... paramsTmp) {
        return HttpRequest.post(this.baseUrl, requestParams);
    }


    @Override
    protected void onNoNetwork() {
        try {
            MapCacheEntry pendingEntity = new MapCacheEntry();
            pendingEntity.url = baseUrl;
            pendingEntity.mapJson = JsonUtils.toJsonMap(requestParams);
            PendingDataSync.saveData(context, pendingEntity);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
