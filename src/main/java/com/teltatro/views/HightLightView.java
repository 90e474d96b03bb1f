/*
 * Draws a colored overlay on top of the FrameLayout's children and cuts a transparent hole in it
 * around a highlight rectangle, so the children show through only there. dispatchDraw first draws
 * the children, then fills an offscreen layer with the theme color. It then erases a circle (mode
 * 0) or a rounded pill (any other mode) from that layer. The helpers work out the circle's centre
 * and radius from highlightRect and return -1 while no rectangle is set.
 */
package com.teltatro.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.ThemeResources;

public class HightLightView extends FrameLayout {


    public interface HighLightClickListener {
        void onHighLightClick(int x, int y);
    }

    /**
     * 0 selects the circle hole; any other value selects the rounded rectangle. dispatchDraw reads
     * it on each draw.
     */
    public int mode = 0;

    private HighLightClickListener clickListener;

    private Paint paint;
    private Region region;

    private Rect highlightRect;

    private int backgroundColor;
    private int highlightColor;

    /**
     * Extra space around the highlighted rect for the circle's radius, in pixels.
     */
    private int padding = ScreenUtils.dpToPx(10);
    private int minRadius = ScreenUtils.dpToPx(22);

    public HightLightView(Context context) {
        this(context, null);
    }

    public HightLightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HightLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundColor = ThemeResources.getThemeAttrColor(context, R.attr.sub_toolbar_color);
        highlightColor = Color.TRANSPARENT;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the overlay covers them everywhere outside the hole.
        super.dispatchDraw(canvas);

        // The offscreen layer makes SRC_OUT act only on the overlay. Drawing a transparent source
        // there leaves the shape's pixels fully transparent, and the children show through once
        // the layer is restored.
        int c = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        paint.setColor(backgroundColor);
        canvas.drawRect(0,0,canvas.getWidth(),canvas.getHeight(),paint);
        // With no rect set, the whole view stays covered and no hole is cut.
        if (highlightRect == null) {
            canvas.restoreToCount(c);
            return;
        }

        // Cut the highlighted shape out of the background layer.
        paint.setColor(highlightColor);
        paint.setXfermode(
                new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        );
        if (mode == 0) {
            drawCircleHighlight(canvas);
        } else {
            drawRoundRectHighlight(canvas);
        }

        // The xfermode is reset so the next frame's background fill draws normally instead of
        // erasing.
        paint.setXfermode(null);
        canvas.restoreToCount(c);
    }


    private void updateRegion() {
        int radius = getRegionRadius();
        // The radius is never less than minRadius, and the left and top edges are clamped at 0.
        // The right and bottom edges are not clamped.
        radius = radius < minRadius? minRadius : radius;
        int centerX = getRegionCenterX();
        int centerY = getRegionCenterY();
        Rect rect = new Rect(Math.max(0, centerX - radius),
                Math.max(0, centerY - radius),
                centerX + radius,
                centerY + radius);

        region = new Region(rect);
    }

    private int getRegionCenterX(){
        if(highlightRect == null) return -1;
        int w = Math.abs(highlightRect.right - highlightRect.left);
        // The half-width is rounded half up: for left 100 and right 161, w=61, so 61*0.5+0.5=31
        // and the centre x is 131.
        return highlightRect.left + (int)(w * 0.5f + 0.5f);
    }

    private int getRegionCenterY(){
        if(highlightRect == null) return -1;
        int h = Math.abs(highlightRect.bottom - highlightRect.top);
        return highlightRect.top + (int)(h * 0.5f + 0.5f);
    }

    private int getRegionRadius(){
        if(highlightRect == null) return -1;
        int h = Math.abs(highlightRect.bottom - highlightRect.top);
        int w = Math.abs(highlightRect.right - highlightRect.left);
        // Half the longer side, rounded, plus padding: a 60×40 rect gives 30+padding, so the
        // circle covers the whole rect with room to spare.
        return (int)(Math.max(h, w) * 0.5f + 0.5f) + padding;
    }



    private void drawCircleHighlight(Canvas canvas) {
        if(canvas == null || highlightRect == null) return;
        int centerX = getRegionCenterX();
        int centerY = getRegionCenterY();
        int radius = getRegionRadius();
        canvas.drawCircle(centerX, centerY, radius, paint);
    }


    public void drawRoundRectHighlight(Canvas canvas) {
        if(canvas == null || highlightRect == null) return;
        // The rect grows 5 dp above and below, so its height is h+10dp, which is 2r. With corner
        // radius r, both ends become full semicircles. For h=40 px at a density of 1: r=25, and
        // the pill is 50 px tall.
        int h = highlightRect.height();
        // Corner radius, also used to widen the rect on both sides so its ends are round.
        float r = (h + ScreenUtils.dpToPx(10)) * 0.5f;
        RectF rectF = new RectF();
        rectF.left = highlightRect.left - r;
        rectF.top = highlightRect.top - ScreenUtils.dpToPx(5);
        rectF.right = highlightRect.right + r;
        rectF.bottom = highlightRect.bottom + ScreenUtils.dpToPx(5);
        canvas.drawRoundRect(rectF, r, r, paint);
    }

    public void setHightLightRect(Rect rect) {
        // A null rect is ignored instead of clearing the highlight. The rect is stored by
        // reference, so later changes to the caller's object move the hole.
        if(rect == null) return;
        this.highlightRect = rect;
        requestLayout();
    }

    public void setHighLightClickListener(HighLightClickListener listener) {
        this.clickListener = listener;
    }


}
