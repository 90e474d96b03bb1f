/*
 * Draws an optional icon centered in the view, a stroked circle around it and, while running, a
 * small dot that travels clockwise along that circle. onSizeChanged fixes the center and sets the
 * circle's radius to 90% of the smaller half-dimension. start runs an endlessly repeating
 * ValueAnimator whose angle, from 0 to 360 degrees, sets the dot's position and triggers a redraw;
 * stop cancels it and paints the dot transparent. offsetX and offsetY shift the circle and the dot
 * together.
 */
package com.teltatro.ui.game.layouts;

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

import com.teltatro.R;
import com.teltatro.StyleableAttrs;

public class CircleMovementLayout extends View {

    private static final double TWO_PI = 2 * Math.PI;

    /**
     * Starts true, so the dot stays transparent until start runs.
     */
    private volatile boolean stopped = true;
    private ValueAnimator animator;
    private long duration;

    //circle
    private float centerX;
    private float centerY;
    /**
     * Set in onSizeChanged; until then the radius and the center are 0.
     */
    private float orbitRadius;


    private float offsetX = 0;
    private float offsetY = 0;
    private double ratio = 1;
    private int segments = 600;
    private int strokeColor;
    private int dotColor;

    //dot
    private ShapeDrawable dot;
    private double angle;
    private double angleStep;
    /**
     * Pixel size of sp_4dp. The dot's bounds are a square twice this size, and dotX/dotY hold its
     * top-left corner, so the position math subtracts dotRadius to put the dot's center on the
     * circle.
     */
    private int dotRadius;
    private float dotX;
    private float dotY;
    private Paint paint;

    //icon
    private Bitmap iconBitmap;
    private float dotSize;

    public CircleMovementLayout(Context context) {
        this(context, null);
    }

    public CircleMovementLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleMovementLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.AvatarStyleables.CircleMovementLayout);
        strokeColor = typedArray.getColor(0, Color.RED);
        dotColor = typedArray.getColor(3, Color.WHITE);
        Drawable dotIcon = typedArray.getDrawable(1);
        // The 69 fallback is in raw pixels. A view made in code has no icon, and draws none.
        dotSize = typedArray.getDimension(2, 69);
        // The icon is rasterized once, at dotSize by dotSize pixels.
        iconBitmap = dotIcon == null ? null : scaleDrawable(dotIcon, (int) dotSize, (int) dotSize);
        typedArray.recycle();

        angle = 0;
        angleStep = TWO_PI / segments;
        dotRadius = getResources().getDimensionPixelSize(R.dimen.sp_4dp);
        dot = new ShapeDrawable(new OvalShape());
        dot.getPaint().setColor(dotColor);
        dot.setBounds(0, 0, dotRadius * 2, dotRadius * 2);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(14f);
        // This stroke width sets the thickness of the circle line.
        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.sp_1dp));
    }

    /**
     * Renders the drawable at its intrinsic size; non-opaque drawables get ARGB_8888 so
     * transparency survives, opaque ones the smaller RGB_565. The intrinsic size must be positive,
     * since createBitmap rejects zero or negative dimensions.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;

        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        bitmap = Bitmap.createBitmap(w, h, config);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Example: a 46 x 46 icon scaled to 69 x 69 uses a factor of 1.5 on both axes.
     */
    private Bitmap scaleDrawable(Drawable drawable, int newWidth, int newHeight) {
        // 得到图片的宽，高
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap oldBmp = drawableToBitmap(drawable);
        Matrix matrix = new Matrix();
        // 计算出这次要缩小或放大的比例
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        matrix.postScale(scaleWidth, scaleHeight);// 产生缩放后的Bitmap对象
        return Bitmap.createBitmap(oldBmp, 0, 0, width, height, matrix, true);

    }

    private void drawFrame(Paint paint, Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        if (iconBitmap != null) {
            // Halving the bitmap's size in integers centers the icon on the view's center.
            canvas.drawBitmap(iconBitmap, centerX - iconBitmap.getWidth() / 2, centerY - iconBitmap.getHeight() / 2, paint);
        }
        // The shared paint is switched to STROKE on every frame, after the icon has been drawn
        // with FILL.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        canvas.drawCircle(centerX + offsetX, centerY + offsetY, orbitRadius, paint);
    }

    public void stop() {
        cancelAnimation();
        stopped = true;
        invalidate();
    }

    /**
     * duration is the time of one full lap in milliseconds. Any running animator is cancelled
     * first, so repeated calls never leave two animators moving the dot.
     */
    public synchronized void start(long duration) {
        this.duration = duration;
        stopped = false;
        cancelAnimation();
        animator = ValueAnimator.ofFloat(0, 360);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                       @Override
                                       public void onAnimationUpdate(ValueAnimator animation) {
                                           float value = (float) animation.getAnimatedValue();
                                           // Angle 0 puts the dot at the top; because screen y
                                           // grows downward, rising angles move it clockwise.
                                           // Example: at 90 degrees sin is 1 and cos is 0, so the
                                           // dot's center is at (centerX + orbitRadius, centerY).
                                           dotX = (float) (orbitRadius * Math.sin(value * Math.PI / 180)) + centerX - dotRadius;
                                           dotY = centerY - (float) (orbitRadius * Math.cos(value * Math.PI / 180)) - dotRadius;
                                           invalidate();
                                       }
                                   }

        );
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        // The dot loops until cancelAnimation runs.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(duration);
        animator.start();
    }

    public void cancelAnimation() {
        if (animator != null) {
            // Listeners are removed before cancel, so the cancelled animator delivers no further
            // updates.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawFrame(paint, canvas);

        canvas.save();
        // A stopped dot is hidden by painting it fully transparent instead of skipping the draw,
        // and it keeps its last position.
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
        // Integer division happens before the conversion to float: a 201 x 300 view gives the
        // center (100, 150) and a radius of 0.9 x 100 = 90.
        centerX = w / 2;
        centerY = h / 2;
        orbitRadius = (float) (0.9 * Math.min(centerX, centerY));
        // Parks the dot at the top of the circle, angle 0, until the animator moves it.
        dotX = centerX - dotRadius;
        dotY = centerY - orbitRadius - dotRadius;
    }


}
