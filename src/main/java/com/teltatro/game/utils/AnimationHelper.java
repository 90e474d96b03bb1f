/*
 * Keeps one shared, lazily created helper that drives Android property animations for game
 * screens. It counts a TextView's number to a target and pulses an ImageView in place at a given
 * point, and it also makes copies of Points. Neither animation method returns its animator. The
 * count ends on its own after 2000 ms, while the image pulse repeats with no end set here. The end
 * of the count is reported through OnAnimationEndListener.
 */
package com.teltatro.game.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltatro.utils.common.NumberUtils;

public class AnimationHelper {

    /**
     * Created on the first getInstance call. The null check is repeated inside the class lock so
     * that two threads racing past the first check still build only one instance.
     */
    private static AnimationHelper instance = null;

    /**
     * Count duration in milliseconds for animateTextNumber; the image pulse sets its own 3000 ms
     * instead.
     */
    private static final int defaultDuration = 2000;

    public static AnimationHelper getInstance() {
        if (AnimationHelper.instance == null) {
            synchronized (AnimationHelper.class) {
                if (AnimationHelper.instance == null) {
                    AnimationHelper.instance = new AnimationHelper();
                }
            }
        }
        return instance;
    }
    private AnimationHelper() { }

    /**
     * Returns a new Point with the same coordinates, so later changes to either point leave the
     * other unchanged.
     */
    public Point copyPoint(Point mEndPoint) {
        Point point = new Point();
        point.x = mEndPoint.x;
        point.y = mEndPoint.y;
        return point;
    }
    /**
     * Keeps x and takes y from NumberUtils.randomInt between 0 and the source point's y.
     */
    public Point copyPointWithRandomY(Point mStartPoint) {

        Point point = new Point();

        point.x = mStartPoint.x;
        point.y = NumberUtils.randomInt(0, mStartPoint.y);
        return point;
    }
    /*****************************************************************
     *  – make the value rise from the displayed number to the target number –
     * @param textview The object to display the number
     * @param toNumber The target number
     * @param mListener Notified when the animation ends, may be null
     *****************************************************************/

    public void animateTextNumber(final TextView textview, int toNumber, final OnAnimationEndListener mListener) {

        // The count starts from the number currently shown. Empty text starts from 0, and text
        // that is not a plain integer makes Integer.valueOf throw NumberFormatException.
        String temp = textview.getText().toString();
        int startingInt = 0;
        if ( temp != null && !temp.equals("")) {
            startingInt = Integer.valueOf(temp);
        }
        else {
            startingInt = 0;
        }
        // ofInt yields whole numbers, so frames may skip values, but the last update shows exactly
        // toNumber.
        ValueAnimator anAnimator = ValueAnimator.ofInt(startingInt, toNumber);
        anAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int animatedValue = (Integer) valueAnimator.getAnimatedValue();
                textview.setText(""+ animatedValue);
            }
        });
        anAnimator.setDuration(defaultDuration);
        anAnimator.start();
        anAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mListener!= null) {
                    mListener.onAnimationEnd(animation);
                }

            }
        });
    }
    /*****************************************************************
     *  – make the image view repeatedly grow and shrink at the given point –
     * @param mPoint The translation of the image view
     *****************************************************************/
    public void animateImageScaleAndMove(ImageView mImageView, Point mPoint){
        mImageView.setVisibility(View.VISIBLE);
        // Both scale axes go 0 to 1 to 0 in each cycle and then restart from 0, so the image pops
        // in and shrinks away. With INFINITE repeats the set never reaches its end.
        ValueAnimator valueAnimatorscalex = ObjectAnimator.ofFloat(mImageView,"scaleX" , 0, 1 ,0);
        valueAnimatorscalex.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimatorscalex.setRepeatMode(ValueAnimator.RESTART);
        ValueAnimator valueAnimatorscaley =ObjectAnimator.ofFloat(mImageView,"scaleY" , 0, 1 ,0);
        valueAnimatorscaley.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimatorscaley.setRepeatMode(ValueAnimator.RESTART);
        // Translation starts and ends at the same value, so the view is held at mPoint for the
        // whole cycle rather than moving.
        ValueAnimator valueAnimatortransx = ObjectAnimator.ofFloat(mImageView,"translationX" ,  mPoint.x ,  mPoint.x);
        valueAnimatortransx.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimatortransx.setRepeatMode(ValueAnimator.RESTART);
        ValueAnimator valueAnimatortransy = ObjectAnimator.ofFloat(mImageView,"translationY" ,  mPoint.y ,  mPoint.y);
        valueAnimatortransy.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimatortransy.setRepeatMode(ValueAnimator.RESTART);

        AnimatorSet animatorSet =new AnimatorSet();
        animatorSet.playTogether(valueAnimatorscalex,valueAnimatorscaley, valueAnimatortransx,valueAnimatortransy);
        // The set's duration replaces each child's, so all four animators share one 3000 ms cycle.
        animatorSet.setDuration(3000);
        // The start delay is a random multiple of 100 ms. For example, 7 gives 700 ms, so images
        // started together pulse out of step.
        animatorSet.setStartDelay(NumberUtils.randomInt(0,10) *100);
        animatorSet.start();
    }
    public interface OnAnimationEndListener {
        public void onAnimationEnd(Animator animation);
    }
}
