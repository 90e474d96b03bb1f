package com.teltatro.views.widgets.discreteseekbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar for settings with a few discrete steps. While the thumb is dragged, a label over it
 * shows the value, passed through the NumericTransformer (for example index 2 shown as "1.0x").
 */
public class DiscreteSeekBar extends AppCompatSeekBar {

    /** Turns the bar's value into the number or text shown over the thumb. */
    public abstract static class NumericTransformer {
        public abstract int transform(int value);

        public String transformToString(int value) {
            return String.valueOf(value);
        }

        public boolean useStringTransform() {
            return false;
        }
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private NumericTransformer numericTransformer = new NumericTransformer() {
        @Override
        public int transform(int value) {
            return value;
        }
    };
    private OnProgressChangeListener progressChangeListener;
    private boolean tracking;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progressChangeListener != null) {
                    progressChangeListener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
                invalidate();
                if (progressChangeListener != null) {
                    progressChangeListener.onStartTrackingTouch(DiscreteSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                invalidate();
                if (progressChangeListener != null) {
                    progressChangeListener.onStopTrackingTouch(DiscreteSeekBar.this);
                }
            }
        });
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        progressChangeListener = listener;
    }

    public void setNumericTransformer(NumericTransformer transformer) {
        if (transformer != null) {
            numericTransformer = transformer;
            invalidate();
        }
    }

    public NumericTransformer getNumericTransformer() {
        return numericTransformer;
    }

    /** Colours the thumb, and the value label that shows over it while dragging. */
    public void setThumbColor(int thumbColor, int indicatorColor) {
        setThumbTintList(ColorStateList.valueOf(thumbColor));
        labelPaint.setColor(indicatorColor);
        invalidate();
    }

    private String label(int value) {
        return numericTransformer.useStringTransform()
                ? numericTransformer.transformToString(value)
                : String.valueOf(numericTransformer.transform(value));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tracking && getThumb() != null) {
            float x = getPaddingLeft() + getThumb().getBounds().centerX() - getThumbOffset();
            float y = getThumb().getBounds().top + getPaddingTop() - labelPaint.descent();
            canvas.drawText(label(getProgress()), x, Math.max(-labelPaint.ascent(), y), labelPaint);
        }
    }
}
