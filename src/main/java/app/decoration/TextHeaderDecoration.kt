/*
 * Reserves a gap above the list's first item and draws one line of text in it, so the header shows
 * only while adapter position 0 is laid out. Paddings are converted from dp once, at construction.
 */
package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A text header drawn above the first item of a list: [text] at [textSizeSp], bold when [bold],
 * inside the given paddings (dp).
 */
class TextHeaderDecoration @JvmOverloads constructor(
    context: Context,
    private val text: String,
    bold: Boolean,
    textSizeSp: Int,
    paddingLeft: Int = 0,
    paddingTop: Int = 0,
    paddingRight: Int = 0,
    paddingBottom: Int = 0
) : RecyclerView.ItemDecoration() {
    /**
     * Declared before the padding fields because their initializers call dp, which reads it.
     */
    private val metrics = context.resources.displayMetrics
    private val left = dp(paddingLeft)
    private val top = dp(paddingTop)
    private val right = dp(paddingRight)
    private val bottom = dp(paddingBottom)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat(), metrics)
        typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
    /**
     * Padding plus the font's full line height, where fontMetrics.top is negative: paddings of
     * 16px each with font top -30 and bottom 8 give 16 + 38 + 16 = 70.
     */
    private val headerHeight = top + (paint.fontMetrics.bottom - paint.fontMetrics.top).toInt() + bottom

    private fun dp(value: Int) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), metrics).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) outRect.top = headerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) != 0) continue
            // The gap starts at child.top - headerHeight; subtracting the negative font top moves
            // the baseline down so the tallest glyphs start right at the top padding.
            val baseline = child.top - headerHeight + top - paint.fontMetrics.top
            c.save()
            // Clipping to the header gap inside the side paddings cuts off text too long for the
            // width; save and restore keep the clip from affecting later drawing.
            c.clipRect(parent.paddingLeft + left, child.top - headerHeight, parent.width - parent.paddingRight - right, child.top)
            c.drawText(text, (parent.paddingLeft + left).toFloat(), baseline, paint)
            c.restore()
        }
    }
}
