/*
 * Completes a word's trip from the answer area back to the pick area. When the flight starts, it
 * removes the placed button from the answer area and updates the check state. When the flight
 * ends, it restores the faded pick-area button and hides and detaches the temporary button.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.views.widgets.LabelButton;

class ReturnAnimationListener implements Animation.AnimationListener{
    final WordReturnListener returnListener;
    final Word tag;
    final LabelButton transButton;

    ReturnAnimationListener(final WordReturnListener returnListener,
                            final Word tag,
                            final LabelButton transButton) {
        this.returnListener = returnListener;
        this.tag = tag;
        this.transButton = transButton;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The pick button was never removed, only faded by WordPickListener, so it is found by its
        // Word tag. These calls undo the look and clickability that were changed on pick.
        LabelButton btn = (LabelButton) this.returnListener.fragment.mPickArea.findViewWithTag(this.tag);
        btn.setVisibility(View.VISIBLE);
        btn.setClickable(true);
        btn.setWordLayoutInvisible(false);
        btn.setCardViewBackgoundColor(2130968919);
        btn.setCardViewClickable(true);
        btn.setCardViewElevation(2);
        this.transButton.setVisibility(View.GONE);
        this.returnListener.fragment.mMainContainer.post(new RemoveReturnedViewRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        boolean isHidden = this.returnListener.fragment.getAnswerArea().isTagHidden(this.tag);
        // When the answer area reports the tag as hidden, the scroll view first moves up by one
        // row height before the button is removed.
        if (isHidden) {
            this.returnListener.fragment.mScrollView.scrollBy(0, -this.returnListener.fragment.getAnswerArea().getDefaultItemHeight());
        }
        this.returnListener.fragment.getAnswerArea().removeView(this.returnListener.fragment.getAnswerArea().findViewWithTag(this.tag));
        int count = this.returnListener.fragment.getAnswerArea().getChildCount();
        // Example: with 4 normal words, removing one from a full area leaves 3, so checking turns
        // off. When the count reaches 0, the answer card is hidden and dialogViewB is shown again.
        if (count != this.returnListener.fragment.getNormalWordCount()) {
            this.returnListener.fragment.changeCheckState(false);
            if (count == 0) {
                this.returnListener.fragment.dialogViewB.setVisibility(View.VISIBLE);
                this.returnListener.fragment.answerCard.setVisibility(View.GONE);
            }
        }
    }
}
