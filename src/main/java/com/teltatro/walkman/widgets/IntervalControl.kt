/*
 * Inflates a minus/plus stepper for the walk-man interval. wordsMode decides whether it reads and
 * writes the words interval or the sentence interval in AppSettings, and which title is shown.
 * Both click listeners capture one local score. Each click clamps score to the range 0 to
 * getStepCount(wordsMode), saves it, updates the text and then reruns updateIconStates to enable
 * or disable the buttons.
 */
package com.teltatro.walkman.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.PlayCountBinding2
import com.teltatro.walkman.WalkManIntervals
import com.zalsalix.ext.requireAttrColor
import app.prefs.AppSettings
import kotlin.math.max
import kotlin.math.min

class IntervalControl(val wordsMode: Boolean) {
    fun inflate(context: Context, viewGroup: ViewGroup) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding: PlayCountBinding2 = DataBindingUtil.inflate(
            inflater,
            R.layout.wm_time_interval_module,
            viewGroup,
            true
        )
        // The stored value is shown as it is, without clamping. It is a var because both click
        // lambdas capture and change it.
        var score = if (wordsMode) AppSettings.getInstance().walkManWordsInterval else AppSettings.getInstance().walkManInterval
        binding.timeTxt.text = "$score"
        binding.playcountTitle.setText(if (wordsMode) R.string.wm_bottom_interval_des1 else R.string.wm_bottom_interval_des)
        updateIconStates(this, score, binding.minusIcon, binding.plusIcon, WalkManIntervals.INSTANCE.getStepCount(wordsMode), 0)
        binding.minusIcon.setOnClickListener {
            // The value never goes below 0. For example, a score of 0 stays 0 and is saved again.
            score = max(0, score - 1)
            if (wordsMode)
                AppSettings.getInstance().walkManWordsInterval = score
            else
                AppSettings.getInstance().walkManInterval = score
            binding.timeTxt.text = "$score"
            updateIconStates(this, score, binding.minusIcon, binding.plusIcon, WalkManIntervals.INSTANCE.getStepCount(wordsMode), 0)
        }
        binding.plusIcon.setOnClickListener {
            score = score + 1
            // getStepCount is read on every click, so the upper bound follows its current value.
            // For example, with a step count of 5, a score of 5 becomes 6 and is then clamped back
            // to 5.
            score = min(WalkManIntervals.INSTANCE.getStepCount(wordsMode), score)
            if (wordsMode)
                AppSettings.getInstance().walkManWordsInterval = score
            else
                AppSettings.getInstance().walkManInterval = score
            binding.timeTxt.text = "$score"
            updateIconStates(this, score, binding.minusIcon, binding.plusIcon, WalkManIntervals.INSTANCE.getStepCount(wordsMode), 0)
        }
    }

    // Disables the button that would move the value past its lower or upper bound
    private fun updateIconStates(
        playTimesControl: IntervalControl,
        score: Int,
        minusIcon: ImageView,
        plusIcon: ImageView,
        step: Int,
        min: Int
    ) {
        // Branches are matched in order, so the min branch is checked first. A score that matches
        // neither bound, including one above step, enables both buttons.
        when (score) {
            min -> {
                playTimesControl.setIconEnabled(minusIcon, false)
                playTimesControl.setIconEnabled(plusIcon, true)
            }
            step -> {
                playTimesControl.setIconEnabled(plusIcon, false)
                playTimesControl.setIconEnabled(minusIcon, true)
            }
            else -> {
                playTimesControl.setIconEnabled(minusIcon, true)
                playTimesControl.setIconEnabled(plusIcon, true)
            }
        }
    }

    /**
     * Picks the tint and background theme attributes according to enable and applies them. It also
     * sets clickable and enabled, so a disabled icon ignores taps as well as looking different.
     */
    fun setIconEnabled(icon: ImageView, enable: Boolean) {
        val context = icon.context
        val iconTintColor = context.requireAttrColor(if (enable) R.attr.colorControlNormal else 2130969028)
        val backgroundColor = context.requireAttrColor(if (enable) 2130969037 else R.attr.white)
        icon.imageTintList = ColorStateList.valueOf(iconTintColor)
        icon.setBackgroundColor(backgroundColor)
        icon.isClickable = enable
        icon.isEnabled = enable
    }
}
