package com.teltatro.views.widgets

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import java.util.Calendar
import java.util.GregorianCalendar

/** Calendar helpers of the streak and reward calendars (months count from 1, January), and dp/sp sizes in pixels. */
object DisplayUtils {
    @JvmStatic
    fun getDaysInMonth(year: Int, month: Int): Int =
        GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH)

    @JvmStatic
    fun getMonthDayCount(year: Int, month: Int): Int = getDaysInMonth(year, month)

    /** dp in pixels on the system's display, rounded. */
    @JvmStatic
    fun dpToPx(dp: Float): Int =
        Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics))

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics))

    @JvmStatic
    fun dipToPx(context: Context, dp: Float): Int = dpToPx(context, dp)

    /** sp in pixels, following the user's font scale. */
    @JvmStatic
    fun spToPx(context: Context, sp: Float): Int =
        Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics))
}
