/*
 * Draws a filled circle over the view's normal content, in a color and at a depth read from layout
 * attributes. The circle touches the top edge at the horizontal centre and crosses the left and
 * right edges clipDistance pixels down. The two setters change the color or the depth and redraw.
 */
package com.teltatro.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.teltatro.R;

public class ArcView extends View {

    private Paint paint;
    private int clipDistance;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);

    }

    private void initAttrs(Context context, AttributeSet attrs){
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcView);
        // Index 1 is the depth and index 0 the color, following the order of the ArcView
        // styleable. A depth of -1 (the default) turns the drawing off, and the color defaults to
        // white.
        clipDistance = a.getDimensionPixelSize(1, -1);
        int color = a.getColor(0, Color.parseColor("#ffffff"));
        a.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1.0f);
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // A negative depth means nothing is drawn beyond the normal view content.
        if (clipDistance < 0) {
            return;
        }

        int width = getWidth();
        int height = clipDistance;

        float width2 = width * 0.5f;

        // Radius of the circle through both top corners whose lowest point lies clipDistance below them.
        float r = (height * height + width2 * width2) * 1f / (height * 2);

        canvas.drawCircle(width2, r, r, paint);

    }

    public void setArcBackgroundColor(int color){
        paint.setColor(color);
        invalidate();
    }

    /**
     * d is in pixels, as in the layout attribute; a negative value hides the circle on the next
     * draw.
     */
    public void setDistanceFromTopToClipPoint(int d){
        clipDistance = d;
        invalidate();
    }


}
