/*
 * Shows the time left until a target instant and refreshes it once a second on the main thread.
 * Three entry points set the shared targetTimeMs and dailyReset fields. startDailyCountDown aims
 * at the next local midnight and rolls forward each day, while setRemainSeconds and
 * setTargetTimeMs fix a single target. refresh cancels any pending tick and runs one at once, so
 * at most one tick waits in the queue. Attaching to a window resumes ticking, and detaching stops
 * it.
 */
package com.teltatro.mission.dailyquest.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.ClockCountBinding
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import java.util.Calendar
import kotlin.math.max

class DailyQuestCountDownView : FrameLayout {
    private val binding: ClockCountBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.layout_daily_quest_count_down_view,
        this,
        true
    )

    /**
     * Bound to the main looper so that ticks run on the UI thread, where the text can be changed.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Epoch milliseconds of the target; 0 means none was set, and the ticker then does not repost.
     */
    private var targetTimeMs: Long = 0L
    private var dailyReset: Boolean = false
    private val ticker = CountDownTicker()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Truncates to 00:00 of the given day in the default time zone and adds one day; for example,
     * 15:42 becomes 00:00 the next day, and exactly midnight becomes the following midnight.
     */
    private fun nextDayStart(timeMs: Long): Long {
        return Calendar.getInstance().apply {
            timeInMillis = timeMs
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.DAY_OF_YEAR, 1)
        }.timeInMillis
    }

    private fun refresh() {
        // Removing first stops repeated calls from starting parallel self-reposting chains.
        handler.removeCallbacks(ticker)
        ticker.run()
    }

    private inner class CountDownTicker : Runnable {
        override fun run() {
            // In daily mode, once midnight has passed, the target moves to the next midnight, so
            // the display restarts near 24H instead of resting at 0S.
            if (dailyReset && System.currentTimeMillis() >= targetTimeMs) {
                targetTimeMs = nextDayStart(System.currentTimeMillis())
            }
            val now = System.currentTimeMillis()
            // Clamped so that a passed fixed target shows 0S.
            val remainingMs = max(0L, targetTimeMs - now)

            updateText(remainingMs)

            // A fixed target keeps reposting after it passes, showing 0S each second until stopped
            // or detached.
            if (targetTimeMs > 0L) {
                handler.postDelayed(this, 1000)
            }
        }
    }

    private fun updateText(remainingMs: Long) {
        // Values truncate. 59,999 ms shows 59S in red, 3,599,999 ms shows 59M in red, exactly 4 h
        // shows 4H in orange, and 5.5 h shows 5H in the theme primary color.
        val (text, colorRes) = when {
            remainingMs < 60 * 1000 -> {
                val seconds = (remainingMs / 1000).coerceAtLeast(0L)
                "${seconds}S" to requireColor(context, R.color.red_ff4848)
            }
            remainingMs < 60 * 60 * 1000 -> {
                val minutes = (remainingMs / (60 * 1000)).coerceAtLeast(0L)
                "${minutes}M" to requireColor(context, R.color.red_ff4848)
            }
            remainingMs <= 4 * 60 * 60 * 1000 -> {
                val hours = (remainingMs / (60 * 60 * 1000)).coerceAtLeast(0L)
                "${hours}H" to requireColor(context, R.color.orange_ff8822)
            }
            else -> {
                val hours = (remainingMs / (60 * 60 * 1000)).coerceAtLeast(0L)
                "${hours}H" to requireAttrColor(context, R.attr.ThemeColorPrimary)
            }
        }

        binding.countText.text = text
        binding.countText.setTextColor(colorRes)
        binding.clockIcon.imageTintList = android.content.res.ColorStateList.valueOf(colorRes)
    }

    fun startDailyCountDown(){
        dailyReset = true
        targetTimeMs = nextDayStart(System.currentTimeMillis())
        refresh()
    }

    fun stopCountDown(){
        handler.removeCallbacks(ticker)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes only if a target was set earlier; a never-started view stays idle.
        if (targetTimeMs > 0L) {
            refresh()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCountDown()
    }

    fun setRemainSeconds(seconds: Long){
        dailyReset = false
        // Negative input counts as 0. For example, 90 seconds sets now + 90,000 ms, and the first
        // tick shows 1M.
        targetTimeMs = System.currentTimeMillis() + seconds.coerceAtLeast(0L) * 1000L
        refresh()
    }

    fun setTargetTimeMs(timeMs: Long){
        dailyReset = false
        targetTimeMs = timeMs
        refresh()
    }
}
