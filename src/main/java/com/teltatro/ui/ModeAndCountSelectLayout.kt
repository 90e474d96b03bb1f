/*
 * A compound control that pairs an optional mode picker with a stepper for choosing a count. The
 * init block inflates the layout and sets the stepper's look, its step of 5 and its locked manual
 * entry; in RTL the arrow is turned. Callers set the range and callback through setCountRange,
 * switch the mode row on or off, and later read the chosen value back with getSelectedCount.
 */
package com.teltatro.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.AdjustLabelModeBinding
import com.teltatro.utils.LanguageUtils
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

class ModeAndCountSelectLayout  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding: AdjustLabelModeBinding

    init {
        val inflater: LayoutInflater  =context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_mode_and_count_select, this, true)

        binding.adjustLabel.apply {
            changeButtonToBlue()
            changeValueLabelHorMargins(getDp(10))
            forbidManulEditValue()
            changeAdjustStep(5)
        }
        // Turning the arrow 270 degrees makes it face the other way for right-to-left languages.
        if (LanguageUtils.isRtl()) {
            binding.arrow.setRotation(270f);
        }
    }


    /**
     * Hides both the mode label and its button; showModeText makes them visible again.
     */
    fun hideModeSection() {
        binding.modeText.gone()
        binding.modeSelectButton.gone()
    }

    fun setCountRange(
        curValue: Int,
        minValue: Int,
        maxValue: Int,
        valueChangedCallBack: (Int) -> Unit
    ) {
        // The starting value is clamped before it is stored, so 120 with a range of 5..100 becomes
        // 100 and 2 becomes 5.
        binding.adjustLabel.curValue = curValue.coerceIn(minValue, maxValue)
        binding.adjustLabel.maxValue = maxValue
        binding.adjustLabel.minValue = minValue
        binding.adjustLabel.valueChangedCallBack = valueChangedCallBack
        // Called last, after the value, bounds and callback are all in place, so the stepper
        // refreshes from the full new state.
        binding.adjustLabel.adjustValueAndBtn()
    }

    fun showModeText(mode: Int) {
        binding.modeText.visible()
        binding.modeSelectButton.visible()

        // Codes 0, 1 and 2 pick their own labels, and any other code falls back to the same label
        // as 0.
        binding.btnTitle.text = when (mode) {
            0 -> context.getString(R.string.modeContent)
            1 -> context.getString(R.string.audioMode)
            2 -> context.getString(R.string.translateMode)
            else -> context.getString(R.string.modeContent)
        }
    }

    fun getSelectedCount(): Int {
        return binding.adjustLabel.curValue
    }

    fun setOnModeSelectClickListener(onClick: (View) -> Unit) {
        // Passes the button itself to the handler rather than whatever view raised the click.
        binding.modeSelectButton.setOnClickListener { onClick(binding.modeSelectButton) }
    }
}
