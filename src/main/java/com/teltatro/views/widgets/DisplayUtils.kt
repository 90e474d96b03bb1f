package com.teltatro.views.widgets

import java.util.Calendar
import java.util.GregorianCalendar

/** Calendar helpers of the streak and reward calendars; months count from 1 (January). */
object DisplayUtils {
    @JvmStatic
    fun getDaysInMonth(year: Int, month: Int): Int =
        GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH)

    @JvmStatic
    fun getMonthDayCount(year: Int, month: Int): Int = getDaysInMonth(year, month)
}
