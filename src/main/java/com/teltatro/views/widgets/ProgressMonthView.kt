/*
 * Draws a month grid where each day shows its streak state. Consecutive streak days are joined by
 * a horizontal bar with a rounded cap where a run begins or ends within a row. Single days and
 * segment edges get circles, and protected days get a bitmap icon. updateCellSizes sets the
 * iconRadius, circleRadius and monthDayCount that drawDayCell and the companion helpers read;
 * until it runs, all three are 0. drawDayCell paints the bar or circle for a cell, drawDayLabel
 * paints the number, selection circle and milestone icon, and onClick reports a tapped cell's
 * geometry as a DateCellAnchor.
 */
package com.teltatro.views.widgets

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.teltatro.R
import com.teltatro.data.bean.proguard.StreakDisplay
import com.teltatro.data.bean.unproguard.common.DayProgress
import com.teltatro.utils.DateUtils
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.zalsalix.ext.alpha
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import kotlin.math.min

/**
 * Overrides CalendarView's sizing and per-cell drawing hooks. The companion helpers receive the
 * view as a parameter so they can read its paints and radii.
 */
class ProgressMonthView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CalendarView(context, attrs) {

    /**
     * Days in the shown year and month, set by updateCellSizes. drawDayCell compares it with
     * calendar.day to find the month's last day, so while it is 0 no day counts as last.
     */
    var monthDayCount: Int = 0

    /**
     * Geometry of a clicked cell in view pixels. yOffForShowAlignTop is the center's distance from
     * the view top, and yOffForShowAlignBottom is the negated distance from the view bottom.
     * preferShowTop is true when the center lies in the lower half.
     */
    data class DateCellAnchor(
        val calendar: CalendarDate,
        val centerXInView: Int,
        val centerYInView: Int,
        val xOffFromViewCenter: Int,
        val yOffForShowAlignTop: Int,
        val yOffForShowAlignBottom: Int,
        val preferShowTop: Boolean,
    )

    /**
     * Invoked by onClick only after every gate passes and the base click handling has run; while
     * null, no anchor is reported.
     */
    var onDateCellAnchorClick: ((DateCellAnchor) -> Unit)? = null

    override fun onClick(v: View) {
        // index is the cell under the touch; without one the click is dropped before the base
        // class sees it.
        val clicked = index ?: return
        val mode = delegate.getWeekMode()
        // In week mode 1, a cell whose isEnabled is false is ignored; disabled or unselectable
        // cells are ignored in every mode.
        if (mode == 1 && !clicked.isEnabled) return
        if (isDisabled(clicked)) return
        if (!isSelectable(clicked)) return

        // The base handling runs before the geometry is computed, so it still takes effect when
        // the guard below stops the callback.
        super.onClick(v)

        val pos = getCellPosition(clicked)
        // A negative position or an unsized grid yields no anchor, which avoids offsets built from
        // zero-sized cells.
        if (pos < 0 || cellWidth <= 0 || cellHeight <= 0) return

        // Cells are laid out seven per row, so pos 30 gives row 4, column 2.
        val row = pos / 7
        val col = pos % 7

        val startX = delegate.getGridStartX()
        // Only the horizontal center adds the grid's start x; rows are measured from the view top.
        // Example: startX 20, cellWidth 100, column 2 gives 20 + 200 + 50 = 270.
        val centerX = startX + col * cellWidth + cellWidth / 2
        val centerY = row * cellHeight + cellHeight / 2

        // Continuing the example with width 740: xOff = 270 - 370 = -100. With height 600,
        // cellHeight 100 and row 4, centerY is 450, the bottom offset is -150, and prefersTop is
        // true.
        val xOff = centerX - width / 2
        val yOffForShowAlignBottom = -(height - centerY)
        val prefersTop = centerY >= height / 2

        onDateCellAnchorClick?.invoke(
            DateCellAnchor(
                calendar = clicked,
                centerXInView = centerX,
                centerYInView = centerY,
                xOffFromViewCenter = xOff,
                yOffForShowAlignTop = centerY,
                yOffForShowAlignBottom = yOffForShowAlignBottom,
                preferShowTop = prefersTop
            )
        )
    }

    /**
     * All five text paints share a 15sp bold centered typeface and differ only in color.
     * dayTextPaint is for plain days, todayTextPaint for text over a selection circle,
     * pastTextPaint and futureTextPaint for unprotected streak-hit days, and streakTextPaint for
     * protected ones.
     */
    private val dayTextPaint: Paint
    private val todayTextPaint: Paint
    private val pastTextPaint: Paint
    private val futureTextPaint: Paint

    private val streakTextPaint: Paint
    /**
     * Fills today's circle when today belongs to the current streak.
     */
    private val streakFillPaint: Paint

    /**
     * Passed to drawBitmap for the protect and milestone icons.
     */
    private val iconPaint = Paint()
    /**
     * Fills the circles of current-streak days other than today.
     */
    private val todayCirclePaint: Paint
    /**
     * Translucent paint for connecting bars and for circles of protected or non-current streak
     * days.
     */
    private val streakBarPaint: Paint
    /**
     * Fills the circle behind a selected day that is not a streak hit.
     */
    private val selectedCirclePaint: Paint
    private val strokePaint = Paint()
    private val fillPaint = Paint()

    /**
     * Circle radius, bar half-height and icon half-size, shared by every drawing helper.
     */
    private var iconRadius = 0
    private var circleRadius = 0

    init {
        dayTextPaint = Paint().also {
            it.isAntiAlias = true
            it.color = context.requireAttrColor(R.attr.lxViewSubAlternativeColor)
            it.isFakeBoldText = true
            it.textSize = DisplayUtils.spToPx(context, 15f).toFloat()
            it.typeface = PinyinTypefaceHelper.getInstance(context).boldTypeface
            it.textAlign = Paint.Align.CENTER
        }

        todayTextPaint = Paint().also {
            it.isAntiAlias = true
            it.color = context.requireAttrColor(R.attr.lxTextOnPrimaryDark)
            it.isFakeBoldText = true
            it.textSize = DisplayUtils.spToPx(context, 15f).toFloat()
            it.typeface = PinyinTypefaceHelper.getInstance(context).boldTypeface
            it.textAlign = Paint.Align.CENTER
        }


        futureTextPaint = Paint().also {
            it.isAntiAlias = true
            it.color = context.requireColor(R.color.progress_calendar_fill)
            it.isFakeBoldText = true
            it.textSize = DisplayUtils.spToPx(context, 15f).toFloat()
            it.typeface = PinyinTypefaceHelper.getInstance(context).boldTypeface
            it.textAlign = Paint.Align.CENTER
        }

        pastTextPaint = Paint().also {
            it.isAntiAlias = true
            it.color = context.requireColor(R.color.progress_calendar_past_text)
            it.isFakeBoldText = true
            it.textSize = DisplayUtils.spToPx(context, 15f).toFloat()
            it.typeface = PinyinTypefaceHelper.getInstance(context).boldTypeface
            it.textAlign = Paint.Align.CENTER
        }


        streakTextPaint = Paint().also {
            it.isAntiAlias = true
            it.color = context.requireColor(R.color.progress_calendar_streak_text)
            it.isFakeBoldText = true
            it.textSize = DisplayUtils.spToPx(context, 15f).toFloat()
            it.typeface = PinyinTypefaceHelper.getInstance(context).boldTypeface
            it.textAlign = Paint.Align.CENTER
        }

        streakFillPaint = Paint().also {
            it.isAntiAlias = true
            it.color = context.requireColor(R.color.progress_calendar_fill)
        }

        todayCirclePaint = Paint().also {
            it.isAntiAlias = true
            // darkModeValue chooses between the border resource color and a fixed color according
            // to dark mode.
            it.color = darkModeValue(
                context.requireColor(R.color.progress_circle_border),
                Color.parseColor("#532911")
            )
        }

        streakBarPaint = Paint().also {
            it.isAntiAlias = true
            // Both choices are translucent: the border color at 30% alpha or the fill color at 20%
            // alpha.
            it.color = darkModeValue(
                alpha(context.requireColor(R.color.progress_circle_border), 0.3f),
                alpha(context.requireColor(R.color.progress_calendar_fill), 0.2f)
            )
        }

        selectedCirclePaint = Paint().also {
            it.isAntiAlias = true
            it.color = context.requireAttrColor(R.attr.lxBtnColor)
        }


        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = ContextCompat.getColor(context, R.color.progress_calendar_fill)

        iconPaint.isAntiAlias = true
        iconPaint.style = Paint.Style.STROKE
        // 3dp converted through toPixels, so the width scales with screen density.
        iconPaint.strokeWidth = toPixels(context, 3f).toFloat()

        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = context.requireAttrColor(R.attr.lxViewColor)
    }

    override fun updateCellSizes() {
        // 44% of the smaller cell side, so circles and icons keep a margin on both axes. For a 100
        // x 90 cell this is 39.6, truncated to 39.
        iconRadius = (min(cellWidth, cellHeight) * 0.44f).toInt()
        circleRadius = iconRadius
        // Recomputed on every size update, so it follows the currently shown month.
        monthDayCount =
            DisplayUtils.getDaysInMonth(year, month)
    }

    override fun drawDayBackground(
        canvas: Canvas,
        calendar: CalendarDate,
        left: Int,
        top: Int,
        isInCurrentMonth: Boolean,
    ): Boolean {
        // Paints nothing and returns false; in this class, backgrounds come from drawDayCell.
        return false
    }

    /**
     * Picks a shape from the streak uiType and whether the cell opens a row segment, sits inside
     * one, or closes one, so bars break at row edges and month bounds. Begin shapes round the
     * start side and run to the far cell edge, end shapes do the reverse, and ongoing shapes span
     * the whole cell. At an edge that would cut a bar, a cap or a circle is drawn instead. A
     * uiType not listed in a branch draws nothing here.
     */
    override fun drawDayCell(
        canvas: Canvas,
        calendar: CalendarDate,
        left: Int,
        top: Int,
        row: Int,
        column: Int,
    ) {
        val centerX = left + cellWidth / 2
        val centerY = top + cellHeight / 2

        // RTL swaps which side of begin and end shapes is rounded.
        val isRtl = layoutDirection == LAYOUT_DIRECTION_RTL

        // Columns 0 and 6 are the row's edges, where bars must stop.
        val isFirstDayInWeek = column == 0
        val isLastDayInWeek = column == 6

        val progressInfo = calendar.dailyGoal
        // Days without streak info get no background shape.
        val streakInfo = calendar.streakCalendarInfo ?: return

        // The cell opens a row segment: first day of the month (unless it is the last column) or first column
        if (calendar.day == 1 && !isLastDayInWeek || isFirstDayInWeek) {
            // Because && binds before ||, day 1 in column 6 skips this branch and is treated as
            // closing. Here BEGIN and ONGOING get a start cap, while SINGLE and END get only a
            // circle.
            when (streakInfo.uiType) {
                StreakDisplay.TYPE_STREAK_BEGIN,
                StreakDisplay.TYPE_STREAK_ONGOING,
                -> {
                    drawStreakBeginCell(
                        isRtl, left, centerY, this, centerX, canvas, progressInfo, streakInfo
                    )
                }

                StreakDisplay.TYPE_SINGLE_STREAK,
                StreakDisplay.TYPE_STREAK_END,
                -> {
                    drawCellBackground(
                        progressInfo,
                        canvas,
                        centerX,
                        centerY,
                        this,
                        streakInfo.currentOnGoingStreak
                    )
                }
            }


        } else if (monthDayCount != calendar.day && !isLastDayInWeek) {
            // Inside a row and not the month's last day, every type draws its own shape.
            when (streakInfo.uiType) {
                StreakDisplay.TYPE_SINGLE_STREAK,
                -> {
                    // A single streak day is a lone circle with no bar.
                    drawCellBackground(
                        progressInfo,
                        canvas,
                        centerX,
                        centerY,
                        this,
                        streakInfo.currentOnGoingStreak
                    )
                }

                StreakDisplay.TYPE_STREAK_BEGIN,
                -> {
                    drawStreakBeginCell(
                        isRtl, left, centerY, this, centerX, canvas, progressInfo, streakInfo
                    )
                }

                StreakDisplay.TYPE_STREAK_ONGOING,
                -> {
                    drawStreakOngoingCell(
                        canvas, left, centerY, this, progressInfo, streakInfo, centerX
                    )

                }
                StreakDisplay.TYPE_STREAK_END,
                -> {
                    drawStreakEndCell(
                        isRtl, left, this, centerY, centerX, canvas, progressInfo, streakInfo
                    )
                }
            }
        } else {
            // Last day of the month or last column: the row segment ends here
            when (streakInfo.uiType) {
                // At a closing edge a BEGIN day has nowhere to extend, so it is drawn as a circle
                // like SINGLE. ONGOING gets the rounded end cap here.
                StreakDisplay.TYPE_STREAK_BEGIN,
                StreakDisplay.TYPE_SINGLE_STREAK,
                -> {
                    drawCellBackground(
                        progressInfo,
                        canvas,
                        centerX,
                        centerY,
                        this,
                        streakInfo.currentOnGoingStreak
                    )
                }

                StreakDisplay.TYPE_STREAK_ONGOING,
                StreakDisplay.TYPE_STREAK_END,
                -> {
                    drawStreakEndCell(
                        isRtl, left, this, centerY, centerX, canvas, progressInfo, streakInfo
                    )
                }
            }
        }
    }

    /**
     * Draws the day number centered at top + textOffset. Current-month days that satisfy
     * requireHitStreak use streak text colors. Otherwise a selected day gets a filled circle under
     * todayTextPaint text, and other days use dayTextPaint. Days outside the month skip the streak
     * check.
     */
    override fun drawDayLabel(
        canvas: Canvas,
        calendar: CalendarDate,
        left: Int,
        top: Int,
        isInCurrentMonth: Boolean,
        isSelected: Boolean,
    ) {
        val textY = top + textOffset.toFloat()
        val centerX = left + cellWidth / 2
        val centerY = top + cellHeight / 2
        if (isInCurrentMonth) {
            val progressInfo = calendar.dailyGoal
            val streakInfo = calendar.streakCalendarInfo
            if (progressInfo.requireHitStreak()) {
                // Protected streak days use streakTextPaint.
                if (progressInfo.isProtected) {
                    canvas.drawText(
                        calendar.day.toString(), centerX.toFloat(), textY, streakTextPaint
                    )
                } else {
                    // pastTextPaint is used only for today in the current streak, whose circle is
                    // filled with streakFillPaint; every other streak-hit day uses
                    // futureTextPaint.
                    val paint = if (streakInfo.currentOnGoingStreak && progressInfo.date == DateUtils.getInstance().todayDate) pastTextPaint else futureTextPaint
                    canvas.drawText(calendar.day.toString(), centerX.toFloat(), textY, paint)
                }
            } else if (calendar.isSelected == true) {
                val centerXInView = left + cellWidth / 2
                val centerYInView = top + cellHeight / 2
                canvas.drawCircle(
                    centerXInView.toFloat(),
                    centerYInView.toFloat(),
                    circleRadius.toFloat(),
                    selectedCirclePaint
                )
                canvas.drawText(
                    calendar.day.toString(), centerXInView.toFloat(), textY, todayTextPaint
                )
            } else {
                canvas.drawText(
                    calendar.day.toString(), centerX.toFloat(), textY, dayTextPaint
                )
            }


        } else {
            if (calendar.isSelected == true) {
                val centerXInView = left + cellWidth / 2
                val centerYInView = top + cellHeight / 2
                canvas.drawCircle(
                    centerXInView.toFloat(),
                    centerYInView.toFloat(),
                    circleRadius.toFloat(),
                    selectedCirclePaint
                )
                canvas.drawText(
                    calendar.day.toString(), centerXInView.toFloat(), textY, todayTextPaint
                )
            } else {
                canvas.drawText(
                    calendar.day.toString(), centerX.toFloat(), textY, dayTextPaint
                )
            }

        }

        // Drawn after the number, so the milestone bitmap covers the text. It applies to any cell,
        // inside the month or not.
        val typeMilestone = calendar.streakCalendarInfo?.uiType
        if (typeMilestone == StreakDisplay.TYPE_NEXT_MILESTONE) {
            drawMilestoneIcon(this, canvas, centerX, centerY)
        }
    }

    companion object {

        /**
         * Converts dp to pixels, rounding to nearest: 3dp at density 2.75 gives 8.25 + 0.5 = 8.75,
         * truncated to 8.
         */
        private fun toPixels(context: Context, input: Float): Int {
            val pixelScale = context.resources.displayMetrics.density
            return (input * pixelScale + 0.5f).toInt()
        }

        private fun scaleByFactor(i: Int): Int {
            return (i * 3.6).toInt()
        }

        /**
         * Draws a circle of circleRadius at the cell center. A protected day gets the translucent
         * bar color plus the protect icon and stops. Otherwise a current-streak day is filled with
         * streakFillPaint if it is today and todayCirclePaint if not; any other day uses
         * streakBarPaint.
         */
        private fun drawCellBackground(
            dailyGoal: DayProgress,
            canvas: Canvas,
            x: Int,
            y: Int,
            view: ProgressMonthView,
            isCurrentOnGoingStreak: Boolean,
        ) {
            if (dailyGoal.isProtected) {
                canvas.drawCircle(
                    x.toFloat(), y.toFloat(), view.circleRadius.toFloat(), view.streakBarPaint
                )
                drawProtectedIcon(view, canvas, x, y)
                return
            } else {
                // Today is detected by equality between the goal's date and DateUtils' todayDate.
                val isToday = dailyGoal.date == DateUtils.getInstance().todayDate
                canvas.drawCircle(
                    x.toFloat(),
                    y.toFloat(),
                    view.circleRadius.toFloat(),
                    if (isCurrentOnGoingStreak) {
                        if (isToday) view.streakFillPaint else view.todayCirclePaint
                    } else view.streakBarPaint

                )
            }


        }

        /**
         * Builds a half-pill: a straight edge runs from the cell's start side to the center, then
         * a 180° arc rounds the end side. Angle 270 is the oval's top; a positive sweep goes
         * clockwise through the right side (LTR), a negative one through the left (RTL). Closing
         * along the cell edge lets it join the neighbor's bar.
         */
        private fun drawStreakEndCell(
            isRtl: Boolean,
            left: Int,
            view: ProgressMonthView,
            centerY: Int,
            centerX: Int,
            canvas: Canvas,
            progressInfo: DayProgress,
            streakInfo: StreakDisplay,
        ) {
            val path = Path()
            val r = view.iconRadius
            val top = (centerY - r).toFloat()
            val bottom = (centerY + r).toFloat()
            val oval = RectF(
                (centerX - r).toFloat(),
                (centerY - r).toFloat(),
                (centerX + r).toFloat(),
                (centerY + r).toFloat()
            )

            if (isRtl) {
                path.moveTo((left + view.cellWidth).toFloat(), top)
                path.lineTo(centerX.toFloat(), top)
                path.arcTo(oval, 270f, -180f)
                path.lineTo((left + view.cellWidth).toFloat(), bottom)
            } else {
                path.moveTo(left.toFloat(), top)
                path.lineTo(centerX.toFloat(), top)
                path.arcTo(oval, 270f, 180f)
                path.lineTo(left.toFloat(), bottom)
            }
            path.close()

            canvas.drawPath(path, view.streakBarPaint)

            // The bar is always drawn first. Protected days then get only the icon, current-streak
            // days get a circle on top, and other days show just the bar.
            if (progressInfo.isProtected) {
                drawProtectedIcon(view, canvas, centerX, centerY)
                return
            }

            if (streakInfo.currentOnGoingStreak) {
                drawCellBackground(
                    progressInfo,
                    canvas,
                    centerX,
                    centerY,
                    view,
                    true
                )
            }
        }

        /**
         * Draws a full-width rectangle 2 × iconRadius tall, centered vertically, so neighboring
         * cells form one continuous bar matching the caps' height.
         */
        private fun drawStreakOngoingCell(
            canvas: Canvas,
            left: Int,
            centerY: Int,
            view: ProgressMonthView,
            progressInfo: DayProgress,
            streakInfo: StreakDisplay,
            centerX: Int,
        ) {
            val r = view.iconRadius
            val top = (centerY - r).toFloat()
            val bottom = (centerY + r).toFloat()
            canvas.drawRect(
                left.toFloat(), top, (left + view.cellWidth).toFloat(), bottom, view.streakBarPaint
            )

            // Same overlay order as the end shape: icon only for protected days, circle only for
            // the current streak.
            if (progressInfo.isProtected) {
                drawProtectedIcon(view, canvas, centerX, centerY)
                return
            }

            if (streakInfo.currentOnGoingStreak) {
                drawCellBackground(
                    progressInfo,
                    canvas,
                    centerX,
                    centerY,
                    view,
                    true
                )
            }
        }

        /**
         * Mirror of drawStreakEndCell. The straight part reaches the cell's far side and the arc
         * rounds the start side: the left in LTR (sweep -180 from the top through 180°) and the
         * right in RTL.
         */
        private fun drawStreakBeginCell(
            isRtl: Boolean,
            left: Int,
            centerY: Int,
            view: ProgressMonthView,
            centerX: Int,
            canvas: Canvas,
            progressInfo: DayProgress,
            streakInfo: StreakDisplay,
        ) {
            val path = Path()
            val r = view.iconRadius
            val top = (centerY - r).toFloat()
            val bottom = (centerY + r).toFloat()
            val oval = RectF(
                (centerX - r).toFloat(),
                (centerY - r).toFloat(),
                (centerX + r).toFloat(),
                (centerY + r).toFloat()
            )

            if (isRtl) {
                path.moveTo(left.toFloat(), top)
                path.lineTo(centerX.toFloat(), top)
                path.arcTo(oval, 270f, 180f)
                path.lineTo(left.toFloat(), bottom)
            } else {
                path.moveTo((left + view.cellWidth).toFloat(), top)
                path.lineTo(centerX.toFloat(), top)
                path.arcTo(oval, 270f, -180f)
                path.lineTo((left + view.cellWidth).toFloat(), bottom)
            }
            path.close()

            canvas.drawPath(path, view.streakBarPaint)

            // After the bar, protected days get the icon, and current-streak days get a circle on
            // top.
            if (progressInfo.isProtected) {
                drawProtectedIcon(view, canvas, centerX, centerY)
                return
            }

            if (streakInfo.currentOnGoingStreak) {
                drawCellBackground(
                    progressInfo,
                    canvas,
                    centerX,
                    centerY,
                    view,
                    true
                )
            }
        }

        /**
         * Decodes the protect_day drawable on each call and scales it into a square of side 2 ×
         * iconRadius centered on (x, y).
         */
        private fun drawProtectedIcon(
            view: ProgressMonthView, canvas: Canvas, x: Int, y: Int
        ) {
            val r = view.iconRadius
            val bmp = BitmapFactory.decodeResource(view.context.resources, R.drawable.protect_day)
            canvas.drawBitmap(bmp, null, Rect(x - r, y - r, x + r, y + r), view.iconPaint)
        }

        /**
         * Works like drawProtectedIcon, using the milestone_new drawable.
         */
        private fun drawMilestoneIcon(
            view: ProgressMonthView, canvas: Canvas, x: Int, y: Int
        ) {
            val r = view.iconRadius
            val bmp =
                BitmapFactory.decodeResource(view.context.resources, R.drawable.milestone_new)
            canvas.drawBitmap(bmp, null, Rect(x - r, y - r, x + r, y + r), view.iconPaint)
        }
    }
}
