/*
 * A LinearLayout that paints a speech-bubble background with an arrow behind its children. The
 * constructor reads styled attributes, then widens the padding on the arrow's side by the arrow
 * size and on every side by the stroke width, so children sit inside the bubble. Each onLayout
 * rebuilds an ArrowBubbleDrawable over the whole view, its top pushed down by topOffset, and
 * dispatchDraw paints it before the children. Several setters strip the old extra padding with
 * removePadding, store the new value, then call applyPadding, so those two methods must stay exact
 * mirrors or the padding drifts with each call.
 */
package com.teltatro.game.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.teltatro.R;
import com.teltatro.StyleableAttrs;

public class BubbleLayout extends LinearLayout {

    /**
     * applyPadding treats any stroke width not above zero, this value included, as no stroke.
     */
    public static float UNSET_VALUE = -1f;
    private float arrowWidth;
    private float arrowHeight;
    private float cornersRadius;
    private float arrowPosition;
    /**
     * Rebuilt on every onLayout; it stays null until the first layout with non-inverted bounds,
     * and dispatchDraw skips it while null.
     */
    private ArrowBubbleDrawable bubble;
    private int bubbleColor;
    /**
     * Chooses which ArrowBubbleDrawable constructor buildBubble uses; borderColor and borderWidth
     * are passed along only when this is true.
     */
    private boolean hasStroke;
    private float strokeWidth;
    private int strokeColor;
    private float borderWidth;
    private int borderColor;
    private ArrowDirection arrowDirection;
    /**
     * Pixel size of the sp_30dp dimension; buildBubble adds it to the bubble's top, so the bubble
     * starts that far below the view's top edge.
     */
    private int topOffset = getResources().getDimensionPixelSize(R.dimen.sp_30dp);

    public BubbleLayout(Context context) {
        this(context, null, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The indexes below are positions within this styleable array. Arrow width and height
        // default to 8 dp and arrow position to 12 dp through toPixels; corners default to 0,
        // bubble color to white, stroke and border colors to gray, and both widths to UNSET_VALUE.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.AvatarStyleables.BubbleLayout);
        arrowWidth = typedArray.getDimension(3, toPixels(8, context));
        arrowHeight = typedArray.getDimension(1, toPixels(8, context));
        cornersRadius = typedArray.getDimension(5, 0);
        arrowPosition = typedArray.getDimension(2, toPixels(12, context));
        bubbleColor = typedArray.getColor(4, Color.WHITE);
        strokeWidth = typedArray.getDimension(9, UNSET_VALUE);
        strokeColor = typedArray.getColor(8, Color.GRAY);
        borderWidth = typedArray.getDimension(7, UNSET_VALUE);
        borderColor = typedArray.getColor(6, Color.GRAY);
        // A missing direction attribute falls back to LEFT's value, which fromValue maps back to
        // an enum constant.
        arrowDirection = ArrowDirection.fromValue(typedArray.getInt(0, ArrowDirection.LEFT.getValue()));
        typedArray.recycle();
        // Must run after every field is read, since the padding depends on arrowDirection,
        // arrowWidth, arrowHeight and strokeWidth; padding set in XML is kept and the extra is
        // added to it.
        applyPadding();
    }

    static float toPixels(float value, Context context) {
        // The division is done in floating point, so the factor keeps its fraction: at 240
        // dpi it is 1.5, and at 480 dpi it is 3, turning 8 into 24.
        return value * (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * Adds room for the arrow on the one side it points to, plus strokeWidth on every side when
     * that width is positive. Each += converts the float sum back to int and drops the fraction:
     * with 10 px of padding and a 24.5 px arrow, the left padding becomes 34.
     */
    private void applyPadding() {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        switch (arrowDirection) {
            case LEFT:
                paddingLeft += arrowWidth;
                break;
            case RIGHT:
                paddingRight += arrowWidth;
                break;
            case TOP:
                paddingTop += arrowHeight;
                break;
            case BOTTOM:
                paddingBottom += arrowHeight;
                break;
        }
        if (strokeWidth > 0) {
            paddingLeft += strokeWidth;
            paddingRight += strokeWidth;
            paddingTop += strokeWidth;
            paddingBottom += strokeWidth;
        }
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Inverted bounds leave the previous bubble in place. Example: a 300 x 200 view with a
     * topOffset of 90 gives a container from (0, 90) to (300, 200).
     */
    private void buildBubble(int left, int right, int top, int bottom) {
        if (right < left || bottom < top) {
            return;
        }
        RectF bubbleContainer = new RectF(left, top+topOffset, right, bottom);
        if (hasStroke) {
            bubble = new ArrowBubbleDrawable(bubbleContainer, arrowWidth, cornersRadius, arrowHeight, arrowPosition, strokeWidth, strokeColor, bubbleColor, arrowDirection, borderColor, borderWidth);
        } else {
            bubble = new ArrowBubbleDrawable(bubbleContainer, arrowWidth, cornersRadius, arrowHeight, arrowPosition, strokeWidth, strokeColor, bubbleColor, arrowDirection);
        }
    }

    /**
     * Undoes applyPadding using the current field values, so it must run before any of those
     * fields change.
     */
    private void removePadding() {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        switch (arrowDirection) {
            case LEFT:
                paddingLeft -= arrowWidth;
                break;
            case RIGHT:
                paddingRight -= arrowWidth;
                break;
            case TOP:
                paddingTop -= arrowHeight;
                break;
            case BOTTOM:
                paddingBottom -= arrowHeight;
                break;
        }
        if (strokeWidth > 0) {
            paddingLeft -= strokeWidth;
            paddingRight -= strokeWidth;
            paddingTop -= strokeWidth;
            paddingBottom -= strokeWidth;
        }
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The bubble spans the whole view in its own coordinates, not the parent coordinates l, t,
        // r and b.
        buildBubble(0, getWidth(), 0, getHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Painting the bubble before super.dispatchDraw keeps it behind every child.
        if (bubble != null) {
            bubble.draw(canvas);
        }
        super.dispatchDraw(canvas);

    }

    public float getArrowHeight() {
        return arrowHeight;
    }

    public BubbleLayout setArrowHeight(float arrowHeight) {
        // Padding is removed using the old height and reapplied using the new one; setPadding
        // requests a new layout when the padding differs, and that layout rebuilds the bubble.
        removePadding();
        this.arrowHeight = arrowHeight;
        applyPadding();
        return this;
    }

    public float getArrowWidth() {
        return arrowWidth;
    }

    public BubbleLayout setArrowWidth(float arrowWidth) {
        removePadding();
        this.arrowWidth = arrowWidth;
        applyPadding();
        return this;
    }

    public float getCornersRadius() {
        return cornersRadius;
    }

    public BubbleLayout setCornersRadius(float cornersRadius) {
        this.cornersRadius = cornersRadius;
        // This value does not affect padding, so only a new layout is requested, and its onLayout
        // rebuilds the bubble with the new value.
        requestLayout();

        return this;
    }

    public float getArrowPosition() {
        return arrowPosition;
    }

    public BubbleLayout setArrowPosition(float arrowPosition) {
        // Arrow position is not part of the padding sums, so the padding ends up unchanged here.
        removePadding();
        this.arrowPosition = arrowPosition;
        applyPadding();
        return this;
    }

    public int getBubbleColor() {
        return bubbleColor;
    }

    public BubbleLayout setBubbleColor(int bubbleColor) {
        this.bubbleColor = bubbleColor;
        requestLayout();

        return this;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public BubbleLayout setStrokeWidth(float strokeWidth) {
        // Crossing zero matters: a width at or below zero adds nothing, so going from UNSET_VALUE
        // to 4 adds 4 px on every side.
        removePadding();
        this.strokeWidth = strokeWidth;
        applyPadding();
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public BubbleLayout setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        requestLayout();

        return this;
    }

    public ArrowDirection getArrowDirection() {
        return arrowDirection;
    }

    public BubbleLayout setArrowDirection(ArrowDirection arrowDirection) {
        // The old direction's arrow padding is removed before the switch, so the extra space moves
        // to the new side.
        removePadding();
        this.arrowDirection = arrowDirection;
        applyPadding();
        return this;
    }

    public BubbleLayout setArrowStyle(boolean has) {
        // Only changes which drawable constructor is used; padding is unaffected, and the next
        // layout rebuilds the bubble.
        this.hasStroke = has;
        requestLayout();

        return this;
    }

}
