/*
 * Draws a circular orbit outline, with an optional image at its centre, and animates a dot around
 * it. The constructor reads colours, image and image size from styled attributes, pre-scales the
 * image into a bitmap and builds the oval dot. onSizeChanged derives the centre and radius from
 * the view size and parks the dot at the top. startAnimation runs a repeating 0–360 animator whose
 * updates move the dot and invalidate the view. onDraw paints the orbit and then the dot, hiding
 * the dot while stopped.
 */
package com.teltatro.game.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.teltatro.StyleableAttrs;

public class CircleMovementLayout extends View {

    private static final double TAU = 2 * Math.PI;

    private float centerX;
    private float centerY;

    private double angle;
    private double angleStep;

    private float radius;

    private float dotX;
    private float dotY;
    private int dotRadius;
    private ShapeDrawable dot;

    private Paint paint;

    private ValueAnimator animator;
    private long animationDelay;
        
    private int strokeColor;
    private int dotColor;

    /**
     * Read by onDraw to choose the dot colour; it starts true, so the dot is invisible until
     * startAnimation runs.
     */
    private volatile boolean stopped = true;
    public  boolean isStopped(){
        return stopped;
    }


    private float offsetX = 0;
    private float offsetY = 0;

    private Bitmap bitmap;

    private float imageSize;
    private int segments = 600;
    private double scale = 1;

    public CircleMovementLayout(Context context) {
        this(context, null);
    }

    public CircleMovementLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleMovementLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index: 0 stroke colour, 1 drawable, 2 image size, 3 dot colour.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.CircleMovementLayout);

        strokeColor = array.getColor(0, Color.RED);
        dotColor = array.getColor(3, Color.WHITE);

        Drawable drawable = array.getDrawable(1);

        // Falls back to 69 pixels when the attribute is absent; the value is truncated to int for
        // both bitmap sides.
        imageSize = array.getDimension(2, 69);
        // A given drawable needs positive intrinsic width and height, since both feed the scale
        // factors and the bitmap size. A view made in code has no drawable, and draws none.
        bitmap = drawable == null ? null : createScaledBitmap(drawable, (int) imageSize, (int) imageSize);
        // Recycled only after every read, since the array cannot be used afterwards.
        array.recycle();
        angle = 0;
        angleStep = TAU / segments;
        dotRadius = getResources().getDimensionPixelSize(2131166275);
        dot = new ShapeDrawable(new OvalShape());
        dot.getPaint().setColor(dotColor);
        // Bounds sit at the origin, so onDraw places the dot by translating the canvas; dotX/dotY
        // are the top-left corner of the dot's box.
        dot.setBounds(0, 0, dotRadius * 2, dotRadius * 2);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(14);
        paint.setStrokeWidth(getResources().getDimensionPixelSize(2131166149));
    }

    private void drawOrbit(Paint paint, Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        if (bitmap != null) {
            // The bitmap is centred on the view centre without offsetX/offsetY, unlike the circle
            // below.
            canvas.drawBitmap(bitmap, centerX - (bitmap.getWidth() / 2), centerY - (bitmap.getHeight() / 2), paint);
        }
        // Switching to STROKE draws the circle as an outline of the constructor's stroke width;
        // FILL is set again at the top of each call for the bitmap.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        canvas.drawCircle(centerX + offsetX, centerY + offsetY, radius, paint);
    }

    private Bitmap drawableToBitmap(Drawable drawable){
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // An opaque drawable gets RGB_565; anything else gets ARGB_8888 so its alpha is kept.
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    private Bitmap createScaledBitmap(Drawable drawable, int newWidth, int newHeight){
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = drawableToBitmap(drawable);
        Matrix matrix = new Matrix();
        // For example, an intrinsic 100x50 drawable with a target of 69x69 scales by 0.69 and
        // 1.38, giving a 69x69 bitmap.
        matrix.postScale((float)newWidth / width, (float)newHeight / height);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bitmap;
    }


    /**
     * Listeners are removed before cancel so no further update moves the dot or invalidates. The
     * stopped flag is left alone; reset is what sets it.
     */
    public void stopAnimation() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }


    public synchronized void startAnimation(long delay) {
        animationDelay = delay;
        stopped = false;
        // Any previous animator is cancelled first, so repeated calls never leave two animators
        // running.
        stopAnimation();
        // The delay is the animator duration, so one 0–360 cycle is one full revolution taking
        // delay milliseconds, repeated forever at constant speed.
        animator = ValueAnimator.ofFloat(0, 360);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float angle = (float) animation.getAnimatedValue();
                // moves the dot along the circle, starting from the top
                dotX = (float) (radius * Math.sin(angle * Math.PI / 180)) + centerX - dotRadius;
                dotY = centerY - (float) (radius * Math.cos(angle * Math.PI / 180)) - dotRadius;
                invalidate();
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(delay);
        animator.start();
    }

    public void reset() {
        stopAnimation();
        stopped = true;
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawOrbit(paint, canvas);
        canvas.save();
        // A stopped dot is still drawn at its last position, but with a zero-alpha colour, so
        // nothing shows.
        if (!stopped) {
            dot.getPaint().setColor(dotColor);
        } else {
            dot.getPaint().setColor(Color.parseColor("#00ffffff"));
        }
        canvas.translate(dotX + offsetX, dotY + offsetY);
        dot.draw(canvas);
        canvas.restore();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Integer division: for w=201 and h=100, the centre is (100, 50) and the radius is 0.9 ×
        // min(100, 50) = 45. The dot box is placed so the dot sits on the circle's top point.
        centerX = w / 2;
        centerY = h / 2;
        radius = (float) (Math.min(centerX, centerY) * 0.9);
        dotX = centerX - dotRadius;
        dotY = centerY - radius - dotRadius;
    }
}
