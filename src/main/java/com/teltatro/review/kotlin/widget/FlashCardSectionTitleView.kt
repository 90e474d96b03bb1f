/*
 * Draws an uppercase, secondary-coloured section title with a short rounded accent bar painted
 * behind the start of its text. The text styling is set once in the constructor. The bar is
 * rebuilt on every draw from the current primary theme colour, and the normal text drawing then
 * runs over it.
 */
package com.teltatro.review.kotlin.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.ColorUtils
import com.teltatro.R
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.zalsalix.ext.requireAttrColor

class FlashCardSectionTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setIncludeFontPadding(false)
        setAllCaps(true)
        // The dimension is already in pixels, so COMPLEX_UNIT_PX stops it from being scaled a
        // second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_sm))
        setTextColor(context.requireAttrColor(R.attr.secondaryText))
        PinyinTypefaceHelper.getInstance(context).setNormalTypeface(this)
    }

    override fun onDraw(canvas: Canvas) {
        // Rounded accent bar that fades out behind the start of the title text
        val displayMetrics = resources.displayMetrics
        val barStart = paddingLeft.toFloat()
        val barEnd = barStart + 35f * displayMetrics.density
        val barTop = paddingTop + 9.5f * displayMetrics.density
        val color = context.requireAttrColor(R.attr.primaryColor)
        // Fades from the full colour at the bar's start to alpha 26 of 255 at its end, and CLAMP
        // holds the end colours beyond that span. At density 3 the bar is 105 px wide.
        paint.shader = LinearGradient(
            barStart,
            0f,
            barEnd,
            0f,
            color,
            ColorUtils.setAlphaComponent(color, 26),
            Shader.TileMode.CLAMP
        )
        // This is half of the 7dp bar height, so both ends of the bar are fully rounded.
        val radius = 3.5f * displayMetrics.density
        canvas.drawRoundRect(
            barStart,
            barTop,
            barEnd,
            barTop + 7f * displayMetrics.density,
            radius,
            radius,
            paint
        )
        // Runs after the bar is drawn, so the title text lands on top of it.
        super.onDraw(canvas)
    }
}
