/*
 * Handles a tap on a pick button while a blank is empty. It greys and disables the picked button,
 * adds a flying copy at its position in mMainContainer, gives the segment to the first empty
 * blank, and registers a FlyToAnswerListener that animates once the blank is laid out. When the
 * pick would make the answer area wrap, a one-shot listener also scrolls down after layout.
 * Nothing happens while the fragment is locked or when no blank is empty.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.LabelButton;
import com.teltatro.views.widgets.WordRectData;

class Q50PickClickListener implements View.OnClickListener {
    final Q50LabelInputFragment fragment;

    Q50PickClickListener(Q50LabelInputFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (fragment.isInLockState()) {
            return;
        }
        fragment.onUserAction();
        int blankIndex = fragment.getFirstBlankLabelButtonIndex();
        if (blankIndex != -1) {
            final Object tag = v.getTag();
            // The tapped view's tag is the segment, and the pick area is searched for it.
            View view = fragment.mPickArea.findViewWithTag(tag);
            // wouldWrap is asked before the blank receives the segment.
            if (fragment.mAnswerArea.wouldWrap(view)) {
                fragment.mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new Q50ScrollAfterLayoutListener(this));
            }
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            if (view instanceof LabelButton) {
                LabelButton temp = (LabelButton) view;
                temp.setWordsLayoutInvisible(true);
                temp.setCardViewBackgoundColor(R.attr.defaultGrayColor);
                temp.setCardViewClickable(false);
                temp.setCardViewElevation(0);
                view.setClickable(false);
            }

            final int startLeft = location[0];
            // Screen Y minus the action bar and status bar gives the copy's top margin in
            // mMainContainer.
            final int startTop = location[1] - ScreenUtils.getLessonActionBarHeight() - ScreenUtils.getStatusBarHeight();
            LabelButton lb = new LabelButton(fragment.getContext());
            lb.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            lb.setType(4).setLabelState(1).setWords((WordRectData) tag);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            lp.setMargins(startLeft, startTop, 0, 0);
            lb.setLayoutParams(lp);
            fragment.mMainContainer.addView(lb);
            final LabelButton final_lb = (LabelButton) fragment.mAnswerArea.getChildAt(blankIndex);
            final_lb.setWords((WordRectData) tag);
            final_lb.setTag(tag);
            // Type 4 takes the blank out of the empty-blank search right away, so a quick second
            // tap targets the next blank; its words stay hidden until FlyAnimationListener
            // finishes.
            final_lb.setType(4).setLabelState(25);
            final_lb.setWordsLayoutVisible(false);
            // Registered on the blank, so the flight starts only after the blank's new size and
            // position are laid out.
            final_lb.getViewTreeObserver().addOnGlobalLayoutListener(new FlyToAnswerListener(this, final_lb, startLeft, startTop, tag, lb, blankIndex));
        }
    }
}
