package com.zalsalix.ui.coursepath

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Shader

/**
 * The winding line of one unit on the course path. The unit is a list of PathPoints, each one
 * quarter of a wave: it goes down by its config's curveHeight while it swings out to one side
 * (direction 2 to the right, 4 to the left) or back to the middle (1 and 3). A point is drawn in
 * its colours (two colours make a gradient from its start to its end); playAnimation sweeps the
 * points of one stage or unit over to their animateColor.
 */
class CoursePathCurve(private val context: Context, private val invalidate: () -> Unit) {

    class CurveConfig(val curveWidth: Float, val curveHeight: Float, val strokeWidth: Float)

    class PathPoint(val refId: String?, val direction: Int, val pointType: String, var colors: IntArray) {
        var animateColor: IntArray? = null
        var ignoreColorsOnlyTransparent: Boolean = false
    }

    private class Segment(val point: PathPoint, val path: Path, val top: Float, val bottom: Float, val length: Float)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val segments = mutableListOf<Segment>()
    private var builtForWidth = -1
    private var points: List<PathPoint> = emptyList()
    private var animator: ValueAnimator? = null
    private var animatingKey: String? = null
    private var sweepFraction = 0f

    fun initUnitPath(pathInfo: List<PathPoint>) {
        points = pathInfo
        builtForWidth = -1
    }

    private fun build(width: Int) {
        segments.clear()
        val center = width / 2f
        var x = center
        var y = 0f
        for (p in points) {
            val c = config(p.pointType)
            val endX = when (p.direction) {
                2 -> center + c.curveWidth
                4 -> center - c.curveWidth
                else -> center
            }
            val endY = y + c.curveHeight
            val path = Path().apply {
                moveTo(x, y)
                // a quarter wave: leaves vertically when it swings out, arrives vertically when it comes back
                if (p.direction == 2 || p.direction == 4) {
                    cubicTo(x, y + c.curveHeight * 0.55f, endX, endY - c.curveHeight * 0.45f, endX, endY)
                } else {
                    cubicTo(x, y + c.curveHeight * 0.45f, endX, endY - c.curveHeight * 0.55f, endX, endY)
                }
            }
            segments.add(Segment(p, path, y, endY, PathMeasure(path, false).length))
            x = endX
            y = endY
        }
        builtForWidth = width
    }

    /** Draws the segments that reach into [visibleTop, visibleBottom] (unit coordinates). */
    fun drawUnitPath(canvas: Canvas, visibleTop: Float, visibleBottom: Float) {
        if (builtForWidth != canvas.width) build(canvas.width)
        for (s in segments) {
            if (s.bottom < visibleTop || s.top > visibleBottom) continue
            val p = s.point
            if (p.ignoreColorsOnlyTransparent) continue
            paint.strokeWidth = config(p.pointType).strokeWidth
            val animating = animatingKey != null && p.refId == animatingKey && p.animateColor != null
            drawColored(canvas, s, p.colors, 1f)
            if (animating) {
                drawColored(canvas, s, p.animateColor!!, sweepFraction)
            }
        }
    }

    private fun drawColored(canvas: Canvas, s: Segment, colors: IntArray, fraction: Float) {
        if (colors.isEmpty() || fraction <= 0f) return
        if (colors.size == 1) {
            paint.shader = null
            paint.color = colors[0]
        } else {
            paint.shader = LinearGradient(0f, s.top, 0f, s.bottom, colors, null, Shader.TileMode.CLAMP)
            paint.color = colors[0]
        }
        if (fraction >= 1f) {
            canvas.drawPath(s.path, paint)
        } else {
            val part = Path()
            PathMeasure(s.path, false).getSegment(0f, s.length * fraction, part, true)
            canvas.drawPath(part, paint)
        }
        paint.shader = null
    }

    /**
     * Sweeps the points whose refId is animKey over to their animateColor, then keeps that colour
     * and calls end. With no such point, end is called at once.
     */
    fun playAnimation(animKey: String?, end: () -> Unit) {
        cancel()
        val targets = points.filter { it.refId == animKey && it.animateColor != null }
        if (animKey == null || targets.isEmpty()) {
            end()
            return
        }
        animatingKey = animKey
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 600L * targets.size
            addUpdateListener {
                sweepFraction = it.animatedValue as Float
                invalidate()
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                private var cancelled = false
                override fun onAnimationCancel(animation: android.animation.Animator) {
                    cancelled = true
                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    targets.forEach { p -> p.animateColor?.let { p.colors = it } }
                    animatingKey = null
                    invalidate()
                    if (!cancelled) end()
                }
            })
            start()
        }
    }

    fun cancel() {
        animator?.cancel()
        animator = null
    }

    companion object {
        private val density = Resources.getSystem().displayMetrics.density

        /** The three-part link at the head of a unit and between units. */
        @JvmField
        val boardConfig = CurveConfig(60 * density, 40 * density, 6 * density)

        /** A stage's full swing between two stage points. */
        @JvmField
        val mainConfig = CurveConfig(80 * density, 96 * density, 6 * density)

        /** The smaller swing of stages drawn in pairs (sub curves). */
        @JvmField
        val subConfig = CurveConfig(36 * density, 48 * density, 4 * density)

        @JvmStatic
        fun getBoardConfig(): CurveConfig = boardConfig

        @JvmStatic
        fun config(pointType: String): CurveConfig = when (pointType) {
            "main" -> mainConfig
            "sub" -> subConfig
            else -> boardConfig
        }

        /** Directions go round 1, 2, 3, 4, 1, ... */
        @JvmStatic
        fun increaseDirection(direction: Int): Int = direction % 4 + 1
    }
}
