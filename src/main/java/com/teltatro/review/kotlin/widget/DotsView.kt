/*
 * Draws a stack of filled circles that share one center, set up entirely from DotsView XML
 * attributes that the constructor reads once. onSizeChanged places the center from the view size
 * and the two centering flags. onDraw then paints count circles whose radius grows by spacing on
 * each step.
 */
package com.teltatro.review.kotlin.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.teltatro.R
import com.zalsalix.ext.alpha
import com.zalsalix.ext.getDp
import kotlin.math.roundToInt

class DotsView: View {
    private val paint: Paint
    /**中心点 */
    private var centerX: Int = 0
    private var centerY: Int = 0
    /**圆半径 */
    private var radius: Int = 0
    /**圆点间间隔 */
    private var spacing: Int = 0
    /**总计多少个圆点 */
    private var count: Int = 0
    private var centerHorizontal = false
    private var centerVertical = false

    /**
     * Y coordinate of the center when dotCenterVertical is false, and ignored otherwise; there is
     * no horizontal counterpart, so an uncentered X is 0.
     */
    private var offset: Int = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
        }

        val a = context.obtainStyledAttributes(attrs, R.styleable.DotsView)
        paint.color = a.getColor(R.styleable.DotsView_dotColor, Color.WHITE).alpha(a.getFloat(R.styleable.DotsView_dotAlpha, 1f))

        // Radius, spacing and offset are read as integer attributes and each passed through getDp,
        // while count is used unchanged.
        radius = getDp(a.getInt(R.styleable.DotsView_dotRadius, 0))
        spacing = getDp(a.getInt(R.styleable.DotsView_dotSpacing, 0))
        count = a.getInt(R.styleable.DotsView_dotCount, 0)
        centerHorizontal = a.getBoolean(R.styleable.DotsView_dotCenterHorizontal, false)
        centerVertical = a.getBoolean(R.styleable.DotsView_dotCenterVertical, false)
        offset = getDp(a.getInt(R.styleable.DotsView_dotOffset, 0))

        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With radius 4, spacing 2 and count 3, circles of radius 4, 6 and 8 are drawn; each
        // larger circle covers the earlier ones, so overlaps only show through a translucent
        // color.
        if (count != 0) {
            var r = radius
            for (i in 0 until count) {
                canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), r.toFloat(), paint)
                r += spacing
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The center is set only here, so it stays at 0,0 until the view first gets a size.
        centerX = if (centerHorizontal) (0.5f * w).roundToInt() else 0
        centerY = if (centerVertical) (0.5f * h).roundToInt() else offset
    }
}
