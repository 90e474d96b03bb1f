/*
 * Handles a tap on a word already placed in the answer area by sliding a temporary floating label
 * from that spot back to the word's original button in the pick area. Both positions are screen
 * coordinates shifted up by the lesson action bar and status bar heights, and are then used as
 * margins inside the main container. The animation is handed to Q44ReturnAnimationListener, which
 * removes the answer-area entry when the slide starts and restores the pick-area button when it
 * ends. Taps are ignored while the fragment reports a lock state.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.LabelButton;

class AnswerToPickListener implements View.OnClickListener {
    final Q44VideoLabelFragment fragment;

    AnswerToPickListener(final Q44VideoLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Returning early while locked leaves both areas and the main container untouched.
        if (fragment.isInLockState()) {
            return;
        }

        // The clicked view's tag is the Word, and both areas are searched by that same Word, so
        // these lookups rely on it tagging exactly the intended view in each area.
        Word currentWord = (Word) v.getTag();
        View answerWordContainer = fragment.mAnswerArea.findViewWithTag(currentWord);

        int[] answerLoc = new int[2];
        answerWordContainer.getLocationOnScreen(answerLoc);

        int pickLocX, pickLocY;
        pickLocX = answerLoc[0];
        // Example: a word at screen y 600, with an action bar of 140 and a status bar of 60, gets
        // a top margin of 400 px.
        pickLocY = answerLoc[1] - ScreenUtils.getLessonActionBarHeight() - ScreenUtils.getStatusBarHeight();

        View targetView = fragment.mPickArea.findViewWithTag(currentWord);

        int[] targetLoc = new int[2];
        targetView.getLocationOnScreen(targetLoc);

        int transformX, transformY;
        transformX = targetLoc[0];
        transformY = targetLoc[1] - ScreenUtils.getLessonActionBarHeight() - ScreenUtils.getStatusBarHeight();

        LabelButton newWord = new LabelButton(fragment.getContext());
        newWord.setType(1)
            .setLabelState(1)
            .setWord(currentWord);
        RelativeLayout.LayoutParams transParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        transParams.setMargins(pickLocX, pickLocY, 0, 0);
        newWord.setLayoutParams(transParams);
        fragment.mMainContainer.addView(newWord);

        // Here pickLocX holds the answer-area start, so the deltas are pick target minus answer
        // start; an answer at x 100 and a pick button at x 300 move the label 200 px right.
        Animation a = new TranslateAnimation(0, transformX - pickLocX, 0, transformY - pickLocY);
        // fillAfter keeps the label at its destination until the end callback hides it.
        a.setFillAfter(true);
        a.setDuration(100);
        a.setAnimationListener(new Q44ReturnAnimationListener(this, currentWord, newWord));
        newWord.startAnimation(a);

    }
}
