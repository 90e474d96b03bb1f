/*
 * Draws a jump button whose colours come from a colour code. setCode tints an oval background with
 * the theme's text7 attribute, colours the label with the code's border colour and tints the
 * border image with the code's colour. Until setCode is called, the layout keeps its inflated
 * colours.
 */
package com.zalsalix.ui.coursepath

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.JumpButtonBinding
import com.teltatro.utils.bussiness.ColorResources
import com.zalsalix.ext.requireAttrColor

class JumpIcon : FrameLayout {

    private val binding: JumpButtonBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate<JumpButtonBinding>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_jump_icon,
            this,
            true
        )
    }

    fun setCode(colorCode: Int) {

        // A drawable is fetched on each call. SRC_IN keeps its oval shape and alpha but replaces
        // its colour.
        val drawable = resources.getDrawable(R.drawable.roundoval_0)
        drawable.setColorFilter(requireAttrColor(context, R.attr.text7), PorterDuff.Mode.SRC_IN)
        binding.jumpLayout.background = drawable
        // Text and border take two different colours that ColorResources derives from the same
        // code.
        binding.jumpText.setTextColor(ColorResources.getBorderColor(context, colorCode))
        binding.border.imageTintList =
            ColorStateList.valueOf(ColorResources.getColorForCode(context, colorCode))

    }
}
