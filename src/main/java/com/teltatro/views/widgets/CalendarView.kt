package com.teltatro.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.util.Calendar
import kotlin.math.ceil

/**
 * One month as a 7-column grid of day cells, the first column being the delegate's first day of
 * the week. Subclasses draw each cell (background, content, label); a tap selects the day under
 * the finger (index) through onClick. Cells are square, as wide as a seventh of the width left
 * after the delegate's start inset on both sides.
 */
abstract class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), View.OnClickListener {

    lateinit var delegate: CalendarDelegate
        private set

    var year = 0
        private set
    var month = 0
        private set

    var cellWidth = 0
        private set
    var cellHeight = 0
        private set

    /** Baseline of a cell's label, from the cell's top. */
    var textOffset = 0
        private set

    /** The day last touched, or null when the touch was outside the days. */
    var index: CalendarDate? = null
        private set

    private val items = ArrayList<CalendarDate>()
    private var offset = 0

    init {
        setOnClickListener(this)
    }

    fun setup(delegate: CalendarDelegate) {
        this.delegate = delegate
        rebuild()
    }

    fun setMonth(year: Int, month: Int) {
        this.year = year
        this.month = month
        rebuild()
    }

    /** Re-reads the days' data from the delegate and redraws. */
    fun refresh() {
        rebuild()
        invalidate()
    }

    private fun rebuild() {
        if (!::delegate.isInitialized || year == 0) return
        items.clear()
        for (day in 1..DisplayUtils.getDaysInMonth(year, month)) {
            val date = delegate.getCalendar(year, month, day)
            date.isEnabled = delegate.isInRange(date)
            items.add(date)
        }
        val first = Calendar.getInstance().apply {
            clear()
            set(year, month - 1, 1)
        }
        // Monday 1 to Sunday 7, like the delegate's week start.
        val firstWeekday = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1
        offset = (firstWeekday - delegate.weekStart + 7) % 7
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val inset = if (::delegate.isInitialized) delegate.gridStartX else 0
        cellWidth = ((width - inset * 2) / 7).coerceAtLeast(0)
        cellHeight = cellWidth
        textOffset = cellHeight / 2
        val rows = ceil((offset + items.size) / 7.0).toInt()
        setMeasuredDimension(width, rows * cellHeight)
        updateCellSizes()
    }

    /** Runs after each measure, once the cell sizes are known. */
    open fun updateCellSizes() {}

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = if (::delegate.isInitialized) delegate.gridStartX else 0
        items.forEachIndexed { i, date ->
            val position = offset + i
            val row = position / 7
            val column = position % 7
            val left = inset + column * cellWidth
            val top = row * cellHeight
            drawDayBackground(canvas, date, left, top, true)
            drawDayCell(canvas, date, left, top, row, column)
            drawDayLabel(canvas, date, left, top, true, date.isSelected)
        }
    }

    /** Returns true when it drew the cell's background. */
    abstract fun drawDayBackground(canvas: Canvas, calendar: CalendarDate, left: Int, top: Int, isInCurrentMonth: Boolean): Boolean

    abstract fun drawDayCell(canvas: Canvas, calendar: CalendarDate, left: Int, top: Int, row: Int, column: Int)

    abstract fun drawDayLabel(canvas: Canvas, calendar: CalendarDate, left: Int, top: Int, isInCurrentMonth: Boolean, isSelected: Boolean)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            index = dateAt(event.x, event.y)
        }
        return super.onTouchEvent(event)
    }

    private fun dateAt(x: Float, y: Float): CalendarDate? {
        if (cellWidth <= 0 || cellHeight <= 0) return null
        val inset = if (::delegate.isInitialized) delegate.gridStartX else 0
        val column = ((x - inset) / cellWidth).toInt()
        val row = (y / cellHeight).toInt()
        if (x < inset || column !in 0..6 || row < 0) return null
        return items.getOrNull(row * 7 + column - offset)
    }

    /** Selects the touched day. */
    override fun onClick(v: View) {
        val clicked = index ?: return
        items.forEach { it.isSelected = it === clicked }
        invalidate()
    }

    fun isDisabled(calendar: CalendarDate): Boolean = !delegate.isInRange(calendar)

    fun isSelectable(calendar: CalendarDate): Boolean = calendar.isEnabled

    /** The day's cell in the grid (row * 7 + column), or -1 when it is not in this month. */
    fun getCellPosition(calendar: CalendarDate): Int {
        val i = items.indexOf(calendar)
        return if (i < 0) -1 else offset + i
    }
}
