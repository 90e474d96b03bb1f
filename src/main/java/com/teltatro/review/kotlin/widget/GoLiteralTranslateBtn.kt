/*
 * Wraps an inflated layout of two icons and a label, and lets the caller switch all three between
 * the primary colour and a disabled grey. The two methods differ only in the colour resource they
 * apply.
 */
package com.teltatro.review.kotlin.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.ChoiceBindingBase
import com.zalsalix.ext.requireColor

class GoLiteralTranslateBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Attached directly to this FrameLayout, so the inflated layout becomes its child.
     */
    private val binding: ChoiceBindingBase = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.layout_go_liter_translate_btn,
        this,
        true
    )

    fun applyActiveTint() {
        val color = context.requireColor(R.color.colorPrimary)
        // Both icons share one tint list, so every view state shows the same colour.
        val tint = ColorStateList.valueOf(color)
        binding.startIcon.imageTintList = tint
        binding.endIcon.imageTintList = tint
        binding.label.setTextColor(color)
    }

    fun applyInactiveTint() {
        val color = context.requireColor(R.color.disabledGray)
        val tint = ColorStateList.valueOf(color)
        binding.startIcon.imageTintList = tint
        binding.endIcon.imageTintList = tint
        binding.label.setTextColor(color)
    }
}
