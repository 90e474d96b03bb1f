/*
 * Keeps its own matrix, imageMatrix0, and hands it to the view in MATRIX scale type. fitToView
 * rebuilds it from the view and drawable sizes, pinches scale it around the focus, and one-finger
 * drags translate it. scale is the zoom relative to the fitted size, so 1 means fitted.
 */
package com.zalsalix.ui

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image of a note that can be pinched to zoom in (up to 4x, never below its fitted size) and
 * dragged while zoomed; a new image starts fitted to the view again.
 */
class ZoomableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    private val imageMatrix0 = Matrix()
    private var scale = 1f
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The new total is clamped and only the ratio is applied. For example, scale 3.5 with
            // scaleFactor 1.5 targets 5.25, clamps to 4, and the matrix grows by 4/3.5.
            val target = (scale * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
            val factor = target / scale
            scale = target
            imageMatrix0.postScale(factor, factor, detector.focusX, detector.focusY)
            if (scale == 1f) fitToView()
            imageMatrix = imageMatrix0
            return true
        }
    })

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        scaleType = ScaleType.MATRIX
        // Posted so the fit happens once the view is laid out; fitToView does nothing while the
        // width or height is 0.
        post { fitToView() }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitToView()
    }

    private fun fitToView() {
        val d = drawable ?: return
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        // A view of 1000x500 with a 2000x2000 image gives fit 0.25: the image becomes 500x500 and
        // is shifted right by 250 to centre it.
        val fit = minOf(width.toFloat() / d.intrinsicWidth, height.toFloat() / d.intrinsicHeight)
        imageMatrix0.reset()
        imageMatrix0.postScale(fit, fit)
        imageMatrix0.postTranslate((width - d.intrinsicWidth * fit) / 2f, (height - d.intrinsicHeight * fit) / 2f)
        scale = 1f
        imageMatrix = imageMatrix0
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                // Only while zoomed does the parent stop intercepting, so a fitted image still
                // lets the parent take swipes.
                parent?.requestDisallowInterceptTouchEvent(scale > 1f)
            }
            MotionEvent.ACTION_MOVE -> if (scale > 1f && !scaleDetector.isInProgress && event.pointerCount == 1) {
                imageMatrix0.postTranslate(event.x - lastX, event.y - lastY)
                imageMatrix = imageMatrix0
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // When pointer 0 lifts, the drag continues from pointer 1, so the next move does
                // not jump.
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(remaining)
                lastY = event.getY(remaining)
            }
            MotionEvent.ACTION_UP -> performClick()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private companion object {
        const val MAX_SCALE = 4f
    }
}
