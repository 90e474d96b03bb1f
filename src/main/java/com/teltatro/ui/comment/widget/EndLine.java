/*
 * Draws a centred divider: two horizontal strokes inset 85 dp from each edge that stop 7 dp short
 * of the centre on either side, with a small dot in the gap. Each constructor builds the paint
 * once from the theme's commentEndLineColor. setPaintColor can change the colour later.
 */
package com.teltatro.ui.comment.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.ThemeResources;

/**
 * 评论列表底部的装饰线
 */

public class EndLine extends View{

    private Paint paint;

    private void initPaint(){
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ThemeResources.getThemeAttrColor(getContext(),R.attr.commentEndLineColor));
        paint.setDither(true);
        paint.setStrokeWidth(ScreenUtils.dpToPx(1));
        paint.setStyle(Paint.Style.FILL);
    }


    public EndLine(Context context) {
        super(context);
        initPaint();
    }

    public EndLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // On a 1080 px canvas at 3x density, the offset is 255 px and the blank is 21 px. The left
        // line then runs from 255 to 519 and the right line from 561 to 825.
        int offset = ScreenUtils.dpToPx(85);
        int radius = ScreenUtils.dpToPx(2);
        // The dot's centre sits one radius above the line, so the bottom of the dot meets the
        // line.
        int blank = ScreenUtils.dpToPx(7);

        // 左边的线
        canvas.drawLine(offset,height/2,width/2 - blank,height/2,paint);
        // 右边的线
        canvas.drawLine(width/2 + blank,height/2,width - offset,height/2,paint);
        // 中间的端点
        canvas.drawCircle(width/2,height/2 - radius,radius,paint);
    }

    /**
     * Only the paint changes and nothing is invalidated, so the new colour appears at the next
     * redraw.
     */
    public void setPaintColor(int color){
        paint.setColor(color);
    }
}
