package com.teltatro.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.teltatro.hskreading.views.CalendarPagerAdapter
import com.teltatro.streak.view.StreakCalendarView
import kotlinx.coroutines.CoroutineScope
import java.util.Calendar

/**
 * Swipes through the months of a date range, one StreakCalendarView page per month. The range
 * and the days' data go to the shared CalendarDelegate; loadData builds the pages.
 */
class CalendarViewPagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    fun interface OnDateCellClickListener {
        fun onDateCellClick(event: StreakCalendarView.DateCellClickEvent)
    }

    val delegate = CalendarDelegate(context)

    private var pagerAdapter: CalendarPagerAdapter? = null
    private var dateCellClickListener: OnDateCellClickListener? = null

    /** The page of the current month. */
    val thisMonth: Int
        get() {
            val now = Calendar.getInstance()
            return pageOf(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)
        }

    fun setDateRange(minYear: Int, minMonth: Int, minDay: Int, maxYear: Int, maxMonth: Int, maxDay: Int) {
        delegate.setRange(minYear, minMonth, minDay, maxYear, maxMonth, maxDay)
    }

    fun putDates(dates: Map<String, CalendarDate>) {
        delegate.setCalendarData(dates)
    }

    /** Redraws the pages already built, with the delegate's data. */
    fun notifyDataChanged() {
        pagerAdapter?.views?.forEach { it.updateView() }
    }

    fun setOnDateCellClickListener(listener: OnDateCellClickListener?) {
        dateCellClickListener = listener
        pagerAdapter?.onDateCellClickListener = listener
    }

    /** Builds one page per month of the range. */
    fun loadData(scope: CoroutineScope) {
        val adapter = CalendarPagerAdapter(scope, context, delegate)
        adapter.onDateCellClickListener = dateCellClickListener
        pagerAdapter = adapter
        this.adapter = adapter
    }

    fun scrollToMonth(position: Int) {
        val count = pagerAdapter?.count ?: return
        if (position in 0 until count) {
            setCurrentItem(position, false)
        }
    }

    fun scrollToCurrent() = scrollToMonth(thisMonth)

    private fun pageOf(year: Int, month: Int): Int =
        (year - delegate.minYear) * 12 + month - delegate.minYearMonth
}
