/*
 * Small colored text tag that CoinItemCard uses as its equipment marker. The constructor and
 * resetColors apply the same default text and background colors. setColors overrides both with
 * values from the caller, and setTxtWhenEquipment sets the text.
 */
package com.teltatro.streak.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.SimpleTextBinding3
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

class ItemEquipmentTag : FrameLayout {
    /**
     * It is public and mutable, so callers can reach the text view directly.
     */
    var binding: SimpleTextBinding3

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.simple_text, this, true)
        binding.textView.setTextColor(requireColor(context, R.color.primeDarker))
        binding.textView.setBackgroundColor(requireAttrColor(context, R.attr.color_background_visual_enhance))
    }

    /**
     * updateDetail calls this before any recoloring, so a reused tag goes back to the defaults.
     */
    fun resetColors() {
        binding.textView.setTextColor(requireColor(context, R.color.primeDarker))
        binding.textView.setBackgroundColor(requireAttrColor(context, R.attr.color_background_visual_enhance))
    }




    /**
     * Both arguments are resolved color ints, not resource ids.
     */
    fun setColors(textColor: Int, bkColor: Int) {
        this.binding.textView.setTextColor(textColor)
        this.binding.textView.setBackgroundColor(bkColor)
    }


    fun setEquip(enabled: Boolean) {
        changVisible(this, enabled)
    }


    fun setTxtWhenEquipment(str:String) {
        binding.textView.setText(str)
    }
}
