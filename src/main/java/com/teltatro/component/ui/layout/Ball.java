package com.teltatro.component.ui.layout;

import android.graphics.drawable.ShapeDrawable;

/**
 * One bubble of BubbleView: its centre, size and alpha, set by property animators ("X", "Y",
 * "Width", "Height", "alpha"); width and height resize the shape drawn.
 */
public class Ball {
    private final ShapeDrawable shape;
    private float x;
    private float y;

    public Ball(ShapeDrawable shape) {
        this.shape = shape;
    }

    public ShapeDrawable getShape() {
        return shape;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return shape.getShape().getWidth();
    }

    public void setWidth(float width) {
        shape.getShape().resize(width, shape.getShape().getHeight());
    }

    public float getHeight() {
        return shape.getShape().getHeight();
    }

    public void setHeight(float height) {
        shape.getShape().resize(shape.getShape().getWidth(), height);
    }

    public int getAlpha() {
        return shape.getPaint().getAlpha();
    }

    public void setAlpha(int alpha) {
        shape.getPaint().setAlpha(alpha);
    }
}
