/*
 * Animates a counter shown as a large first number beside a second number and a symbol, stepping
 * the first number from a start value to an end value. setupJump stores the range, caps the step
 * count at MAX_COUNT, works out the per-step delay and increment, and builds the pulse animator.
 * startJump must follow it, because it uses those values and that animator. Each timer tick adds
 * the increment, shows the rounded value, replays the pulse and tells the listener on the first
 * and last tick. Text sizes come from the styled attributes read in the constructor.
 */
package com.teltatro.views.widgets;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.AppResources;
import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class JumpyNumView extends LinearLayout {
    private static final int MAX_COUNT = 20;
    private static final int STEP_DURATION_MS = 100;
    private static final int MAX_DURATION_MS = 1000;

    @BindView(R.id.num_first)
    TextView mFirst;

    @BindView(R.id.num_second)
    TextView mSecond;

    @BindView(R.id.num_symbol)
    TextView mSymbol;

    private int startValue;
    private int endValue;
    private int totalValue;
    private int stepDuration;
    private float stepValue;
    /**
     * Kept as a running float and rounded only for display, so fractional increments add up to the
     * exact end value.
     */
    private float currentValue;
    private int count = 1;
    private int durationMs = STEP_DURATION_MS;
    private JumpListener jumpListener;
    private float firstTextSize;
    private float secondTextSize;
    private float symbolTextSize;

    ObjectAnimator scaleAnimator;

    public interface JumpListener {
        void onStart();
        void onFinish();
    }

    public JumpyNumView(Context context) {
        this(context,null);
    }

    public JumpyNumView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JumpyNumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.jumpy_num_layout, this);
        ButterKnife.bind(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.JumpyNumView);
        // Indexes 0, 1 and 2 of the JumpyNumView styleable give the sizes of the first number, the
        // second number and the symbol, defaulting to 60, 24 and 16 dp converted to pixels.
        firstTextSize = typedArray.getDimension(0, ScreenUtils.dpToPx(60));
        secondTextSize = typedArray.getDimension(1, ScreenUtils.dpToPx(24));
        symbolTextSize = typedArray.getDimension(2, ScreenUtils.dpToPx(16));
        typedArray.recycle();

        // getDimension already returns pixels, hence COMPLEX_UNIT_PX rather than sp.
        mFirst.setTextSize(TypedValue.COMPLEX_UNIT_PX, firstTextSize);
        mSecond.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondTextSize);
        mSymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, symbolTextSize);
    }

    private void createScaleAnimator() {
        // Scales the first number up by 10% and back on both axes over one 100 ms step.
        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f);
        PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f);
        scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(mFirst, p1, p2);
        scaleAnimator.setDuration(STEP_DURATION_MS);
    }

    /**
     * Up to 10 steps run 100 ms apart, and more steps share MAX_DURATION_MS, so 20 steps get 50 ms
     * each. The increment spreads the range evenly: 0 to 7 in 3 steps adds about 2.33 per tick,
     * shown as 2, 5 and 7.
     */
    private void computeStep() {
        if (count <= 10) {
            stepDuration = 100;
        } else if (count > 10) {
            stepDuration = MAX_DURATION_MS / count;
        }
        stepValue = (endValue - startValue) * 1.0f / count;
    }

    public void setupJump(int start, int end, int total, int steps) {
        startValue = start;
        endValue = end;
        totalValue = total;
        // Steps above 20 are cut to 20, so stepDuration never drops below 50 ms.
        steps = steps > MAX_COUNT? MAX_COUNT: steps;
        count = steps;
        durationMs = steps * STEP_DURATION_MS < MAX_DURATION_MS ? steps * STEP_DURATION_MS : MAX_DURATION_MS;

        currentValue = start;
        mFirst.setText(String.valueOf(start));
        mSecond.setText(String.valueOf(total));
        computeStep();
        createScaleAnimator();
    }
    /**
     * Total run time of startJump: 5 steps give 500 ms and 20 steps give 1000 ms.
     */
    public int getDurantion() {
        return count * stepDuration;
    }

    /**
     * Sets both numbers directly, without animation and without changing currentValue.
     */
    public void setNumbers(int first, int second) {
        mFirst.setText(String.valueOf(first));
        mSecond.setText(String.valueOf(second));
    }

    public void startJump() {
        // Emits count ticks numbered 1 to count, the first at once and the rest stepDuration
        // apart; they are handled on the main thread so the TextView can be updated.
        io.reactivex.Observable.intervalRange(1, count, 0, stepDuration, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Long>() {
                    // Counts ticks so the listener gets onStart on the first and onFinish on the
                    // last; with a single step both fire on the same tick.
                    int index = 1;
                    @Override
                    public void accept(Long aLong) throws Exception {
                        currentValue = currentValue + stepValue;
                        int num = Math.round(currentValue);
                        mFirst.setText(String.valueOf(num));
                        scaleAnimator.start();
                        if (index == 1 && jumpListener != null) {
                            jumpListener.onStart();
                        }
                        if (index == count && jumpListener != null) {
                            jumpListener.onFinish();
                        }
                        index ++;
                    }
                });
    }

    public void setFirstColor(int color) {
        mFirst.setTextColor(color);
    }

    public void setOnNumJumpListener(JumpListener listener) {
        this.jumpListener = listener;
    }
}
