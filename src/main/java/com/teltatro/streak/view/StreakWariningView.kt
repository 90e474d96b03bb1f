/*
 * Overlay that highlights one rectangle of the screen and explains a streak warning, with buttons
 * to close it or open the streak entry. updateHighlight records that the warning was shown, hands
 * the rectangle to the highlight view, then builds a subtitle from today's day number and the
 * warning settings, colouring the day number red where it can be found. Click handlers wired in
 * init hide the view; the confirm path opens the streak entry before hiding.
 */
package com.teltatro.streak.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.HighlightDialogBinding
import com.teltatro.utils.AppSettings
import com.teltatro.utils.DateUtils
import com.teltatro.utils.bussiness.StreakUtils
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireColor
import com.zalsalix.utils.SpannableUtils

class StreakWariningView : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr, 0) {

    }

    class HighlightInfo(val rect: Rect)

    val binding = DataBindingUtil.inflate<HighlightDialogBinding>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_streak_warning_view,
            this,
            true
    )


    /**
     * Every call records the warning as shown, even when called again with the same rectangle.
     */
    fun updateHighlight(highlightRect: Rect) {
        StreakUtils.recordStreakWarningShown()
        binding.highlightView.setHightLightRect(highlightRect)
        /**
         * The day number is one-based, so a today index of 0 gives day 1.
         */
        val day = DateUtils.getTodayIndex() + 1
        /**
         * With warnings enabled the string depends on getWarningType(day); with them disabled, day
         * 1 gets its own string unformatted and later days get the general string with the day
         * filled in.
         */
        val mainText = if (AppSettings.isWarningEnabled()) {
            when (AppSettings.getWarningType(day)) {
                234 -> context.getString(R.string.streak_extend_day_warning_enable_med).format(day)
                1 -> context.getString(R.string.streak_extend_day_warning_disabler_day1).format(day)
                else -> context.getString(R.string.streak_extend_day_warning_disabler).format(day)
            }
        } else {
            if (day == 1) {
                context.getString(R.string.streak_extend_day_warning_disabler_day1)
            } else {
                context.getString(R.string.streak_extend_day_warning_disabler).format(day)
            }

        }

        /**
         * Looks up the day's digits in the finished text, e.g. "5" for day 5; when they are not
         * found the subtitle is set as plain text with no red span.
         */
        val range = SpannableUtils.getIndexRange(mainText, day.toString())

        if (range != null) {
            binding.subTitle.setText(
                    SpannableUtils.highlightString(mainText, listOf(range), context.requireColor(R.color.text_red))
            )
        } else {
            binding.subTitle.text = mainText
        }
    }

    private fun onCloseClick(view: View) {
        gone()
    }


    private fun onConfirmClick(view: View) {
        StreakUtils.openStreakEntry(context)
        gone()
    }

    private fun onDismissClick(view: View){
        gone()
    }

    /**
     * Setting any listener makes innerContainer clickable, so taps on it are consumed there and,
     * where mainContainer encloses it, do not reach the dismiss handler.
     */
    private fun onEmptyClick(view: View){

    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, and binding is
     * declared above, so the views exist here.
     */
    init {
        binding.laterButton.setOnClickListener(this::onCloseClick)
        binding.turnOnButton.setOnClickListener(this::onConfirmClick)
        binding.mainContainer.setOnClickListener(this::onDismissClick)
        binding.innerContainer.setOnClickListener(this::onEmptyClick)
        binding.highlightView.mode = 1
    }
}
