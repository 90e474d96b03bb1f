/*
 * Shows the time left as separate two-digit hour, minute and second fields from a data-bound
 * layout. A CountDownTimer with one-second ticks drives the fields. startCountdown replaces any
 * running timer, the timer's finish is passed to the callback set through setOnCountDownCallback,
 * and detaching from the window cancels the timer.
 */
package com.teltatro.views.widgets

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.TimerBinding
import java.util.Locale

class CountdownView : FrameLayout {

    interface OnCountDownCallback {
        fun onFinish()
    }

    /**
     * Read when the timer finishes, so it can be set or replaced after the countdown has started.
     */
    private var callback: OnCountDownCallback? = null
    private val binding: TimerBinding
    private var countDownTimer: CountDownTimer? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with attach set to true, so the timer layout becomes this view's child.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_seperate_count_donw_view, this, true)
    }

    private fun updateDisplay(seconds: Long) {
        // Example: 3725 seconds gives 01, 02, 05. Hours do not wrap at 24, and %02d is only a
        // minimum width, so 100 or more hours shows three digits.
        val hours = (seconds / 3600).toInt()
        val minutes = ((seconds % 3600) / 60).toInt()
        val secs = (seconds % 60).toInt()
        binding.hourText.text = String.format(Locale.ENGLISH, "%02d", hours)
        binding.minuteText.text = String.format(Locale.ENGLISH, "%02d", minutes)
        binding.secondText.text = String.format(Locale.ENGLISH, "%02d", secs)
    }

    fun startCountdown(durationMs: Long) {
        // A negative duration is ignored and any running timer keeps going. A duration of zero is
        // accepted.
        if (durationMs < 0) return

        // Cancelling first ensures that only one timer writes to the fields.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(durationMs, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59,999 ms left shows as 00:00:59.
                updateDisplay(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                callback?.onFinish()
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        // Stops ticks and the finish callback once the view leaves the window. Reattaching does
        // not restart the timer.
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    fun setOnCountDownCallback(callback: OnCountDownCallback?) {
        this.callback = callback
    }
}
