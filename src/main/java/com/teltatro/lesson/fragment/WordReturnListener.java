/*
 * Handles a tap on a placed answer word. It plays the word, places a temporary button over the
 * placed one, and flies it back to the matching faded pick-area button. ReturnAnimationListener
 * removes the placed button when the flight starts and restores the pick button when it ends.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.LabelButton;

class WordReturnListener implements View.OnClickListener {
    final Q31DialogLabelFragment fragment;

    WordReturnListener(final Q31DialogLabelFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // Once the answer is judged, returns are ignored.
        if (this.fragment.isInLockState()) {
            return;
        }
        // Both the button and its container carry the Word tag, so either one resolves to the
        // placed button and to the pick-area placeholder.
        final Word word = (Word) v.getTag();
        fragment.playPickedWord(word);
        View currentView = fragment.getAnswerArea().findViewWithTag(word);
        int[] fromLocation = new int[2];
        currentView.getLocationOnScreen(fromLocation);
        // toX and toY hold the flight's start at the answer-area button, while fromX and fromy
        // hold its destination in the pick area.
        final int toX = fromLocation[0];
        // The bar heights are subtracted so screen y matches the main container's coordinates, as
        // in WordPickListener.
        int toY = fromLocation[1] - ScreenUtils.getLessonActionBarHeight() - ScreenUtils.getStatusBarHeight();
        View nextview = fragment.mPickArea.findViewWithTag(word);
        int[] fromLocation2 = new int[2];
        nextview.getLocationOnScreen(fromLocation2);
        int fromX = fromLocation2[0];
        int fromy = fromLocation2[1] - ScreenUtils.getLessonActionBarHeight() - ScreenUtils.getStatusBarHeight();
        LabelButton tempView = new LabelButton(fragment.getContext());
        tempView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        tempView.setType(1).setLabelState(1).setWord(word);
        RelativeLayout.LayoutParams tempParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tempParams.setMargins(toX, toY, 0, 0);
        tempParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tempView.setLayoutParams(tempParams);
        fragment.mMainContainer.addView(tempView);
        // Example: a start point of (200, 300) and a pick-area point of (50, 500) give a move of
        // -150 horizontally and +200 vertically over 100ms.
        TranslateAnimation flightAnimation = new TranslateAnimation(0, (fromX - toX), 0, (fromy - toY));
        flightAnimation.setFillAfter(true);
        flightAnimation.setDuration(100);
        flightAnimation.setAnimationListener(new ReturnAnimationListener(this, word, tempView));
        tempView.startAnimation(flightAnimation);
    }
}
