/*
 * Pages through the months from the delegate's minimum to its maximum year-month, creating one
 * StreakCalendarView per page on demand and keeping live pages in views until destroyItem removes
 * them. Date clicks on any page go to the single onDateCellClickListener.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.teltatro.streak.view.StreakCalendarView
import com.teltatro.views.widgets.CalendarDelegate
import com.teltatro.views.widgets.CalendarViewPagerView
import kotlinx.coroutines.CoroutineScope

class CalendarPagerAdapter(
    val scope: CoroutineScope,
    val context: Context,
    val mDelegate: CalendarDelegate
) : PagerAdapter() {

    val views: MutableList<StreakCalendarView> = ArrayList()
    var onDateCellClickListener: CalendarViewPagerView.OnDateCellClickListener? = null


    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as View
        if (view is StreakCalendarView)
            views.remove(view)
        container.removeView(view)
    }

    /**
     * Counts months inclusively. With minYear 2020, minYearMonth 3, maxYear 2021 and maxYearMonth
     * 2, it gives 12 - 3 + 1 + 2 = 12 pages, March 2020 through February 2021.
     */
    override fun getCount(): Int = (mDelegate.maxYear - mDelegate.minYear) * 12 - mDelegate.minYearMonth + 1 + mDelegate.maxYearMonth

    override fun instantiateItem(container: ViewGroup,position: Int): Any {
        // months remaining in the first year after the starting month
        val yearLeftMonthCount = 12 - mDelegate.minYearMonth
        val thatYear = if (position > yearLeftMonthCount) {
            mDelegate.minYear + (position - yearLeftMonthCount - 1) / 12 + 1
        } else {
            mDelegate.minYear
        }
        // With minYearMonth 3 (yearLeftMonthCount 9), position 9 gives 9 + 3 = 12 and position 10
        // gives 10 - 9 = 1. The year branch above moves position 10 to minYear + 1.
        val thatMonth = if (position % 12 > yearLeftMonthCount) {
            position % 12 - yearLeftMonthCount
        } else {
            position %12 + mDelegate.minYearMonth
        }
        val calendarView = StreakCalendarView(context)
        calendarView.setup(mDelegate,thatYear,thatMonth, scope)
        // The adapter's listener is read at click time, so it may be assigned after the pages
        // exist.
        calendarView.onDateCellClickListener = {
            onDateCellClickListener?.onDateCellClick(it)
        }
        calendarView.tag = position
        if (position == 0) {
            calendarView.updateView()
        }
        views.add(calendarView)
        container.addView(calendarView)
        return calendarView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}
