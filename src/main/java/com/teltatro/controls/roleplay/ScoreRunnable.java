/*
 * Stores a scoring result on the UI thread and decides how the turn ends, rounding the total to
 * one decimal so that 3.46 becomes 3.5. Above 4.0, a positive sound and the current sentence's
 * animation play, and AnimationEndListener advances when the animation ends; otherwise, including
 * exactly 4.0, the turn advances at once.
 */
package com.teltatro.controls.roleplay;

import app.course.ScoreData;

class ScoreRunnable implements Runnable {

    final RoleScoreCallback callback;
    final float total;
    final float[] every;

    ScoreRunnable(RoleScoreCallback scoreCallback, float total, float[] every) {
        this.callback = scoreCallback;
        this.total = total;
        this.every = every;
    }

    @Override
    public void run() {
        ScoreData data = new ScoreData();
        data.score = Math.round(this.total * 10.0f) / 10.0f;
        data.detail = this.callback.activity.roleplayBusiness.getSentence2(this.callback.index);
        data.scores = this.every;
        data.text = this.callback.activity.roleplayBusiness.getPcmPath(this.callback.index);
        this.callback.activity.scoreMap.put(this.callback.index, data);
        if (data.score > 4.0f) {
            BaseRolePlayActivity.playFeedback(this.callback.activity, true);
            this.callback.activity.leftRoleLayout.playAnimation(new AnimationEndListener(this));
            return;
        }
        BaseRolePlayActivity.startRecordingRound(this.callback.activity);
    }
}
