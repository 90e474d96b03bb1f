/*
 * Shows one outlined text label, either as a neutral tag through bindContent or as a level badge
 * through setLevel, where HskReadingUtils supplies the text and color code and ColorResources
 * turns that code into colors. Both methods write to the same inflated label, so the last call
 * decides its text and text color. setLevel does not touch the stroke, so a stroke set earlier by
 * bindContent stays.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.StateLabelBinding2
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.utils.bussiness.ColorResources
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

class HskLevelView : FrameLayout {
    private val binding: StateLabelBinding2

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
            R.layout.filter_tag_view,
            this,
            true
        )
        // Children may draw past this frame's edges instead of being clipped at its bounds.
        clipChildren = false
    }

    fun bindContent(content: String, minWidth: Int?) {
        binding.label.setContent(content)
        binding.label.let {
            it.setTextColor(context.requireAttrColor(2130969032))
            // darkModeValue picks one of the two greys for the stroke, depending on the current
            // light or dark mode.
            val bc = darkModeValue(
                Color.parseColor("#cbcbcb"),
                Color.parseColor("#666666")
            )
            it.setLabelStroke(2, bc)
            it.setTextBackgroundColor(context.requireColor(android.R.color.transparent))
        }
        // A null minWidth leaves the label's current minimum width unchanged.
        minWidth?.let {
            binding.label.setLabelMinWidth(it)
        }

    }

    fun setLevel(level: Int) {
        // The one color code feeds both the text color and the background, so the two always come
        // from the same entry.
        val finalColorIndex = HskReadingUtils.getLevelColorCode(level)
        binding.label.setContent(HskReadingUtils.getLevelLabel(level))
        binding.label.let {
            it.setTextColor(ColorResources.getColorForCode(context, finalColorIndex))
            it.setTextBackgroundColor(ColorResources.getTitleColor(context, finalColorIndex))
        }
    }

}
