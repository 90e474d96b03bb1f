/*
 * Handles a tap on a card in the pick area. It plays the word, greys out and disables the tapped
 * card in place, and appends an invisible copy to the answer area. It then flies a temporary card
 * from the tapped spot to the slot the copy occupies. PickTransitionListener then shows the answer
 * card, drops the flying card and turns checking on. When the new card starts a new answer row,
 * ScrollOnLayoutListener scrolls down one row after the next layout.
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

class PickClickListener implements View.OnClickListener {
    final Q105LabelFragment fragment;

    PickClickListener(final Q105LabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        if (fragment.isInLockState()) {
            return;
        }
        final Word w = (Word) view.getTag();
        fragment.onWordSelected(w);

        final View originButton = fragment.mPickArea.findViewWithTag(w);
        // The tapped card's index in the pick area is read before anything changes and is handed
        // to the drag manager.
        final int orderWithinFlow = fragment.mPickArea.indexOfChild(originButton);
        // The answer area is asked about the tapped card before the copy is added, to learn
        // whether one more card starts a new row.
        final boolean isNewRen = fragment.mAnswerArea.wouldWrap(originButton);
        if (isNewRen) {
            // The listener scrolls once on the next global layout, then removes itself.
            fragment.mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollOnLayoutListener(this));
        }

        int[] location = new int[2];
        originButton.getLocationOnScreen(location);
        // The tapped card keeps its slot in the pick area. Its word is hidden, and it is
        // recoloured, flattened and made unclickable until ReturnTransitionListener restores it.
        if (originButton instanceof LabelButton) {
            ((LabelButton) originButton).setWordLayoutInvisible(true);
            ((LabelButton)originButton).setCardViewBackgoundColor(2130968916);
            ((LabelButton)originButton).setCardViewClickable(false);
            ((LabelButton)originButton).setCardViewElevation(0);
            originButton.setClickable(false);
        }

        int startX = location[0];
        // This is the same offset as the start point in AnswerClickListener: screen y minus both
        // bar heights becomes the top margin in mMain.
        int startY = location[1] - ScreenUtils.getStatusBarHeight() - ScreenUtils.getLessonActionBarHeight();
        final LabelButton transButton = new LabelButton(fragment.getContext());
        transButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        transButton.setType(1).setLabelState(1).setWord(w);
        RelativeLayout.LayoutParams trans_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        trans_params.setMargins(startX, startY, 0, 0);
        trans_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        transButton.setLayoutParams(trans_params);
        transButton.setWordLayoutMarginBotton(1);
        transButton.setWordLayoutPaddingBottom(1);
        fragment.mMain.addView(transButton);

        // The answer card is built like a pick card but starts invisible. The area reserves its
        // slot while the flying card travels there.
        final LabelButton answerLabelButton = new LabelButton(fragment.getContext());
        answerLabelButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        answerLabelButton.setType(1)
                .setLabelState(1)
                .setWord(w);
        RelativeLayout.LayoutParams answerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = ScreenUtils.dpToPx(5.0f);
        answerParams.topMargin = margin;
        answerLabelButton.setWordLayoutMarginBotton(2);
        answerLabelButton.setWordLayoutPaddingBottom(1);
        answerLabelButton.setLayoutParams(answerParams);
        answerLabelButton.setVisibility(View.INVISIBLE);

        // The answer card's container gets the shared answer listener, so a later tap sends the
        // word back to the pick area.
        answerLabelButton.mContainer.setOnClickListener(Q105LabelFragment.getAnswerClickListener(fragment));

        // Both the card and its container carry the Word, so AnswerClickListener and
        // ReturnTransitionListener can find the card by tag.
        answerLabelButton.setTag(w);
        answerLabelButton.mContainer.setTag(w);

        //refresh drag manager info and add new card into layout
        Q105LabelFragment.getDragManager(fragment).attchDrag(answerLabelButton,orderWithinFlow);
        fragment.mAnswerArea.addView(answerLabelButton);

        // The returned point is added to the area's screen location below, so it is taken as
        // relative to the answer area.
        Point target_point = fragment.mAnswerArea.getNextChildPosition(originButton);
        int[] locationEnd = {0, 0};
        fragment.mAnswerArea.getLocationOnScreen(locationEnd);

        // Example: target (30, 60), area at screen (10, 500), bars 56 and 24, start (200, 800).
        // Move x = 30+10-200 = -160. Move y = 60+500-56-24-800 = -320.
        float moveX = target_point.x + locationEnd[0] - startX;
        float moveY = target_point.y + locationEnd[1] - ScreenUtils.getStatusBarHeight() - ScreenUtils.getLessonActionBarHeight() - startY;

        TranslateAnimation animation = new TranslateAnimation(0, moveX, 0, moveY);
        animation.setFillAfter(true);
        animation.setDuration(100);
        animation.setAnimationListener(new PickTransitionListener(this,transButton,answerLabelButton));
        transButton.startAnimation(animation);
    }
}
