/*
 * Finishes a word pick once the flying copy lands. It hides and detaches the temporary button,
 * then shows the real button that is already waiting in the answer area. When the answer area
 * holds every normal word and the fragment is not locked, it turns checking on.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.teltatro.views.widgets.LabelButton;

class PickAnimationListener implements Animation.AnimationListener{
    final WordPickListener pickListener;
    final LabelButton transButton;
    final LabelButton answerButton;

    PickAnimationListener(final WordPickListener pickListener,
                          final LabelButton transButton,
                          final LabelButton answerButton) {
        this.pickListener = pickListener;
        this.transButton = transButton;
        this.answerButton = answerButton;
    }

    public void onAnimationEnd(Animation animation) {
        transButton.setVisibility(View.INVISIBLE);
        transButton.clearAnimation();
        // Removal of the temporary button is deferred to a later message on the main container's
        // queue instead of happening inside this animation callback.
        pickListener.fragment.mMainContainer.post(new RemovePickedViewRunnable(this));
        answerButton.setVisibility(View.VISIBLE);
        // Example: with 4 normal words and an unlocked fragment, the fourth landed word brings the
        // child count to 4 and enables checking. While the fragment is locked, this never turns
        // checking back on.
        if ((!pickListener.fragment.isInLockState()) && (pickListener.fragment.getAnswerArea().getChildCount() == pickListener.fragment.getNormalWordCount())) {
            pickListener.fragment.changeCheckState(true);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
