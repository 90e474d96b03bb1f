/*
 * Draws a continuously moving sine wave across the view's width, centred on its vertical midline.
 * The height is set through setAmplitude. Each onDraw traces several waves into one shared path,
 * strokes them with three paints that differ in stroke width (6, 4, 2) and colour, then shifts the
 * phase and calls invalidate. That schedules the next frame, so the wave keeps animating while the
 * view is drawn.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveformView extends View {
    private float primaryStrokeWidth;
    private float secondaryStrokeWidth;
    private float tertiaryStrokeWidth;
    private Paint primaryPaint;
    private Paint secondaryPaint;
    private Paint tertiaryPaint;
    private int primaryColor;
    private int secondaryColor;
    private int tertiaryColor;
    /**
     * Starts at MIN_AMPLITUDE, which onDraw maps to a flat line until setAmplitude raises it.
     */
    private float amplitude = 0.15f;
    private float phase = -0.1875f;
    private float frequency = 3f / 16f;
    private float phaseStep = -0.1875f;
    private int waveCount = 4;
    private int step = 2;
    private Path path;

    private static final float MIN_AMPLITUDE = 0.15f;
    private static final float MAX_AMPLITUDE = 10f;

    {
        primaryStrokeWidth = 6.0f;
        secondaryStrokeWidth = 4.0f;
        tertiaryStrokeWidth = 2.0f;
        primaryColor = Color.parseColor("#00D592");
        secondaryColor = Color.parseColor("#bf00D592");
        tertiaryColor = Color.parseColor("#8000D592");

    }

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        primaryPaint = new Paint();
        primaryPaint.setStrokeWidth(primaryStrokeWidth);
        primaryPaint.setAntiAlias(true);
        primaryPaint.setStyle(Paint.Style.STROKE);
        primaryPaint.setColor(primaryColor);

        secondaryPaint = new Paint();
        secondaryPaint.setStrokeWidth(secondaryStrokeWidth);
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setStyle(Paint.Style.STROKE);
        secondaryPaint.setColor(secondaryColor);

        tertiaryPaint = new Paint();
        tertiaryPaint.setStrokeWidth(tertiaryStrokeWidth);
        tertiaryPaint.setAntiAlias(true);
        tertiaryPaint.setStyle(Paint.Style.STROKE);
        tertiaryPaint.setColor(tertiaryColor);

        path = new Path();
    }

    public void setAmplitude(float amplitude) {
        // Clamped to the range 0.15 to 10: for example, 20 becomes 10 and 0 becomes 0.15.
        this.amplitude = Math.min(Math.max(amplitude, MIN_AMPLITUDE), MAX_AMPLITUDE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float midWidth = width / 2f;
        float midHeight = getHeight() / 2f;
        float recalcAmplitude = Math.max(0f, amplitude - MIN_AMPLITUDE);

        for (int i = 0; i < waveCount; i++) {
            float multiplier = 1f;

            if (i != 0) {
                multiplier = 0.3f;
            }

            // Maps the clamped amplitude linearly onto the half-height. At 10 the peak reaches the
            // top edge (9.85 / 9.85 * midHeight), and at 0.15 the line is flat. Waves after the
            // first are scaled to 0.3 of that.
            float curAmplitude = recalcAmplitude / (MAX_AMPLITUDE - MIN_AMPLITUDE) * midHeight;
            curAmplitude *= multiplier;

            // The path is shared across waves, so it must be cleared each pass or earlier waves
            // would be drawn again.
            path.reset();

            // The loop runs one step past the width so the last point reaches the right edge. For
            // a width of 100 with step 2, p goes 0, 2, ..., 100.
            for (int p = 0; p < width + step; p += step) {
                float x = p;
                // Fades the wave towards both horizontal edges
                float edgeFade = 1 - (float) Math.pow(1 / midWidth * (x - midWidth), 2);
                // edgeFade is 0 at x = 0 and x = width and 1 at the centre, so every wave is
                // pinned to the midline at both ends. At p = width, the sine argument reaches 180
                // * 3/16 / pi, about 10.7 radians, or roughly 1.7 cycles across the view.
                float y = (curAmplitude * edgeFade * (float) Math.sin(p * 180 * frequency / (Math.PI * width) + phase)) + midHeight;

                if (p == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }

            if (i == 0) {
                canvas.drawPath(path, primaryPaint);
            } else if (i == 1) {
                canvas.drawPath(path, secondaryPaint);
            } else if (i == 2) {
                canvas.drawPath(path, tertiaryPaint);
            }
        }

        // Each frame moves the phase by -0.1875 radians. The invalidate call then requests another
        // draw, which keeps the wave animating.
        phase += phaseStep;
        invalidate();
    }
}
