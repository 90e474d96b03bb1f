/*
 * Inflates a minus/plus stepper for how many times each sentence plays, stored in AppSettings as
 * walkManPlayTimesPerSentence. wordsMode only chooses the title string, so both modes share the
 * same setting. Each click clamps the captured local score to the range 1 to 3, saves it, updates
 * the text and refreshes which buttons are enabled.
 */
package com.teltatro.walkman.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.PlayCountBinding
import com.zalsalix.ext.requireAttrColor
import app.prefs.AppSettings
import kotlin.math.max
import kotlin.math.min

class PlayTimesControl(val wordsMode: Boolean) {

    fun inflate(context: Context, viewGroup: ViewGroup) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding: PlayCountBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.wm_repeat_time_module,
            viewGroup,
            true
        )
        // The stored value is not clamped here. If it falls outside 1 to 3, updateIconStates takes
        // the else branch and enables both buttons.
        var score = AppSettings.getInstance().walkManPlayTimesPerSentence
        binding.timeText.text = "$score"
        binding.playcountTitle.setText(if (wordsMode) R.string.wm_bottom_indx_des1 else R.string.wm_bottom_indx_des)
        updateIconStates(this, score, binding.minusIcon, binding.plusIcon)
        binding.minusIcon.setOnClickListener {
            // For example, a score of 1 stays 1. A score of 2 becomes 1, which then disables the
            // minus button.
            score = max(1, score - 1)
            AppSettings.getInstance().setWalkManPlayTimesPerSentence(score)
            binding.timeText.text = "$score"
            updateIconStates(this, score, binding.minusIcon, binding.plusIcon)
        }
        binding.plusIcon.setOnClickListener {
            // For example, a score of 2 becomes 3, which disables the plus button. A score of 3
            // stays 3.
            score = min(3, score + 1)
            AppSettings.getInstance().setWalkManPlayTimesPerSentence(score)
            binding.timeText.text = "$score"
            updateIconStates(this, score, binding.minusIcon, binding.plusIcon)
        }
    }

    // Play count ranges from 1 to 3
    private fun updateIconStates(
        playTimesControl: PlayTimesControl,
        score: Int,
        minusIcon: ImageView,
        plusIcon: ImageView
    ) {
        when (score) {
            1 -> {
                playTimesControl.setIconEnabled(minusIcon, false)
                playTimesControl.setIconEnabled(plusIcon, true)
            }
            3 -> {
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
     * Resolves the tint and background from theme attributes chosen by enable, then sets clickable
     * and enabled so a disabled icon also stops taking taps.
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
