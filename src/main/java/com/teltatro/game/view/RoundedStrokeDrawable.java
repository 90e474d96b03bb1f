/*
 * Wraps GradientDrawable so its fill color, corner radius and stroke can be read back: each setter
 * stores the value and applies it to the drawable.
 */
package com.teltatro.game.view;

import android.graphics.drawable.GradientDrawable;

public class RoundedStrokeDrawable extends GradientDrawable {

    private float radius;
    private int strokeWidth;
    private int strokeColor;
    private int drawableColor;

    public int getDrawableColor() {
        return this.drawableColor;
    }

    public float getRadius() {
        return this.radius;
    }

    public int getStrokeColor() {
        return this.strokeColor;
    }

    public int getStrokeWidth () {
        return this.strokeWidth;
    }

    public void setDrawableColor(int mDrawableColor) {
        super.setColor(mDrawableColor);
        this.drawableColor = mDrawableColor;
    }

    public void setRadius(float mRadius) {
        this.radius = mRadius;
        this.setCornerRadius(mRadius);
    }

    public void setStrokeColor(int mStrokeColor) {
        this.strokeColor = mStrokeColor;
        // Width and color are always applied together, so setting one keeps the other; until both
        // are set the missing one is 0, so a color set first draws with width 0.
        this.setStroke(this.strokeWidth, this.strokeColor);
    }

    public void setStrokeWidth(int mStrokeWidth) {
        this.strokeWidth = mStrokeWidth;
        this.setStroke(this.strokeWidth, this.strokeColor);
    }
}
