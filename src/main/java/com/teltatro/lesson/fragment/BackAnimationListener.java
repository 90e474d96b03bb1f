/*
 * Flies a segment from an answer blank back to the pick area. When the translate animation starts,
 * it queues and starts audio for the segment's words and resets the blank to its empty form. When
 * the animation ends, it restores the matching pick button, hides the flying copy and posts a task
 * that detaches that copy. All fragment state is reached through the answer click listener.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.views.widgets.LabelButton;
import com.teltatro.views.widgets.WordRectData;

import java.util.List;

class BackAnimationListener implements Animation.AnimationListener {

    final Q50AnswerClickListener clickListener;
    final WordRectData tag;
    final LabelButton transButton;

    BackAnimationListener(Q50AnswerClickListener clickListener, WordRectData tag, LabelButton transButton) {
        this.clickListener = clickListener;
        this.tag = tag;
        this.transButton = transButton;
    }

    public void onAnimationStart(Animation animation) {
        // A null tag leaves both callbacks doing nothing, so the blank keeps its look and the copy
        // stays in the container.
        if (tag != null) {
            clickListener.fragment.clearPlayUnits();
            clickListener.fragment.forceStopPlay();
            List<Word> wordList = tag.getWords();
            // Each word becomes a play unit linked to the index of the word after it, and the last
            // word gets -1; three words get links 1, 2 and -1, so starting unit 0 can chain
            // through all of them.
            for (int i = 0; i < wordList.size(); ) {
                Word w = wordList.get(i);
                i += 1;
                int nextIndex = i;
                if (i > wordList.size() - 1) {
                    nextIndex = -1;
                }
                clickListener.fragment.addPlayUnitAt(1, w.getWordResource(), null, nextIndex);
            }
            clickListener.fragment.startPlayUnitByIndex(0);
            // Type 2 with state 25 is how buildAnswerArea creates an empty blank, so
            // getFirstBlankLabelButtonIndex and allBlanksFilled treat this button as open again.
            clickListener.answerButton.setWordsLayoutVisible(false);
            clickListener.answerButton.setWords(null);
            clickListener.answerButton.setType(2).setLabelState(25);
            clickListener.answerButton.mContainer.setMinimumHeight(clickListener.fragment.getMinAnswerHeight());
        }
    }

    public void onAnimationEnd(Animation animation) {
        if (tag != null) {
            // The pick button is found by the WordRectData tag that buildPickArea set on it.
            LabelButton lb = (LabelButton) clickListener.fragment.mPickArea.findViewWithTag(tag);
            lb.setVisibility(View.VISIBLE);
            lb.setWordsLayoutInvisible(false);
            lb.setCardViewBackgoundColor(R.attr.clickAbleColor);
            lb.setCardViewClickable(true);
            lb.setCardViewElevation(2);
            lb.setClickable(true);
            transButton.setVisibility(View.GONE);
            // Removal is posted, so the copy is detached only after this animation callback has
            // returned.
            clickListener.fragment.mMainContainer.post(new RemoveViewTask(this));
        }
    }

    public void onAnimationRepeat(Animation animation) {}
}
