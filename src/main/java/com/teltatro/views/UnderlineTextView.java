/*
 * Draws custom underlines beneath given character ranges after the text view's normal drawing.
 * setUnderLineIndexs stores the ranges and requests a redraw; onDraw then walks each range one
 * character at a time, drawing a 2-pixel line along the bottom of that character's line in the
 * paint's colour, which setUnderLineColor can change.
 */
package com.teltatro.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.Pair;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.util.List;

public class UnderlineTextView extends AppCompatTextView {
    public UnderlineTextView(Context context) {
        super(context);
        this.initPaint();
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaint();
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initPaint();
    }

    private Paint paint;
    /**
     * Pairs of start (inclusive) and end (exclusive) character offsets; null means no underlines.
     */
    private List<Pair<Integer,Integer>> underlineIndexes;

    private void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(getContext(), 2131099835));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (underlineIndexes == null) {
            return;
        }
        Layout layout = getLayout();
        Rect lineBounds = new Rect();
        for (int i = 0 ;i < underlineIndexes.size(); i++) {
            int startIndex = underlineIndexes.get(i).first;
            int endIndex = underlineIndexes.get(i).second;
            int startLineIndex = 0;
            int endLineIndex = 0;
            // Ranges whose start is not below the end are skipped; a range such as (2, 5) draws
            // one segment each for characters 2, 3 and 4.
            if (startIndex < endIndex) {
                int index = startIndex;
                while(index < endIndex) {
                    startLineIndex = layout.getLineForOffset(index);
                    endLineIndex = layout.getLineForOffset(index+1);
                    layout.getLineBounds(startLineIndex,lineBounds);
                    float startX = 0;
                    float endX = 0;
                    // When the next offset is on the same line the segment ends at that
                    // character's x position; when it wraps, the segment runs to the line's right
                    // edge instead.
                    if (startLineIndex == endLineIndex) {
                        startX = layout.getPrimaryHorizontal(index);
                        endX = layout.getPrimaryHorizontal(index+1);
                    } else {
                        startX = layout.getPrimaryHorizontal(index);
                        endX = lineBounds.right;
                    }
                    canvas.drawLine(startX, lineBounds.bottom,endX, lineBounds.bottom, paint);
                    index++;
                }
            }
        }
    }

    public void setUnderLineColor(int color) {
        // The new colour shows only on the next redraw, since no invalidate is requested here.
        paint.setColor(color);
    }

    public void setUnderLineIndexs(List<Pair<Integer,Integer>> indexs) {
        // The list is kept as given, so later changes to it appear on the next redraw.
        underlineIndexes = indexs;
        this.invalidate();
    }
}
