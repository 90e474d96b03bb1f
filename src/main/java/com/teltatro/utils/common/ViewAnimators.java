/*
 * Static factories that build ObjectAnimators for fading, scaling, rotating and moving a View.
 * Each sets only the target, the animated property and a duration in milliseconds, and returns the
 * animator unstarted. The caller must call start() and may add listeners or interpolators first.
 * The keyframe variants take the caller's Keyframe values, and the others animate between fixed
 * endpoints.
 */
package com.teltatro.utils.common;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class ViewAnimators {

    public static ObjectAnimator alphaKeyframes(int duration, View view, Keyframe... keyframes) {
        PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofKeyframe(View.ALPHA, keyframes);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, propertyValuesHolder);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator fadeIn(int duration, View view, float toAlpha) {
        // Names the property as a string, so ObjectAnimator reaches the view's setAlpha by
        // reflection; alpha always starts at 0, not at the view's current value.
        ObjectAnimator animdr = ObjectAnimator.ofFloat(view, "Alpha", new float[]{0.0F, toAlpha});
        animdr.setDuration(duration);

        return animdr;
    }

    public static ObjectAnimator rotationKeyframes(int duration, View view, Keyframe... keyframes) {
        PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofKeyframe("rotation", keyframes);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, propertyValuesHolder);
        animator.setDuration(duration);
        return animator;
    }


    /**
     * Both holders share fvals, so X and Y scale together through the same values.
     */
    public static ObjectAnimator scaleXY(int duration, View view, float... fvals) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,PropertyValuesHolder.ofFloat(View.SCALE_X,fvals),PropertyValuesHolder.ofFloat(View.SCALE_Y,fvals));
        animator.setDuration(duration);
        return animator;
    }

    /**
     * The same Keyframe array backs both axes, so keyframe times and values are identical for X
     * and Y.
     */
    public static ObjectAnimator scaleXYKeyframes(int duration, View view, Keyframe... keyframes) {
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_X, keyframes);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, keyframes);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleXHolder, scaleYHolder);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator scaleYKeyframes(int duration, View view, Keyframe... keyframes) {
        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, keyframes);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, holder);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator translateXKeyframes(int duration, View view, Keyframe... keyframes) {
        PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, keyframes);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, propertyValuesHolder);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * One Keyframe array drives both axes, so the view moves along the line where the X and Y
     * offsets are equal.
     */
    public static ObjectAnimator translateXYKeyframes(int duration, View view, Keyframe... keyframes) {
        PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, keyframes);
        PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, keyframes);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, propertyValuesHolder1, propertyValuesHolder2);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator translateYKeyframes(int duration, View view, Keyframe... keyframes) {
        PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, keyframes);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, propertyValuesHolder);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator translateX(int duration,View view,int xOffset){
        // Starts from translation 0 rather than the current offset, so a view already shifted
        // jumps back before moving to xOffset; translateY behaves the same way.
        ObjectAnimator animdr = ObjectAnimator.ofFloat(view, "TranslationX", new float[]{0.0F, xOffset});
        animdr.setDuration(duration);
        return animdr;
    }

    public static ObjectAnimator translateY(int duration,View view,int yOffset){
        ObjectAnimator animdr = ObjectAnimator.ofFloat(view, "TranslationY", new float[]{0.0F, yOffset});
        animdr.setDuration(duration);
        return animdr;
    }

    /**
     * Use this when the start offset is not 0; from and to are translations in pixels.
     */
    public static ObjectAnimator translateYRange(int duration,View view,int from,int to){
        ObjectAnimator animdr = ObjectAnimator.ofFloat(view, "TranslationY", new float[]{from, to});
        animdr.setDuration(duration);
        return animdr;
    }


}
