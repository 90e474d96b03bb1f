/*
 * A text label inside a rounded, bordered container, with three size presets chosen by an XML
 * attribute or by apply. The constructor inflates the layout, reads the preset type and applies
 * it. The remaining methods set colors or hand out the inner views for direct changes.
 */
package com.zalsalix.ui.common

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.teltatro.AppResources
import com.teltatro.R
import com.teltatro.databinding.RoundedContainerBinding
import com.teltatro.views.widgets.RCRelativeLayout
import com.zalsalix.ext.getDp

class CornerTextLabel : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding =
            DataBindingUtil.inflate(inflater, R.layout.layout_corner_text_label, this, true)

        val typedArray =
            context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.CornerTextLabel)
        // Reads the preset type at index 0 of the styleable array; the default -1 matches no
        // preset, so the layout's own values stay.
        apply(typedArray.getInt(0, -1))
        typedArray.recycle()

    }


    private val binding: RoundedContainerBinding

    /**
     * Any value other than 1, 2 or 3 changes nothing. Presets only set values and never reset
     * others, so switching from 1 to 3 keeps the 10dp margins from 1 and adds 10dp padding.
     */
    fun apply(type: Int) {
        binding.run {
            when (type) {
                // Type 1 gives 5dp corners, a 1dp stroke, 10dp side margins, 12dp text and a 22dp
                // height. The margin cast requires the text view's parent to give it margin layout
                // params.
                1 -> {
                    container.radius = getDp(5)
                    container.strokeWidth = getDp(1)
                    (content.layoutParams as ViewGroup.MarginLayoutParams).run {
                        marginStart = getDp(10)
                        marginEnd = getDp(10)
                    }
                    content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    askContentHeight(22)
                }
                // Type 2 is the compact form, with 3dp corners, 5dp margins and an 18dp height.
                2 -> {
                    container.radius = getDp(3)
                    container.strokeWidth = getDp(1)
                    (content.layoutParams as ViewGroup.MarginLayoutParams).run {
                        marginStart = getDp(5)
                        marginEnd = getDp(5)
                    }
                    content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    askContentHeight(18)
                }
                // Type 3 has no stroke and uses inner padding instead of margins, so a text
                // background set later also covers the padding.
                3 -> {
                    container.radius = getDp(5)
                    container.strokeWidth = 0
                    content.setPadding(
                        getDp(10),
                        0,
                        getDp(10),
                        0
                    )
                    content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    askContentHeight(22)
                }

            }
        }

    }

    /**
     * Converts dp to pixels and writes the text view's layout height directly.
     */
    fun askContentHeight(dp: Int) {

        binding.content.run {
            layoutParams.height = getDp(dp)
        }


    }

    fun requireBoarder(): RCRelativeLayout {
        return binding.container
    }

    fun requireText(): TextView {
        return binding.content
    }

    /**
     * The background goes on the text view, not on the container.
     */
    fun setBgAndTextColor(textColor: Int, bgColor: Int) {
        binding.content.run {
            setTextColor(textColor)
            setBackgroundColor(bgColor)
        }
    }

    /**
     * Text and border share one color.
     */
    fun setStrokeAndTextColor(color: Int) {

        binding.run {
            content.setTextColor(color)
            container.setStrokeColor(color)
        }


    }

}
