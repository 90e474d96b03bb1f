/*
 * Handles a tap on a filled answer blank by flying its segment back to the pick area. It converts
 * the start and end points into mMainContainer coordinates, adds a temporary copy of the segment
 * there, and animates the copy with a BackAnimationListener, which clears the blank and restores
 * the pick button. Taps are ignored while the fragment is locked, and checking is disabled first
 * because a blank is about to reopen.
 */
package com.teltatro.lesson.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.LabelButton;
import com.teltatro.views.widgets.WordRectData;
import com.zalsalix.ext.Ext2Kt;

class Q50AnswerClickListener implements View.OnClickListener {
    final LabelButton answerButton;
    final Context context;
    final Q50LabelInputFragment fragment;

    Q50AnswerClickListener(Q50LabelInputFragment fragment, LabelButton answerButton, Context context) {
        this.fragment = fragment;
        this.answerButton = answerButton;
        this.context = context;
    }

    public void onClick(View v) {
        if (this.fragment.isInLockState()) {
            return;
        }
        this.fragment.onUserAction();
        this.fragment.changeCheckState(false);
        WordRectData wordRectData = this.answerButton.getWords();
        // The filled blank carries the segment as its tag, set by Q50PickClickListener, so it is
        // found inside the answer area; if nothing matches, startLocation stays (0, 0).
        View pickChild = this.fragment.mAnswerArea.findViewWithTag(wordRectData);
        int[] startLocation = new int[2];
        if (pickChild != null) {
            if (pickChild instanceof LabelButton) {
                ((LabelButton) pickChild).mContainer.getLocationOnScreen(startLocation);
            } else {
                pickChild.getLocationOnScreen(startLocation);
            }
        }
        // The left edge sits 2 dp left of the measured position, and subtracting the bar heights
        // puts Y into the container's frame used by the margins below.
        final int startLeft = startLocation[0] - Ext2Kt.getDp(2);
        final int startTop = (startLocation[1] - ScreenUtils.getLessonActionBarHeight()) - ScreenUtils.getStatusBarHeight();
        View endView = this.fragment.mPickArea.findViewWithTag(wordRectData);
        int[] endLocation = new int[2];
        int endLeft = 0;
        int endTop = 0;
        // If no pick button matches, the end stays (0, 0), so the copy flies to the container's
        // top left.
        if (endView != null) {
            endView.getLocationOnScreen(endLocation);
            endLeft = endLocation[0];
            endTop = (endLocation[1] - ScreenUtils.getLessonActionBarHeight()) - ScreenUtils.getStatusBarHeight();
        }
        LabelButton lb = new LabelButton(this.context);
        lb.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        lb.setType(4).setLabelState(1).setWords(wordRectData);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(startLeft, startTop, 0, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lb.setLayoutParams(lp);
        this.fragment.mMainContainer.addView(lb);
        // The delta is end minus start in the same frame; start (200, 100) and end (50, 400)
        // translate by (-150, 300).
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, (float) (endLeft - startLeft), 0.0f, (float) (endTop - startTop));
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(100);
        // The copy ends at the end point (fill after) until BackAnimationListener hides it and
        // posts its removal.
        translateAnimation.setAnimationListener(new BackAnimationListener(this, wordRectData, lb));
        lb.startAnimation(translateAnimation);
    }
}
