/*
 * Draws animated, layered sine waves across the vertical centre of the view, with heights that
 * follow setAmplitude. Each onDraw builds one path per wave and shapes it with a parabolic
 * envelope that pins both ends to the centre line. It then advances the shared phase and
 * invalidates, so the view redraws every frame and a new amplitude appears on the next pass. The
 * first wave uses the thicker primary paint and the rest use the thinner secondary paint with
 * falling alpha.
 */
package com.teltatro.ui.game.layouts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.teltatro.downloader.util.DownloadLogger;

public class WaveformView extends View {

    private static final float MIN_AMPLITUDE = 0.0f;
    /**
     * Only the upper bound is enforced; at 2.0 the main wave's peak is 2 × (height/4 − 4) =
     * height/2 − 8 from centre, 8 px inside the view.
     */
    private static final float MAX_AMPLITUDE = 2.0f;

    private Paint primaryPaint, secondaryPaint;
    private float lastX, lastY;
    private Path wavePath;
    private float primaryStrokeWidth = 1f;
    private float secondaryStrokeWidth = 0.5f;

    private float amplitude = MIN_AMPLITUDE;
    private int waveColor = 0xffffffff;
    private int pointSpacing = 2;
    private int waveCount = 4;
    private float frequency = 0.1875f;
    private float phaseSpeed = -0.1875f;
    private float phase = phaseSpeed;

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
        primaryPaint.setColor(waveColor);
        secondaryPaint = new Paint();
        secondaryPaint.setStrokeWidth(secondaryStrokeWidth);
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setStyle(Paint.Style.STROKE);
        secondaryPaint.setColor(waveColor);
        wavePath = new Path();
    }

    public void setAmplitude(float am) {
        DownloadLogger.log("amplitude="+am);
        amplitude = Math.min(am, MAX_AMPLITUDE);
        DownloadLogger.log("amplitude--------="+amplitude);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int width = getWidth();
        int height = getHeight();

        float loudness = 1.0f;
        // The last index is skipped, so with waveCount 4 three waves are drawn.
        for (int j = 0; j < this.waveCount; j++) {
            if (j!=this.waveCount-1) {
                float baseY = height / 2.0f;
                float baseX = width / 2.0f;
                float b = (height / 2.0f) / 2 - 4;  // 避免画到边界

                float loudnessFactor = (1 - j * 1.0f / this.waveCount);
                // With waveCount 4, j = 0, 1, 2 give 1.0, 0.625 and 0.25 of the amplitude, and the
                // secondary alphas come to about 212 and 170.
                loudness = (loudnessFactor * 1.5f - 0.5f) * this.amplitude;
                float alpha = 0;
                if (j != 0) {
                    alpha = (float)Math.min(1f, loudnessFactor / 3.0f * 2 + 1.0f / 3.0f);
                    secondaryPaint.setAlpha((int) (255f * alpha));

                }
                wavePath.reset();
                // Stepping up to width + pointSpacing lets the last point reach the right edge:
                // width 100 with spacing 2 ends at x = 100, where the envelope is 0.
                for (int x = 0; x < width + pointSpacing; x += pointSpacing) {
                    // 两端振幅收窄为零的抛物线包络
                    float adjustedAmplitude = (float) Math.pow(1 / baseX * (x - baseX), 2);
                    // At the centre the envelope is 1 and at both ends it is 0.
                    adjustedAmplitude = 1 - adjustedAmplitude;
                    float xPos = x;
                    // Across the width the sine argument rises by 180·frequency/π ≈ 10.7 radians,
                    // about 1.7 cycles, whatever the width.
                    float yPos = adjustedAmplitude * b *
                            loudness * (float) Math.sin(180 * x * frequency / (width * Math.PI) + phase) + baseY;
                    if (x == 0) {
                        wavePath.moveTo(xPos, yPos);
                    } else {
                        wavePath.lineTo(xPos, yPos);
                    }
                    lastX = xPos;
                    lastY = yPos;
                }
                if (j == 0) {
                    canvas.drawPath(wavePath, primaryPaint);
                } else {
                    canvas.drawPath(wavePath, secondaryPaint);
                }
            }
        }
        // Phase moves by phaseSpeed each frame, which scrolls the waves.
        phase += phaseSpeed;
        invalidate();

    }

    /**
     * The paints are rebuilt so the new colour takes effect.
     */
    public void setmWaveColor(int color) {
        this.waveColor = color;
        initPaints();
    }
}
