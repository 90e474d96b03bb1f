/*
 * Wraps a single label TextView from an inflated layout and gives callers ways to style it:
 * auto-sizing, background and text colors, and coloring one side of an "a/b" style string. Callers
 * can also reach the TextView directly through requireText. Every method acts on the same
 * binding.labelText, so a later call overwrites the text or colors set by an earlier one.
 */
package com.zalsalix.ui.common

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.LabelContainerBinding
import com.teltatro.utils.LanguageUtils

class ProgressLabel : FrameLayout {
    private lateinit var binding: LabelContainerBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_progress_label, this, true)
    }

    fun requireText(): TextView {
        return binding.labelText
    }

    /**
     * Turns on uniform auto-sizing, then narrows it to 1 to 12 dip in 1 dip steps, so the text
     * shrinks to fit the label's bounds.
     */
    fun applyTextAdapterSize() {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            binding.labelText,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
        )
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            binding.labelText,
            1,
            12, 1, TypedValue.COMPLEX_UNIT_DIP
        )
    }

    /**
     * Clears only the TextView background; setTextAndBgColor can set it again.
     */
    fun hideBg() {
        binding.labelText.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Colors the part of the text on one side of the first slash. In left-to-right layouts it is
     * the part before it: for "3/10", idx is 1 and the span covers 0 to 1, coloring "3". In RTL it
     * is the part after it: the span runs from 2 to 4, coloring "10".
     */
    fun colorizeText(inputString: String, color: Int) {
        val ss1: Spannable = SpannableString(inputString)
        val idx = inputString.indexOf("/")
        if (idx != -1) {
            if (LanguageUtils.isRtl()) {
                val startingIndex = idx + 1
                val endingIndex = inputString.length
                if (startingIndex < 0 || startingIndex > endingIndex) {
                    binding.labelText.text = inputString
                } else if (startingIndex == endingIndex) {
                    binding.labelText.text = inputString
                } else {
                    ss1.setSpan(ForegroundColorSpan(color), startingIndex, endingIndex, 0)
                    binding.labelText.text = ss1
                }
            } else {
                ss1.setSpan(ForegroundColorSpan(color), 0, idx, 0)
                binding.labelText.text = ss1
            }
        } else {
            // With no slash there is no span, and the text is shown uncolored.
            binding.labelText.text = inputString
        }
    }

    fun setTextAndBgColor(textColor: Int, bgColor: Int) {
        binding.labelText.setTextColor(textColor)
        binding.labelText.setBackgroundColor(bgColor)
    }
}
