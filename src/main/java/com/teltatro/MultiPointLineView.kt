/*
 * Custom view that draws dashed, elbowed connectors from one start point to each point in
 * targetPoints, with optional filled circles at both ends. Every style property setter and every
 * target-list change calls invalidate. onDraw rebuilds each connector in the shared path and
 * reuses one paint, switching it from dashed stroke to fill between lines and circles.
 */
package com.teltatro

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import com.zalsalix.ext.requireAttrColor

class MultiPointLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 起点坐标
    var startPoint: PointF = PointF(100f, 100f)
        set(value) {
            // The setter stores the caller's object itself, while the getter hands out a copy.
            // Changing a PointF after assigning it therefore alters the drawing without a redraw
            // request.
            field = value
            invalidate()
        }
        get() = PointF(field.x, field.y)

    // 终点坐标列表
    private val targetPoints: MutableList<PointF> = mutableListOf(
        PointF(300f, 150f),
        PointF(300f, 250f),
        PointF(300f, 350f),
        PointF(300f, 450f)
    )

    // 是否绘制两端的圆点
    var drawCircles: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    // 起点圆半径
    var startCircleRadius: Float = 10f
        set(value) {
            field = value
            invalidate()
        }

    // 终点圆半径
    var targetCircleRadius: Float = 10f
        set(value) {
            field = value
            invalidate()
        }

    // 起点圆颜色
    var startCircleColor: Int = requireAttrColor(context, R.attr.colorPrimary)
        set(value) {
            field = value
            invalidate()
        }

    // 终点圆颜色
    var targetCircleColor: Int = requireAttrColor(context, R.attr.colorPrimary)
        set(value) {
            field = value
            invalidate()
        }

    // 线条颜色
    var lineColor: Int =  requireAttrColor(context, R.attr.colorPrimary)
        set(value) {
            field = value
            invalidate()
        }

    // 线条粗细
    var lineWidth: Float = 5f
        set(value) {
            field = value
            invalidate()
        }

    // 虚线效果
    var dashEffect: FloatArray = floatArrayOf(20f, 10f)
        set(value) {
            field = value
            invalidate()
        }

    // 转弯圆角
    var cornerRadius: Float = 20f
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    // 绘制圆角连线
    private fun drawConnector(start: PointF, end: PointF) {

        // 添加一个拐点，通过这个点形成圆角
        val intermediatePoint = PointF(start.x, end.y)
        // Example with start (100,100), end (300,250) and radius 20: a vertical line to (100,230),
        // a curve through control (100,250) to (120,250), then a horizontal line to (300,250). The
        // final lineTo adds nothing because y already matches. cornerDx is negative when the
        // target lies left of start, so the curve bends that way.
        val cornerDx = if (end.x < start.x) -cornerRadius else cornerRadius

        // 从起点到拐点，使用 lineTo
        path.moveTo(start.x, start.y)

        // 在拐点处做圆角处理，这里使用 quadTo
        if (start.y < intermediatePoint.y) {
            // 如果起点Y坐标小于终点Y坐标，先垂直移动再水平移动
            path.lineTo(start.x, intermediatePoint.y - cornerRadius)  // 垂直线
            path.quadTo(start.x, intermediatePoint.y, start.x + cornerDx, intermediatePoint.y)  // 圆角
        } else {
            // 如果起点Y坐标大于终点Y坐标，先垂直移动再水平移动
            path.lineTo(start.x, intermediatePoint.y + cornerRadius)  // 垂直线
            // When the target is above or level with start, the vertical run stops cornerRadius
            // below the target's y, then the same curve follows.
            path.quadTo(start.x, intermediatePoint.y, start.x + cornerDx, intermediatePoint.y)  // 圆角
        }

        // 从转角到结束点的路径
        if (intermediatePoint.x < end.x) {
            path.lineTo(end.x, intermediatePoint.y)  // 水平线
        } else {
            path.lineTo(end.x, intermediatePoint.y)  // 水平线
        }

        // 连接结束点
        path.lineTo(end.x, end.y)
    }

    // 绘制连线
    private fun drawLines(canvas: Canvas) {
        paint.style = Paint.Style.STROKE
        paint.color = lineColor
        paint.strokeWidth = lineWidth
        // DashPathEffect needs an even number of at least two intervals, so dashEffect must keep
        // that shape.
        paint.pathEffect = DashPathEffect(dashEffect, 0f)

        // 绘制每一条连线
        for (target in targetPoints) {
            // Reset for each target so that each drawPath strokes only one connector.
            path.reset()
            drawConnector(startPoint, target)
            canvas.drawPath(path, paint)
        }

        // 清除画笔路径效果
        paint.pathEffect = null
    }

    // 绘制两端的圆点
    private fun drawCirclePoints(canvas: Canvas) {
        // pathEffect was cleared at the end of drawLines, so the circles fill solid.
        paint.style = Paint.Style.FILL

        // 绘制起点圆
        paint.color = startCircleColor
        canvas.drawCircle(startPoint.x, startPoint.y, startCircleRadius, paint)

        // 绘制终点圆
        paint.color = targetCircleColor
        for (target in targetPoints) {
            canvas.drawCircle(target.x, target.y, targetCircleRadius, paint)
        }
    }

    // 添加新的目标点
    fun addTargetPoint(target: PointF) {
        targetPoints.add(target)
        invalidate()
    }

    // 清空所有目标点
    fun clearTargetPoints() {
        targetPoints.clear()
        invalidate()
    }

    // 删除特定的目标点
    fun removeTargetPoint(target: PointF) {
        // Removes the first point equal to target; PointF compares by x and y.
        targetPoints.remove(target)
        invalidate()
    }

    // 获取目标点列表
    fun getTargetPoints(): List<PointF> {
        return targetPoints.map { PointF(it.x, it.y) } // 返回副本，避免外部修改
    }

    // 设置目标点列表
    fun setTargetPoints(points: List<PointF>) {
        targetPoints.clear()
        // Stores the given PointF objects themselves, not copies.
        targetPoints.addAll(points)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 先绘制连线，再绘制圆点
        drawLines(canvas)
        // Circles are drawn after the lines so they sit on top of the connector ends.
        if (drawCircles) {
            drawCirclePoints(canvas)
        }
    }
}
