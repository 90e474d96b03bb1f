/*
 * Inflates the price options layout, which holds a one-month, a middle and a twelve-month option.
 * The view then sizes and positions that layout in code. Callers pick a mode with the helpers:
 * margins, full width, or centered with only the yearly option shown. setPP switches every option
 * between regular and premium plus. Banner state is cleared with resetState, and getPriceLayout
 * puts the banner back on the yearly option.
 */
package com.teltatro.premium

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.PriceOptionsBinding
import com.teltatro.utils.ScreenUtils

/**
 * Price options for one month, three (or, for premium plus, six) months and twelve months,
 * plus a few layout helpers.
 */
class PlanPriceView : FrameLayout {
    val binding: PriceOptionsBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_price_layout, this, true)

        val params = binding.layoutHolder.layoutParams
        // The holder width is the screen width minus 60 dp, set in code rather than in the layout
        // XML.
        params.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(60f)
        binding.layoutHolder.layoutParams = params
    }

    fun resetState() {
        binding.oneMonth.setBanner(false)
        binding.months.setBanner(false)
        binding.year.setBanner(false)
    }

    fun setMargins(left: Float, right: Float) {
        // Inside a FrameLayout subclass, LayoutParams means FrameLayout.LayoutParams, so the cast
        // fails if the holder sits in a parent with other params.
        val params = binding.layoutHolder.layoutParams as LayoutParams
        params.marginStart = ScreenUtils.dpToPx(left)
        params.marginEnd = ScreenUtils.dpToPx(right)
        binding.layoutHolder.layoutParams = params
    }

    fun setFullWidth() {
        val params = binding.layoutHolder.layoutParams
        // Widens the holder to the screen width minus 30 dp, 30 dp wider than the width set in the
        // constructor.
        params.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30f)
        binding.layoutHolder.layoutParams = params
    }

    /** Shows only the twelve-month option, centered vertically. */
    fun setCentered() {
        binding.oneMonth.visibility = View.GONE
        binding.months.visibility = View.GONE
        binding.year.applyCompactLayout()

        // The root is the child inflated into this frame, so its params are frame params and the
        // gravity centers it within this view.
        val centerParams = binding.root.layoutParams as LayoutParams
        centerParams.gravity = Gravity.CENTER_VERTICAL
        binding.root.layoutParams = centerParams
    }

    /** Sets the banner on the twelve-month option and returns it. */
    fun getPriceLayout(): PriceLayout = binding.year.setBanner(true)

    fun setPP(isPP: Boolean) {
        binding.oneMonth.setPremiumPlus(isPP)
        binding.months.setPremiumPlus(isPP)
        binding.year.setPremiumPlus(isPP)
        // The yearly option always shows the best-value mark, whichever plan family is chosen.
        binding.year.setBestValueVisible(true)
        binding.year.setMonths(12)
        // The middle option covers 6 months for premium plus and 3 otherwise; for example,
        // setPP(false) labels it 3.
        binding.months.setMonths(if (isPP) 6 else 3)
    }
}
