/*
 * A TextView that draws a grey dashed line under its text and reserves bottom padding so the line
 * sits below the glyphs. Paint setup happens once in initPaint. It is skipped when the boolean
 * constructor disables the underline, in which case onDraw adds nothing.
 */
package com.teltatro.ui.layouts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.teltatro.R;

public class DashLineTextView extends TextView {

    private static final String TAG = "DashLineTextView";

    private boolean drawUnderline = true;
    private Paint linePaint;
    private int underlinePadding;
    private int underlineSize;

    public DashLineTextView(Context context) {
        super(context);
        initPaint();
    }

    public DashLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DashLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public DashLineTextView(Context context, boolean drawUnderline) {
        super(context);
        this.drawUnderline = drawUnderline;
        initPaint();
    }

    private void initPaint() {
        if ( ! drawUnderline ) return;
        underlinePadding = getContext().getResources().getDimensionPixelSize(R.dimen.lesson_underline_padding);
        underlineSize = getContext().getResources().getDimensionPixelSize(R.dimen.word_underline_size);
        // A software layer is used so the dash path effect is applied when the line is drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(underlineSize);
        linePaint.setColor(Color.parseColor("#999999"));
        // The dash pattern is one dash length followed by one gap length, starting at phase 0.
        PathEffect pe = new DashPathEffect(new float[]{getResources().getDimensionPixelSize(R.dimen.lesson_underline_dash_size),
                getResources().getDimensionPixelSize(R.dimen.lesson_underline_dash_spacing)}, 0);
        linePaint.setPathEffect(pe);
        // This replaces all padding with zero except the bottom, so any padding set earlier, for
        // example from XML attributes, is overwritten.
        this.setPadding(0, 0, 0, underlinePadding + underlineSize);
    }

    private void init(Context context, AttributeSet attrs) {
        initPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if ( drawUnderline )
            canvas.drawLine(0, getHeight() - underlineSize,getWidth(), getHeight() - underlineSize, linePaint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
