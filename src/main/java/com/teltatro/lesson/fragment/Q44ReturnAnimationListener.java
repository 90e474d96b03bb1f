/*
 * Drives the answer-to-pick slide in two steps. When the slide starts, it plays the word's audio
 * and removes the word from the answer area, and turns the check state off if the area is then
 * empty and the fragment is not locked. When it ends, it restores the pick-area button and queues
 * the floating label for removal.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.views.widgets.LabelButton;

class Q44ReturnAnimationListener implements Animation.AnimationListener {

    final AnswerToPickListener outer;
    final Word tag;
    final LabelButton transButton;

    Q44ReturnAnimationListener(final AnswerToPickListener outer, final Word tag, final LabelButton transButton) {
        this.outer = outer;
        this.tag = tag;
        this.transButton = transButton;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        outer.fragment.playWithSlow(tag.getWordResource(), true);
        // Scrolling up one item height happens before removal, while isTagHidden can still find
        // the tagged view.
        if (outer.fragment.mAnswerArea.isTagHidden(tag)) {
            outer.fragment.mScrollView.scrollBy(0, -1 * outer.fragment.mAnswerArea.getDefaultItemHeight());
        }
        outer.fragment.mAnswerArea.removeView(outer.fragment.mAnswerArea.findViewWithTag(tag));
        if (outer.fragment.isInLockState()) {
            return;
        }
        // Only an empty answer area clears the check state; a single remaining word keeps it on.
        if (outer.fragment.mAnswerArea.getChildCount() == 0) {
            outer.fragment.changeCheckState(false);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        LabelButton pickButton = (LabelButton) outer.fragment.mPickArea.findViewWithTag(tag);
        pickButton.setVisibility(View.VISIBLE);
        pickButton.setWordLayoutInvisible(false);
        // These calls undo the blanking applied in PickToAnswerListener, restoring the button's
        // colour, clickability and elevation.
        pickButton.setCardViewBackgoundColor(2130968919);
        pickButton.setCardViewClickable(true);
        pickButton.setCardViewElevation(2);
        pickButton.setClickable(true);
        transButton.setVisibility(View.GONE);
        outer.fragment.mMainContainer.post(new RemoveReturnViewTask(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
