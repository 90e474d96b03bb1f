/*
 * A NestedScrollView whose height is capped by maxViewportHeight and whose drawing is clipped to a
 * rounded rectangle inset from both sides. The built-in scrollbar is turned off, and
 * InsetVerticalScrollbar draws over the children instead.
 */
package com.teltatro.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.widget.NestedScrollView
import com.zalsalix.ext.getDp
import com.zalsalix.ui.common.InsetVerticalScrollbar

class HC3BubbleScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NestedScrollView(context, attrs, defStyleAttr) {

    var maxViewportHeight: Int = Int.MAX_VALUE
        set(value) {
            // An unchanged value skips requestLayout; a new cap needs a fresh measure pass.
            if (field == value) return
            field = value
            requestLayout()
        }

    private val scrollbar = InsetVerticalScrollbar(this)

    init {
        isFillViewport = false
        isVerticalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_IF_CONTENT_SCROLLS
        outlineProvider = BubbleOutlineProvider()
        clipToOutline = true
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Drawn after the children so the scrollbar sits on top of the content.
        super.dispatchDraw(canvas)
        scrollbar.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Normal measuring runs first and only the height is trimmed; a cap of 0 or less becomes
        // 1.
        val maxHeight = maxViewportHeight.coerceAtLeast(1)
        val constrainedHeight = measuredHeight.coerceAtMost(maxHeight)
        if (constrainedHeight != measuredHeight) {
            setMeasuredDimension(measuredWidth, constrainedHeight)
        }
    }

    private class BubbleOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val inset = BUBBLE_INSET_DP.getDp()
            // The right edge stays at least one pixel past the left edge; for example, width 15
            // with an inset of 10 gives right 11 instead of 5.
            outline.setRoundRect(
                inset,
                0,
                (view.width - inset).coerceAtLeast(inset + 1),
                view.height,
                BUBBLE_RADIUS_DP.getDp().toFloat()
            )
        }
    }

    private companion object {
        const val BUBBLE_RADIUS_DP = 10
        const val BUBBLE_INSET_DP = 10
    }
}
