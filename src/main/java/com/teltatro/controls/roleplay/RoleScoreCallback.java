/*
 * Receives the controller's scoring result for one sentence index and passes it to the UI thread.
 * A result is accepted only if its start time still equals the activity's recording token and the
 * exit dialog is closed; an error checks only the exit state.
 */
package com.teltatro.controls.roleplay;

import com.teltatro.immerse.business.RoleplayController;

class RoleScoreCallback implements RoleplayController.ScoreCallback {

    final BaseRolePlayActivity activity;
    final int index;

    RoleScoreCallback(BaseRolePlayActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onScored(long startTime, float total, float[] every) {
        if (startTime != BaseRolePlayActivity.getRecordStartTime(this.activity) || BaseRolePlayActivity.isActivityExiting(this.activity)) {
            return;
        }
        this.activity.runOnUiThread(new ScoreRunnable(this, total, every));
    }

    @Override
    public void onError() {
        if (!BaseRolePlayActivity.isActivityExiting(this.activity)) {
            this.activity.runOnUiThread(new ErrorRunnable(this));
        }
    }
}
