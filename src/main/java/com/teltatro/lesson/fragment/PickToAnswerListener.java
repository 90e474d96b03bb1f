/*
 * Handles a tap on a word in the pick area by moving it into the answer area. The tapped button is
 * blanked in place, and a hidden clone tagged with the same Word is added to the answer area. A
 * temporary floating label then slides from the pick position to where the clone will sit. The
 * clone gets the answer-area click listener and is registered with the drag manager along with the
 * pick-area index the word came from. When the answer area would wrap, a one-shot layout listener
 * scrolls down after layout. Q44PickAnimationListener reveals the clone and removes the floating
 * label.
 */
package com.teltatro.lesson.fragment;

import android.graphics.Point;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.LabelButton;

class PickToAnswerListener implements View.OnClickListener {
    final Q44VideoLabelFragment fragment;

    PickToAnswerListener(final Q44VideoLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Locked taps are dropped before any view is changed.
        if (fragment.isInLockState()) {
            return;
        }

        Word currentWord = (Word) v.getTag();
        View pickedWordContainer = fragment.mPickArea.findViewWithTag(currentWord);
        // position of original word in pick area. A child in answer area will be returned to this position later.
        int restoreIndex = fragment.mPickArea.indexOfChild(pickedWordContainer);

        // The scroll is deferred to the next global layout, so it runs after the clone added below
        // has been laid out rather than now.
        if (fragment.mAnswerArea.wouldWrap(pickedWordContainer)) {
            ViewTreeObserver vto = fragment.mScrollView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ScrollToAnswerListener(this));
        }

        // Add a cloned view over whole window as the translation container

        int[] pickedLoc = new int[2];
        pickedWordContainer.getLocationOnScreen(pickedLoc);

        int pickLocX, pickLocY;

        pickLocX = pickedLoc[0];
        // This offset must match the one applied to ansLocY, or the slide would not end over the
        // clone.
        pickLocY = pickedLoc[1] - ScreenUtils.getStatusBarHeight() - ScreenUtils.getLessonActionBarHeight();


        LabelButton newWord = new LabelButton(fragment.getContext());
        newWord.setType(1)
            .setLabelState(1)
            .setWord(currentWord);

        RelativeLayout.LayoutParams transParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        transParams.setMargins(pickLocX, pickLocY, 0, 0);

        newWord.setWordLayoutMarginBotton(1);
        newWord.setWordLayoutPaddingBottom(1);
        newWord.setLayoutParams(transParams);
        fragment.mMainContainer.addView(newWord);

        // The pick button stays in the layout, so its slot is held; it is only blanked,
        // recoloured, flattened and made unclickable, and Q44ReturnAnimationListener undoes each
        // of these.
        if (pickedWordContainer instanceof LabelButton) {
            ((LabelButton) pickedWordContainer).setWordLayoutInvisible(true);
            ((LabelButton) pickedWordContainer).setCardViewBackgoundColor(2130968916);
            ((LabelButton) pickedWordContainer).setCardViewClickable(false);
            ((LabelButton) pickedWordContainer).setCardViewElevation(0);
            pickedWordContainer.setClickable(false);
        }

        LabelButton cloned = new LabelButton(fragment.getContext());
        cloned.setType(1)
            .setLabelState(1)
            .setWord(currentWord);
        RelativeLayout.LayoutParams clonedParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        clonedParams.topMargin = ScreenUtils.dpToPx(5.0F);
        cloned.setWordLayoutMarginBotton(2);
        cloned.setWordLayoutPaddingBottom(1);
        cloned.setLayoutParams(clonedParams);
        // The clone stays invisible while the floating label travels and is shown when the
        // animation ends.
        cloned.setVisibility(View.INVISIBLE);
        cloned.mContainer.setOnClickListener(Q44VideoLabelFragment.getAnswerListener(fragment));
        // Both the clone and its inner container carry the Word: AnswerToPickListener reads it
        // from the clicked container and then finds the answer view by it.
        cloned.setTag(currentWord);
        cloned.mContainer.setTag(currentWord);
        // restoreIndex is passed with the clone so the drag manager knows the word's original
        // pick-area position.
        Q44VideoLabelFragment.getDragManager(fragment).attchDrag(cloned, restoreIndex);
        fragment.mAnswerArea.addView(cloned);

        // Animation paremeters
        Point targetPos = fragment.mAnswerArea.getNextChildPosition(pickedWordContainer);
        int[] answerLoc = new int[2];
        fragment.mAnswerArea.getLocationOnScreen(answerLoc);
        int ansLocX = answerLoc[0] + targetPos.x;
        int ansLocY = answerLoc[1] + targetPos.y - ScreenUtils.getLessonActionBarHeight() - ScreenUtils.getStatusBarHeight();

        int transformX = (ansLocX - pickLocX);
        // The vertical delta gets an extra 10 dp; with the answer at y 300, the pick at y 700 and
        // 10 dp equal to 30 px, the slide is -370 px.
        int transformY = ansLocY - pickLocY + ScreenUtils.dpToPx(10.0F);

        Animation moveTranslateAnimation2 = new TranslateAnimation(0, transformX, 0, transformY);
        moveTranslateAnimation2.setFillAfter(true);
        moveTranslateAnimation2.setDuration(100);
        moveTranslateAnimation2.setAnimationListener(new Q44PickAnimationListener(this, currentWord,  newWord, cloned));
        newWord.startAnimation(moveTranslateAnimation2);
    }
}
