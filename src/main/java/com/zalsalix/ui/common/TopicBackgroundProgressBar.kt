/*
 * Draws a pie-style progress indicator masked by a drawable image. The image is tinted with
 * colorBg, and then a sector starting at twelve o'clock is painted in colorProgress with SRC_IN,
 * so the progress color shows only on the image's opaque pixels. setProgress and setColorStuff
 * store state and request a redraw. onSizeChanged sets the bounds used by both draws, so nothing
 * has a size before the first layout.
 */
package com.zalsalix.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.teltatro.R
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

class TopicBackgroundProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint().apply {
        isAntiAlias = true
        color = Color.RED
    }
    /**
     * SRC_IN keeps the source color only where the destination already has alpha, which clips the
     * arc to the image's shape.
     */
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    private var currentProgress = 0
    private var totalProgress = 100
    var colorBg = Color.GREEN
    var colorProgress = Color.GREEN
    var bounds: RectF = RectF()
    private var srcBitmap: Bitmap? = null;

    init {
        srcBitmap = BitmapFactory.decodeResource(resources, R.drawable.c_topic_bg2);

        colorBg = context.requireAttrColor(R.attr.colorThemeDark)
        colorProgress = context.requireColor(R.color.colorquiz)
        updatePaint()
    }

    private fun updatePaint() {
        paint.color = colorProgress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The offscreen layer isolates the blend, so SRC_IN acts on the image alone and not on
        // whatever the parent drew beneath this view.
        val count: Int = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)

        // Tinted background image, then the progress sector is drawn into it with SRC_IN
        val src = BitmapFactory.decodeResource(resources, R.drawable.c_topic_bg2)
        // LightingColorFilter multiplies each RGB channel by the matching channel of colorBg, so a
        // white image comes out in colorBg; alpha is left unchanged.
        val filter = LightingColorFilter(colorBg, 1)
        paint.colorFilter = filter
        canvas.drawBitmap(src, null, bounds, paint)
        // The transfer mode is set only after the bitmap is drawn, so only the arc is blended.
        paint.xfermode = xfermode

        // For example, 30 of 120 gives a 90 degree sweep; a zero total draws no sector instead of
        // dividing by zero.
        val sweepAngle = if (totalProgress == 0) 0f else currentProgress * 360f / totalProgress
        paint.colorFilter = null
        canvas.drawArc(bounds, -90f, sweepAngle, true, paint)
        paint.xfermode = null
        canvas.restoreToCount(count)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds = RectF(0f, 0f, w.toFloat(), h.toFloat())
    }

    fun setColorStuff(colorProgress: Int, colorBg: Int) {
        this.colorBg = colorBg
        this.colorProgress = colorProgress
        updatePaint()
    }

    fun setProgress(progress: Int, totalProgress: Int) {
        this.currentProgress = progress
        this.totalProgress = totalProgress
        invalidate()
    }

}
