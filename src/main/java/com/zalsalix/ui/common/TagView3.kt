/*
 * Rounded tag card holding an icon and a short text. The constructor sets the base shape, then
 * either applies a numbered preset from the bkType attribute or, when none is given, colours the
 * background with the styleType contrast colour. apply holds the presets, and the setters below
 * change text, icon and colours later. Nothing resets earlier changes, so the calls add up.
 */
package com.zalsalix.ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import com.teltatro.AppResources
import com.teltatro.R
import com.teltatro.databinding.TagBinding
import com.teltatro.utils.common.ThemeResources
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

/**
 * The one-argument constructor passes null attrs, so every attribute below takes its default.
 */
class TagView3(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    private val binding: TagBinding

    constructor(context: Context): this(context, null)
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_tag_view_3, this, true)

        // Base look is 16.getDp corners, no shadow and the tag_bk drawable as foreground. Presets
        // 1, 4, 6 and 7 later shrink the corners to 5.getDp.
        radius = 16.getDp.toFloat()


        cardElevation = 0f
        foreground = context.getDrawable(R.drawable.tag_bk)

        // Attributes by index: 3 is the text, 2 the icon, 1 styleType (0 by default) and 0 bkType
        // (-1 when absent, meaning no preset). They are copied out before recycle.
        val typed = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.TagView3Attrs)
        val contentStr = typed.getString(3)
        val imgDrawable = typed.getDrawable(2)
        val styleType = typed.getInt(1, 0)
        val bkType = typed.getInt(0, -1)
        typed.recycle()

        binding.tagContent.text = contentStr
        binding.tagIcon.setImageDrawable(imgDrawable)
        // With a preset, colours come from apply alone, so presets 1, 6 and 7 leave the background
        // as it is.
        if (bkType != -1) {
            apply(bkType)
        } else {
            setTagBackground(ThemeResources.getContrastColor(context, styleType))
        }
    }

    /**
     * Within this class, apply(Int) resolves to this member rather than Kotlin's scope function,
     * and unlisted values do nothing. For example, 6 hides the icon and sets 5.getDp corners, a
     * 22.getDp height, 12dp text and 10.getDp side margins. 7 does the same, and 1 does the same
     * but keeps the icon.
     */
    fun apply(bkType: Int) {
        when(bkType) {
            1 -> {
                radius = 5.getDp.toFloat()
                binding.container.layoutParams.height= 22.getDp
                binding.tagContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12F)

                binding.tagContent.layoutParams.let {
                    (it as ViewGroup.MarginLayoutParams).run {
                        marginStart = 10.getDp
                        marginEnd = 10.getDp
                    }
                }
            }
            // darkModeValue picks the failure pair in opposite order for background and text, so
            // the text always takes the other colour of the pair. The icon gets the text colour.
            2 -> {
                val backColor = context.requireColor(darkModeValue(R.color.failure,R.color.failure_light))
                val contentColor = context.requireColor(darkModeValue(R.color.failure_light,R.color.failure))
                setTagBackground(backColor)
                setTagTextColor(contentColor)
                setTagIconTint(contentColor)
            }
            3 -> {
                binding.tagIcon.gone()
                binding.tagContent.layoutParams.let {
                    (it as ViewGroup.MarginLayoutParams).run {
                        marginStart = 15.getDp
                        marginEnd = 15.getDp
                    }
                }
                setTagBackground(context.requireAttrColor(R.attr.progress_bg))
                setTagTextColor(context.requireAttrColor(R.attr.textColorDes))
            }
            // Same shape as 6 but leaves the text size alone, and adds progress_bg with text_c_4.
            4 -> {
                binding.tagIcon.gone()
                radius = 5.getDp.toFloat()
                binding.container.layoutParams.height= 22.getDp
                binding.tagContent.layoutParams.let {
                    (it as ViewGroup.MarginLayoutParams).run {
                        marginStart = 10.getDp
                        marginEnd = 10.getDp
                    }
                }
                setTagBackground(context.requireAttrColor(R.attr.progress_bg))
                setTagTextColor(context.requireAttrColor(R.attr.text_c_4))
            }
            // The 60.getDp minimum width keeps a short label from making a narrow tag.
            5 -> {
                binding.tagIcon.gone()

                binding.tagContent.minimumWidth = 60.getDp

                binding.tagContent.layoutParams.let {
                    (it as ViewGroup.MarginLayoutParams).run {
                        marginStart = 10.getDp
                        marginEnd = 10.getDp
                    }
                }
                setTagBackground(context.requireAttrColor(R.attr.tag5_bg))

                setTagTextColor(context.requireColor(R.color.color_p))
            }
            6 -> {
                radius = 5.getDp.toFloat()
                binding.tagIcon.gone()
                binding.container.layoutParams.height= 22.getDp
                binding.tagContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12F)
                binding.tagContent.layoutParams.let {
                    (it as ViewGroup.MarginLayoutParams).run {
                        marginStart = 10.getDp
                        marginEnd = 10.getDp
                    }
                }
            }
            7 -> {
                radius = 5.getDp.toFloat()
                binding.tagIcon.gone()
                binding.container.layoutParams.height= 22.getDp
                binding.tagContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12F)
                binding.tagContent.layoutParams.let {
                    (it as ViewGroup.MarginLayoutParams).run {
                        marginStart = 10.getDp
                        marginEnd = 10.getDp
                    }
                }
            }
        }
    }

    fun setContentAndIcon(textRes: Int, iconRes: Int) {
        binding.tagContent.setText(textRes)
        binding.tagIcon.setImageResource(iconRes)
    }

    fun setContent(string: String) {
        binding.tagContent.text = string
    }

    fun setContent(res: Int) {
        binding.tagContent.setText(res)
    }

    /**
     * strRes is a String and is shown as the text. The icon is hidden, and both side margins take
     * the same value, 15.getDp unless given.
     */
    fun onlyShowContent(strRes: String, margin: Int = 15.getDp) {
        binding.tagIcon.gone()
        binding.tagContent.layoutParams.let {
            (it as ViewGroup.MarginLayoutParams).run {
                marginStart = margin
                marginEnd = margin
            }
        }
        binding.tagContent.text = strRes
    }

    /**
     * Uses the CardView background colour, so the colour follows the rounded corners.
     */
    fun setTagBackground(color: Int) {
        setCardBackgroundColor(color)
    }

    fun setTagTextColor(color: Int) {
        binding.tagContent.setTextColor(color)
    }

    fun setTagIconTint(color: Int) {
        binding.tagIcon.imageTintList = ColorStateList.valueOf(color)
    }
}
