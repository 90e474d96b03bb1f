/*
 * Draws a weekly line chart: five gridlines labelled with barsNum, seven weekday labels, and the
 * goldCoins values joined by a line with a dot at each point. onDraw runs drawTable with one
 * shared Paint, whose size, alignment and color are reset before each stage. The setters replace
 * the data and call invalidate. In right-to-left layouts the columns are mirrored through 6 -
 * index.
 */
package com.zalsalix.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import kotlin.jvm.JvmOverloads
import kotlin.math.max
import kotlin.math.pow

class XpGridView @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null) : View(context, attributeSet) {

    companion object {
        const val BASIC_FACTOR = 4
        /**
         * 找到合适的刻度.
         */
        fun findBarStep(max: Int): IntArray {
            // The unit is 10 to the power of (digit count minus 2), at least 10, and curBase grows
            // until four units reach max. For max 250 the unit is 10 and curBase stops at 7 (4 ×
            // 70 = 280 ≥ 250), giving [0, 70, 140, 210, 280].
            val temp = max.toString()
            var n = temp.length
            n -= 2
            n = max(1, n)
            var step = - 1
            var curBase = 1

            while(step < 0) {
                val base = curBase * 10.0.pow(n.toDouble()).toInt()
                val x = max * 1f / (base * BASIC_FACTOR)
                if (x > 1) { // 当前基础不够 点数放大一阶
                   curBase += 1
                } else {
                    step = x.toInt()
                }
            }
            val base = curBase * 10.0.pow(n.toDouble()).toInt()
            return intArrayOf(0, base * 1, base * 2, base * 3, base * 4)
        }
    }

    /**
     * One value per weekday column; with the default scale of 40, the trailing 10 sits a quarter
     * of the way up.
     */
    private var goldCoins = intArrayOf(0, 0, 0, 0, 0 ,0, 10)
    // Weekday label string resources
    val days = arrayOf(2131888002, 2131887175, 2131888111, 2131888166,
                        2131888023, 2131886731, 2131887723)
    /**
     * Labels wrap, so an offset of 2 shows days[2] first and days[1] last.
     */
    var daysFromIndex = 0

    val dotColor: Int
    val lineColor: Int
    val xPovitColor: Int
    val labelColor: Int

    private val paint = Paint().apply {
        textAlign = Paint.Align.RIGHT
        typeface = Typeface.DEFAULT_BOLD
    }
    var maxBars = 40

    var barsNum = intArrayOf(0, 10, 20, 30, 40)

    init {
        dotColor = context.requireColor(2131099837)
        lineColor =  context.requireAttrColor(2130968984)
        xPovitColor = context.requireAttrColor(2130968917)
        labelColor = context.requireAttrColor(2130969029)
    }

    private fun drawTable(canvas: Canvas) {

        val w = width
        val h  = height

        val isRtl = (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL)

        paint.textSize = 16.getDp().toFloat()
        val fontInfo = paint.fontMetrics
        // Line height is taken at 16 dp, the weekday label size; textH plus 15 dp is reserved at
        // the bottom for those labels.
        val textH = fontInfo.descent - fontInfo.ascent

        val bottomPadding = 15.getDp().toFloat()

        paint.textSize = 14.getDp().toFloat()
        paint.color = labelColor


        val barW = paint.measureText(barsNum.max().toString())
        // Value labels are right-aligned, so they end at the widest label's width in LTR and at
        // the right edge in RTL.
        val pivit = if (isRtl) w.toFloat() else barW

        val startDrawX = if (isRtl) 20f else 20 + barW
        val endDrawX = if (isRtl) w - barW - 20 else (w - 20).toFloat()
        val endDrawH = h.toFloat() - textH - bottomPadding

        // Evenly spaced gridlines put the last barsNum entry at y = 20 dp, where a value equal to
        // maxBars is drawn.
        val step = ((endDrawH) - 20.getDp()) * 1f / (barsNum.size - 1)

        paint.textAlign = Paint.Align.RIGHT
        paint.strokeWidth = 2.getDp().toFloat()

        barsNum.forEachIndexed { index, it ->
            var y = h - step * index - (textH + bottomPadding)
            paint.color = labelColor
            canvas.drawText("$it", pivit, fontInfo.bottom + y, paint)
            paint.color = xPovitColor
            canvas.drawLine(startDrawX, y, endDrawX, y, paint)
        }
        paint.textSize = 16.getDp().toFloat()
        paint.textAlign = Paint.Align.CENTER
        paint.color =  labelColor
        // The plot is split into seven equal columns, and labels and points are centred in theirs.
        val gapWidth = ((endDrawX - startDrawX) / 7).toInt()
        days.forEachIndexed { index, it ->
            val daysIndex= (daysFromIndex + index) % days.size

            val d = if (isRtl) {
                (6 - index)
            } else {
                index
            }
            val x = (startDrawX + gapWidth * d) + gapWidth * 0.5f
            canvas.drawText(context.getText(days[daysIndex]).toString(), x, h - 0.5f * textH + fontInfo.bottom, paint)
        }
        paint.strokeWidth = 5.getDp().toFloat()
        paint.color = lineColor

        goldCoins.forEachIndexed { index, it ->
            val d = if (isRtl) {
                (6 - index)
            } else {
                index
            }
            val x = (startDrawX + gapWidth * d) + gapWidth * 0.5f
            // Value 0 maps to endDrawH and maxBars to 20 dp; each segment joins the previous
            // point, so index 0 draws none.
            val y = (1 - goldCoins[index] * 1f / maxBars) * (endDrawH - 20.getDp()) + 20.getDp()
            if (index > 0) {
                val lastd = if (isRtl) {
                    (6 - (index - 1))
                } else {
                    index - 1
                }
                val lastX = (startDrawX + gapWidth * lastd) + gapWidth * 0.5f
                val lastY = (1 - goldCoins[index - 1] * 1f / maxBars) * (endDrawH - 20.getDp()) + 20.getDp()
                canvas.drawLine(lastX, lastY, x, y, paint)
            }
        }
        // Dots come after every segment so they sit on top of the line.
        paint.color = dotColor
        goldCoins.forEachIndexed { index, it ->
            val d = if (isRtl) {
                (6 - index)
            } else {
                index
            }
            val x = (startDrawX + gapWidth * d) + gapWidth * 0.5f
            val y = (1 - goldCoins[index] * 1f / maxBars) * (endDrawH - 20.getDp()) + 20.getDp()
            canvas.drawCircle(x, y, 5.getDp().toFloat(), paint)

        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawTable(canvas)
    }

    fun setGoldCoins(arr: IntArray) {
        goldCoins = arr
        invalidate()
    }

    /**
     * startDay counts from 1; maxBars takes the last step so the top gridline and full scale
     * agree.
     */
    fun setGoldCoinsAndStartWeekDay(arr: IntArray, startDay: Int, steps: IntArray) {
        goldCoins = arr
        daysFromIndex = startDay - 1
        barsNum = steps
        maxBars = steps.last()
        invalidate()
    }
}
