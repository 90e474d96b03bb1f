/*
 * Runs on the UI thread when scoring fails: it stores a zero score for the sentence with no
 * per-part scores, keeping its detail and recording path, then advances to the next turn so the
 * round does not stall.
 */
package com.teltatro.controls.roleplay;

import app.course.ScoreData;

class ErrorRunnable implements Runnable {
    final RoleScoreCallback callback;

    ErrorRunnable(RoleScoreCallback scoreCallback) {
        this.callback = scoreCallback;
    }

    @Override
    public void run() {
        ScoreData data = new ScoreData();
        data.score = 0.0f;
        data.detail = this.callback.activity.roleplayBusiness.getSentence2(this.callback.index);
        data.scores = null;
        data.text = this.callback.activity.roleplayBusiness.getPcmPath(this.callback.index);
        this.callback.activity.scoreMap.put(this.callback.index, data);
        BaseRolePlayActivity.startRecordingRound(this.callback.activity);
    }
}
