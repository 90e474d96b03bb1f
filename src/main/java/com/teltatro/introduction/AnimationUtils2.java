/*
 * Builds property animators for intro screens: one set that fades any number of views in parallel,
 * and one decelerating slide from below the screen into place.
 */
package com.teltatro.introduction;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.teltatro.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class AnimationUtils2 {

    // 创建淡入淡出动画组合
    public static AnimatorSet createFadeAnimatorSet(float startAlpha, float endAlpha, int duration, View... views) {
        AnimatorSet animatorSet = new AnimatorSet();

        // With null or no views, the returned set holds no animators, so starting it changes
        // nothing on screen.
        if (views != null && views.length > 0) {
            List<Animator> animators = new ArrayList<>();

            for (View view : views) {
                ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, startAlpha, endAlpha);
                fadeAnimator.setDuration(duration);
                animators.add(fadeAnimator);
            }

            animatorSet.playTogether(animators);
        }

        return animatorSet;
    }

    public static ObjectAnimator createSlideUpAnimator(View view, int delay) {

        // The slide starts one screen height down and ends at 0, the view's laid-out position. It
        // runs for 600 ms after the given delay.
        ObjectAnimator slideUpAnimator = ObjectAnimator.ofFloat(view, "TranslationY",
                ScreenUtils.getScreenHeight(true), 0f);
        slideUpAnimator.setInterpolator(new DecelerateInterpolator());
        slideUpAnimator.setDuration(600);
        slideUpAnimator.setStartDelay(delay);
        return slideUpAnimator;
    }
}
