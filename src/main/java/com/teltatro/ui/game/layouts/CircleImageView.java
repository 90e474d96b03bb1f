/*
 * Draws a filled circle in bgColor and, over it, a bitmap decoded from a drawable resource, scaled
 * so its height equals the content width and centered on that width. onMeasure and onSizeChanged
 * both recompute the diameter and build a new scaled bitmap from sourceBitmap; onDraw only uses
 * those results. recycle frees both bitmaps, and onDraw skips the image while scaledBitmap is
 * null.
 */
package com.teltatro.ui.game.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.teltatro.R;
import com.teltatro.StyleableAttrs;

public class CircleImageView extends ImageView {

    private int bgColor;
    private int imageRes;
    private Paint paint;
    private Bitmap sourceBitmap;
    private Bitmap scaledBitmap;
    private int contentSize;
    private int radius;
    private float scale;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.AvatarStyleables.CircleImageView);
        // Defaults: a red background and icon_comprehension as the image.
        bgColor = typedArray.getColor(0, Color.RED);
        imageRes = typedArray.getResourceId(5, R.drawable.icon_comprehension);
        typedArray.recycle();
        sourceBitmap = BitmapFactory.decodeResource(getResources(), imageRes);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void recycle() {
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        if (scaledBitmap != null) {
            scaledBitmap.recycle();
            scaledBitmap = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(bgColor);
        // The circle is centered at (radius, radius) measured from the view's top-left corner, so
        // left and top padding do not move it.
        canvas.drawCircle(radius, radius, radius, paint);

        if (scaledBitmap != null) {
            // Subtraction binds tighter than >>, so this is half the spare width. Example: 160 px
            // of content and a bitmap 200 px wide give (160 - 200) >> 1 = -20, which centers the
            // overflow.
            int left = contentSize - scaledBitmap.getWidth() >> 1;
            int top = contentSize - scaledBitmap.getHeight() >> 1;
            canvas.drawBitmap(scaledBitmap, left, top, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both dimensions makes the view square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

        int contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        contentSize = contentWidth;

        radius = contentWidth / 2;

        // A content width of zero or less leaves the previous scaled bitmap in place.
        if (contentSize <= 0) {
            return;
        }

        // Only the height sets the scale, and the aspect ratio is kept: a 100 x 80 source in 160
        // px of content scales by 2 to 200 x 160.
        scale = contentSize / (float) sourceBitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        scaledBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);

    }

    /**
     * Repeats the onMeasure computation with the new width, so the diameter and the bitmap follow
     * any size change.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentWidth = w - getPaddingLeft() - getPaddingRight();
        int contentHeight = contentWidth - getPaddingTop() - getPaddingBottom();

        contentSize = contentWidth;

        radius = contentWidth / 2;

        if (contentSize <= 0) {
            return;
        }

        scale = contentSize / (float) sourceBitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        scaledBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);

    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setImageIcon(int resId) {
        imageRes = resId;
        sourceBitmap = BitmapFactory.decodeResource(getResources(), imageRes);
        // The resulting measure pass rebuilds scaledBitmap from the new source.
        requestLayout();
    }
}
