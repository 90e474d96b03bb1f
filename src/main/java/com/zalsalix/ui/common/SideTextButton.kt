/*
 * Compound button showing an icon beside a text label, configured from XML attributes in the
 * constructor and changeable later. The text colour and icon tint are set together through
 * setButtonColor.
 */
package com.zalsalix.ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.teltatro.AppResources
import com.teltatro.R
import com.teltatro.databinding.ContentIconBinding
import com.zalsalix.ext.invisible
import com.zalsalix.ext.requireColor

class SideTextButton : FrameLayout {
    private val binding: ContentIconBinding

    constructor(context: Context) : this(context, null)
    /**
     * Styled attributes are read by index: 0 is the colour (color_p when absent), 1 the icon, 2
     * whether to turn the icon 180 degrees, and 3 the label. The TypedArray is recycled after its
     * last read.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.side_text_button, this, true)

        val ta = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.SideTextButtonAttrs)
        val text = ta.getString(3)
        val iconDrawable = ta.getDrawable(1)
        val iconRotation = ta.getBoolean(2, false)
        val iconColor = ta.getColor(0, context.requireColor(R.color.color_p))

        binding.content.text = text

        binding.icon.setImageDrawable(iconDrawable)
        binding.icon.rotation = if (iconRotation) 180F else 0F

        setButtonColor(iconColor)

        ta.recycle()
    }


    /**
     * This is a Boolean overload beside View.setRotation(Float). true turns only the icon to 180
     * degrees and false turns it back to 0; the view itself is not rotated.
     */
    fun setRotation(rotated: Boolean) {
        binding.icon.rotation = if (rotated) 180F else 0F
    }

    fun setButtonColor(color: Int) {
        binding.content.setTextColor(color)
        binding.icon.imageTintList =  ColorStateList.valueOf(color)
    }

    fun requireText(): TextView {
        return binding.content
    }

    fun setContentAndSrc(text:Int,icon:Int){
        binding.content.setText(text)
        binding.icon.setImageResource(icon)
    }
    fun cancelCapital(){
        binding.content.isAllCaps = false
    }
    fun hideContent(){
        binding.content.invisible()
    }
}
