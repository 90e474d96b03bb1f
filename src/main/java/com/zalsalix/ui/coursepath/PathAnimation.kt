/*
 * Draws a blue, round-capped stroke along mPath that grows from nothing to the full path over two
 * seconds after doAni is called. The animator stores a 0 to 1 fraction in animatedValue and
 * invalidates the view. onDraw then measures mPath and draws only the leading segment of that
 * fraction's length. mPath is public and defaults to a diagonal from the origin to (500, 500).
 */
package com.zalsalix.ui.coursepath

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.AttrRes
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import com.teltatro.R
import com.zalsalix.ext.dp
import com.zalsalix.ext.requireColor

class PathAnimation : View {
    private val paint: Paint
    private var pathLength = 0f
    var mPath: Path
    /**
     * The fraction of the path to draw. It is 0 until doAni runs, so nothing shows before then.
     */
    private var animatedValue = 0f

    constructor(@NonNull context: Context) : this(context, null)
    constructor(@NonNull context: Context, @Nullable attr: AttributeSet?) : this(context, attr, 0)
    constructor(@NonNull context: Context, @Nullable attr: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attr, defStyleAttr, 0) {
        paint = Paint().apply {
            color = requireColor(context, R.color.blue0)
            strokeWidth = 20.dp.toFloat()
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }
        mPath = Path().apply {
            moveTo(0f, 0f)
            lineTo(500f, 500f)
        }
        // pathLength is measured here from the default path; onDraw measures the current mPath.
        pathLength = calculatePathLength(mPath)
    }

    private fun calculatePathLength(path: Path): Float {
        val pathMeasure = PathMeasure(path, false)
        return pathMeasure.length
    }

    fun doAni() {
        // Each call starts a new animator and keeps no reference to it, so overlapping calls all
        // write animatedValue.
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 2000
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                this@PathAnimation.animatedValue = animation.animatedFraction
                invalidate()
            }
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Measured on every draw, so a replaced mPath takes effect on the next frame. Example: at
        // 1000 ms the fraction is 0.5, and the default path of about 707.1 px draws about 353.6
        // px.
        val currentLength = animatedValue * calculatePathLength(mPath)
        val animatedPath = Path()

        val pathMeasure = PathMeasure(mPath, false)
        // Copies the part of the path from its start to currentLength into animatedPath, beginning
        // with a moveTo.
        pathMeasure.getSegment(0f, currentLength, animatedPath, true)

        canvas.drawPath(animatedPath, paint)
    }

}
