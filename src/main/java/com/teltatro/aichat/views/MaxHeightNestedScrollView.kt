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
            field = value.coerceAtLeast(0)
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Replaces the parent's spec outright, so the parent's own height limit is not combined
        // with the cap.
        val spec = if (maxContentHeight > 0) {
            MeasureSpec.makeMeasureSpec(maxContentHeight, MeasureSpec.AT_MOST)
        } else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, spec)
    }
}
