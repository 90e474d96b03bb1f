/*
 * Resumes the round after the success animation that ScoreRunnable plays for a high score: when
 * the animation ends, it advances to the next turn, and it ignores every other animator event.
 */
package com.teltatro.controls.roleplay;

import android.animation.Animator;

class AnimationEndListener implements Animator.AnimatorListener {

    final ScoreRunnable runner;

    AnimationEndListener(ScoreRunnable scoreRunnable) {
        this.runner = scoreRunnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BaseRolePlayActivity.startRecordingRound(this.runner.callback.activity);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
