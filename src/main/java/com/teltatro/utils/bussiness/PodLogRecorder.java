/*
 * Collects player actions for one audio session in a MediaLog wrapped in a PodLog, then hands the
 * log to LogRepository on finish. Both finish and discard end the recorder by clearing the log and
 * setting enabled to false. After that, finish and setMediaInfo return early and addAction does
 * nothing.
 */
package com.teltatro.utils.bussiness;

import app.data.session.MediaLog;
import app.data.session.PodLog;

import com.teltatro.data.bean.unproguard.common.PlayerAction;
import com.teltatro.data.business.LogRepository;

import java.io.IOException;

public class PodLogRecorder {

    private PodLog podLog = null;
    private MediaLog podLogData = null;
    private boolean enabled = true;

    public PodLogRecorder(int pid, String lessonId, String language, String fileName) {
        podLog = new PodLog("podlog");
        podLogData = new MediaLog(pid, lessonId, language, fileName);
        podLog.setData(podLogData);
    }

    public void addAction(PlayerAction playerAction) {
        if (podLog == null) {
            return;
        }
        podLogData.addAction(playerAction);
    }

    public void discard() {
        enabled = false;
        podLog = null;
        podLogData = null;
    }

    public void finish() {
        if (!enabled) {
            return;
        }
        // The end time is stored in whole seconds. If addLog throws IOException, the trace is
        // printed and the recorder still shuts down below.
        podLog.setEndTime(System.currentTimeMillis() / 1000);
        LogRepository pdb = new LogRepository();
        try {
            pdb.addLog(podLog);
        } catch (IOException e) {
            e.printStackTrace();
        }
        podLog = null;
        podLogData = null;
        enabled = false;
    }

    /**
     * 设置这段音频的时长和变速速率
     *
     * @param duration 总时长 毫秒
     * @param speed    速率
     */
    public void setMediaInfo(int duration, float speed) {
        if (!enabled) {
            return;
        }
        // Integer division, so 90,500 ms is stored as 90.
        this.podLogData.setMediaDuration(duration / 1000);
        this.podLogData.setSpeedRatio(speed);
    }

}
