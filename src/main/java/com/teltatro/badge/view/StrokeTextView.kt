/*
 * Draws the text twice per frame: first an outline in a horizontal gradient from boneColors, then
 * the fill in the current text color. boneColors starts as maxBone and is replaced by
 * setBoneColor, which redraws. setStroke stores a color and the width, then redraws.
 */
package com.teltatro.badge.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class StrokeTextView : AppCompatTextView {
    var sW = 0f // 画笔宽度
    var sc = Color.WHITE // 画笔颜色

    val maxBone: IntArray = intArrayOf(Color.parseColor("#A0C6FD"), Color.parseColor("#FEA2F8"))
    var boneColors = maxBone

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    fun setStroke(sc: Int, sw: Float) {
        this.sc = sc
        this.sW = sw
        invalidate()
    }

    /**
     * The stroke pass runs first so the fill covers its inner half, leaving the outer edge as the
     * visible outline. The gradient runs from x 0 to the view width, and null positions spread the
     * colors evenly.
     */
    override fun onDraw(canvas: Canvas) {
        paint.apply {
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND // 角的连接处的形状
            strokeWidth = sW // 画笔的粗细
            alpha = 1

            shader = LinearGradient(
                0f,
                0f,
                this@StrokeTextView.width.toFloat(),
                0f,
                this@StrokeTextView.boneColors,
                null,
                Shader.TileMode.CLAMP
            )

            super.onDraw(canvas)
        }


        paint.apply {
            style = Paint.Style.FILL
            alpha = 1

            // A shader on the paint overrides its color, so the fill needs its own; with both
            // stops set to the text color, it paints solid.
            shader = LinearGradient(
                0f,
                0f,
                this@StrokeTextView.width.toFloat(),
                this@StrokeTextView.textSize,
                intArrayOf(currentTextColor, currentTextColor),
                null,
                Shader.TileMode.CLAMP
            )

            super.onDraw(canvas)
        }
    }

    fun setBoneColor(colors: IntArray) {
        boneColors = colors
        invalidate()
    }
}
