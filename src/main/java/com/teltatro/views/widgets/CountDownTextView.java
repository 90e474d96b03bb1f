/*
 * Shows the time left on a CountDownTimer that ticks once a second, as HH:MM:SS or, while more
 * than a limit remains, as a day count from string resources. A one-shot threshold callback fires
 * the first time the remaining time reaches the threshold, checked at start and on each tick. A
 * finish callback follows the final 00:00:00. Starting again or detaching cancels the current
 * timer.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.teltatro.R;
import com.teltatro.utils.DateUtils;

import java.util.Locale;

public class CountDownTextView extends AppCompatTextView {

    private CountDownTimer timer;

    public interface  FinishCallback {
        public void onFinish();
    }

    private FinishCallback callback ;

    private boolean thresholdEnabled = false;
    private boolean thresholdTriggered = false;
    private long threshold = Long.MIN_VALUE;
    private ThresholdCallback thresholdCallback;

    public interface ThresholdCallback {
        void onThreshold();
    }

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hours are not wrapped at 24: 3725 s shows 01:02:05 and 90000 s shows 25:00:00.
     */
    private void updateTimeText(long second) {
        int hour = (int) (second / 3600);
        int leftSecond = (int) (second % 3600);
        int minutes = leftSecond / 60;
        leftSecond = leftSecond % 60;
        setText(String.format(Locale.ENGLISH, "%02d:%02d:%02d", hour, minutes, leftSecond));
    }

    /**
     * Clears the fired flag so the new threshold can fire once more; it is compared against
     * remaining milliseconds.
     */
    public void setThreshold(long thresholdMillis, ThresholdCallback callback) {
        thresholdEnabled = true;
        thresholdTriggered = false;
        threshold = thresholdMillis;
        thresholdCallback = callback;
    }

    public void startCountDown(long time) {
        // A limit of Long.MAX_VALUE keeps the day format from ever being used.
        startTimer(time, Long.MAX_VALUE);
    }

    public void startTimer(long time, final long limit) {
        // A negative time is ignored, and any running timer keeps going.
        if (time < 0) {
            return ;
        }

        if (timer != null) {
            timer.cancel();
        }

        // Checked here too, so a start already at or under the threshold fires at once rather than
        // on the first tick; the flag is not reset, so a restart after firing stays silent until
        // setThreshold runs again.
        if (thresholdEnabled && !thresholdTriggered && time <= threshold) {
            if (thresholdCallback != null) {
                thresholdCallback.onThreshold();
            }
            thresholdTriggered = true;
        }

        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onFinish() {
                // The last tick shows 00:00:01, so every timer writes 00:00:00 on finish.
                updateTimeText(0);
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (thresholdEnabled && !thresholdTriggered && millisUntilFinished <= threshold) {
                    if (thresholdCallback != null) {
                        thresholdCallback.onThreshold();
                    }
                    thresholdTriggered = true;
                }
                if (millisUntilFinished > limit) {
                    int days = DateUtils.millisToDays(millisUntilFinished);
                    String value = days == 1 ? getContext().getString(R.string.simple_day) : getContext().getString(R.string.simple_days, days);
                    setText(value);
                } else {
                    // Whole seconds are truncated, so 59999 ms shows 00:00:59.
                    updateTimeText(millisUntilFinished / 1000);
                }
            }


        };

        timer.start();

    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops further ticks and the finish callback once the view leaves the window.
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setOnCountDownCallback(FinishCallback cb) {
        callback = cb ;
    }
}
