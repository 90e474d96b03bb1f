package com.teltatro.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.teltatro.R
import com.zalsalix.ext.getDpf
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

/**
 * A vertical line with one dot per node, each at its own distance from the top: done nodes are
 * filled, the current one is a ring, the rest are grey. The line is coloured down to the last node
 * that is not TODO. The view is as tall as its lowest node.
 */
class VerticalNodeProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    enum class NodeState { TODO, CURRENT, DONE }

    data class Node(val yFromTopPx: Float, val state: NodeState)

    var nodes: List<Node> = emptyList()
        set(value) {
            /**
             * requestLayout is needed because the height follows the lowest node, and invalidate
             * because states can change while the height stays the same.
             */
            field = value
            requestLayout()
            invalidate()
        }

    private val radius = getDpf(5)
    private val lineWidth = getDpf(2)
    private val doneColor = context.requireColor(R.color.green)
    private val todoColor = context.requireAttrColor(R.attr.bg_disable)

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = lineWidth }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no nodes the view is one dot tall. A node at 100px with a 10px radius asks for
        // 120px, the diameter leaving room below the lowest centre.
        val lowest = nodes.maxOfOrNull { it.yFromTopPx } ?: 0f
        val height = (lowest + radius * 2).toInt()
        setMeasuredDimension(
            resolveSize((radius * 2).toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (nodes.isEmpty()) return
        val sorted = nodes.sortedBy { it.yFromTopPx }
        val cx = width / 2f
        val reached = sorted.lastOrNull { it.state != NodeState.TODO }?.yFromTopPx
        linePaint.color = todoColor
        canvas.drawLine(cx, sorted.first().yFromTopPx, cx, sorted.last().yFromTopPx, linePaint)
        if (reached != null) {
            linePaint.color = doneColor
            canvas.drawLine(cx, sorted.first().yFromTopPx, cx, reached, linePaint)
        }
        for (node in sorted) {
            // One paint is shared by all nodes, so each branch sets its style and colour again.
            when (node.state) {
                NodeState.DONE -> {
                    dotPaint.style = Paint.Style.FILL
                    dotPaint.color = doneColor
                }
                NodeState.CURRENT -> {
                    dotPaint.style = Paint.Style.STROKE
                    dotPaint.strokeWidth = lineWidth
                    dotPaint.color = doneColor
                }
                NodeState.TODO -> {
                    dotPaint.style = Paint.Style.FILL
                    dotPaint.color = todoColor
                }
            }
            canvas.drawCircle(cx, node.yFromTopPx, radius, dotPaint)
        }
    }
}
