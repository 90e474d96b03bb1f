/*
 * Draws a vertical scrollbar thumb inside a ViewGroup whose first child holds the scrolling
 * content. The owning view calls draw with its canvas. The thumb's size comes from the visible
 * share of the content and its position from scrollY, both within a track shortened by
 * verticalInset at each end.
 */
package com.zalsalix.ui.common

import android.graphics.Canvas
import android.graphics.Rect
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.teltatro.R
import com.zalsalix.ext.getDp

import kotlin.math.roundToInt

class InsetVerticalScrollbar(
    private val view: ViewGroup,
    rightPadding: Int? = null,
) {
    private val thumb = ContextCompat.getDrawable(view.context, R.drawable.scroll_bar)?.mutate()
    private val width: Int = view.resources.getDimensionPixelSize(R.dimen.scroll_bar_width)
    /**
     * When a padding is given, the thumb drawable's own right padding is subtracted so its visible
     * edge sits that far from the right; otherwise getDp(10) is used.
     */
    private val rightInset: Int = rightPadding?.let { padding ->
        val drawablePadding = Rect()
        thumb?.getPadding(drawablePadding)
        padding - drawablePadding.right
    } ?: getDp(10)
    private val verticalInset: Int = view.resources.getDimensionPixelSize(R.dimen.scroll_bar_vertical_inset)
    private val minimumThumbHeight: Int = getDp(20)

    fun draw(canvas: Canvas) {
        val child = view.getChildAt(0) ?: return
        val viewHeight = view.height
        val contentHeight = child.height
        val scrollRange = contentHeight - viewHeight
        // Nothing is drawn when the view has no height or the content fits without scrolling.
        if (viewHeight <= 0 || scrollRange <= 0) return

        val trackHeight = viewHeight - verticalInset * 2
        if (trackHeight <= 0) return

        // Example: a view of 1000, content of 4000 and inset of 20 give a track of 960 and a thumb
        // of 240. With scrollY 1500 of a 3000 range, thumbTop is 20 + 720 * 0.5 = 380. The thumb
        // is at least minimumThumbHeight but never taller than the track.
        val thumbHeight = (trackHeight.toFloat() * viewHeight / contentHeight)
            .roundToInt()
            .coerceAtLeast(minimumThumbHeight)
            .coerceAtMost(trackHeight)
        val scrollPosition = view.scrollY.coerceIn(0, scrollRange)
        val thumbTop = verticalInset + (
            (trackHeight - thumbHeight).toFloat() * scrollPosition / scrollRange
            ).roundToInt()
        val thumbRight = view.width - rightInset
        // Adding scrollY places the thumb in content coordinates, so on a canvas shifted by the
        // scroll it stays in the visible area. Overscroll is clamped only in scrollPosition.
        val scrolledThumbTop = thumbTop + view.scrollY

        // A missing thumb drawable skips drawing without error.
        thumb?.let {
            it.setBounds(
                thumbRight - width,
                scrolledThumbTop,
                thumbRight,
                scrolledThumbTop + thumbHeight
            )
            it.draw(canvas)
        }
    }
}
