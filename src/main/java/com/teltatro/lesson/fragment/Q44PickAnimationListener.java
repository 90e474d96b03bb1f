/*
 * Finishes a pick-to-answer slide. The word's audio plays as the slide starts. At the end the
 * floating label is hidden and queued for removal, and the answer-area clone is shown. Unless the
 * fragment is locked, the check state is also turned on.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.views.widgets.LabelButton;

class Q44PickAnimationListener implements Animation.AnimationListener {

    final PickToAnswerListener outer;
    final Word tag;
    final LabelButton transButton;
    final LabelButton ansButton;

    Q44PickAnimationListener(
        final PickToAnswerListener outer,
        final Word tag,
        final LabelButton transButton,
        final LabelButton ansButton
    ) {
        this.outer = outer;
        this.tag = tag;
        this.transButton = transButton;
        this.ansButton = ansButton;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        outer.fragment.playWithSlow(tag.getWordResource(), true);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // clearAnimation drops the fill-after transform before hiding, and removal is posted so it
        // runs after this callback returns.
        transButton.clearAnimation();
        transButton.setVisibility(View.INVISIBLE);
        outer.fragment.mMainContainer.post(new RemoveTransitionViewTask(this));
        ansButton.setVisibility(View.VISIBLE);
        if (outer.fragment.isInLockState()) {
            return;
        }
        outer.fragment.changeCheckState(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
