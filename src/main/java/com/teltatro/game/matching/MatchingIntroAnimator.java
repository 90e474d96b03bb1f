/*
 * Plays the matching screen's intro animation over a set of image views sized from the screen
 * dimensions. Callers bind views with findViews, size, place and fill them with layoutViews (which
 * also hides them), then call playSlideIn, which moves the first canvas to the vertical centre and
 * chains into playIntro. playIntro reveals the pieces in timed stages through handler delays and
 * chained animator listeners, slides the four corner images off, starts a looping spin and calls
 * the callback. release cancels pending posts, the stored animator sets and the spinner, and the
 * null handler it leaves is checked before later stages start.
 */
package com.teltatro.game.matching;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.WindowInsetsCompat;

import com.teltatro.R;
import com.teltatro.utils.common.BitmapUtils;
import com.teltatro.game.view.CustomByWidthImageLayout;
import com.teltatro.game.view.CustomByWidthLayout;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.DeviceUtils;

public class MatchingIntroAnimator {

    /**
     * Called once the four corner images have slid off and been hidden at the end of playIntro.
     */
    public interface IntroCallback {
        void onIntroFinished();
    }

    private ImageView bottomImage;
    private ImageView centerImage;
    private RelativeLayout relativeContainer;
    private LinearLayout linearContainer;

    private ImageView rightLowerImage;
    private ImageView leftLowerImage;
    private ImageView rightMidImage;

    private CustomByWidthImageLayout topLayout;

    private ImageView leftTopImage;
    private ImageView leftBottomImage;
    private ImageView rightTopImage;
    private ImageView rightBottomImage;

    private CustomByWidthImageLayout rotatingLayout;

    private CustomByWidthLayout translateLayout;

    private int screenWidth;
    private int screenHeight;

    private Activity activity;

    private FrameLayout frameContainer;

    private Handler handler;

    /**
     * Only these later stages are kept in fields, so release can cancel them and strip their
     * listeners.
     */
    private AnimatorSet secondSet;
    private AnimatorSet thirdSet;
    private AnimatorSet finalSet;

    /**
     * Used only in layoutViews, where the screen width divided by it gives the height left for the
     * middle area between the two gap containers.
     */
    private static final float lAYOUT_SCALE = 0.8971292f;

    /**
     * Sizing factors used only by layoutViews: the two aspect ratios divide an image width to get
     * its height, and the rest scale the screen width or a height derived from the gap.
     */
    private static final float CARD_ASPECT_RATIO = 1.7649007f;
    private static final float SMALL_ASPECT_RATIO = 2.7173913f;
    private static final float TOP_OFFSET_RATIO = 0.31466666f;
    private static final float TOP_SMALL_RATIO = 0.18666667f;
    private static final float LAYOUT_HEIGHT_RATIO = 0.90361446f;
    private static final float SCREEN_WIDTH_DIVISOR = 15.16f;
    private static final float IMAGE_HEIGHT_RATIO = 0.65863454f;
    private static final float WIDTH_RATIO = 0.34146342f;
    private static final float SMALL_OFFSET_RATIO = 0.17066666f;
    /**
     * Created by startSpinner and repeat forever, so they run until release cancels them.
     */
    private ObjectAnimator alphaAnimator;
    private ObjectAnimator rotationAnimator;
    private static final float LEFT_MARGIN_RATIO = 0.192f;
    private static final float WIDTH_SCALE = 1.4213333f;
    private static final float HALF_RATIO = 0.5f;

    public MatchingIntroAnimator(Activity mContext) {
        this.activity = mContext;
        this.screenWidth = ScreenUtils.getScreenWidth();
        // On API 35+ the window height still contains the system bars and the status bar
        int navigationHeight = 0;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            try {
                // Bottom system-bar inset plus the status bar height is subtracted from the window
                // height; any exception here leaves the correction at zero.
                int bottom = WindowInsetsCompat.toWindowInsetsCompat(((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getCurrentWindowMetrics().getWindowInsets()).getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
                navigationHeight = bottom + ScreenUtils.getStatusBarHeight();
            } catch (Exception ignore) {}
        }
        // screenHeight drives the centring in playSlideIn and every vertical margin in
        // layoutViews.
        this.screenHeight = ScreenUtils.getWindowHeight(mContext, false) - navigationHeight;
        // new Handler() binds to the constructing thread's Looper, so the delayed stages run on
        // that thread.
        this.handler = new Handler();
    }

    /**
     * Each target fades in from transparent while shrinking from five times its size to normal;
     * all targets play together in one set, with the listener, if given, attached to the set.
     */
    private AnimatorSet buildFadeScale(long duration, Animator.AnimatorListener listener, View... targets) {
        Animator[] animators = new Animator[targets.length];
        for (int i = 0; i < targets.length; i++) {
            PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f);
            PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 5f, 1f);
            PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 5f, 1f);
            animators[i] = ObjectAnimator.ofPropertyValuesHolder(targets[i], alphaHolder, scaleXHolder, scaleYHolder);
        }
        AnimatorSet set = new AnimatorSet();
        // The requested duration passes through DeviceUtils.scaleLongToPx, so the value given need
        // not be the final length in milliseconds.
        set.setDuration(DeviceUtils.scaleLongToPx(duration));
        set.setInterpolator(new LinearInterpolator());
        if (listener != null) {
            set.addListener(listener);
        }
        set.playTogether(animators);
        return set;
    }

    /**
     * Each target starts one screen width to the right at 1.2 scale; the keyframes are evenly
     * spaced, so it reaches its place halfway through while still enlarged, then settles to normal
     * size in the second half.
     */
    private AnimatorSet buildBounceSlide(long duration, Animator.AnimatorListener listener, View... targets) {
        Animator[] animators = new Animator[targets.length];
        int slideDistance = screenWidth;
        for (int i = 0; i < targets.length; i++) {
            PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f, 1.2f, 1.0f);
            PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f, 1.2f, 1.0f);
            PropertyValuesHolder translationHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, slideDistance, 0, 0);
            animators[i] = ObjectAnimator.ofPropertyValuesHolder(targets[i], translationHolder, scaleXHolder, scaleYHolder);
        }
        AnimatorSet set = new AnimatorSet();
        set.setDuration(DeviceUtils.scaleLongToPx(duration));
        set.setInterpolator(new LinearInterpolator());
        if (listener != null) {
            set.addListener(listener);
        }
        set.playTogether(animators);
        return set;
    }

    /**
     * Moves each target from its place one screen width to the right, carrying it off the right
     * edge.
     */
    private AnimatorSet buildTranslateX(long duration, Animator.AnimatorListener listener, View... targets) {
        Animator[] animators = new Animator[targets.length];
        int slideDistance = screenWidth;
        for (int i = 0; i < targets.length; i++) {
            PropertyValuesHolder translationHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0, slideDistance);
            animators[i] = ObjectAnimator.ofPropertyValuesHolder(targets[i], translationHolder);
        }
        AnimatorSet set = new AnimatorSet();
        set.setDuration(DeviceUtils.scaleLongToPx(duration));
        set.setInterpolator(new LinearInterpolator());
        if (listener != null) {
            set.addListener(listener);
        }
        set.playTogether(animators);
        return set;
    }

    /**
     * Alpha pulses between 0.2 and 1, and with REVERSE each repeat runs the other way; rotation
     * restarts from 0 after 360 degrees, which looks like one continuous turn.
     */
    private void startSpinner() {
        // Both durations pass through DeviceUtils.dpToPx, so the literal 2000 and 5000 need not be
        // the final milliseconds.
        long alphaDuration = DeviceUtils.dpToPx(2000);
        long rotationDuration = DeviceUtils.dpToPx(5000);
        this.alphaAnimator = ObjectAnimator.ofFloat(this.rotatingLayout, View.ALPHA, 0.2f, 1.0f);
        this.rotationAnimator = ObjectAnimator.ofFloat(this.rotatingLayout, View.ROTATION, 0.0f, 360.0f);

        this.alphaAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        this.rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        this.alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        this.rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        this.alphaAnimator.setDuration(alphaDuration);
        ObjectAnimator alphaAnimation = this.alphaAnimator;
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        alphaAnimation.setInterpolator(linearInterpolator);
        this.rotationAnimator.setDuration(rotationDuration);
        this.rotationAnimator.setInterpolator(new LinearInterpolator());
        this.alphaAnimator.start();
        this.rotationAnimator.start();
    }

    private void cancelSets() {
        if(this.thirdSet != null) {
            // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
            // would otherwise start the next stage or call the intro callback.
            this.thirdSet.removeAllListeners();
            this.thirdSet.cancel();
            this.thirdSet = null;
        }
        if(this.finalSet != null) {
            this.finalSet.removeAllListeners();
            this.finalSet.cancel();
            this.finalSet = null;
        }
        if(this.secondSet != null) {
            this.secondSet.removeAllListeners();
            this.secondSet.cancel();
            this.secondSet = null;
        }
    }

    private void cancelHandler() {
        if(this.handler != null) {
            // Dropping every callback discards stage runnables still waiting on their 200 ms
            // delay, and the null field is the signal that listeners check.
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    private void cancelSpinners() {
        if(this.alphaAnimator != null) {
            this.alphaAnimator.removeAllListeners();
            this.alphaAnimator.cancel();
            this.alphaAnimator = null;
        }
        if(this.rotationAnimator != null) {
            this.rotationAnimator.removeAllListeners();
            this.rotationAnimator.cancel();
            this.rotationAnimator = null;
        }
    }

    public void hideAll() {
        // linearContainer, relativeContainer and translateLayout are not in this list and keep
        // their visibility.
        hideViews(frameContainer, centerImage, bottomImage, rightLowerImage, rightMidImage, leftLowerImage, topLayout, rightTopImage, rightBottomImage, leftTopImage, leftBottomImage, rotatingLayout);
    }

    public void hideViews(View... views) {
        if (views != null) {
            for (int i = 0; i < views.length; i++) {
                // Every element must be non-null, so a view that findViews failed to find causes a
                // NullPointerException here.
                views[i].setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Must run after the activity's content view is set and before layoutViews or any animation,
     * which all dereference these fields.
     */
    public void findViews() {
        frameContainer = activity.findViewById(R.id.matching_canvas);
        topLayout = activity.findViewById(R.id.top_canvas);
        rightBottomImage = activity.findViewById(R.id.icon_c4_right_bottom);
        leftBottomImage = activity.findViewById(R.id.icon_c4_left_bottom);

        rightTopImage = activity.findViewById(R.id.icon_c4_right_top);
        leftTopImage = activity.findViewById(R.id.icon_c4_left_top);

        linearContainer = activity.findViewById(R.id.linear_container);
        relativeContainer = activity.findViewById(R.id.relative_container);

        bottomImage = activity.findViewById(R.id.icon_c5_bottom);
        centerImage = activity.findViewById(R.id.icon_c1_center);

        rightLowerImage = activity.findViewById(R.id.icon_c3_right_lower);
        leftLowerImage = activity.findViewById(R.id.icon_c2_left_lower);
        rightMidImage = activity.findViewById(R.id.icon_c3_right_middle);

        // Looked up inside frameContainer, so frameContainer must be found first.
        rotatingLayout = frameContainer.findViewById(R.id.rotating_canvas);
        translateLayout = activity.findViewById(R.id.matching_intro_first_canvas);
    }

    public void showViews(View... views) {
        if (views != null) {
            for (int i = 0; i < views.length; i++) {
                views[i].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Timeline: the bottom image fades in at once; after 200 ms the centre image; when it ends the
     * right lower image, and 200 ms later both straps; when they end the top layout and corners
     * bounce in; when that ends the spinner starts and, after a further 300 ms delay, the corners
     * slide off, are hidden and the callback fires.
     */
    public void playIntro(final IntroCallback callback) {

        this.frameContainer.setVisibility(View.VISIBLE);

        AnimatorSet set = buildFadeScale(400, null, bottomImage);
        bottomImage.setVisibility(View.VISIBLE);
        set.start();

        // Uses handler directly, so playIntro must not be called after release has nulled it.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimatorSet set = MatchingIntroAnimator.this.buildFadeScale(400, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // This set is local, so release cannot strip its listener; the check stops
                        // the next stage after release, where the postDelayed below would
                        // dereference the null handler.
                        if (MatchingIntroAnimator.this.handler == null) {
                            return;
                        }
                        AnimatorSet set = MatchingIntroAnimator.this.buildFadeScale(400, null, rightLowerImage);
                        MatchingIntroAnimator.this.rightLowerImage.setVisibility(View.VISIBLE);
                        set.start();

                        MatchingIntroAnimator.this.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Stored in thirdSet so release can cancel it and strip its
                                // listener before the bounce stage starts; adding the listener
                                // just after start still works because the set ends on a later
                                // frame.
                                MatchingIntroAnimator.this.thirdSet = MatchingIntroAnimator.this.buildFadeScale(400, null, rightMidImage, leftLowerImage);
                                MatchingIntroAnimator.this.rightMidImage.setVisibility(View.VISIBLE);
                                MatchingIntroAnimator.this.leftLowerImage.setVisibility(View.VISIBLE);
                                MatchingIntroAnimator.this.thirdSet.start();
                                MatchingIntroAnimator.this.thirdSet.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {

                                        showViews(topLayout, rightTopImage, rightBottomImage, leftTopImage, leftBottomImage);

                                        MatchingIntroAnimator.this.finalSet = buildBounceSlide(600, null, topLayout, rightTopImage, rightBottomImage, leftTopImage, leftBottomImage);
                                        MatchingIntroAnimator.this.finalSet.start();
                                        MatchingIntroAnimator.this.finalSet.addListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                // topLayout is left out here, so it stays in place
                                                // while only the four corners slide off after the
                                                // 300 ms start delay.
                                                MatchingIntroAnimator.this.secondSet = MatchingIntroAnimator.this.buildTranslateX(300, null, rightTopImage, rightBottomImage, leftTopImage, leftBottomImage);
                                                MatchingIntroAnimator.this.secondSet.setStartDelay(300);
                                                MatchingIntroAnimator.this.secondSet.start();
                                                MatchingIntroAnimator.this.secondSet.addListener(new AnimatorListenerAdapter() {

                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        // The corners are hidden once off screen and only
                                                        // then is the caller notified; topLayout and the
                                                        // spinning canvas stay visible.
                                                        MatchingIntroAnimator.this.hideViews(rightTopImage, rightBottomImage, leftTopImage, leftBottomImage);
                                                        if(callback != null) {
                                                            callback.onIntroFinished();
                                                        }
                                                    }
                                                });

                                                // The spinner starts as soon as the bounce ends,
                                                // runs alongside the delayed slide-out and keeps
                                                // going after the callback until release.
                                                showViews(rotatingLayout);
                                                startSpinner();
                                            }
                                        });
                                    }
                                });
                            }
                        } , 200);
                    }
                }, centerImage);
                MatchingIntroAnimator.this.centerImage.setVisibility(View.VISIBLE);
                set.start();
            }
        }, 200);
    }

    public void playSlideIn(final IntroCallback callback) {
        // getTop and getHeight are zero before layout, so this needs a laid-out view to centre
        // correctly.
        int translateHeightHalf = translateLayout.getTop() + translateLayout.getHeight() / 2;

        // Example: top 100 and height 400 give a centre of 300; with screenHeight 1800 the offset
        // is 900 − 300 = 600 px downward. Integer halving drops a half pixel on odd heights.
        float value = (screenHeight / 2) - translateHeightHalf;

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(translateLayout, View.TRANSLATION_Y, 0, value);
        // Unlike the helper-built sets, this duration is used as given, without scaleLongToPx.
        objectAnimator.setDuration(300);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 平移结束之后开始播放intro
                if (MatchingIntroAnimator.this.handler == null) {
                    return;
                }
                playIntro(callback);
            }
        });
    }

    /**
     * The handler goes first, so no queued stage runs while the sets and spinner are being
     * cancelled; views keep their last visibility and images.
     */
    public void release() {
        cancelHandler();
        cancelSets();
        cancelSpinners();
    }

    public void layoutViews() {

        // Example for 1080 × 1920: 1080 / 0.8971292 ≈ 1203.84, 1920 − 1203.84 = 716.16, cast to
        // 716 before halving, giving a gapHeight of 358.
        int gapHeight = (int) (screenHeight - screenWidth / lAYOUT_SCALE) / 2;

        linearContainer.getLayoutParams().height = gapHeight;
        linearContainer.requestLayout();

        // With gapHeight 358: 358 × 0.90361446 ≈ 323, used as both width and height so the centre
        // and bottom images are square.
        int topHeight = (int) (gapHeight * LAYOUT_HEIGHT_RATIO);
        centerImage.getLayoutParams().height = topHeight;
        centerImage.getLayoutParams().width = topHeight;

        this.bottomImage.getLayoutParams().height = topHeight;
        this.bottomImage.getLayoutParams().width = topHeight;

        relativeContainer.getLayoutParams().height = gapHeight;
        relativeContainer.requestLayout();

        // With gapHeight 358: height 235, and 235 × 0.34146342 ≈ 80 for the width.
        int lowerRightHeight = (int) (gapHeight * IMAGE_HEIGHT_RATIO);
        rightLowerImage.getLayoutParams().height = lowerRightHeight;
        rightLowerImage.getLayoutParams().width = (int) (lowerRightHeight * WIDTH_RATIO);

        // 1080 / 15.16 ≈ 71; the right strap's top margin is gapHeight / 2 = 179 and the left
        // strap's is 179 − 71 = 108, so the left strap ends exactly where the right one begins.
        int strapHeight = (int) (screenWidth / SCREEN_WIDTH_DIVISOR);
        RelativeLayout.LayoutParams rightMiddleLayout = (RelativeLayout.LayoutParams)rightMidImage.getLayoutParams();
        rightMiddleLayout.height = strapHeight;
        rightMiddleLayout.width = screenWidth;
        rightMiddleLayout.topMargin = gapHeight / 2;
        RelativeLayout.LayoutParams leftMiddleLayout = (RelativeLayout.LayoutParams)leftLowerImage.getLayoutParams();
        leftMiddleLayout.height = strapHeight;
        leftMiddleLayout.width = screenWidth;
        leftMiddleLayout.topMargin = (gapHeight / 2) - strapHeight;

        // For width 1080: 1080 × 1.4213333 ≈ 1535 wide, so these images are wider than the screen,
        // and 1535 / 1.7649007 ≈ 869 tall.
        int topImageWidth = (int) (screenWidth * WIDTH_SCALE);
        int topImageHeight = (int) (topImageWidth / CARD_ASPECT_RATIO);
        FrameLayout.LayoutParams rightTopParams = (FrameLayout.LayoutParams)rightTopImage.getLayoutParams();
        rightTopParams.width = topImageWidth;
        rightTopParams.height = topImageHeight;
        // For 1080 × 1920: 960 + 540 − 339.84 ≈ 1160, that is 200.16 px below the vertical centre.
        rightTopParams.topMargin = (int)(screenHeight / 2 + (screenWidth / 2) - (screenWidth * TOP_OFFSET_RATIO));
        rightTopParams.leftMargin = (int) (screenWidth * LEFT_MARGIN_RATIO);

        FrameLayout.LayoutParams rightBottomParams = (FrameLayout.LayoutParams)rightBottomImage.getLayoutParams();
        rightBottomParams.width = topImageWidth;
        rightBottomParams.height = topImageHeight;
        // 960 − 540 + 339.84 − 869 ≈ −109, which puts this image's bottom edge 200.16 px above the
        // centre, mirroring the image above about the centre line.
        rightBottomParams.topMargin = (int) (screenHeight / 2 - (screenWidth / 2) + (screenWidth* TOP_OFFSET_RATIO) -  topImageHeight );
        rightBottomParams.leftMargin = (int) (screenWidth * LEFT_MARGIN_RATIO);

        // For width 1080: 540 wide and 540 / 2.7173913 ≈ 198 tall.
        int smallImageWidth = (int) (screenWidth * HALF_RATIO);
        int smallImageHeight = (int)(smallImageWidth / SMALL_ASPECT_RATIO);

        FrameLayout.LayoutParams topLeftParams = (FrameLayout.LayoutParams)leftTopImage.getLayoutParams();
        topLeftParams.width = smallImageWidth;
        topLeftParams.height = smallImageHeight;
        // Adds 1080 × 0.17066666 ≈ 184.32 to the upper large image's offset, giving 1344, 384.48
        // px below centre; the left margin is 1080 × 0.37866667 ≈ 408.
        topLeftParams.topMargin = (int) (screenHeight / 2 + (screenWidth / 2) - (screenWidth * TOP_OFFSET_RATIO) + (screenWidth * SMALL_OFFSET_RATIO));
        topLeftParams.leftMargin = (int) (screenWidth * (LEFT_MARGIN_RATIO + TOP_SMALL_RATIO));

        FrameLayout.LayoutParams bottomLeftParams = (FrameLayout.LayoutParams)leftBottomImage.getLayoutParams();
        bottomLeftParams.width = smallImageWidth;
        bottomLeftParams.height = smallImageHeight;
        // 960 − 540 + 339.84 − 184.32 − 198 ≈ 377, so this image's bottom edge lies 384.48 px
        // above centre, mirroring the small image below.
        bottomLeftParams.topMargin = (int) (screenHeight / 2 - (screenWidth / 2) + (screenWidth* TOP_OFFSET_RATIO) - (screenWidth * SMALL_OFFSET_RATIO)- smallImageHeight);
        bottomLeftParams.leftMargin = (int) (screenWidth * (LEFT_MARGIN_RATIO + TOP_SMALL_RATIO));


        Bitmap left = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.matching_pure_left_top);
        // Each lower image gets BitmapUtils.flipBitmap of its upper image's bitmap, pairing with
        // the margins that mirror the images about the centre line.
        Bitmap leftBottom = BitmapUtils.flipBitmap(left);

        Bitmap right = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.matching_pure_left_bottom);
        Bitmap rightBottom = BitmapUtils.flipBitmap(right);

        centerImage.setImageResource(R.drawable.matching_pure_center);
        rightLowerImage.setImageResource(R.drawable.matching_pure_right_lower);
        bottomImage.setImageResource(R.drawable.matching_pure_bottom);
        rightMidImage.setImageResource(R.drawable.matching_pure_strap);
        leftLowerImage.setImageResource(R.drawable.matching_pure_strap);

        rightTopImage.setImageBitmap(right);
        rightBottomImage.setImageBitmap(rightBottom);
        leftTopImage.setImageBitmap(left);
        leftBottomImage.setImageBitmap(leftBottom);

        // Everything ends invisible so that playIntro can reveal the pieces one stage at a time.
        hideAll();
    }


}
