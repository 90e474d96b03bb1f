/*
 * Records one game session at a time. startSession creates a SessionUpload with the start time in
 * whole seconds and the type "<courseId>_game". endSession fills in end time, duration and data,
 * then calls sendSession. endSession needs a prior startSession, otherwise currentSession is null
 * and it throws NullPointerException.
 */
package com.teltatro.game.utils;

import app.data.session.SessionData;
import app.data.session.SessionUpload;

import android.content.Context;

import com.teltatro.utils.CourseUtils;

public class GameSessionTracker {

    private static GameSessionTracker instance = null;
    private SessionUpload currentSession;
    private Context context = null;

    /**
     * The Context from the first call is kept; contexts passed on later calls are ignored.
     */
    public static GameSessionTracker getInstance(Context context) {
        if (GameSessionTracker.instance == null) {
            synchronized (GameSessionTracker.class) {
                if (GameSessionTracker.instance == null) {
                    GameSessionTracker.instance = new GameSessionTracker(context);
                }
            }
        }
        return GameSessionTracker.instance;
    }
    private GameSessionTracker(Context mAppContext) {
        context = mAppContext;
    }

    public void startSession() {
        long start = System.currentTimeMillis();

        currentSession = new SessionUpload();
        currentSession.setType(CourseUtils.getCurrentCourseId() + "_game")
                .setStartTime(start / 1000);
    }
    public void endSession(SessionData data, long voiceTime){

        long end = System.currentTimeMillis();
        // Duration is in whole seconds from truncated timestamps. For example, a start stored as
        // 1000 and an end at 1065900 ms give 1065 - 1000 = 65.
        long mDuration = (end / 1000) - (currentSession.getStartTime());
        currentSession
                .setDuration(mDuration)
                .setEndTime(end / 1000)
                .setData(data);
        currentSession.sendSession();
    }
}
