/*
 * Shows a countdown as separate zero-padded hour, minute and second texts in its inflated layout.
 * startCountDown replaces any running timer with one that ticks each second, and each tick redraws
 * the texts from the remaining whole seconds. On finish, the registered callback, if any, is told.
 * Detaching the view cancels the timer.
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

class SeperateCountDownTimeVIew : FrameLayout {

    interface CountDownCallback {
        fun onFinish()
    }
    private var countDownCallback: CountDownCallback? = null


    private val binding: TimerBinding
    private var countDownTimer: CountDownTimer? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_seperate_count_donw_view, this, true)
    }

    /**
     * Hours are not capped at 24: 3725 shows 01:02:05, and 90000 shows 25:00:00.
     */
    private fun setTimeTexts(remainSeconds: Long) {
        val hours = (remainSeconds / 3600).toInt()
        val minutes = ((remainSeconds % 3600) / 60).toInt()
        val seconds = (remainSeconds % 60).toInt()

        // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
        binding.hourText.text = String.format(Locale.ENGLISH, "%02d", hours)
        binding.minuteText.text = String.format(Locale.ENGLISH, "%02d", minutes)
        binding.secondText.text = String.format(Locale.ENGLISH, "%02d", seconds)
    }

    fun startCountDown(millis: Long) {
        // A negative duration is ignored and leaves any running timer going.
        if (millis < 0) return

        if (countDownTimer != null)
            countDownTimer!!.cancel()

        countDownTimer = TickCountDownTimer(millis)
        countDownTimer!!.start()
    }

    override fun onDetachedFromWindow() {
        if (countDownTimer != null)
            countDownTimer!!.cancel()
        super.onDetachedFromWindow()
    }

    fun setOnCountDownCallback(callback : CountDownCallback? ) {
        countDownCallback  = callback
    }

    private inner class TickCountDownTimer(millis: Long) : CountDownTimer(millis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the remainder, so 5999 ms left shows as 5 seconds.
            setTimeTexts(millisUntilFinished / 1000)
        }

        override fun onFinish() {
            // The callback is read at finish time, so one set after starting still fires.
            countDownCallback?.onFinish()
        }
    }

}
