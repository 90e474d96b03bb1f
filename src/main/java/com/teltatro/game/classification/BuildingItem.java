/*
 * Moves one building and its shadow down the screen as two ImageViews in a RelativeLayout, each
 * pinned to the top edge and to the left or right edge, and each with its own linear translation-Y
 * animator. The caller runs initViews, sets the bitmaps and offsetY, then calls layoutViews,
 * createAnimators and startAnimators in that order. Each animator slides its view until the view's
 * top reaches screenHeight. speed is the milliseconds needed to travel one screenHeight, so a
 * restart, pause or resume keeps the same pace.
 */
package com.teltatro.game.classification;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class BuildingItem {
    private static final float maxRatio = 0.7f;
    private static final float offsetRatio = 0.2f;
    /**
     * Fraction of screenWidth used as the shadow's side margin, so the shadow sits further in from
     * the edge than the building, whose margin is minus half its width.
     */
    private static final float shadowRatio = 0.0933f;
    public Bitmap buildingBitmap;
    public ImageView buildingView;
    private ObjectAnimator buildingAnimator;
    private Context context;
    public int imageIndex;
    /**
     * Top margin in pixels from the container top; negative values place the building above the
     * visible area, and both animators translate from this laid-out position.
     */
    public float offsetY;
    private long pausedMainTime;
    private long pausedShadowTime;
    public Bitmap shadowBitmap;
    public ImageView shadowView;
    private ObjectAnimator shadowAnimator;
    private float screenHeight;
    private float screenWidth;
    private long savedTime;

    public BuildingItem(Context context, float bgHeight, float bgWidth) {
        this.context = context;
        this.screenHeight = bgHeight;
        this.screenWidth = bgWidth;
    }

    /**
     * Only one side margin is written per call, matching the side rule that createItemView set;
     * the params must already be RelativeLayout.LayoutParams, which createItemView ensures.
     */
    private void applyLayout(boolean leftToRight, ImageView buildingView, int margin, int marginRight, int topMargin, Bitmap bitmap) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) buildingView.getLayoutParams();
        if (leftToRight) {
            layoutParams.leftMargin = margin;
        } else {
            layoutParams.rightMargin = marginRight;
        }
        layoutParams.topMargin = topMargin;
        buildingView.setLayoutParams(layoutParams);
        buildingView.setImageBitmap(bitmap);
    }

    private void animateFromCurrent(ObjectAnimator objectAnimator, float toTranslationY, long speed, ImageView view) {
        float translationY = ((Float) objectAnimator.getAnimatedValue()).floatValue();
        objectAnimator.cancel();
        objectAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, new float[]{translationY,
                toTranslationY});
        objectAnimator.setInterpolator(new LinearInterpolator());
        // Duration scales with the distance left: with screenHeight 2000, speed 4000, a current
        // value of 500 and a target of 2300, the remaining 1800 pixels take 1800 * 4000 / 2000 =
        // 3600 ms.
        objectAnimator.setDuration((long) (((toTranslationY - translationY) * ((float) speed)) / this.screenHeight));
        objectAnimator.start();
    }


    private ObjectAnimator createTranslateAnimator(ImageView view, float togetYOffset) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, new float[]{0f,
                togetYOffset});
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    private ImageView createItemView(boolean leftToRight) {
        ImageView buildingView = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (leftToRight) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        buildingView.setLayoutParams(layoutParams);
        return buildingView;
    }

    public void layoutViews(boolean leftToRight) {
        // Bitmaps and views must already be set. Half of the building hangs past the edge: a
        // 300-pixel-wide bitmap gives a margin of -150.
        applyLayout(leftToRight, this.buildingView, (-this.buildingBitmap.getWidth()) / 2, (-this.buildingBitmap.getWidth()) / 2, (int) this.offsetY, this.buildingBitmap);
        applyLayout(leftToRight, this.shadowView, (int) (this.screenWidth * shadowRatio), (int) (this.screenWidth * shadowRatio), (int) getShadowTop(), this.shadowBitmap);
    }

    public void cancelAnimators() {
        if (this.buildingAnimator != null) {
            this.buildingAnimator.cancel();
        }
        if (this.shadowAnimator != null) {
            this.shadowAnimator.cancel();
        }
    }

    public void restartAnimators(long speed) {
        // Needs createAnimators to have run, since neither animator is null-checked; each new
        // animator starts from the old one's current value so the view does not jump, and its
        // duration covers only the distance left.
        float translationY = ((Float) this.buildingAnimator.getAnimatedValue()).floatValue();
        this.buildingAnimator.cancel();
        this.buildingAnimator = ObjectAnimator.ofFloat(this.buildingView, View.TRANSLATION_Y, new float[]{translationY,
                getDestTranslationY()});
         this.buildingAnimator.setInterpolator(new LinearInterpolator());
        this.buildingAnimator.setDuration((long) (((getDestTranslationY()-translationY) * ((float) speed)) / this.screenHeight));
       this.buildingAnimator.start();
        float shadowY = ((Float) this.shadowAnimator.getAnimatedValue()).floatValue();
        this.shadowAnimator.cancel();
        this.shadowAnimator = ObjectAnimator.ofFloat(this.shadowView, View.TRANSLATION_Y, new float[]{shadowY,
                getShadowDestY()});
        this.shadowAnimator.setInterpolator(new LinearInterpolator());
        this.shadowAnimator.setDuration((long) (((getShadowDestY() - shadowY) * ((float) speed)) / this.screenHeight));
       this.shadowAnimator.start();
    }

    public void createAnimators() {
        this.buildingAnimator = createTranslateAnimator(this.buildingView, getDestTranslationY());
        this.shadowAnimator = createTranslateAnimator(this.shadowView, getShadowDestY());
    }

    public float getDestTranslationY() {
        // Translation that carries the top from offsetY down to screenHeight: with screenHeight
        // 2000 and offsetY -600, the view travels 2600 pixels.
        return this.screenHeight - this.offsetY;
    }

    public int getItemHeight() {
        return this.buildingView.getHeight();
    }

    public float getShadowDestY() {
        return this.screenHeight - getShadowTop();
    }

    /**
     * Centres the shadow vertically on the building: a building height of 800 and a shadow height
     * of 200 give offsetY + 400 - 100.
     */
    public float getShadowTop() {
        // half heights use integer division
        return this.offsetY + this.buildingBitmap.getHeight() / 2 - this.shadowBitmap.getHeight() / 2;
    }

    public void initViews(boolean leftToRight) {
        this.buildingView = createItemView(leftToRight);
        this.shadowView = createItemView(leftToRight);
    }

    public boolean isPartlyVisible() {
        // The product is negative only when the top is above zero and the bottom is below it:
        // offsetY -100 and height 300 give -100 * 200 < 0. It reads the laid-out offsetY, not the
        // animated position.
        return this.buildingBitmap != null && this.offsetY * (this.offsetY + ((float) this.buildingBitmap.getHeight())) < 0.0f;
    }

    public boolean isBelowScreen() {
        // getY includes the translation, so this turns true once the animated top reaches the
        // bottom edge; ScrollingBuildings recycles the item at that point.
        return this.buildingView != null && this.buildingView.getY() >= this.screenHeight;
    }

    public boolean isBelowTop() {
        return this.buildingView != null && this.buildingView.getY() >= 0.0f;
    }

    public boolean isOnScreen() {
        return this.buildingBitmap != null && this.offsetY + ((float) this.buildingBitmap.getHeight()) > 0.0f && !isBelowScreen();
    }

    public void pauseAnimators() {
        if (this.buildingAnimator != null) {
            this.pausedMainTime = this.buildingAnimator.getCurrentPlayTime();
            this.buildingAnimator.cancel();
        }
        if (this.shadowAnimator != null) {
            this.pausedShadowTime = this.shadowAnimator.getCurrentPlayTime();
            this.shadowAnimator.cancel();
        }
    }

    public void resumeAnimators() {
        if(this.buildingAnimator != null) {
            // start plays from the beginning, so setCurrentPlayTime has to follow it to seek back
            // to the position saved by pauseAnimators, which is zero if no pause happened.
            this.buildingAnimator.start();
            this.buildingAnimator.setCurrentPlayTime(this.pausedMainTime);
        }
        if(this.shadowAnimator != null) {
            this.shadowAnimator.start();
            this.shadowAnimator.setCurrentPlayTime(this.pausedShadowTime);
        }
    }

    public void startAnimators(long speed) {
        // With speed 4000, a destination of 2600 and screenHeight 2000, the duration is 5200 ms;
        // createAnimators must have run first.
        this.buildingAnimator.setDuration((long) ((((float) speed) * getDestTranslationY()) / this.screenHeight));
        this.buildingAnimator.start();
        this.shadowAnimator.setDuration((long) ((((float) speed) * getShadowDestY()) / this.screenHeight));
        this.shadowAnimator.start();
    }

}
