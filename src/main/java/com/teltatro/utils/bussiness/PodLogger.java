/*
 * Records a single playback session in static state. start() creates the PodLog and its MediaLog.
 * addAction and updateMedia fill in the session. stop() stamps the end time, can compute play
 * time, saves the log through LogRepository and clears everything. Only one session exists at a
 * time: calling start again replaces the current one without saving it, and reset() drops it.
 */
package com.teltatro.utils.bussiness;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.PlayerAction;
import com.teltatro.data.business.LogRepository;
import com.teltatro.utils.PlayTimeHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.SessionSaveTask;

import app.data.session.MediaLog;
import app.data.session.PodLog;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.Map;

public class PodLogger {

    private static PodLog logger;
    private static boolean started = false;
    public static MediaLog session;

    public static void addAction(PlayerAction action) {
        // logger is non-null only between start and stop/reset, so actions outside a session are
        // ignored.
        if (logger == null) {
            return;
        }

        session.addAction(action);
    }

    public static void start(int pid, String lessonId, String language, String fileName) {
        started = true;
        logger = new PodLog("podlog");
        session = new MediaLog(pid, lessonId, language, fileName);

        logger.setData(session);
    }

    public static void reset() {
        started = false;
        logger = null;
        session = null;
    }

    public static void stop(boolean calculatePlayTime) {
        if (!started) {
            return;
        }

        // The end time is stored in epoch seconds.
        logger.setEndTime(System.currentTimeMillis() / 1000);

        if (calculatePlayTime) {

            // Play time is worked out from the recorded actions and the media duration, and posted
            // as a sticky event so subscribers that register later still receive the latest value.
            int playtime = PlayTimeHelper.Companion.calculatePlayTime(session.getOps(), session.getMediaDuration(), true);

            PlayTimeHelper.PlayTimeEvent event = new PlayTimeHelper.PlayTimeEvent(session.getLessonId(), playtime);
            EventBus.getDefault().postSticky(event);
        }
        LogRepository repository = new LogRepository();
        try {
            // A failed save is only printed. The session is still cleared below, so that log is
            // lost.
            repository.addLog(logger);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Clearing all three fields ends the session, so further addAction, updateMedia and stop
        // calls do nothing until start runs again.
        logger = null;
        session = null;
        started = false;
    }


    public static void uploadCachedLogs(Context context) {
        LogRepository repository = new LogRepository();
        // Each stored log entry, as a key and body pair, is sent by its own SessionSaveTask with
        // no listener, so results are not observed here.
        Map<String, String> logs = repository.getLogs("podlog", 20);
        for (Map.Entry<String, String> entry : logs.entrySet()) {
            BaseRequestTask task = new SessionSaveTask(context);
            task.setTaskListener(null);
            task.startTask(entry.getKey(), entry.getValue());
        }
    }

    public static void updateMedia(int duration, float radio) {
        if (!started) {
            return;
        }

        // The duration arrives in milliseconds and is stored in seconds.
        session.setMediaDuration(duration / 1000);
        session.setSpeedRatio(radio);
    }
}
