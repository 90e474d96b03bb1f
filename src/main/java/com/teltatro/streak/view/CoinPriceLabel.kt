/*
 * Price label made of a text and an icon, used by the shop cards and the purchase button to show a
 * coin amount or a Free label. Each method changes only the views it names. A color set by
 * setActive, setTextWarning or highlightText stays until another of them is called.
 */
package com.teltatro.streak.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.TextIconBinding
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

class CoinPriceLabel : FrameLayout {
    private val binding: TextIconBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_coin_price_label, this, true)
    }

    fun setActive(enabled: Boolean) {
        if (enabled) {
            binding.icon.alpha = 1f
            binding.contentText.setTextColor(requireAttrColor(context, R.attr.color_text_normal))
        } else {
            binding.icon.alpha = 0.5f
            binding.contentText.setTextColor(requireAttrColor(context, R.attr.color_text_lighter))
        }
    }

    fun setTextWarning() {
        binding.contentText.setTextColor(requireColor(context, R.color.warningDarker))
    }

    /**
     * No method here makes the icon visible again once it is hidden; setCoinAmount and
     * showFreeLabel only swap its image.
     */
    fun hideIcon() {
        gone(binding.icon)
    }

    fun showFreeLabel() {
        binding.contentText.setText(R.string.free)
        binding.icon.setImageResource(R.drawable.streak_free)
    }

    /**
     * The text is the plain decimal number, so 120 becomes "120", with no grouping.
     */
    fun setCoinAmount(num: Int) {
        binding.contentText.text = num.toString()
        binding.icon.setImageResource(R.drawable.ic_coin)
    }

    fun highlightText() {
        binding.contentText.setTextColor(requireAttrColor(context, R.attr.color_text_normal))
    }
}
