/*
 * Inflates one text view inside a frame and sets it up for body text: normal hyphenation, simple
 * line breaking, and a text direction fixed from the app language. setContent styles the text with
 * the highlight extension in the app main color. applyBoldStyle turns the same text into a larger
 * bold line.
 */
package com.teltatro.grammarcard.view

import android.content.Context
import android.graphics.Typeface
import android.text.Layout
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.ContentTextBinding2
import com.teltatro.utils.LanguageUtils
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireHighlightColor
import com.zalsalix.ext.highlight

class EmphasisTextView : FrameLayout {

    private val binding: ContentTextBinding2

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_g_plain_content, this, true)
        binding.content.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL
        binding.content.breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        // Direction is chosen only here at construction, so a later language change affects only
        // views created afterward.
        if (LanguageUtils.isRtl()) {
            binding.content.textDirection = TEXT_DIRECTION_RTL
        } else {
            binding.content.textDirection = TEXT_DIRECTION_LTR
        }
    }

    fun setContent(string: String) {
        binding.content.text = string.highlight(context.requireHighlightColor(R.color.app_main_color))
    }

    /**
     * Sets the color, bold weight and size together. The size is in DIP rather than SP, so 18 does
     * not follow the user's font-scale setting.
     */
    fun applyBoldStyle() {
        binding.content.setTextColor(context.requireAttrColor(R.attr.app_black))
        binding.content.setTypeface(null, Typeface.BOLD);
        binding.content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f)
    }

}
