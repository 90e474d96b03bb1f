/*
 * A frame layout that paints a translucent band in the primary color behind its children, with
 * zigzag top and bottom edges. onDraw rebuilds one closed path on every pass: it runs along the
 * top, comes down the right side and returns along the bottom as a mirror image before filling.
 */
package com.teltatro.lesson.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import com.teltatro.R
import com.zalsalix.ext.alpha
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireColor
import kotlin.jvm.JvmOverloads
import kotlin.math.floor

class ZigzagFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            // The alpha is 0.06 or 0.1, chosen by darkModeValue.
            color = context.requireColor(R.color.primary_default).alpha(darkModeValue(0.06F, 0.1F))
        }
    private val path = Path()
    private val amplitude = 5.getDp().toFloat()
    private val wavelength = 10.getDp().toFloat()

    init {
        // FrameLayout skips onDraw by default, and this enables it so the band gets painted.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        val totalWidth = width.toFloat()
        val totalHeight = height.toFloat()

        // The band is skipped when there is no width, or when the height cannot hold both zigzags
        // without them crossing.
        if (totalWidth <= 0f || totalHeight <= amplitude * 2f) {
            super.onDraw(canvas)
            return
        }

        // Even number of segments, at least two
        val rawSegments = floor(totalWidth / wavelength).toInt()
        // For example, a width of 7.4 wavelengths gives 7 raw segments, which rounds down to 6,
        // and widths under two wavelengths still get 2. An even count puts the last top point at
        // offset 0, on the top-right corner.
        val segments = (if (rawSegments % 2 == 0) rawSegments else rawSegments - 1).coerceAtLeast(2)
        val stepX = totalWidth / segments

        path.reset()
        path.moveTo(0f, zigzagOffset(0))

        for (index in 1..segments) {
            path.lineTo(stepX * index, zigzagOffset(index))
        }

        path.lineTo(totalWidth, totalHeight)

        for (index in segments - 1 downTo 0) {
            path.lineTo(stepX * index, totalHeight - zigzagOffset(index))
        }

        path.close()
        canvas.drawPath(path, paint)
        super.onDraw(canvas)
    }

    private fun zigzagOffset(index: Int): Float = if (index % 2 == 0) 0f else amplitude
}
