/*
 * Handles a tap on a word card in the answer area. It plays the word, then flies a temporary copy
 * of the card from its answer-area spot to the matching card in the pick area with a 100 ms
 * translate animation. Cards in both areas are found by the Word tag set on them.
 * ReturnTransitionListener removes the answer card when the flight starts and restores the pick
 * card when it ends.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.LabelButton;

class AnswerClickListener implements View.OnClickListener {
    final Q105LabelFragment fragment;

    AnswerClickListener(final Q105LabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored while the fragment is locked; getAnswerStatus locks it once the answer
        // has been judged.
        if (fragment.isInLockState()) {
            return;
        }

        // The clicked view is the card's inner container, which carries the same Word tag as the
        // card itself.
        Word w = (Word) view.getTag();
        fragment.onWordSelected(w);
        
        final View originButton = fragment.mAnswerArea.findViewWithTag(w);

        int[] location = new int[2];
        originButton.getLocationOnScreen(location);
        int startX = location[0];
        // Screen y minus the action bar and status bar heights becomes a top margin inside mMain.
        // For example, screen y 400 with bars of 56 and 24 gives a margin of 320.
        int startY = location[1] - ScreenUtils.getLessonActionBarHeight() - ScreenUtils.getStatusBarHeight();

        final View targetButton = fragment.mPickArea.findViewWithTag(w);
        int[] locationEnd = {0, 0};
        targetButton.getLocationOnScreen(locationEnd);
        int endX = locationEnd[0];
        int endY = locationEnd[1] - ScreenUtils.getLessonActionBarHeight() - ScreenUtils.getStatusBarHeight();

        // The flying copy is a new card added to mMain above both areas. It is left-aligned and
        // placed at the start point by its margins.
        final LabelButton transButton = new LabelButton(fragment.getContext());
        transButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        transButton.setType(1).setLabelState(1).setWord(w);
        RelativeLayout.LayoutParams trans_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        trans_params.setMargins(startX, startY, 0, 0);
        trans_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        transButton.setLayoutParams(trans_params);
        fragment.mMain.addView(transButton);

        // The animation moves the copy by the difference of the two points. For example, start
        // (100, 320) and end (40, 600) give a move of (-60, 280).
        float moveX = endX - startX;
        float moveY = endY - startY;

        TranslateAnimation animation = new TranslateAnimation(0, moveX, 0, moveY);
        // setFillAfter keeps the copy at the end point until the listener hides it.
        animation.setFillAfter(true);
        animation.setDuration(100);
        animation.setAnimationListener(new ReturnTransitionListener(this,w,transButton));
        transButton.startAnimation(animation);
    }
}
