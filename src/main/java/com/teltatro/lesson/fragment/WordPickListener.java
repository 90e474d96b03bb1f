/*
 * Handles a tap on a pick-area word. It plays the word, fades its pick button in place, and adds
 * an invisible copy to the answer area. A temporary button then flies across the main container
 * from the pick button to the spot the answer area reports, and PickAnimationListener reveals the
 * copy when it lands.
 */
package com.teltatro.lesson.fragment;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.LabelButton;

class WordPickListener implements View.OnClickListener{

    final Q31DialogLabelFragment fragment;

    WordPickListener(final Q31DialogLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Once the answer is judged, picks are ignored.
        if (fragment.isInLockState()) {
            return;
        }
        fragment.answerCard.setVisibility(View.VISIBLE);
        Word word = (Word) v.getTag();
        fragment.playPickedWord(word);
        // The tapped view may be the inner container, so the pick-area button is looked up by its
        // Word tag.
        final View view = fragment.mPickArea.findViewWithTag(word);
        int index = fragment.mPickArea.indexOfChild(view);
        // If the word would start a new row, a scroll by one row height is scheduled for the next
        // layout.
        boolean wouldWrap = fragment.getAnswerArea().wouldWrap(view);
        if (wouldWrap) {
            fragment.mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollAfterLayoutListener(WordPickListener.this));
        }
        int[] fromLocation = new int[2];
        view.getLocationOnScreen(fromLocation);
        if(view instanceof LabelButton) {
            LabelButton btn = (LabelButton) view;
            // The pick button stays in place as a faded, non-clickable placeholder.
            // WordReturnListener later restores it through the same tag.
            btn.setWordLayoutInvisible(true);
            btn.setCardViewBackgoundColor(2130968916);
            btn.setCardViewClickable(false);
            btn.setCardViewElevation(0);
            view.setClickable(false);
        }
        int fromX = fromLocation[0];
        // Screen coordinates are converted to main-container coordinates by subtracting the status
        // bar and lesson action bar heights, while x is used as is. Example: a screen y of 600
        // with a 50px status bar and a 100px action bar gives a top margin of 450.
        int fromY = (fromLocation[1] - ScreenUtils.getStatusBarHeight()) - ScreenUtils.getLessonActionBarHeight();
        LabelButton tempView = new LabelButton(fragment.getContext());
        tempView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        tempView.setType(1).setLabelState(1).setWord(word);
        RelativeLayout.LayoutParams tempParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tempParams.setMargins(fromX, fromY, 0, 0);
        tempParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tempView.setLayoutParams(tempParams);
        int bottomMargin = 1;
        tempView.setWordLayoutMarginBotton(bottomMargin);
        tempView.setWordLayoutPaddingBottom(1);
        fragment.mMainContainer.addView(tempView);
        LabelButton localView = new LabelButton(fragment.getContext());
        localView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        localView.setType(1).setLabelState(1).setWord(word);
        RelativeLayout.LayoutParams localParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        localParams.topMargin = ScreenUtils.dpToPx(5F);
        localView.setWordLayoutMarginBotton(2);
        localView.setWordLayoutPaddingBottom(1);
        localView.setLayoutParams(localParams);
        localView.setVisibility(View.INVISIBLE);
        localView.mContainer.setOnClickListener(fragment.getReturnListener());
        localView.setTag(word);
        localView.mContainer.setTag(word);
        // The drag manager receives the pick-area index before the copy is added to the answer
        // area.
        fragment.getDragManager().attchDrag(localView, index);
        fragment.getAnswerArea().addView(localView);
        // The target is the position the answer area reports for the next child, shifted by the
        // area's screen location and the same bar heights. Example: position x 20, area x 30 and
        // fromX 100 give a horizontal move of -50.
        Point position = fragment.getAnswerArea().getNextChildPosition(view);
        int[] toLocation = new int[2];
        fragment.getAnswerArea().getLocationOnScreen(toLocation);
        TranslateAnimation flightAnimation = new TranslateAnimation(0, (position.x + toLocation[0] - fromX), 0, (position.y + toLocation[1] - ScreenUtils.getStatusBarHeight() - ScreenUtils.getLessonActionBarHeight() - fromY));
        // FillAfter keeps the temporary button at the target for the whole 100ms flight until
        // PickAnimationListener hides it.
        flightAnimation.setFillAfter(true);
        flightAnimation.setDuration(100);
        flightAnimation.setAnimationListener(new PickAnimationListener(this, tempView, localView));
        tempView.startAnimation(flightAnimation);

    }
}
