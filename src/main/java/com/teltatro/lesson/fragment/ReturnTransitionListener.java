/*
 * Drives a card's return from the answer area to the pick area. When the fly-out starts it removes
 * the answer card and may scroll up one row. When it ends it restores the greyed pick card, hides
 * the flying copy and posts its removal.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.views.widgets.LabelButton;
import com.teltatro.views.widgets.PowerFlowLayout;

class ReturnTransitionListener implements Animation.AnimationListener {
    final AnswerClickListener listener;
    final Word tag;
    final LabelButton transButton;

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    ReturnTransitionListener(final AnswerClickListener answerClickListener, final Word word, final LabelButton labelButton) {
        this.listener = answerClickListener;
        this.tag = word;
        this.transButton = labelButton;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // When the answer area reports the tagged card hidden, the scroll view first moves up by
        // one default row height, as set by updateItemHeight.
        if(listener.fragment.mAnswerArea.isTagHidden(tag)){
            listener.fragment.mScrollView.scrollBy(0, listener.fragment.mAnswerArea.getDefaultItemHeight() * (-1));
        }
        //remove the origin button
        PowerFlowLayout layout = listener.fragment.mAnswerArea;
        layout.removeView(layout.findViewWithTag(tag));
        // An empty answer area leaves nothing to check, so the check button is turned off.
        if(listener.fragment.mAnswerArea.getChildCount() == 0)
        {
            listener.fragment.changeCheckState(false);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        //修改pickArea里面原有按钮的状态，并显示
        LabelButton originButton = (LabelButton)listener.fragment.mPickArea.findViewWithTag(tag);
        originButton.setVisibility(View.VISIBLE);
        originButton.setWordLayoutInvisible(false);
        originButton.setCardViewBackgoundColor(2130968919);
        originButton.setCardViewClickable(true);
        originButton.setCardViewElevation(2);
        originButton.setClickable(true);
        //隐藏trans的button
        transButton.setVisibility(View.GONE);

        // Removal is posted rather than done inside the animation callback.
        listener.fragment.mMain.post(new RemoveReturnedButtonRunnable(this));
    }
}
