/*
 * Shows a hanzi view (child 0) with a square circle view (child 1) centered over it and an
 * optional light view (child 2) just above the circle at the right edge. onLayout lets
 * RelativeLayout place the children first, then re-lays the circle and the light as squares of one
 * shared size. That size is either fixed through setLightSize or fitted to the height left after
 * the hanzi's bottom padding. dispatchDraw uses the light's position from that layout to draw a
 * black stroke across the hanzi before the children are drawn.
 */
package com.teltatro.ui.pinyin.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;

public class LightingLayout extends RelativeLayout{

    private static final String tag = "LightingLayout";
    private ViewGroup circleView;
    /**
     * Side of the square used for circle and light; after each layout it holds the size actually
     * used.
     */
    private int lightSize;
    private boolean sizeFixed = false;
    private TextView hanziView;
    private ViewGroup lightView;

    private Paint strokePaint;
    private int lineWidth;

    public LightingLayout(Context context) {
        super(context);
        initPaint();
    }

    public LightingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LightingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        this.lineWidth = this.getResources().getDimensionPixelSize(R.dimen.syllable_paint_width);
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setColor(Color.BLACK);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(this.lineWidth);
    }

    public void hide() {
        if(this.circleView != null) {
            this.circleView.setVisibility(GONE);
        }
    }

    public void setLightSize(int size) {
        this.lightSize = size;
        this.sizeFixed = true;
        requestLayout();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawn before super.dispatchDraw, so the children paint over the line, and hanziView must
        // already have been set by onLayout. The y is the light's top plus half its width, the
        // center of the square light; x is inset from both hanzi edges by 1/16 of the light width.
        if(this.getChildCount() > 2) {
            lightView = ((ViewGroup)this.getChildAt(2));
            int centerY = lightView.getTop() + (lightView.getWidth() / 2);
            int deltaX = (lightView.getWidth() / 16);
            float x1 = hanziView.getLeft() + deltaX;
            float y1 = centerY;
            float x2 = hanziView.getRight() - deltaX;
            float y2 = centerY;
            canvas.drawLine(x1, y1, x2, y2, strokePaint);
        }
        super.dispatchDraw(canvas);
    }

    public int getLightSize() {
        return lightSize;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        hanziView = (TextView) this.getChildAt(0);
        circleView = (ViewGroup) this.getChildAt(1);
        int fullHeight = this.getHeight();
        // When no size is fixed, the square is bounded by this height and the full width.
        int realHeight = fullHeight - hanziView.getPaddingBottom();
        int realWidth = this.getWidth();
        int minSize = 0;
        if(this.sizeFixed) {
            minSize = this.lightSize;
        }
        else {
            minSize = Math.min(realHeight, realWidth);
        }

        Log.v(tag, "light size : " + minSize);

        // New params only matter on a later measure; this pass's placement comes from the layout
        // calls below.
        LayoutParams params = (LayoutParams)circleView.getLayoutParams();
        params.width = minSize;
        params.height = minSize;
        this.lightSize = minSize;

        // Example: width 200, height 240 and bottom padding 40 give realHeight 200, minSize 200
        // and deltaY 12, so the circle spans 0..200 across and 12..212 down: centered, then
        // shifted down by 1/16 of realHeight.
        int paddingTop = (realHeight - minSize) / 2;
        int deltaY = realHeight / 16;
        paddingTop+=deltaY;
        circleView.layout((realWidth - minSize) / 2, paddingTop,
                (realWidth + minSize) / 2, (realHeight + minSize) / 2 + deltaY);

        circleView.getChildAt(0).getWidth();

        // adjust light size
        if(this.getChildCount() > 2) {
            lightView = ((ViewGroup)this.getChildAt(2));
            params = (LayoutParams)lightView.getLayoutParams();
            params.width = minSize;
            params.height = minSize;

            // The light square's right edge is the view's right edge and its bottom is the
            // circle's top, so in the example it spans 0..200 by -188..12.
            lightView.layout(this.getWidth() - minSize, paddingTop - minSize, this.getWidth(), paddingTop);
        }
    }
}
