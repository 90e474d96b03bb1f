/*
 * Draws a filled circle in a background colour with a bitmap centred on top of it. The constructor
 * reads the colour and an image resource from styled attributes and decodes the bitmap. onMeasure
 * and onSizeChanged each work out the diameter from the padded width and rebuild a scaled copy,
 * which onDraw centres inside the circle. setImageIcon swaps the source and requests a new layout
 * so the copy is rebuilt, and recycleBitmaps releases both bitmaps.
 */
package com.teltatro.game.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.teltatro.R;
import com.teltatro.StyleableAttrs;

public class CircleImageView2 extends ImageView {

    private Paint paint;
    private int radius;
    private int diameter;

    private int bgColor;
    private int imageRes;
    private Bitmap sourceBitmap;
    private Bitmap scaledBitmap;

    private float scale;

    public CircleImageView2(Context context) {
        this(context, null);
    }

    public CircleImageView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.CIRCLE_IMAGE_ATTRS);
        // Indices are positions in StyleableAttrs.CIRCLE_IMAGE_ATTRS; each read falls back to its
        // given default when the attribute is absent.
        bgColor = ta.getColor(0, 0xFFFF0000);
        imageRes = ta.getResourceId(5, R.drawable.letter_1);
        ta.recycle();

        sourceBitmap = BitmapFactory.decodeResource(getResources(), imageRes);
        initPaint();
    }


    private void initPaint(){
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Once both bitmaps are released, onDraw draws only the circle, because it returns early while
     * scaledBitmap is null.
     */
    public void recycleBitmaps() {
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
        canvas.drawCircle(radius, radius, radius, paint);
        if (scaledBitmap == null) {
            return;
        }

        // Centres the scaled image: with diameter 100 and an 80-pixel-wide bitmap, the left offset
        // is (100 - 80) >> 1 = 10.
        int lEft = ((diameter-scaledBitmap.getWidth()) >> 1);
        int tTop = ((diameter-scaledBitmap.getHeight()) >> 1);
        canvas.drawBitmap(scaledBitmap, lEft, tTop, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Passing the width spec for both dimensions makes the view measure itself square, sized
        // by its width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

        int panelWidth = getMeasuredWidth();

        int paddingWidth = panelWidth - this.getPaddingLeft() - this.getPaddingRight();
        diameter = Math.max(paddingWidth, 0);
        radius = diameter / 2;
        if (paddingWidth <= 0) {
            return;
        }

        // The scale comes from the source height so that the image's height fits the padded width:
        // a 200-pixel-tall source in a 100-pixel area gives a scale of 0.5.
        scale = (float)paddingWidth / sourceBitmap.getHeight();
        Matrix mMatrix = new Matrix();
        mMatrix.postScale(scale, scale);

        scaledBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), mMatrix, true);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Repeats onMeasure's computation with the width actually assigned, so the circle and the
        // scaled bitmap match the final size.
        int paddingWidth = w - this.getPaddingLeft() - this.getPaddingRight();
        int paddingHeight = h - this.getPaddingTop() - this.getPaddingBottom();

        this.diameter = Math.max(paddingWidth, 0);
        this.radius = diameter / 2;
        if (paddingWidth <= 0) {
            return;
        }

        this.scale = (float)paddingWidth / sourceBitmap.getHeight();
        Matrix mMatrix = new Matrix();
        mMatrix.postScale(scale, scale);

        scaledBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), mMatrix, true);
    }

    public void setBgColor(int color) {
        this.bgColor = color;
        invalidate();
    }

    /**
     * The new source is decoded at once; the scaled copy is rebuilt only when requestLayout leads
     * to a new measure or size change.
     */
    public void setImageIcon(int resId) {
        this.imageRes = resId;
        sourceBitmap = BitmapFactory.decodeResource(getResources(), imageRes);
        requestLayout();
    }
}
