/*
 * Fits the view's child at index 0 into the available width by scaling it down, never up.
 * onMeasure measures the child at its natural size and stores a factor in _scale. onLayout then
 * gives the child its full natural bounds and applies that factor as scaleX and scaleY. The child
 * therefore draws at the reduced size, while this view reports only the scaled footprint.
 */
package com.teltatro.zalnevio.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.ceil

class Tone8PartsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var _scale = 1f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val child = getChildAt(0)
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

        val availableWidth = when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.UNSPECIFIED -> Int.MAX_VALUE
            else -> (MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight).coerceAtLeast(0)
        }

        // Scale the child down to fit the available width, never up
        _scale = when {
            // For example, an available width of 300 and a child 400 wide give a scale of 0.75. A
            // child 200 tall then reports 150. A child with zero width keeps a scale of 1.
            child.measuredWidth != 0 -> {
                (availableWidth / child.measuredWidth.toFloat()).coerceAtMost(1f)
            }
            else -> 1f
        }

        // ceil rounds the scaled size up, so a fractional pixel is never cut off.
        val contentWidth = paddingLeft + paddingRight + ceil(_scale * child.measuredWidth.toFloat()).toInt()
        val contentHeight = paddingTop + paddingBottom + ceil(_scale * child.measuredHeight.toFloat()).toInt()
        setMeasuredDimension(
            resolveSize(contentWidth, widthMeasureSpec),
            resolveSize(contentHeight, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val child = getChildAt(0)
        // A top-left pivot makes the scaled drawing start at the child's layout origin, so the
        // centering offset below matches what is seen.
        child.pivotX = 0f
        child.pivotY = 0f
        child.scaleX = _scale
        child.scaleY = _scale
        // The centering uses the scaled width, while the layout call below keeps the unscaled
        // size.
        val childLeft  = paddingLeft + ((width - paddingLeft - paddingRight - child.measuredWidth * _scale) / 2).toInt()
        val childTop  = paddingTop
        child.layout(childLeft, childTop, childLeft + child.measuredWidth, childTop + child.measuredHeight)
    }
}
