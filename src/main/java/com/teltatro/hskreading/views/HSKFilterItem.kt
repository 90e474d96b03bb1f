/*
 * Shows one selectable HSK level chip. bind stores the level, caches its colour and label and then
 * calls applyState. applyState then switches between the selected look (arrow, white text,
 * level-coloured background) and the theme's unselected colours.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.teltatro.R
import com.teltatro.databinding.HskFilterItemBinding
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.utils.bussiness.ColorResources
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.requireAttrColor

class HSKFilterItem :FrameLayout {
    private val binding : HskFilterItemBinding
    var itemLevel : Int = 0
    /**
     * Stays green until bind runs, so an applyState call made first paints a selected chip green.
     */
    private var  selectedColor = Color.GREEN
    constructor(context: Context) : this(context, null) {



    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.binding = DataBindingUtil.inflate(mInflater, R.layout.layout_hsk_filter_item, this, true)


    }

    fun bind(level: Int,selected: Boolean){
        this.itemLevel = level
        this.selectedColor = ColorResources.getColorForCode(context,HskReadingUtils.getLevelColorCode(itemLevel))
        binding.levelText.text = HskReadingUtils.getLevelLabel(itemLevel)
        applyState(selected)
    }

    /**
     * Uses the cached selectedColor, so switching selection needs no level lookup; call bind first
     * whenever the level changes.
     */
    fun applyState(selected: Boolean) {
        binding.levelArrow.changVisible(selected)
        binding.levelText.setTextColor(if(selected) Color.WHITE else context.requireAttrColor(R.attr.textColor2))
        binding.levelBg.setBackgroundColor(if(selected) selectedColor else context.requireAttrColor(R.attr.secondaryBackgroundColor))
    }
}
