/*
 * Draws one elbowed connector for each pair of points. Each connector runs from the first point
 * straight down to half the view's height, across to the second point's x, then down to the second
 * point. CornerPathEffect rounds its corners, and a small filled dot marks the first point.
 * setPoints replaces the list and redraws. onSizeChanged overwrites the y of every stored point,
 * so callers' y values last only until the next size change.
 */
package com.teltatro.introduction.hc3

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import com.teltatro.R
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor

class ConnectionView : View {
    /**
     * 连线的起点和终点
     */
    private val points = mutableListOf<Pair<PointF, PointF>>()
    private lateinit var linePaint: Paint

    /**
     * 绘制跟线条颜色一致的点
     */
    private lateinit var pointPaint: Paint

    /**
     * Radius of the dot drawn at each start point; also the offset that keeps that dot below the
     * top padding.
     */
    private val pointRadius = getDp(3)

    private var path = Path()

    constructor(context: Context?) : super(context) {
        initPaints()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initPaints()
    }

    private fun initPaints() {
        linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
        }
        linePaint.strokeWidth = getDp(2).toFloat()
        linePaint.setColor(context.requireAttrColor(R.attr.colorPrimary))
        linePaint.pathEffect = CornerPathEffect(getDp(10).toFloat())
        //point
        pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
        pointPaint.setColor(context.requireAttrColor(R.attr.colorPrimary))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The horizontal part of every connector sits at this y, half the view's height.
        val height = height * 1.0f / 2
        points.forEach {
            // One Path object is reused and reset for each pair, so earlier connectors stay on the
            // canvas only because they were already drawn.
            path.reset()
            path.moveTo(it.first.x, it.first.y)
            path.lineTo(it.first.x, height)
            path.lineTo(it.second.x, height)
            path.lineTo(it.second.x, it.second.y)
            canvas.drawPath(path, linePaint)
            canvas.drawCircle(it.first.x, it.first.y, pointRadius.toFloat(), pointPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        points.forEach {
            // Start points sit the dot radius below the top padding so the whole dot shows; end
            // points sit on the bottom padding edge. Example: h 200 and paddingBottom 10 put every
            // end at y 190.
            it.first.y = (pointRadius + paddingTop).toFloat()
            it.second.y = (h - paddingBottom).toFloat()
        }
    }

    fun setPoints(ps: List<Pair<PointF, PointF>>) {
        points.clear()
        // The caller's PointF objects are stored as they are, so onSizeChanged changes the
        // caller's instances too.
        points.addAll(ps)
        invalidate()
    }
}
