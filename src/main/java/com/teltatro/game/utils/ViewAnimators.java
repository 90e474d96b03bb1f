/*
 * Static builders for ObjectAnimators and PropertyValuesHolders that take one view property from a
 * start value to an end value. Each uses keyframes at fractions 0 and 1. The animators are
 * returned unstarted and with no duration set, so callers choose the duration and start them.
 * Several holders can be combined into one animator, as scaleAnimator does.
 */
package com.teltatro.game.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class ViewAnimators {

    //  Alpha
    public static PropertyValuesHolder alphaHolder(float startValue, float endValue) {
        // The keyframe at fraction 0 pins the value to startValue at the beginning, and the one at
        // fraction 1 pins it to endValue at the end.
        return PropertyValuesHolder.ofKeyframe(View.ALPHA, Keyframe.ofFloat(0, startValue), Keyframe.ofFloat(1, endValue));
    }

    public static ObjectAnimator fadeAnimator(View view, float startValue, float endValue) {
        return ObjectAnimator.ofPropertyValuesHolder(view, alphaHolder(startValue, endValue));
    }

    // Scale

    public static ObjectAnimator scaleAnimator(View view) {
        // Both axes grow from 0 to 1 together in one animator, so the view appears from nothing at
        // its normal proportions.
        PropertyValuesHolder scaleXHolder = scaleXHolder(0f, 1f);
        PropertyValuesHolder scaleYHolder = scaleYHolder(0f, 1f);

        return ObjectAnimator.ofPropertyValuesHolder(view, scaleXHolder, scaleYHolder);
    }

    public static PropertyValuesHolder scaleXHolder(float startValue, float endValue) {
        return PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0, startValue), Keyframe.ofFloat(1, endValue));
    }

    public static PropertyValuesHolder scaleYHolder(float startValue, float endValue) {
        return PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0, startValue), Keyframe.ofFloat(1, endValue));
    }

    public static PropertyValuesHolder translationXHolder(float startValue, float endValue) {
        return PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, Keyframe.ofFloat(0, startValue), Keyframe.ofFloat(1, endValue));
    }

    public static ObjectAnimator translateXAnimator(View view, float startValue, float endValue) {
        return ObjectAnimator.ofPropertyValuesHolder(view, translationXHolder(startValue, endValue));
    }

    public static PropertyValuesHolder translationYHolder(float startValue, float endValue) {
        return PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, Keyframe.ofFloat(0, startValue), Keyframe.ofFloat(1, endValue));
    }

    public static ObjectAnimator translateYAnimator(View view, float startValue, float endValue) {
        return ObjectAnimator.ofPropertyValuesHolder(view, translationYHolder(startValue, endValue));
    }
}
