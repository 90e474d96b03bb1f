/*
 * A NestedScrollView whose height can be capped by maxContentHeight; a value of zero or less
 * leaves measuring unchanged.
 */
package com.teltatro.aichat.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import kotlin.ranges.coerceAtLeast

class MaxHeightNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    var maxContentHeight: Int = 0
        set(value) {
            // A negative value becomes 0, which turns the cap off; requestLayout applies the new
            // value on the next measure pass.
            field = value.coerceAtLeast(0)
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Combines the parent's own height limit with the cap; an exact parent height is kept
        // as is.
        val spec = if (maxContentHeight > 0) {
            val parentSize = MeasureSpec.getSize(heightMeasureSpec)
            // An UNSPECIFIED parent gets the cap itself as an AT_MOST limit.
            when (MeasureSpec.getMode(heightMeasureSpec)) {
                MeasureSpec.EXACTLY -> heightMeasureSpec
                // Example: the parent allows at most 800 px and the cap is 500, so the view can be
                // at most 500 px tall.
                MeasureSpec.AT_MOST -> MeasureSpec.makeMeasureSpec(minOf(parentSize, maxContentHeight), MeasureSpec.AT_MOST)
                else -> MeasureSpec.makeMeasureSpec(maxContentHeight, MeasureSpec.AT_MOST)
            }
        } else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, spec)
    }
}
