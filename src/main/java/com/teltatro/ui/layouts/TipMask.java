/*
 * Draws a translucent full-display mask behind this layout's children, optionally with an oval
 * hole cut where a target view sits on screen. The mask bitmap is built once from the display
 * size, while the hole bitmap is rebuilt on every draw from the target's current size plus
 * blankPadding. The hole is erased inside an offscreen layer with DST_OUT, and the children are
 * then drawn on top, so they always stay visible. Bitmaps are recycled on detach, and the mask is
 * recreated lazily if the view draws again.
 */
package com.teltatro.ui.layouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.teltatro.R;

/**
 * Mask layout. According to attached view's position and size, show an oval hole at corresponding position.
 * If no attached or attached view is null, show the whole screen mask.
 */
public class TipMask extends RelativeLayout {

    private View destView = null;
    private Bitmap screenMask;
    private Bitmap holeBitmap;
    private Xfermode clearMode;
    private Paint paint;
    private int blankPadding;

    /**
     * The whole bitmap is filled with black at about half alpha, using the low-memory ARGB_4444
     * format.
     */
    private static Bitmap createScreenMask(int width, int height) {
        Bitmap screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(screen);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#7F000000"));
        canvas.drawRect(0, 0, width, height, paint);
        return screen;
    }

    /**
     * The oval fills the bitmap's bounds, and it is opaque. Under DST_OUT only its alpha matters,
     * so its colour is irrelevant.
     */
    private static Bitmap createHoleBitmap(int width, int height) {
        Bitmap hole = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(hole);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        RectF rectF = new RectF(0, 0, width, height);
        canvas.drawOval(rectF, paint);
        return hole;
    }

    public TipMask(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TipMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TipMask(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        initScreenMask(context);
        paint = new Paint();
        paint.setFilterBitmap(false);
        paint.setStyle(Paint.Style.FILL);
        // DST_OUT keeps the destination only where the source is transparent, so wherever the
        // opaque oval is drawn the mask is cleared.
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        // blankPadding is added once to each dimension and split evenly around the target. For a
        // 40x20 target with a padding of 10, the oval is 50x30 and starts 5 pixels up and to the
        // left.
        blankPadding = context.getResources().getDimensionPixelSize(R.dimen.write_tip_blank);
    }

    private void initScreenMask(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The mask is sized to the display at the time it is created and is not rebuilt later if
        // the layout's own size changes.
        screenMask = TipMask.createScreenMask(display.getWidth(), display.getHeight());
    }

    /**
     * Passing null brings back the plain full mask. invalidate makes the hole move without waiting
     * for some other redraw.
     */
    public void setDestView(View destView) {
        this.destView = destView;
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // screenMask is null only after releaseBitmaps, so this recreates it when a detached mask
        // is reattached and drawn.
        if (screenMask == null) {
            initScreenMask(getContext());
        }
        if (destView != null) {
            int[] location = new int[2];
            // Screen coordinates are used directly as canvas coordinates. The hole therefore lines
            // up only when this layout's origin is at the screen's top-left corner.
            destView.getLocationOnScreen(location);
            int destX = location[0];
            int destY = location[1];
            // The offscreen layer makes DST_OUT erase only the mask pixels drawn into it, not what
            // lies beneath. restoreToCount composites the layer back.
            int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            canvas.drawBitmap(screenMask, 0, 0, paint);
            paint.setXfermode(clearMode);
            // The previous frame's hole is recycled before a new one is allocated, so at most one
            // hole bitmap is held at a time.
            if (holeBitmap != null) {
                holeBitmap.recycle();
            }
            holeBitmap = createHoleBitmap(destView.getWidth() + blankPadding, destView.getHeight() + blankPadding);
            canvas.drawBitmap(holeBitmap, destX - blankPadding / 2, destY - blankPadding / 2, paint);
            // The transfer mode is cleared so that the next frame's mask draw and the else branch
            // composite normally.
            paint.setXfermode(null);
            canvas.restoreToCount(count);
        } else {
            canvas.drawBitmap(screenMask, 0, 0, paint);
        }
        // Children are drawn after the mask, so they appear above it rather than being darkened.
        super.dispatchDraw(canvas);
    }

    /**
     * Bitmaps are recycled and the fields are nulled, so later draws allocate fresh ones instead
     * of using recycled bitmaps.
     */
    public void releaseBitmaps() {
        if (screenMask != null) {
            screenMask.recycle();
            screenMask = null;
        }
        if (holeBitmap != null) {
            holeBitmap.recycle();
            holeBitmap = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        releaseBitmaps();
        super.onDetachedFromWindow();
    }

}
