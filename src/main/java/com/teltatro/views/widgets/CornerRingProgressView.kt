/*
 * A FrameLayout that always measures to a fixed dp size and holds one image of corner brackets.
 * The image is 8dp larger than that size and is shifted 4dp up and toward the start, so it reaches
 * 4dp past every edge. Subclasses can move the image onto a hardware layer with enableCornerLayer,
 * and callers recolor it with setCornerColor.
 */
package com.teltatro.views.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.teltatro.R
import com.zalsalix.ext.getDp

open class CornerRingProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    fixedWidthDp: Int = 115,
    fixedHeightDp: Int = 110
) : android.widget.FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Kept in dp and converted with getDp where needed, by onMeasure and by the child's layout
     * params.
     */
    private val fixedWidthDp = fixedWidthDp
    private val fixedHeightDp = fixedHeightDp

    // Corner brackets drawn around the content.
    private val corners: AppCompatImageView

    init {
        corners = AppCompatImageView(context).apply { setImageResource(R.drawable.writing_tracing_corners) }

        // The corner image is laid out partly outside this layout's bounds, so clipping to
        // children and to padding is turned off here.
        clipChildren = false
        clipToPadding = false

        listOf( corners).forEach { iv ->
            iv.apply {
                scaleType = ImageView.ScaleType.FIT_XY
                // The brackets are decorative, so they are hidden from accessibility services.
                importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            }.also { v ->
                addView(v, LayoutParams(getDp(fixedWidthDp + 8), getDp(fixedHeightDp + 8), Gravity.TOP or Gravity.START)
                    .apply {
                        // With the defaults of 115x110dp the image is 123x118dp, and this shift of
                        // -4dp leaves it overhanging each side by 4dp.
                        marginStart = -getDp(4)
                        topMargin = -getDp(4)
                    })
            }
        }
    }

    /** Puts the corner layer on a hardware layer. No-op when hardware acceleration is off. */
    protected fun enableCornerLayer() {
        // isHardwareAccelerated is false until the view is attached to a hardware-accelerated
        // window, so a call made before attach changes nothing.
        if (isHardwareAccelerated) corners.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    // measured size is always the fixed dp size, whatever the incoming specs
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(getDp(fixedWidthDp), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(getDp(fixedHeightDp), MeasureSpec.EXACTLY)
        )
    }

    fun setCornerColor(color: Int) {
        // The tint is a single color for every state and is applied over the drawable's own
        // colors.
        corners.imageTintList = ColorStateList.valueOf(color)
    }
}
