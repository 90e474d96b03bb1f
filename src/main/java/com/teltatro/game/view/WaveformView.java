/*
 * Animates three stacked sine curves across the view, each shaped by an envelope that is zero at
 * the left and right edges and peaks in the middle. setAmplitude sets the height shared by all
 * curves. onDraw draws the curves into one reused path, advances the phase and invalidates itself,
 * so the view redraws continuously while shown. The first curve uses the thicker primary paint and
 * later ones the thinner secondary paint with fading alpha; setmWaveColor rebuilds both paints.
 */
package com.teltatro.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveformView extends View {
    private Paint primaryPaint;
    private Paint secondaryPaint;
    private float primaryStrokeWidth = 1.0F;
    private float secondaryStrokeWidth = 0.5F;
    private float amplitude = 0.0F;
    private int waveColor = -1;
    private int step = 2;
    private int waveCount = 4;
    private float frequency = 0.1875F;
    private float phaseStep = -0.1875F;
    private float phase;
    private static final float MIN_AMPLITUDE = 0.0F;
    private static final float MAX_AMPLITUDE = 2.0F;
    private Path wavePath;
    private float lastX;
    private float lastY;

    public WaveformView(Context context) {
        this(context, (AttributeSet)null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts one phase step in, so the first frame is already shifted by -0.1875 radians.
        this.phase = this.phaseStep;
        this.initPaints();
    }

    private void initPaints() {
        this.primaryPaint = new Paint();
        this.primaryPaint.setStrokeWidth(this.primaryStrokeWidth);
        this.primaryPaint.setAntiAlias(true);
        this.primaryPaint.setStyle(Paint.Style.STROKE);
        this.primaryPaint.setColor(this.waveColor);
        this.secondaryPaint = new Paint();
        this.secondaryPaint.setStrokeWidth(this.secondaryStrokeWidth);
        this.secondaryPaint.setAntiAlias(true);
        this.secondaryPaint.setStyle(Paint.Style.STROKE);
        this.secondaryPaint.setColor(this.waveColor);
        this.wavePath = new Path();
    }

    public void setAmplitude(float real) {
        // Values above 2 are clamped to 2; there is no lower clamp, so a negative amplitude flips
        // every curve.
        this.amplitude = Math.min(real, 2.0F);
    }

    protected void onDraw(Canvas canvas) {
        int width = this.getWidth();
        int height = this.getHeight();

        for(int i = 0; i < this.waveCount; ++i) {
            // The last index is skipped, so with waveCount 4 only curves 0, 1 and 2 are drawn.
            if (i != this.waveCount - 1) {
                float halfHeight = (float)height / 2.0F;
                float halfWidth = (float)width / 2.0F;
                float maxAmplitude = halfHeight / 2.0F - 4.0F;
                // progress falls through 1, 0.75 and 0.5 for i = 0, 1 and 2, giving
                // normedAmplitude factors of 1, 0.625 and 0.25 times amplitude, so later curves
                // are flatter.
                float progress = 1.0F - 1.0F * (float)i / (float)this.waveCount;
                float normedAmplitude = (1.5F * progress - 0.5F) * this.amplitude;
                // min(1, progress * 2/3 + 1/3) gives 0.833 for i = 1 and 0.667 for i = 2, which
                // makes alphas of 212 and about 170.
                float multiplier = (float)Math.min(1.0D, (double)(progress / 3.0F * 2.0F + 0.33333334F));
                if (i != 0) {
                    this.secondaryPaint.setAlpha((int)(multiplier * 255.0F));
                }

                this.wavePath.reset();
                int x = 0;

                float y;
                // Samples every step pixels and runs one step past the width so the curve reaches
                // the right edge.
                for(y = 0.0F; x < width + this.step; x += this.step) {
                    // Parabolic envelope: zero at both edges, full height in the middle
                    float scaling = 1.0F - (float)Math.pow((double)(1.0F / halfWidth * ((float)x - halfWidth)), 2.0D);
                    // The sine argument in radians is x * 180 * frequency / (width * pi) + phase.
                    // At x = width this is 180 * 0.1875 / pi, about 10.7, so each curve shows
                    // about 1.7 cycles.
                    float pp = scaling * maxAmplitude * normedAmplitude * (float)Math.sin((double)((float)(x * 180) * this.frequency) / ((double)width * 3.141592653589793D) + (double)this.phase);
                    y = pp + halfHeight;
                    if (x == 0) {
                        this.wavePath.moveTo((float)x, y);
                    } else {
                        this.wavePath.lineTo((float)x, y);
                    }
                    this.lastX = (float)x;
                    this.lastY = y;
                }

                if (i == 0) {
                    canvas.drawPath(this.wavePath, this.primaryPaint);
                } else {
                    canvas.drawPath(this.wavePath, this.secondaryPaint);
                }
            }
        }

        // Advancing the phase and invalidating here schedules the next frame, which makes the
        // curves drift; this happens even when amplitude is 0.
        this.phase += this.phaseStep;
        this.invalidate();
    }

    /**
     * Both paints are recreated so the new colour takes effect, and wavePath is replaced too.
     */
    public void setmWaveColor(int mWaveColor) {
        this.waveColor = mWaveColor;
        this.initPaints();
    }
}
