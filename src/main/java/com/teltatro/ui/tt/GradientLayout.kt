/*
 * FrameLayout that paints its background as a GradientDrawable of two or three colors, each with
 * an optional alpha, along one of six directions and with one corner radius. The XML constructor
 * reads these values from styleable attributes and applies them only in MODE_ONE. Code can later
 * replace the background through setGradient, applyParams, the theme-attribute presets or
 * setStreakBg. cornerRadius is the state they share: setGradient reads it, applyParams overwrites
 * it first, and the other entry points keep whatever value it already holds.
 */
package com.teltatro.ui.tt

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.teltatro.AppResources
import com.teltatro.R
import com.teltatro.data.bean.proguard.DayStreak
import com.zalsalix.ext.alpha
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

class GradientLayout : FrameLayout {

    /**
     * Radius in pixels for every drawable setGradient builds. It comes from the br_corner
     * dimension attribute or from applyParams.
     */
    private var cornerRadius = 0f

    companion object {
        const val ORIENTATION_LEFT_RIGHT = 1
        const val ORIENTATION_TOP_BOTTOM = 2
        const val ORIENTATION_TR_BL = 3
        const val ORIENTATION_BR_TL = 4
        const val ORIENTATION_BL_TR = 5
        const val ORIENTATION_TL_BR = 6

        /**
         * In MODE_ONE the constructor builds the background from attributes. Any other mode leaves
         * the view's existing background untouched.
         */
        const val MODE_ONE = 1
        const val MODE_TWO = 2
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr, 0
    ) {
        val a =
            context.obtainStyledAttributes(
                attrs,
                AppResources.StyleableAttrs.GradientLayout
            )
        val colorFrom = a.getColor(
            AppResources.StyleableAttrs.GradientLayout_br_from_color,
            Color.TRANSPARENT
        )
        val colorTo = a.getColor(
            AppResources.StyleableAttrs.GradientLayout_br_to_color,
            Color.TRANSPARENT
        )
        val colorCenter = a.getColor(
            AppResources.StyleableAttrs.GradientLayout_br_center_color,
            Color.TRANSPARENT
        )
        val alphaFrom = a.getFloat(AppResources.StyleableAttrs.GradientLayout_br_from_alpha, 1.0f)
        val alphaTo = a.getFloat(AppResources.StyleableAttrs.GradientLayout_br_to_alpha, 1.0f)
        val alphaCenter =
            a.getFloat(AppResources.StyleableAttrs.GradientLayout_br_center_alpha, 1.0f)
        val orientation = a.getInt(
            AppResources.StyleableAttrs.GradientLayout_br_orientation,
            ORIENTATION_TOP_BOTTOM
        )
        val clickable = a.getBoolean(AppResources.StyleableAttrs.GradientLayout_br_clickable, false)
        val mode = a.getInt(AppResources.StyleableAttrs.GradientLayout_br_mode, MODE_ONE)
        cornerRadius = a.getDimension(AppResources.StyleableAttrs.GradientLayout_br_corner, 0f)
        a.recycle()

        if (mode == MODE_ONE) {
            // The attribute default for the center color is transparent, and that value is read as
            // "no center", so a two-color gradient is built. A center color of exactly
            // Color.TRANSPARENT therefore cannot be requested from XML.
            if (colorCenter == Color.TRANSPARENT) {
                setGradient(colorFrom, colorTo, alphaFrom, alphaTo, orientation)
            } else {
                setGradient(colorFrom, colorTo, alphaFrom, alphaTo, orientation, colorCenter, alphaCenter)
            }
        }

        if (clickable) {
            // When br_clickable is true, the empty listener makes the view consume taps so they do
            // not reach views behind it.
            setOnClickListener {  }
        }
    }

    /**
     * colorCenter and corner are optional and set after construction. applyParams passes no center
     * alpha, so a center color is drawn at alpha 1, and a null corner resets the radius to 0.
     */
    class GradientParams(
        val colorFrom: Int,
        val colorTo: Int,
        val alphaFrom: Float,
        val alphaTo: Float,
        val orientation: Int,
    ) {
        var colorCenter: Int? = null
        var corner: Float? = null
    }

    fun setGradient(
        colorFrom: Int,
        colorTo: Int,
        alphaFrom: Float,
        alphaTo: Float,
        orientation: Int,
        colorCenter: Int? = null,
        alphaCenter: Float = 1.0f
    ) {
        // An alpha of exactly 1 keeps the color as given, and any other value goes through the
        // alpha extension. With a center color, GradientDrawable spreads the three colors evenly,
        // with the center color at the midpoint.
        val startColor: Int = if (alphaFrom == 1f) colorFrom else colorFrom.alpha(alphaFrom)
        val endColor: Int = if (alphaTo == 1f) colorTo else colorTo.alpha(alphaTo)
        val colors: IntArray
        if (colorCenter == null) {
            colors = intArrayOf(
                startColor,
                endColor
            )
        } else {
            val centerColor = if (alphaCenter == 1f) colorCenter else colorCenter.alpha(alphaCenter)
            colors = intArrayOf(
                startColor,
                centerColor,
                endColor
            )
        }
        // ORIENTATION_LEFT_RIGHT has no branch of its own. It falls to LEFT_RIGHT, as does any
        // unknown value such as 0 or 7.
        val ori: GradientDrawable.Orientation = when (orientation) {
            ORIENTATION_TOP_BOTTOM -> GradientDrawable.Orientation.TOP_BOTTOM
            ORIENTATION_TR_BL -> GradientDrawable.Orientation.TR_BL
            ORIENTATION_BR_TL -> GradientDrawable.Orientation.BR_TL
            ORIENTATION_BL_TR -> GradientDrawable.Orientation.BL_TR
            ORIENTATION_TL_BR -> GradientDrawable.Orientation.TL_BR
            else -> GradientDrawable.Orientation.LEFT_RIGHT
        }
        val shape = GradientDrawable(ori, colors)
        // The radius is read here, so a caller that wants a new radius must set cornerRadius
        // before calling setGradient, as applyParams does.
        shape.cornerRadius = cornerRadius
        setBackground(shape)
    }

    /**
     * Overwrites the shared radius before drawing, so applying params without a corner clears a
     * radius set earlier by XML or another call.
     */
    fun applyParams(param: GradientParams) {
        this.cornerRadius = param.corner ?: 0f
        this.setGradient(param.colorFrom, param.colorTo, param.alphaFrom, param.alphaTo, param.orientation, param.colorCenter)
    }

    fun applyPrimaryGradient() {
        // All three colors come from theme attributes, so the result follows the current theme.
        // The corner radius is left as it is.
        this.setGradient(requireAttrColor(context, R.attr.primaryGradientStart), requireAttrColor(context, R.attr.primaryGradientEnd), 1f, 1f, ORIENTATION_TOP_BOTTOM, requireAttrColor(context, R.attr.primaryGradientCenter), 1f)
    }

    fun applySecondaryGradient() {
        // Uses secondaryGradientStart for both ends, so the ends differ only in the alpha passed:
        // 1 at the top and 0 at the bottom. applyAccentGradient below does the same with
        // accentGradientStart.
        this.setGradient(requireAttrColor(context, R.attr.secondaryGradientStart), requireAttrColor(context, R.attr.secondaryGradientStart), 1f, 0f, ORIENTATION_TOP_BOTTOM)
    }

    fun applyAccentGradient() {
        this.setGradient(requireAttrColor(context, R.attr.accentGradientStart), requireAttrColor(context, R.attr.accentGradientStart), 1f, 0f, ORIENTATION_TOP_BOTTOM)
    }

    /**
     * Picks the background by info.state: 2, 3, and 0 or 1 each have a branch, and any other state
     * leaves the background unchanged. Branches that go through applyParams reset the corner
     * radius to 0. The 365-day branch calls setGradient directly and keeps the existing radius.
     */
    fun setStreakBg(info: DayStreak) {
        if (info.state == 2) {
            val startColor = requireColor(context, R.color.bg_streak_unlock_start)
            val endColor = requireColor(context, R.color.bg_streak_lock_end)
            this.applyParams(GradientParams(startColor, endColor, 1f, 1f, ORIENTATION_TOP_BOTTOM))
        } else if (info.state == 3) {
            // Only the exact millType "streak_365x_day" gets the three-color diagonal from
            // top-left to bottom-right. Other state-3 streaks get a two-color gradient from
            // top-right to bottom-left.
            if (info.millType == "streak_365x_day") {
                val startColor = requireColor(context, R.color.bg_streak_unlock_365_end)
                val endColor = requireColor(context, R.color.bg_streak_unlock_365_start)
                val centerColor = requireColor(context, R.color.bg_streak_unlock_center)
                this.setGradient(startColor, endColor, 1f, 1f, ORIENTATION_TL_BR, centerColor)
            } else {
                val startColor = requireColor(context, R.color.bg_streak_unlock_start)
                val endColor = requireColor(context, R.color.bg_streak_unlock_end)
                this.applyParams(GradientParams(startColor, endColor, 1f, 1f, ORIENTATION_TR_BL))
            }
        } else if (listOf(0, 1).contains(info.state)) {
            if (info.dayBeforeProtected) {
                // Passing the same color for both ends gives a flat fill; darkModeValue chooses
                // which of the two color resources is used.
                val startColor = requireColor(context, darkModeValue(R.color.bg_streak_protected, R.color.bg_streak_protected_dark))
                val endColor = requireColor(context, darkModeValue(R.color.bg_streak_protected, R.color.bg_streak_protected_dark))
                this.applyParams(GradientParams(startColor, endColor, 1f, 1f, ORIENTATION_TOP_BOTTOM))
            } else {
                val startColor = requireColor(context, R.color.bg_streak_lock_end)
                val endColor = requireColor(context, R.color.bg_streak_lock_end)
                // The lock color at alpha 0.05 on both ends gives a faint flat tint.
                this.applyParams(GradientParams(startColor, endColor, 0.05f, 0.05f, ORIENTATION_TOP_BOTTOM))
            }
        }
    }
}
