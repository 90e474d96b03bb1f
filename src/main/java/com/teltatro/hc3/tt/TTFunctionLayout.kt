/*
 * Provides a header overlay with rotation and report icons. The constructor inflates
 * layout_tt_function directly into this FrameLayout and sets the rotation icon's visibility from
 * whether the device is a tablet. setReport and setRotate replace each icon's click listener with
 * a callback. tintIcons gives both icons and a HeaderBar's back button one shared tint.
 */
package com.teltatro.hc3.tt

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.ReportRotateBinding
import com.teltatro.profile.view.HeaderBar
import com.teltatro.utils.common.DeviceUtils
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

class TTFunctionLayout : FrameLayout {

    /**
     * Delegating to the two-argument constructor ensures the private binding is assigned whichever
     * constructor is used.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet ?) : super(context, set) {
        val inflateService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater

        binding = DataBindingUtil.inflate(
            inflateService,
            R.layout.layout_tt_function,
            this,
            true
        )

        binding.rotation.changVisible(
            !DeviceUtils.isTablet(context)
        )
    }

    fun tintIcons(headerBar: HeaderBar, selected: Boolean) {
        // When selected, the tint is the fixed g6 color; otherwise it is the theme's
        // titleTextColor attribute, so the unselected tint follows the current theme.
        val color = if (selected) {
            context.requireColor(R.color.g6)
        } else {
            context.requireAttrColor(R.attr.titleTextColor)
        }
        val icons = listOf(
            headerBar.getBackButton(),
            binding.rotation,
            binding.report
        )

        icons.forEach {
            it.imageTintList = ColorStateList.valueOf(color)
        }
    }

    fun setReport(
        cb: Function0<Unit>
    ) {
        binding.report.setOnClickListener {
            cb.invoke()
        }
    }

    fun setRotate(
        cb: Function0<Unit>
    ) {
        binding.rotation.setOnClickListener {
            cb.invoke()
        }
    }

    private val binding: ReportRotateBinding
}
