/*
 * Draws a fixed test pattern on each draw. It fills the view blue, outlines a 400 px black square
 * at the top-left, then draws the same square in yellow on a canvas turned 45 degrees about its
 * origin.
 */
package com.teltatro.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class RotatedRectView extends View {
    private Paint paint;

    public RotatedRectView(Context context) {
        this(context, null);
    }

    public RotatedRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotatedRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(0xff000000);
        this.paint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xff0000ff);
        Rect rect = new Rect(0, 0, 400, 400);
        this.paint.setColor(0xff000000);
        canvas.drawRect(rect, this.paint);
        this.paint.setColor(0xffffff00);
        // The rotation is in degrees around (0, 0). The corner at (0, 400) lands near (-283, 283),
        // so part of the yellow square falls left of the view and is clipped.
        canvas.rotate(45);
        canvas.drawRect(rect,this.paint);
    }
}
