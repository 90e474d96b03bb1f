/*
 * Shows one month of streak activity: `setup` wires a shared `CalendarDelegate` into the week bar
 * and month grid, forwards date-cell taps as `DateCellClickEvent`s, and fixes which year and month
 * the view stands for. `updateView` then loads that month's daily goals on the IO dispatcher,
 * counts the days that hit the streak, and builds a date-keyed calendar map. It applies the
 * results on the main thread: a progress title, a three-tier label chosen by the active-day ratio,
 * and the map pushed into the grid. Call `setup` first, because `updateView` does nothing while
 * `myScope` is null.
 */
package com.teltatro.streak.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.course.ComparableDate
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.databinding.CalendarMonthBinding
import com.teltatro.utils.AppSettings
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.DateUtils
import com.teltatro.utils.bussiness.StreakUtils
import com.teltatro.views.widgets.CalendarDate
import com.teltatro.views.widgets.CalendarDelegate
import com.teltatro.views.widgets.DisplayUtils
import com.teltatro.views.widgets.ProgressMonthView
import com.zalsalix.ext.invisible
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class StreakCalendarView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    constructor(context: Context) : this(context, null)

    /**
     * Geometry a popup needs to anchor itself to the tapped cell inside `anchorView`, with
     * separate vertical offsets for showing above or below it.
     */
    data class DateCellClickEvent(
            val calendar: CalendarDate,
            val anchorView: ProgressMonthView,
            val centerXInAnchor: Int,
            val centerYInAnchor: Int,
            val xOff: Int,
            val yOffForTop: Int,
            val yOffForBottom: Int,
            val preferShowTop: Boolean
    )

    var init: Boolean = false
    /**
     * Null until the first `setup`. It then records whether the shown month is the one containing
     * `now`, and later `setup` calls leave year and month unchanged.
     */
    var currentMonth: Boolean? = null
    var activeDaysCount = 0
    var thisYear: Int = 0
    var thisMonth: Int = 0

    var myScope: CoroutineScope? = null
    private val binding: CalendarMonthBinding =
        DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_streak_calendar_view,
            this,
            true
        )

    /**
     * Zero-pads the month so the query key reads `<year>-03` for month 3, not `<year>-3`.
     */
    private val monthDisplay: String
        get() {
            return if (thisMonth < 10) "0${thisMonth}"
            else thisMonth.toString()
        }

    var onDateCellClickListener: ((DateCellClickEvent) -> Unit)? = null

    /**
     * Read once at construction, so a view kept alive past midnight still compares against the
     * earlier day.
     */
    var now: ComparableDate = ComparableDate.parse(DateUtils.getInstance().todayDate)

    val userLearnDB: UserLearningDataStore = UserLearningDataStore(MainApplication.getContext())
    fun setup(delegate: CalendarDelegate, year: Int, month: Int, scope: CoroutineScope) {
        myScope = scope
        binding.progressMonth.setup(delegate)
        binding.progressMonth.setMonth(year, month)
        // Turns the grid's anchor data into a public event, naming the grid as the anchor view.
        binding.progressMonth.onDateCellAnchorClick = { anchor ->
            this.onDateCellClickListener?.invoke(
                    DateCellClickEvent(
                            calendar = anchor.calendar,
                            anchorView = binding.progressMonth,
                            centerXInAnchor = anchor.centerXInView,
                            centerYInAnchor = anchor.centerYInView,
                            xOff = anchor.xOffFromViewCenter,
                            yOffForTop = anchor.yOffForShowAlignTop,
                            yOffForBottom = anchor.yOffForShowAlignBottom,
                            preferShowTop = anchor.preferShowTop
                    )
            )
        }
        binding.weekBar.setup(delegate)

        // Only the first call sets the month, so later `setup` calls with other values just rebind
        // the delegate.
        if (currentMonth == null) {
            thisYear = year
            thisMonth = month
            currentMonth = year == now.year && month == now.month
        }
    }

    fun updateView() {
        myScope?.launch(Dispatchers.IO) {

            // Counting active days and building the map share one `dayList` read. The map is keyed
            // by each entry's parsed `origin` date.
            val calendarMap = async<Map<String, CalendarDate>> {
                val dayList = userLearnDB.getDailyGoalsByMonth("$thisYear-${monthDisplay}")
                activeDaysCount = dayList.filter { it.requireHitStreak() }.size
                StreakUtils.getStreakCalendar("$thisYear-${monthDisplay}", dayList.associateBy { ComparableDate.parse(it.date).origin })

            }.await()

            launch(Dispatchers.Main) {
                // For the current month only elapsed days count, so day 15 with 6 active days
                // gives 6/15.
                val daysCount = if (currentMonth == true) now.day else DisplayUtils.getMonthDayCount(thisYear, thisMonth)
                val label = AppSettings.formatActiveDays(activeDaysCount, daysCount)
                binding.dateTitle.text =
                    "${getContext().getString(R.string.activity_streak_calendar_progress)}${ChineseTextUtils.getColon()}$label"
                // With 6/15 the ratio is 0.4, which lands in the orange middle tier.
                val ratio = activeDaysCount * 1.0f / daysCount
                when {
                    // A ratio of exactly 1/3 stays in this hidden-label tier, and exactly 2/3
                    // falls in the orange tier.
                    ratio <= (1 / 3.0f) -> {
                        binding.labelLayout.invisible()
                        binding.textLabel.text = ""
                        binding.dateTitle.setBackgroundResource(R.drawable.calendar_label_bg)
                    }
                    ratio > (1 / 3.0f) && ratio <= 2 / 3.0f -> {
                        binding.labelLayout.visible()
                        binding.textLabel.setBackgroundColor(getContext().requireColor(R.color.orange))
                        binding.textLabel.setText(R.string.activity_steak_calendar_label_1)
                        binding.dateTitle.setBackgroundResource(R.drawable.calendar_label_bg)
                    }
                    else -> {
                        binding.labelLayout.visible()
                        binding.textLabel.setBackgroundColor(getContext().requireColor(R.color.sea_green))
                        // Every counted day active, for example 15/15, picks the distinct
                        // full-month text.
                        if (activeDaysCount == daysCount) {
                            binding.textLabel.setText(R.string.activity_steak_calendar_label_3)
                        } else {
                            binding.textLabel.setText(R.string.activity_steak_calendar_label_2)
                        }
                        binding.dateTitle.setBackgroundResource(R.drawable.calendar_label_bg_success)
                    }
                }

                // The map is applied only after the labels are set, and the grid redraws from the
                // delegate on `refresh`.
                this@StreakCalendarView.binding.progressMonth.delegate.setCalendarData(calendarMap)
                this@StreakCalendarView.binding.progressMonth.refresh()
            }

        }
    }

}
