package com.teltatro.game.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The frame GameWordLayout paints behind its word: a rounded-rectangle outline over the given
 * rect. The rect is taken as given (GameWordLayout already shifts its top by the padding); the
 * stroke is inset by half its width so it stays inside the rect. A negative stroke width (the
 * layout's unset default) draws a 2 px line. layoutState is kept for callers; any state other
 * than none draws the same outline, the diagonal state adding its overlay view separately.
 */
public class WordCornerDrawable extends Drawable {

    private static final float FALLBACK_STROKE_WIDTH = 2f;

    private final RectF rect;
    private final float cornersRadius;
    private final int layoutState;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordCornerDrawable(RectF rect, int strokeColor, float cornersRadius, float strokeWidth,
                              int layoutState) {
        float width = strokeWidth < 0 ? FALLBACK_STROKE_WIDTH : strokeWidth;
        float inset = width / 2f;
        this.rect = new RectF(rect.left + inset, rect.top + inset,
                rect.right - inset, rect.bottom - inset);
        this.cornersRadius = cornersRadius;
        this.layoutState = layoutState;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        paint.setStrokeWidth(width);
    }

    public int getLayoutState() {
        return layoutState;
    }

    @Override
    public void draw(Canvas canvas) {
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        canvas.drawRoundRect(rect, cornersRadius, cornersRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
