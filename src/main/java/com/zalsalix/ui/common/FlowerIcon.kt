/*
 * An icon drawn over a tinted flower shape, both set up from XML attributes. The constructor reads
 * the icon resource, the two tint colors, a flip flag and an icon width, and applies them to the
 * two image views. The accessors expose those views for later changes.
 */
package com.zalsalix.ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.teltatro.AppResources
import com.teltatro.R
import com.teltatro.databinding.FlowerIconBinding2
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireColor

class FlowerIcon: FrameLayout {


    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding =
            DataBindingUtil.inflate(inflater, R.layout.layout_flower_icon, this, true)

        val typedArray = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.FlowerIcon)
        val icon = typedArray.getResourceId(1, R.drawable.icon_person)
        // The icon and flower tints both default to the ica_default color, so without attributes
        // they get the same tint.
        val iconColor = typedArray.getColor(2, requireColor(context,R.color.ica_default))
        val bgColor = typedArray.getColor(0, requireColor(context, R.color.ica_default))
        val isFlip = typedArray.getBoolean(4, false)
        // The default width is 22dp converted to pixels; an attribute value is already in pixels.
        val size = typedArray.getDimensionPixelSize(3, getDp(22))
        typedArray.recycle()


        // Flipping is a 180 degree rotation of the icon only, not of the flower.
        binding.iconView.rotation = if (isFlip) 180f else 0f
        binding.iconView.imageTintList = ColorStateList.valueOf(iconColor)
        binding.flowerView.imageTintList = ColorStateList.valueOf(bgColor)
        binding.iconView.setImageResource(icon)

        binding.iconView.run {
            // Only the width is set; the height comes from the layout.
            layoutParams.width = size
        }


    }

    private val binding: FlowerIconBinding2

    fun requireFlower(): ImageView {
        return binding.flowerView
    }

    fun requireIcon(): ImageView {
        return binding.iconView
    }


}
