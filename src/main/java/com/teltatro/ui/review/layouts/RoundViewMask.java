/*
 * Draws a flat-colored overlay with a transparent circular hole, optionally ringed by a colored
 * band 4 pixels wide, so whatever lies behind the view shows through the circle. onDraw places a
 * hole sized from the screen when no circle is set. Otherwise it places the hole from setCircle's
 * values, scaled by setMaskSize's width. The setters only store fields and do not redraw, so a
 * change shows at the next onDraw.
 */
package com.teltatro.ui.review.layouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.teltatro.MainApplication;
import com.teltatro.utils.DisplayUtils;

public class RoundViewMask extends View {

    /**
     * Parsed with Color.parseColor on every draw, so it must be a string that method accepts, like
     * this #RRGGBB default.
     */
    private String backColor = "#E7EFF5";
    /**
     * Zero means the sized layout draws no ring around the hole.
     */
    private int outCircleColor = 0;
    /**
     * A negative center coordinate or radius marks the circle as unset and selects the
     * screen-based layout in onDraw.
     */
    private float[] circleCenter = new float[]{-1, -1};
    private float circleRadius = -1;
    /**
     * Both must be above zero for the sized layout to draw; otherwise a set circle draws nothing.
     */
    private int maskWidth = 0;
    private int maskHeight = 0;

    public RoundViewMask(Context context) {
        super(context);
    }

    public RoundViewMask(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundViewMask(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaskSize(int w, int h) {
        this.maskWidth = w;
        this.maskHeight = h;
    }

    /**
     * Center and radius are fractions of the mask width, not pixels, and the array itself is kept,
     * so later writes to it affect the next draw.
     */
    public void setCircle(float[] center, float radius) {
        this.circleCenter = center;
        this.circleRadius = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (circleCenter[0] < 0 || circleCenter[1] < 0 || circleRadius < 0) {
            // No circle set: draw the default hole based on the screen size
            Paint paint = new Paint();
            Point size = DisplayUtils.getScreenSize(MainApplication.getContext());

            // Drawing into an offscreen layer lets the CLEAR circle leave transparent pixels,
            // which show what lies behind once restoreToCount composites the layer.
            int saveCount = canvas.saveLayer(0, 0, size.x, size.y, paint, Canvas.ALL_SAVE_FLAG);
            Bitmap maskBitmap = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
            maskBitmap.eraseColor(Color.parseColor(backColor));
            canvas.drawBitmap(maskBitmap, 0, 0, null);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            Paint outCirclePaint = new Paint();
            outCirclePaint.setColor(Color.parseColor("#cae0ef"));
            outCirclePaint.setAntiAlias(true);
            // On a 1080 by 1920 screen the ring centers at (540, 864) with radius 284, and the
            // hole drawn next has radius 280, leaving a 4-pixel band.
            canvas.drawCircle((int) (size.x * 0.5), (int) (size.y * 0.45), (int) (size.x * 0.26 + 4.0), outCirclePaint);

            canvas.drawCircle((int) (size.x * 0.5), (int) (size.y * 0.45), (int) (size.x * 0.26), paint);

            paint.setXfermode(null);
            canvas.restoreToCount(saveCount);

        } else if (maskHeight > 0 && maskWidth > 0) {
            Paint paint = new Paint();
            int saveCount = canvas.saveLayer(0, 0, maskWidth, maskHeight, paint, Canvas.ALL_SAVE_FLAG);
            Bitmap maskBitmap = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888);
            maskBitmap.eraseColor(Color.parseColor(backColor));
            canvas.drawBitmap(maskBitmap, 0, 0, null);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            if (outCircleColor != 0) {
            	Paint outCirclePaint = new Paint();
	            outCirclePaint.setColor(outCircleColor);
	            outCirclePaint.setAntiAlias(true);
	            // Both coordinates and the radius scale by maskWidth: width 1000, center {0.5,
	            // 0.4} and radius 0.2 give a ring at (500, 400) with radius 204.
	            canvas.drawCircle((int) (maskWidth * circleCenter[0]), (int) (maskWidth * circleCenter[1]), (int) (maskWidth * circleRadius + 4.0F), outCirclePaint);
            }
            canvas.drawCircle((int) (maskWidth * circleCenter[0]), (int)(maskWidth * circleCenter[1]), (int) (maskWidth * circleRadius), paint);

            paint.setXfermode(null);
            canvas.restoreToCount(saveCount);
        }
    }

    public void setBackColor(String color) {
        this.backColor = color;
    }

    public void setOutCircleColor(int color) {
        this.outCircleColor = color;
    }

}
