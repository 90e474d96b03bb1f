package com.teltatro.message;

import android.content.Context;

import app.prefs.AppPreferences;

import com.teltatro.MainApplication;
import com.teltatro.data.business.LocalMessageDao;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.UnreadCountTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import messageevent.MessageLoadEvent;

/**
 * Keeps the unread message count that the home screen shows. The count is asked from the server
 * at most once an hour per user, stored in AppPreferences and announced with a MessageLoadEvent.
 */
public class MessageCountManager {
    static final long REFRESH_INTERVAL_MS = 60 * 60 * 1000L;

    public static boolean needsRefresh() {
        long last = AppPreferences.getInstanceWithContext(MainApplication.getContext())
                .getUserMessageCountRefreshTime();
        return last < 0 || System.currentTimeMillis() - last >= REFRESH_INTERVAL_MS;
    }

    public static void refreshMessageCount() {
        final Context context = MainApplication.getContext();
        // Messages newer than the latest stored one are the unread ones.
        long latest = new LocalMessageDao(context).getMessageMaxCreatTime();
        UnreadCountTask task = new UnreadCountTask(context);
        task.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onTaskStart() {
            }

            @Override
            public void onTokenInvalid() {
            }

            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                if (result == null || !"0".equals(result.code)) {
                    return;
                }
                AppPreferences prefs = AppPreferences.getInstanceWithContext(context);
                prefs.setMessageUnreadCount(parseCount(result.data));
                prefs.setUserMessageCountRefreshTime(System.currentTimeMillis());
                // Sticky, so a home screen that subscribes later still updates its badge.
                EventBus.getDefault().postSticky(new MessageLoadEvent(MessageLoadEvent.STATE_LOADED));
            }

            @Override
            public void onNetworkNotAvailable() {
            }
        });
        task.startTask(latest == 0 ? "" : String.valueOf(latest));
    }

    /** The count comes as a bare number or as an object holding "count". */
    static int parseCount(String data) {
        if (data == null) {
            return 0;
        }
        String text = data.trim();
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                return new JSONObject(text).optInt("count", 0);
            } catch (Exception ignored) {
                return 0;
            }
        }
    }
}
