/*
 * Posts a mission sync payload and, when isSuccess accepts the result, decrypts the returned data,
 * parses it as a Mission and stores it. After a successful save it records the update time in
 * epoch seconds and posts a SelectEvent on the default EventBus. If parsing fails, the error is
 * only logged. The listener always receives the original result, with its data still encrypted.
 */
package com.teltatro.utils.http.task;

import android.content.Context;
import android.text.TextUtils;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.mission.Mission;
import com.teltatro.data.business.UserMissionRepository;
import com.teltatro.data.business.UserPreferenceStore;
import com.teltatro.event.SelectEvent;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.JsonUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.HashMap;

public class TaskSyncTask extends BaseRequestTask {
    public TaskSyncTask(Context context) {
        super(context);
        baseUrl = "https://api3.lingoapp.example/v1/task/sync";
    }

    @Override
    protected void onResult(ApiResult result) {
        if(isSuccess(result)) {
            String dataEncrypted = result.data;
            UserMissionRepository userMissionRepository = new UserMissionRepository(MainApplication.getContext());
            UserPreferenceStore userPreferenceStore = new UserPreferenceStore();
            // Empty data goes to the parser as it is, because decryption only runs on non-empty
            // text.
            String originalText = dataEncrypted;
            if(!TextUtils.isEmpty(dataEncrypted)) {
                originalText = CryptoFileUtils.decryptTextWithKey(dataEncrypted, 1, context);
            }
            try {
                // The save, the timestamp and the event all sit inside the try, so none of them
                // happen if parsing fails.
                Mission mission = JsonUtils.fromJson(originalText, Mission.class);
                userMissionRepository.saveMission(mission);
                userPreferenceStore.setUserMissionUpdateAt(System.currentTimeMillis()/1000);
                EventBus.getDefault().post(new SelectEvent());
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        if(taskListener != null) {
            taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest(String... params) {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("data", params[0]);
        setTokenCheck(true);
        return HttpRequest.post(baseUrl, paramMap);
    }
}
