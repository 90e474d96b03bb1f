/*
 * Draws a progress ring behind the children of a relative layout and keeps the layout square,
 * sized from its measured width. The ring drawable is created once at construction. Before the
 * children are drawn, dispatchDraw resizes the drawable to the current width and gives it the
 * stored sweep angle. setAngle, setProgressColor and setCircleBackgroundColor change that state
 * and invalidate, so the next frame shows the change.
 */
package com.teltatro.ui.layouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.teltatro.R;

public class CircleProgressLayout extends RelativeLayout {

    private int angle = 0;
    private CircleProgressDrawable progressDrawable;
    private boolean hasBackground = true;
    private boolean hasAngle = true;
    private Paint circlePaint;
    private boolean enabled = false;
    private Bitmap micBitmap;

    public CircleProgressLayout(Context context) {
        super(context);
        initViews(context);
    }

    public CircleProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CircleProgressLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initPaint() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.parseColor("#A2A2A2"));
    }

    private void initViews(Context context) {
        // getWidth() is still 0 here because no layout has run yet; the real size is applied on
        // every draw in dispatchDraw.
        progressDrawable = new CircleProgressDrawable(getWidth(),
                context.getResources().getDimensionPixelSize(R.dimen.circle_progress_width),
                context.getResources().getColor(R.color.round_progressbar_color));
        micBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.mic);
        initPaint();
    }

    private void drawBackground(Canvas canvas) {
        if ( ! hasBackground) return;
        float x = getWidth() / 2;
        float y = x;
        float r = x;
        canvas.drawCircle(x, y, r, circlePaint);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (hasAngle) {
            progressDrawable.setBounds(10, 10, 10, 10);
            // The ring is sized to the width less 20 pixels. For example, a 200-pixel-wide view
            // gives a 180-pixel ring, which matches the 10-pixel offset passed to setBounds.
            progressDrawable.setSize(getWidth() - 20);
            progressDrawable.setSweepAngle(angle);
            progressDrawable.draw(canvas);
        }
        // Children are drawn after the ring, so they paint on top of it.
        super.dispatchDraw(canvas);
    }

    public int getSize() {
        return this.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Both dimensions are built from the width, so the requested height is ignored. For
        // example, a 300 by 500 spec measures as 300 by 300.
        setMeasuredDimension(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY));
    }

    public void setAngle(int angle) {
        this.angle = angle;
        this.invalidate();
    }

    public void setCircleBackgroundColor(int color) {
        circlePaint.setColor(color);
        this.invalidate();
    }

    /**
     * No invalidate here, so the change only appears on the next redraw. The same applies to
     * setHasBackground.
     */
    public void setHasAngle(boolean hasAngle) {
        this.hasAngle = hasAngle;
    }

    public void setHasBackground(boolean hasBackground) {
        this.hasBackground = hasBackground;
    }

    public void setProgressColor(int color) {
        progressDrawable.setStrokeColor(color);
        this.invalidate();
    }

    public void setSize(int size) {
        // getLayoutParams() is only non-null once the view has been given params, for example by
        // being added to a parent. This must therefore be called after that point.
        ViewGroup.LayoutParams lytp = this.getLayoutParams();
        lytp.height = size;
        lytp.width = size;
        this.setLayoutParams(lytp);
    }
}
