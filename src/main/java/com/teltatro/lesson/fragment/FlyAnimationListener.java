/*
 * Finishes a segment's flight from the pick area into an answer blank. On start it queues audio
 * for the segment's words and scrolls up by one item height when the target blank is hidden. On
 * end it hides the flying copy and posts its removal, reveals the words in the filled blank, and
 * enables checking only when no empty blank remains and the fragment is not locked.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.views.widgets.LabelButton;
import com.teltatro.views.widgets.WordRectData;

import java.util.List;

class FlyAnimationListener implements Animation.AnimationListener {
    final FlyToAnswerListener flyListener;

    FlyAnimationListener(FlyToAnswerListener flyListener) {
        this.flyListener = flyListener;
    }

    public void onAnimationStart(Animation animation) {
        flyListener.listener.fragment.clearPlayUnits();
        flyListener.listener.fragment.forceStopPlay();
        List<Word> wordList = ((WordRectData) flyListener.tag).getWords();
        // Words are linked in order with -1 after the last one, so playback from unit 0 can run
        // through the whole segment.
        for (int i = 0; i < wordList.size(); ) {
            Word w = wordList.get(i);
            i += 1;
            int nextIndex = i;
            if (i > wordList.size() - 1) {
                nextIndex = -1;
            }
            flyListener.listener.fragment.addPlayUnitAt(1, w.getWordResource(), null, nextIndex);
        }
        flyListener.listener.fragment.startPlayUnitByIndex(0);
        // isTagHidden decides whether the blank is out of view; the negative offset scrolls up by
        // one default item height.
        if (flyListener.listener.fragment.mAnswerArea.isTagHidden(flyListener.tag)) {
            flyListener.listener.fragment.mScrollView.scrollBy(0, flyListener.listener.fragment.mAnswerArea.getDefaultItemHeight() * -1);
        }
    }

    public void onAnimationEnd(Animation animation) {
        flyListener.transButton.clearAnimation();
        flyListener.transButton.setVisibility(View.INVISIBLE);
        flyListener.listener.fragment.mMainContainer.post(new RemoveTransButtonTask(this));
        // targetIndex is the blank index captured at pick time, so this child is the blank that
        // already holds the segment.
        LabelButton final_lb = (LabelButton) flyListener.listener.fragment.mAnswerArea.getChildAt(flyListener.targetIndex);
        final_lb.setWordsLayoutVisible(true);
        final_lb.setLabelState(9);
        final_lb.setCardViewElevation(2);
        // This is the only place a forward flight can enable checking; any other outcome disables
        // it.
        if (flyListener.listener.fragment.allBlanksFilled() && !flyListener.listener.fragment.isInLockState()) {
            flyListener.listener.fragment.changeCheckState(true);
        } else {
            flyListener.listener.fragment.changeCheckState(false);
        }
    }

    public void onAnimationRepeat(Animation animation) {}
}
