/*
 * Draws text through a moving gold gradient shader and drives its motion from Choreographer frame
 * callbacks. Each setter and lifecycle hook funnels into restartAnimation, which clears any
 * pending callback and posts a new one only while checkFlowVisible holds. doFrame then reposts
 * itself until that check fails. On each frame, elapsed time advances phase, updateGradientMatrix
 * turns phase and the padded text width into the shader's local matrix, and invalidate redraws.
 */
package com.teltatro.views.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Choreographer
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.absoluteValue

class GoldenFlowTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Created on the first enable and kept when disabled, so re-enabling reuses the same shader.
     */
    private var gradient: GoldenTextGradient? = null

    private var gradientEnabled: Boolean = false
    private var hostActive: Boolean = false
    /**
     * Stays false while the superclass constructor runs, because that constructor can call the
     * overridden hooks before this class's fields exist; init sets it once choreographer is ready.
     */
    private var canAnimate: Boolean = false
    private var lastFrameTime = 0L
    /**
     * Shader offset measured in band widths, kept in [0, 2) because the mirrored strip repeats
     * every two widths.
     */
    private var phase = 0.0
    private var flowSpeedMultiplier: Double = 1.0
    private var flowBandWidthMultiplier: Float = 1F
    private val choreographer = Choreographer.getInstance()
    private val frameCallback = FlowFrameCallback()

    fun setFlowSpeedMultiplier(value: Double) {
        require(value.absoluteValue <= Double.MAX_VALUE && value > 0)
        flowSpeedMultiplier = value
        // The next frame only stamps its time, so the new speed is never applied to a gap measured
        // earlier.
        lastFrameTime = 0L
    }

    fun setFlowBandWidthMultiplier(value: Float) {
        require(value.absoluteValue <= Float.MAX_VALUE && value > 0F)
        flowBandWidthMultiplier = value
        updateGradientMatrix()
        invalidate()
    }

    fun setGradientEnabled(value: Boolean) {
        gradientEnabled = value
        // Set to opaque black either way, because with a shader set the paint's alpha still scales
        // the output.
        setTextColor(Color.BLACK)
        if (value) {
            val g = gradient ?: GoldenTextGradient().also { gradient = it }
            paint.shader = g.shader
            updateGradientMatrix()
        } else {
            paint.shader = null
        }
        invalidate()
        restartAnimation()
    }

    fun setHostActive(value: Boolean) {
        hostActive = value
        restartAnimation()
    }

    init {
        setTextColor(Color.BLACK)
        canAnimate = true
    }

    private fun checkFlowVisible() =
        gradientEnabled && hostActive && isAttachedToWindow && isShown && windowVisibility == View.VISIBLE &&
                width > compoundPaddingLeft + compoundPaddingRight

    private fun restartAnimation() {
        if (!canAnimate) return

        // Removing first keeps at most one callback pending; resetting the time stops the first
        // new frame from counting the paused gap.
        choreographer.removeFrameCallback(frameCallback)
        lastFrameTime = 0L
        if (checkFlowVisible()) {
            choreographer.postFrameCallback(frameCallback)
        }
    }

    private fun updateGradientMatrix() {
        if (!gradientEnabled) return

        val textWidth = width - compoundPaddingLeft - compoundPaddingRight.toFloat()
        gradient?.updateLocalMatrix(phase, textWidth * flowBandWidthMultiplier)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restartAnimation()
    }

    override fun onDetachedFromWindow() {
        choreographer.removeFrameCallback(frameCallback)
        lastFrameTime = 0L
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateGradientMatrix()
        restartAnimation()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        restartAnimation()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        restartAnimation()
    }

    private inner class FlowFrameCallback : Choreographer.FrameCallback {

        override fun doFrame(frameTimeNanos: Long) {
            // Returning without reposting ends the loop; restartAnimation starts it again.
            if (!checkFlowVisible()) return

            // Frames less than 32 ms apart are reposted unchanged, so at 60 Hz the gradient
            // updates about every second vsync.
            if (lastFrameTime != 0L && frameTimeNanos - lastFrameTime < FRAME_GAP_NANOS) {
                choreographer.postFrameCallback(this)
                return
            }

            if (lastFrameTime != 0L) {
                // Caps a stall at 250 ms. At speed 1, a 32 ms step adds 32e6 / 12e9 ≈ 0.0027 to
                // phase, so a full 2-unit loop takes 24 s.
                val deltaNanos = (frameTimeNanos - lastFrameTime).coerceAtMost(250_000_000)
                phase = (phase + deltaNanos * flowSpeedMultiplier / CYCLE_PERIOD_NANOS) % 2
            }
            lastFrameTime = frameTimeNanos
            updateGradientMatrix()
            invalidate()
            choreographer.postFrameCallback(this)
        }
    }

    companion object {
        private const val FRAME_GAP_NANOS = 32_000_000L
        private const val CYCLE_PERIOD_NANOS = 12_000_000_000.0
    }
}
