/*
 * A full-width header filled with one color, from the theme's colorMain by default or from a color
 * code passed to apply. Its height can extend under the status bar. The constructor inflates the
 * layout, paints the default color, and then sizes the gradient view from the attributes.
 */
package com.zalsalix.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.teltatro.AppResources
import com.teltatro.R
import com.teltatro.databinding.GradientLayoutBinding
import com.teltatro.utils.bussiness.ColorResources
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getStatusBarHeight
import com.zalsalix.ext.requireAttrColor

class HeaderCurtain : FrameLayout {
    private val binding: GradientLayoutBinding

    constructor(context: Context) : this(context, null) {

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate<GradientLayoutBinding>(inflater, R.layout.layout_header_curtain, this, true)

        val ta = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.HeaderCurtain)

        val statusBar = ta.getBoolean(AppResources.StyleableAttrs.HeaderCurtain_statusbar, true)
        // Height defaults to getDp(44). With statusbar true, which is the default, the status bar
        // height is added further down, so a 44dp header grows by exactly that height.
        val height = ta.getDimensionPixelSize(AppResources.StyleableAttrs.HeaderCurtain_height, getDp(44))
        apply(null)
        ta.recycle()

        binding.gradientLayout.layoutParams.height = height + if (statusBar) getStatusBarHeight(context) else 0
    }

    /**
     * Null keeps colorMain at both ends. A resource id is turned into one color by ColorResources
     * and used for both ends, so the result is a single flat color either way.
     */
    fun apply(gradientResId: Int?) {
        var startColor: Int = context.requireAttrColor(R.attr.colorMain)
        var endColor: Int = context.requireAttrColor(R.attr.colorMain)

        if (gradientResId != null) {
            startColor = ColorResources.getColorForCode(context, gradientResId)
            endColor = startColor
        }

        binding.gradientLayout.setGradient(startColor, endColor, 1.0F, 0.0F, 2)
    }
}
