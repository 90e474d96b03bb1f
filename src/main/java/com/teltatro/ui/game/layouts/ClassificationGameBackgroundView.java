/*
 * Fills the whole view with a vertical two-color gradient whose colors are picked by setMode.
 * applyGradient stores the two color resource ids and builds the shader over the current height.
 * onSizeChanged stores the new size and calls applyGradient again with the stored ids, so the
 * gradient spans the view; onDraw paints a rectangle of the stored size with that shader.
 */
package com.teltatro.ui.game.layouts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.teltatro.R;

public class ClassificationGameBackgroundView extends View {

    private Paint paint;
    private LinearGradient gradient;

    private int width;
    private int height;

    /**
     * These are resource ids, not colors, kept so that onSizeChanged can rebuild the gradient.
     */
    private int colorTopRes;
    private int colorBottomRes;

    public ClassificationGameBackgroundView(Context context) {
        super(context);
        init();
    }

    public ClassificationGameBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClassificationGameBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = createPaint();
        // Mode 1 is the starting palette; width and height are still 0 at this point, so nothing
        // visible is drawn until the first size change.
        setMode(1);
    }

    private void applyGradient(int colorTop, int colorBottom) {
        colorTopRes = colorTop;
        colorBottomRes = colorBottom;
        final int startColor = getResources().getColor(colorTop);
        final int endColor = getResources().getColor(colorBottom);

        // The gradient spans from y 0 to the height known at call time and is rebuilt in
        // onSizeChanged. CLAMP paints everything past that height in endColor.
        gradient = new LinearGradient(0, 0, 0, height, new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }

    private void drawBackground(Canvas canvas) {
        // The rectangle uses the stored size, not the canvas bounds.
        canvas.drawRect(0, 0, width, height, paint);
    }

    private Paint createPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        applyGradient(colorTopRes, colorBottomRes);
    }

    // mode: 1 = morning, 2 = twilight, 3 = evening
    public void setMode(int mode) {
        switch (mode) {
            case 1:
                applyGradient(R.color.classification_game_lanes_top_morning, R.color.classification_game_lanes_bottom_morning);
                break;
            case 2:
                applyGradient(R.color.classification_game_lanes_top_twilight, R.color.classification_game_lanes_bottom_twilight);
                break;
            case 3:
                applyGradient(R.color.classification_game_lanes_top_evening, R.color.classification_game_lanes_bottom_evening);
                break;
            // Unknown modes keep the current colors, and invalidate still runs.
            default:
                break;
        }

        invalidate();
    }
}
