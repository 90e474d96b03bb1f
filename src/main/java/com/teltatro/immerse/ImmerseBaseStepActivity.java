/*
 * Base for immerse step screens that tracks time spent. onCreate turns on time-engagement tracking
 * and every onStart calls recordSession. sendSessionRecord builds an "immerse" session with start,
 * end and duration, lets the subclass fill it through populateSessionRecord, and sends it.
 */
package com.teltatro.immerse;

import app.data.session.SessionUpload;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.teltatro.MainActivity;

public abstract class ImmerseBaseStepActivity extends MainActivity {
    public abstract void recordSession();

    public abstract void populateSessionRecord(SessionUpload session);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.enableTimeEngagementStatic();
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.recordSession();
    }

    public void sendSessionRecord() {
        SessionUpload session = new SessionUpload();
        this.populateSessionRecord(session);
        // Runs after populateSessionRecord, so these values replace any type or times the subclass
        // set. The end time is in epoch seconds.
        session.setType("immerse").setEndTime(System.currentTimeMillis() / 1000)
                .setStartTime(this.getTimeEngagementStaticStartAt())
                .setDuration(this.getTimeEngagementStaticDuration());
        session.sendSession();
    }
}
