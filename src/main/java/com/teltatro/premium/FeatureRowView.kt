/*
 * Inflates the premium info cell layout into this frame and fills it in. The row text comes once
 * from the first attribute of the BG styleable at construction. The icons, their tints and the
 * divider come from setters that callers invoke afterwards. Each setter writes straight to the
 * shared binding.
 */
package com.teltatro.premium

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.PremiumInfoBinding
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

/** A premium feature row: a title with a first and a second cell. */
class FeatureRowView : FrameLayout {
    val binding: PremiumInfoBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_premium_info_cell, this, true)

        val attributes = context.obtainStyledAttributes(set, R.styleable.BG)
        // Reads the first attribute of the BG styleable as the row text, falling back to an empty
        // string when the XML leaves it unset.
        val text = attributes.getString(0) ?: ""
        binding.content.text = text
        // The typed array must be recycled once the value has been read.
        attributes.recycle()
    }

    fun setIconTints(firstColor: Int, secondColor: Int) {
        binding.firstImage.imageTintList = ColorStateList.valueOf(firstColor)
        binding.secondImage.imageTintList = ColorStateList.valueOf(secondColor)
    }

    fun setLastOne(isLastOne: Boolean) {
        // The divider shows under every row except the last, so the final row has no separator
        // below it.
        changVisible(binding.divider, !isLastOne)
    }

    fun setParams(params: FeatureRowParams) {
        // The two branches are not symmetric: true reveals only the first text, while false
        // removes the whole first cell, including its image.
        if (params.showFirstText) {
            visible(binding.firstText)
        } else {
            gone(binding.firstCell)
        }
        binding.firstImage.setImageResource(params.fistImg)
        binding.secondImage.setImageResource(params.secondImg)
    }

    class FeatureRowParams(val fistImg: Int, val secondImg: Int) {
        var showFirstText = false
    }
}
