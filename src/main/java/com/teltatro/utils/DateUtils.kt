/*
 * Converts between date strings, epoch timestamps and calendar fields, and builds localized
 * relative-time and duration text, mostly in the device's default time zone. Each call creates its
 * own SimpleDateFormat or threetenbp DateTimeFormatter, so no formatter instance is shared between
 * calls. The instance methods work on "yyyy-MM-dd" and "yyyy-MM-dd HH:mm:ss" strings and are
 * reached through the lazily created singleton from getInstance. The companion holds stateless
 * helpers, many marked @JvmStatic for Java callers. Several functions are aliases that forward to
 * one implementation, and timestamp units are mixed: some functions take epoch seconds and others
 * take milliseconds.
 */
package com.teltatro.utils

import android.content.Context
import android.text.TextUtils
import com.teltatro.R
import com.teltatro.data.bean.proguard.CountdownTime
import app.course.ComparableDate
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.WeekFields
import java.text.DateFormat
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.ceil

class DateUtils {

    /**
     * Parses the date-time into epoch millis and rounds the remaining time to whole days with
     * millisToDays. Empty or unparseable input gives 0 millis, which makes the difference hugely
     * negative, so the result becomes 0.
     */
    fun getDaysToExpirationDate(targetDay: String?): Int {
        val timeValue = getMillisFromDateTime(targetDay)
        return millisToDays(timeValue - System.currentTimeMillis())
    }

    /**
     * Returns true only while the target is still in the future and at most `seconds` away. For
     * example, with a target of 12:00:00 and seconds = 60, this holds from just after 11:59:00
     * until just before 12:00:00.
     */
    fun isWithinSeconds(targetDay: String?, seconds: Long): Boolean {
        if (TextUtils.isEmpty(targetDay)) {
            return false
        }

        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", UNIVERSAL_LOCALE)
        var targetValue: Long
        val now: Long
        try {
            // The target is parsed in the device's default time zone, the same zone in which
            // System.currentTimeMillis is compared.
            targetValue = dateFormat.parse(targetDay!!).getTime()
            now = System.currentTimeMillis()
        } catch (e: ParseException) {
            e.printStackTrace()
            return false
        }

        // A zero or negative window turns this into a plain "not yet reached" check.
        if (seconds <= 0) {
            return now < targetValue
        }

        return now < targetValue && targetValue - seconds * 1000 < now
    }

    val todayDate: String
        @JvmName("todayDateValue") get() = formatDate(Date(System.currentTimeMillis()))

    /** Today as yyyy-MM-dd, under the names callers use. */
    fun getTodayDate(): String = todayDate

    fun getToday(): String = todayDate

    fun todayString(): String = todayDate

    fun formatNow(dataFromat: String): String = formatToday(dataFromat)

    /** Whole days left until the given date-time, 0 once it is past. */
    fun getRemainingDays(targetDay: String?): Int = getDaysToExpirationDate(targetDay)

    fun daysUntil(targetDay: String?): Int = getDaysToExpirationDate(targetDay)

    fun formatDate(date: Date?): String {
        val simpleDateFormat = SimpleDateFormat(DATE_FORMAT, UNIVERSAL_LOCALE)
        return simpleDateFormat.format(date)
    }

    /**
     * Lists the `days` dates next to beginFrom, either after it (beforeOrAfter true) or before it.
     * containSelf adds beginFrom itself, and sort chooses ascending order. For a start date D and
     * days = 2: after, sorted gives [D, D+1, D+2]; after, unsorted gives [D+2, D+1, D]; before,
     * sorted gives [D-2, D-1, D]; before, unsorted gives [D, D-1, D-2].
     */
    fun getDatesAround(beginFrom: String, days: Int, beforeOrAfter: Boolean, containSelf: Boolean, sort: Boolean): MutableList<String> {
        val dates: MutableList<String> = ArrayList()
        if (TextUtils.isEmpty(beginFrom) || days < 0) {
            return dates
        }

        // With zero days the string is returned without being parsed, so even text that is not a
        // date comes back unchanged when containSelf is set.
        if (days == 0) {
            if (containSelf) {
                dates.add(beginFrom)
            }
            return dates
        }

        val calendar = Calendar.getInstance()
        var parse: Date? = null
        try {
            parse = SimpleDateFormat(DATE_FORMAT, UNIVERSAL_LOCALE).parse(beginFrom)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // If parsing fails, the method returns the empty list instead of continuing from the
        // current time.
        calendar.setTime(parse ?: return dates)

        var i = 0

        if (beforeOrAfter) {
            while (i < days) {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                // Each step moves the one Calendar forward by a day, so month and year boundaries
                // roll over correctly.
                val dateStr = SimpleDateFormat(DATE_FORMAT, UNIVERSAL_LOCALE).format(calendar.getTime())
                if (sort) {
                    dates.add(dateStr)
                } else {
                    dates.add(0, dateStr)
                }
                i++
            }
            if (containSelf) {
                if (sort) {
                    // The start date belongs at the front of an ascending "after" list, because
                    // every generated date comes later than it.
                    dates.add(0, beginFrom)
                } else {
                    dates.add(beginFrom)
                }
            }
        } else {
            while (i < days) {
                calendar.add(Calendar.DAY_OF_MONTH, -1)
                val dateStr = SimpleDateFormat(DATE_FORMAT, UNIVERSAL_LOCALE).format(calendar.getTime())
                if (sort) {
                    dates.add(0, dateStr)
                } else {
                    dates.add(dateStr)
                }
                i++
            }
            if (containSelf) {
                if (sort) {
                    // In the "before" branch every generated date is earlier, so an ascending list
                    // ends with the start date.
                    dates.add(beginFrom)
                } else {
                    dates.add(0, beginFrom)
                }
            }
        }
        return dates
    }

    /**
     * Gives the `days` dates before today, newest first and without today, for example [yesterday,
     * the day before].
     */
    fun getDatesFromToday(days: Int): MutableList<String> {
        return getDatesAround(todayDate, days, false, false, false)
    }

    /**
     * Returns epoch millis for a "yyyy-MM-dd HH:mm:ss" string in the default time zone. It returns
     * 0 for null, empty or unparseable input, so callers cannot tell a failure apart from the
     * epoch.
     */
    fun getMillisFromDateTime(dateTimeStr: String?): Long {
        if (TextUtils.isEmpty(dateTimeStr)) {
            return 0
        }
        val simpleDateFormat = SimpleDateFormat(DATE_TIME_FORMAT, UNIVERSAL_LOCALE)
        try {
            val date = simpleDateFormat.parse(dateTimeStr!!)
            return date.getTime()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * The pattern is applied to the current instant in the default time zone. Formatting under
     * Locale.ROOT keeps month names and digits independent of the device language.
     */
    fun formatToday(dataFromat: String = "yyyy-MM-dd"): String {
        val timeStr = SimpleDateFormat(dataFromat, UNIVERSAL_LOCALE)
        return timeStr.format(Date(System.currentTimeMillis()))
    }

    /**
     * This is a plain text comparison, so only a zero-padded "yyyy-MM-dd" string can match.
     */
    fun isToday(date: String): Boolean {
        if (TextUtils.isEmpty(date)) {
            return false
        }
        return date == todayDate
    }

    @Throws(ParseException::class)
    fun parseToCalendar(str: String?): Calendar {
        val formatter = SimpleDateFormat(DATE_FORMAT, UNIVERSAL_LOCALE)
        val date = formatter.parse(str)
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        return calendar
    }

    companion object {
        const val ZERO: Long = 0
        /**
         * 86,400,000 ms. The half-day value below is the rounding threshold used in millisToDays.
         */
        private const val MILLIS_PER_DAY: Long = 24 * 60 * 60 * 1000
        private const val HALF_DAY_MILLIS: Long = 12 * 60 * 60 * 1000

        private const val MINUTES_PER_HOUR = 60
        private const val HOURS_PER_DAY = 24

        const val DATE_FORMAT: String = "yyyy-MM-dd"
        const val MONTH_FORMAT: String = "yyyy-MM"
        const val DATE_TIME_FORMAT: String = "yyyy-MM-dd HH:mm:ss"

        private var instance: DateUtils? = null

        /**
         * Used for nearly all parsing and formatting here, so the results are independent of the
         * device language.
         */
        val UNIVERSAL_LOCALE: Locale = Locale.ROOT

        /**
         * Inserts the already formatted count text into the days_after_item string resource.
         */
        private fun formatWithSuffix(context: Context, text: String?): String {
            return String.format(context.getString(R.string.days_after_item), text)
        }

        /**
         * 回去当前日期所在月份的所有日期
         */
        private fun getAllDatesInMonth(date: Date?): MutableList<String> {
            val allDates: MutableList<String> = ArrayList()

            val calendar = Calendar.getInstance()
            calendar.setTime(date)

            // The length of the month is read before the day is changed; for example, a leap-year
            // February gives 29 iterations.
            val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

            // 将 Calendar 设置为当前月份的第一天
            calendar[Calendar.DAY_OF_MONTH] = 1

            val dateFormat = SimpleDateFormat(DATE_FORMAT, UNIVERSAL_LOCALE)

            for (day in 0..<maxDay) {
                val currentDate = dateFormat.format(calendar.getTime())
                allDates.add(currentDate)
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }

            return allDates
        }

        /**
         * Mutates the Calendar it is given: the Calendar is left on the Sunday of its week.
         * WEEK_OF_YEAR is read on that Sunday, so the result depends on the Calendar's own
         * first-day-of-week and minimal-days settings.
         */
        private fun getIsoWeekYear(date: Calendar): Int {
            // Compare the years of the week's Monday and Sunday
            date[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
            val yearStart = date[Calendar.YEAR]

            date.add(Calendar.DAY_OF_WEEK, 7 - 1)
            val yearEnd = date[Calendar.YEAR]

            val weekOfYear = date[Calendar.WEEK_OF_YEAR]

            // A week spanning two years belongs to the later year when it is its week 1
            return if (yearStart == yearEnd || weekOfYear != 1) {
                yearStart
            } else {
                yearEnd
            }
        }

        /**
         * Takes epoch seconds. With Monday as the first day and at least 4 days in the first week,
         * the week follows the ISO rules. Setting DAY_OF_WEEK to Monday therefore moves a Sunday
         * back six days, not forward one.
         */
        @JvmStatic
        fun isInCurrentWeek(timestamp: Long): Boolean {
            // Convert the input timestamp from seconds to milliseconds
            val milliseconds = timestamp * 1000

            // Get the current calendar instance
            val startOfWeekCal = Calendar.getInstance()
            startOfWeekCal.setFirstDayOfWeek(Calendar.MONDAY)
            startOfWeekCal.setMinimalDaysInFirstWeek(4)

            // Set calendar to the start of the current day
            startOfWeekCal.set(
                startOfWeekCal[Calendar.YEAR],
                startOfWeekCal[Calendar.MONTH],
                startOfWeekCal[Calendar.DAY_OF_MONTH],
                0,
                0,
                0
            )

            // Set to the start of the week (Monday)
            startOfWeekCal[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
            val startOfWeek = startOfWeekCal.getTimeInMillis()

            // One week later (start of next Monday)
            startOfWeekCal.add(Calendar.DAY_OF_WEEK, 7)
            val endOfWeek = startOfWeekCal.getTimeInMillis()

            // Check if the input timestamp is within the current week's range
            return milliseconds in startOfWeek..endOfWeek
        }

        /**
         * Converts with threetenbp instead of SimpleDateFormat, so bad input throws
         * DateTimeParseException.
         */
        fun convertDateFormat(date: String, dateFormat: String): String {
            return LocalDate.parse(date, DateTimeFormatter.ofPattern(DATE_FORMAT)).format(DateTimeFormatter.ofPattern(dateFormat))
        }

        /**
         * When AppSettings reports that plural forms are in use, it picks one of three resources
         * using the index AppSettings computes for the count. Otherwise a count of 1 or less uses
         * the singular text, which has no number in it, and larger counts are formatted into the
         * plural text. isAfter wraps the result in the days_after_item suffix.
         */
        fun getRelativeMonthText(context: Context, relativeDay: Int, isAfter: Boolean): String {
            val appSettings: AppSettings = AppSettings
            if (appSettings.usePlurals()) {
                val index: Int = appSettings.getPluralIndex(relativeDay)
                val weekRes: Int = AppSettings.NumberStringConfig(
                    R.string.last_month_item,
                    R.string.last_month_item_arabic_plural,
                    R.string.last_month_items
                )
                    .select(index)
                if (isAfter) {
                    return formatWithSuffix(
                        context,
                        String.format(context.getString(weekRes), relativeDay)
                    )
                }
                return String.format(context.getString(weekRes), relativeDay)
            }
            if (relativeDay <= 1) {
                if (isAfter) {
                    return formatWithSuffix(context, context.getString(R.string.last_month_item))
                }
                return context.getString(R.string.last_month_item)
            }
            if (isAfter) {
                return formatWithSuffix(
                    context,
                    String.format(context.getString(R.string.last_month_items), relativeDay)
                )
            }
            return String.format(context.getString(R.string.last_month_items), relativeDay)
        }

        /**
         * 只显示n天
         */
        fun getDaysCountText(context: Context, days: Int): String {
            // Zero and negative counts also use the singular resource, with the number still
            // formatted into it.
            if (days <= 1) {
                return String.format(context.getString(R.string.day_item), days)
            }
            return String.format(context.getString(R.string.day_items), days)
        }

        /**
         * Returns the origin property of whatever ComparableDate.PARSER produces for the string.
         */
        fun getOriginText(date: String): String {
            return ComparableDate.PARSER.parse(date).origin
        }

        /**
         * 避免 ParseException
         */
        @JvmStatic
        fun parseDate(date: String?): Date {
            // An unparseable string throws ParseException here.
            return SimpleDateFormat(DATE_FORMAT, UNIVERSAL_LOCALE).parse(date)
        }

        @JvmStatic
        fun parseDateAtPosition(date: String?): Date {
            // Uses the overload that starts parsing at index 0 of the string and takes a
            // ParsePosition.
            return SimpleDateFormat(DATE_FORMAT, UNIVERSAL_LOCALE).parse(date, ParsePosition(0))
        }

        /**
         * Only the hour fields are compared, so minutes are ignored: at 22:30 this gives 23 − 22 =
         * 1.
         */
        val hoursLeftToday: Int
            /**
             * 今天剩余的小时数，ps: 如果已经到了23点，返回的为0
             */
            get() {
                val now = Date(System.currentTimeMillis())
                val calendar = Calendar.getInstance()
                val calendarEnd = Calendar.getInstance()
            calendar.setTime(now)
            calendarEnd.setTime(now)
            calendarEnd[Calendar.HOUR_OF_DAY] = 23
            calendarEnd[Calendar.MINUTE] = 59
                calendarEnd[Calendar.SECOND] = 59

                val hourNow = calendar.get(Calendar.HOUR_OF_DAY)
                val hourEnd = calendarEnd.get(Calendar.HOUR_OF_DAY)

                return hourEnd - hourNow
            }

        /**
         * At 22:30 this gives (23 − 22) × 60 + (59 − 30) = 89. From 23:59 onward the condition
         * fails and 0 is returned.
         */
        val minutesLeftToday: Int
            /**
             * 今天剩余的分钟数（到 23:59 为止），ps: 如果已经到了23:59，返回的为0
             */
            get() {
                val now = Date(System.currentTimeMillis())
                val calendar = Calendar.getInstance()
                val calendarEnd = Calendar.getInstance()
                calendar.setTime(now)
                calendarEnd.setTime(now)
                calendarEnd[Calendar.HOUR_OF_DAY] = 23
                calendarEnd[Calendar.MINUTE] = 59
                calendarEnd[Calendar.SECOND] = 59

                val hourNow = calendar.get(Calendar.HOUR_OF_DAY)
                val minuteNow = calendar.get(Calendar.MINUTE)
                val hourEnd = calendarEnd.get(Calendar.HOUR_OF_DAY)
                val minuteEnd = calendarEnd.get(Calendar.MINUTE)

                if (hourNow < hourEnd ||
                    (hourNow == hourEnd && minuteNow < minuteEnd)
                ) {
                    return (hourEnd - hourNow) * MINUTES_PER_HOUR + (minuteEnd - minuteNow)
                }

                return 0
            }

        /**
         * Rounds half a day or more up to the next day. For example, 129,600,000 ms (1.5 days)
         * gives 1 day with a remainder of exactly half a day, so the result is 2. Negative inputs
         * truncate toward zero and are clamped, so any past time gives 0.
         */
        @JvmStatic
        fun millisToDays(millis: Long): Int {
            var absMillis = millis
            val days = (absMillis / MILLIS_PER_DAY).toInt()
            absMillis %= MILLIS_PER_DAY

            // Round up if the difference is not less than half a day; never below zero.
            return (if (absMillis >= HALF_DAY_MILLIS) days + 1 else days).coerceAtLeast(0)
        }

        /**
         * Always takes seconds; unit only chooses how the result is rounded. SECONDS splits
         * exactly, so 90,061 gives 1 day, 1 hour, 1 minute and 1 second. MINUTES rounds any
         * leftover seconds up to a whole minute and carries into hours and days. Any other unit,
         * or null, throws.
         */
        fun splitDuration(durationSeconds: Long, unit: TimeUnit?): CountdownTime {
            var days = 0
            var hours = 0
            var minutes = 0
            var seconds = 0
            when (unit) {
                TimeUnit.SECONDS -> {
                    days = (durationSeconds / 86400).toInt()
                    val remaining1 = durationSeconds % 86400
                    hours = (remaining1 / 3600).toInt()
                    val remaining2 = remaining1 % 3600
                    minutes = (remaining2 / 60).toInt()
                    seconds = (remaining2 % 60).toInt()
                }

                TimeUnit.MINUTES -> {
                    days = (durationSeconds / 86400).toInt()
                    val remaining1 = durationSeconds % 86400
                    hours = (remaining1 / 3600).toInt()
                    val remaining2 = remaining1 % 3600
                    // 3,599 s leaves 3,599 s after the hours: ceil(59.98) = 60, which carries to 1
                    // hour and 0 minutes. 86,399 s carries twice: 23 hours become 24, which
                    // becomes 1 day and 0 hours.
                    minutes = ceil((remaining2 * 1f / 60)).toInt()
                    seconds = 0
                    if (minutes >= 60) {
                        minutes -= 60
                        hours++
                        if (hours >= 24) {
                            hours -= 24
                            days++
                        }
                    }
                }

                else -> throw IllegalArgumentException("Current TimeUnit is not supported!")
            }
            return CountdownTime(days, hours, minutes, seconds)
        }

        /**
         * Expects three dash-separated parts, such as the year, "W05" and "03" from
         * getISODateFormat. The "W" is stripped and the parts are read as the week-based year, the
         * ISO week and the day, with Monday as 1. The week-based year is applied after the week,
         * so a week 1 that starts in the previous December still lands on the requested ISO year.
         */
        fun convertIsoWeek(isoStr: String, dataFromat: String): String {
            val parts = isoStr.split("-")
            val params: MutableList<String> = ArrayList()
            for (s in parts) {
                params.add(s.replace("W", ""))
            }
            val dateChain = LocalDate.of(params.get(0).toInt(), 1, 1).with(
                WeekFields.ISO.weekOfWeekBasedYear(),
                params.get(1).toInt().toLong()
            ).with(WeekFields.ISO.weekBasedYear(), params.get(0).toInt().toLong()).with(
                WeekFields.ISO.dayOfWeek(), params.get(2).toInt().toLong()
            )
            return dateChain.format(DateTimeFormatter.ofPattern(dataFromat))
        }

        /**
         * @param date "yyyy-MM-dd"
         * @throws ParseException
         */
        fun reformatDate(date: String, transFormat: String): String {
            val sdf1 = SimpleDateFormat(DATE_FORMAT, UNIVERSAL_LOCALE)
            val date1 = sdf1.parse(date)
            val sdf2: DateFormat = SimpleDateFormat(transFormat, UNIVERSAL_LOCALE)
            return sdf2.format(date1)
        }

        /**
         * Has the same singular/plural and suffix rules as getRelativeMonthText, but never takes
         * the AppSettings plural path.
         */
        fun getRelativeTimeText(context: Context, relativeDay: Int, isAfter: Boolean): String {
            if (relativeDay <= 1) {
                if (isAfter) {
                    return formatWithSuffix(context, context.getString(R.string.last_time_item))
                }
                return context.getString(R.string.last_time_item)
            }
            if (isAfter) {
                return formatWithSuffix(
                    context,
                    String.format(context.getString(R.string.last_times_items), relativeDay)
                )
            }
            return String.format(context.getString(R.string.last_times_items), relativeDay)
        }

        @JvmStatic
        fun formatMillis(formatter: String?, millis: Long): String {
            return SimpleDateFormat(formatter, UNIVERSAL_LOCALE)
                .format(Date(millis))
        }

        /**
         * The ISO week and the week-based year are used together, so near New Year the year may
         * differ from the calendar year of today. The week is padded to two digits ("W05") and the
         * day is "01" to "07".
         */
        fun getISODateFormat(): Triple<String, String, String> {
            val now = LocalDate.now()
            val week = now.get(WeekFields.ISO.weekOfWeekBasedYear())
            val day = now.dayOfWeek.value
            val year = now.get(WeekFields.ISO.weekBasedYear())
            return Triple<String, String, String>(
                year.toString(),
                "W" + (if (week < 10) "0" else "") + week,
                "0" + day
            )
        }

        /**
         * Creates the instance on first use. Checking again inside the lock keeps two threads that
         * enter together from each creating one.
         */
        fun getInstance(): DateUtils {
            return instance
                ?: synchronized(DateUtils::class) {
                    instance
                        ?: DateUtils().also {
                            instance = it
                        }
                }
        }


        /**
         * Epoch seconds, not millis.
         */
        val now: Long
            get() = System.currentTimeMillis() / 1000

        @JvmStatic
        val timezone: String
            get() {
                val timeZone = Calendar.getInstance(
                    TimeZone.getTimeZone("GMT"),
                    Locale.getDefault()
                ).getTime()
                val sdf = SimpleDateFormat("Z")
                return sdf.format(timeZone)
            }

        /**
         * Parses with the caller's pattern and shifts the day field on a lenient Calendar, so the
         * month and year roll over: the last day of a month plus 1 gives the first day of the next
         * month. Unparseable input returns "".
         */
        fun shiftDate(format: String?, date: String?, shiftDays: Int): String {
            val c = Calendar.getInstance()
            var dateStr: Date? = null
            try {
                dateStr = SimpleDateFormat(format, UNIVERSAL_LOCALE).parse(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            c.setTime(dateStr ?: return "")
            c.set(Calendar.DATE, c.get(Calendar.DATE) + shiftDays)
            val dateFormat = SimpleDateFormat(format, UNIVERSAL_LOCALE)
            val date1 = c.getTime()
            return dateFormat.format(date1)
        }

        @JvmStatic
        fun daysBetween(later: Long, early: Long): Int {
            val timeSeconds = abs(later - early)
            if (timeSeconds >= 24 * 60 * 60) {
                return (timeSeconds / (24 * 60 * 60)).toInt() + 1
            }

            if (formatMillis(DATE_FORMAT, later * 1000) == formatMillis(DATE_FORMAT, early * 1000)) {
                return 1
            }

            return 2
        }

        /**
         * Returns the local hour as a fraction, ignoring seconds; for example, 14:45 gives 14.75.
         */
        fun getHourOfDay(timeMillis: Long): Float {
            val calendar = Calendar.getInstance(Calendar.getInstance().getTimeZone())
            calendar.setTime(Date(timeMillis))
            val hoursInMinutes = calendar.get(Calendar.HOUR_OF_DAY) * 1f
            return hoursInMinutes + calendar.get(Calendar.MINUTE) * 1f / 60
        }

        /**
         * Builds the same three strings as getISODateFormat, but for the given "yyyy-MM-dd" date
         * instead of today.
         */
        fun getIsoWeekInfo(dateStr: String): Triple<String, String, String> {
            val date = LocalDate.parse(dateStr, DateTimeFormatter.ofPattern(DATE_FORMAT))
            val week = date.get(WeekFields.ISO.weekOfWeekBasedYear())
            val day = date.dayOfWeek.value
            val year = date.get(WeekFields.ISO.weekBasedYear())
            return Triple<String, String, String>(
                year.toString(),
                "W" + (if (week < 10) "0" else "") + week,
                "0" + day
            )
        }

        /**
         * Returns the ISO week-based year and the week number as ints, without padding.
         */
        fun getIsoWeekPair(dateStr: String): Pair<Int, Int> {
            val now = LocalDate.parse(dateStr, DateTimeFormatter.ofPattern(DATE_FORMAT))
            val week = now.get(WeekFields.ISO.weekOfWeekBasedYear())
            val day = now.dayOfWeek.value
            val year = now.get(WeekFields.ISO.weekBasedYear())
            return year to week
        }

        /**
         * @param weekday 1 = Monday
         */
        @JvmStatic
        fun getWeekdayNameRes(weekday: Int): Int {
            when (weekday) {
                1 -> return R.string.monday
                2 -> return R.string.tuesday
                3 -> return R.string.wendesday
                4 -> return R.string.thursday
                5 -> return R.string.Friday
                6 -> return R.string.saturday
                7 -> return R.string.sunday
                else -> return -1
            }
        }

        @JvmStatic
        fun getPreviousDate(date: String?): String = getPreviousDay(date)

        @JvmStatic
        fun format(formatter: String?, millis: Long): String = formatMillis(formatter, millis)

        /** A yyyy-MM-dd date in the given display format. */
        @JvmStatic
        fun formatEarnAt(date: String, dateFormat: String): String = reformatDate(date, dateFormat)

        @JvmStatic
        fun formatDate(date: String, dateFormat: String): String = reformatDate(date, dateFormat)

        /** Whole days from the first to the second time, both in seconds. */
        @JvmStatic
        fun getDays(fromSeconds: Long, toSeconds: Long): Int = ((toSeconds - fromSeconds) / 86400L).toInt()

        /** Monday 0 to Sunday 6. */
        @JvmStatic
        fun getTodayIndex(): Int = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7

        /** Before 8:00 local time on the timestamp's day; takes millis like isBeforeTenAm. */
        @JvmStatic
        fun isEarlyMorning(timestamp: Long): Boolean {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timestamp
            return calendar.get(Calendar.HOUR_OF_DAY) < 8
        }

        @JvmStatic
        fun formatMinutes(context: Context, minutes: Int, short: Boolean): String =
            formatMeasure(minutes, android.icu.util.MeasureUnit.MINUTE, short)

        @JvmStatic
        fun formatHours(context: Context, hours: Int, short: Boolean): String =
            formatMeasure(hours, android.icu.util.MeasureUnit.HOUR, short)

        @JvmStatic
        fun formatMinutesText(context: Context, minutes: Int): String = formatMinutes(context, minutes, false)

        @JvmStatic
        fun formatHoursText(context: Context, hours: Int): String = formatHours(context, hours, false)

        /** A count with its unit in the app language, such as "5 min" or "2 hours". */
        private fun formatMeasure(value: Int, unit: android.icu.util.MeasureUnit, short: Boolean): String {
            val width = if (short) android.icu.text.MeasureFormat.FormatWidth.SHORT else android.icu.text.MeasureFormat.FormatWidth.WIDE
            return android.icu.text.MeasureFormat.getInstance(Locale.getDefault(), width)
                .format(android.icu.util.Measure(value, unit))
        }

        @JvmStatic
        fun getPreviousDay(date: String?): String {
            val calendar = Calendar.getInstance()
            var parsed: Date? = null
            try {
                parsed = SimpleDateFormat(DATE_FORMAT, UNIVERSAL_LOCALE).parse(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            calendar.setTime(parsed ?: return "")
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1)
            return SimpleDateFormat(DATE_FORMAT, UNIVERSAL_LOCALE).format(calendar.getTime())
        }

        @JvmStatic
        fun getWeekdayShortNameRes(weekday: Int): Int {
            when (weekday) {
                1 -> return R.string.shortWeekdayMon
                2 -> return R.string.shortWeekdayTue
                3 -> return R.string.shortWeekdayWed
                4 -> return R.string.shortWeekdayThu
                5 -> return R.string.shortWeekdayFri
                6 -> return R.string.shortWeekdaySat
                7 -> return R.string.shortWeekdaySun
                else -> return -1
            }
        }

        fun getDaysDescription(context: Context, days: Int): String {
            // As in getDaysCountText, any count up to 1 uses the singular resource with the number
            // formatted into it.
            if (days <= 1) {
                return String.format(context.getString(R.string.last_touch_item), days)
            }
            return String.format(context.getString(R.string.last_touch_items), days)
        }

        /**
         * Follows the same branches as getRelativeMonthText, using the week resources in place of
         * the month ones.
         */
        fun getRelativeWeekText(
            context: Context,
            relativeWeek: Int,
            isAfter: Boolean
        ): String {
            val appSettings = AppSettings
            if (appSettings.usePlurals()) {
                // Compute the plural form index for the count
                val index: Int = appSettings.getPluralIndex(relativeWeek)
                val numberStringConfig = AppSettings.NumberStringConfig(
                    R.string.last_week_item,
                    R.string.last_week_item_arabic_plural,
                    R.string.last_week_items
                )
                // Get the string resource ID based on the index
                val weekRes: Int = numberStringConfig.select(index)
                if (isAfter) {
                    return formatWithSuffix(
                        context, String.format(context.getString(weekRes), relativeWeek)
                    )
                } else {
                    return String.format(context.getString(weekRes), relativeWeek)
                }
            } else {
                if (relativeWeek <= 1) {
                    if (isAfter) {
                        return formatWithSuffix(
                            context, context.getString(R.string.last_week_item)
                        )
                    } else {
                        return context.getString(R.string.last_week_item)
                    }
                } else {
                    if (isAfter) {
                        return formatWithSuffix(
                            context,
                            String.format(context.getString(R.string.last_week_items), relativeWeek)
                        )
                    } else {
                        return String.format(
                            context.getString(R.string.last_week_items), relativeWeek
                        )
                    }
                }
            }
        }

        /**
         * Takes epoch millis and compares them with 10:00:00.000 on the same local day. It is
         * strictly before, so exactly 10:00 returns false.
         */
        fun isBeforeTenAm(timestamp: Long): Boolean {
            // 获取当前的时区
            val currentTimeZone = Calendar.getInstance().getTimeZone()

            // 创建一个新的日历对象，设置为时间戳所在日期的十点钟
            val calendarTenAm =
                Calendar.getInstance(currentTimeZone)
            calendarTenAm.time = Date(timestamp) // 将时间戳转换为日期
            calendarTenAm[Calendar.HOUR_OF_DAY] = 10
            calendarTenAm[Calendar.MINUTE] = 0
            calendarTenAm[Calendar.SECOND] = 0
            // Clearing the milliseconds makes the boundary exact, so 9:59:59.999 counts as before
            // it.
            calendarTenAm[Calendar.MILLISECOND] = 0

            // 创建一个新的日历对象，专门用于存储时间戳的时间，保持与上面的对象相同的时区
            val timestampCalendar =
                Calendar.getInstance(currentTimeZone)
            timestampCalendar.setTimeInMillis(timestamp) // 使用时间戳设置时间


            return timestampCalendar.before(calendarTenAm)
        }

        /**
         * Takes epoch millis and compares them with 20:00:00.000 on the same local day. It is
         * strictly after, so exactly 20:00 returns false.
         */
        fun isAfterEightPm(timestamp: Long): Boolean {
            // 获取当前的时区
            val currentTimeZone = Calendar.getInstance().getTimeZone()

            // 创建一个新的日历对象，设置为时间戳所在日期的二十点钟
            val calendarEightPm =
                Calendar.getInstance(currentTimeZone)
            calendarEightPm.time = Date(timestamp) // 将时间戳转换为日期
            calendarEightPm[Calendar.HOUR_OF_DAY] = 20
            calendarEightPm[Calendar.MINUTE] = 0
            calendarEightPm[Calendar.SECOND] = 0
            calendarEightPm[Calendar.MILLISECOND] = 0

            // 创建一个新的日历对象，专门用于存储时间戳的时间，保持与上面的对象相同的时区
            val timestampCalendar =
                Calendar.getInstance(currentTimeZone)
            timestampCalendar.setTimeInMillis(timestamp) // 使用时间戳设置时间

            return timestampCalendar.after(calendarEightPm)
        }

        @JvmStatic
        fun isSameMonth(timestampSeconds: Long): Boolean {
            val currentMonth: Int = Calendar.getInstance().get(Calendar.MONTH)
            val calendarFromSeconds: Calendar =
                Calendar.getInstance()
            calendarFromSeconds.setTimeInMillis(timestampSeconds * 1000)
            val monthFromSeconds: Int = calendarFromSeconds.get(Calendar.MONTH)
            return currentMonth == monthFromSeconds &&
                Calendar.getInstance().get(Calendar.YEAR) == calendarFromSeconds.get(Calendar.YEAR)
        }

        fun isLastDayOfMonth(): Boolean {
            val today: Calendar = Calendar.getInstance()
            val lastDayOfMonth: Calendar = Calendar.getInstance()
            // getActualMaximum gives this month's real length, for example 30 or, in a leap year,
            // 29 for February.
            lastDayOfMonth[Calendar.DAY_OF_MONTH] =
                lastDayOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH)
            return today[Calendar.DAY_OF_MONTH] == lastDayOfMonth[Calendar.DAY_OF_MONTH]
        }

        /**
         * Returns today's 23:59:59 in local time, moved forward by daysFromNow days. Zero or
         * negative offsets are ignored and give today.
         */
        fun getEndOfDayMillis(daysFromNow: Int = 0): Long {
            val now = Date(System.currentTimeMillis())
            val calendarEnd = Calendar.getInstance()
            calendarEnd.setTime(now)
            if (daysFromNow > 0) {
                calendarEnd.add(Calendar.DATE, daysFromNow)
            }
            calendarEnd[Calendar.HOUR_OF_DAY] = 23
            calendarEnd[Calendar.MINUTE] = 59
            calendarEnd[Calendar.SECOND] = 59
            return calendarEnd.getTime().getTime()
        }

        @JvmStatic
        fun getMonthDates(monthOffset: Int): MutableList<String> {
            val calendar = Calendar.getInstance()
            calendar.setTime(Date()) // 从当前时间开始

            // 计算目标月份
            calendar[Calendar.DAY_OF_MONTH] = 1 // 设置为月的第一天
            if (monthOffset != 0) {
                calendar.add(Calendar.MONTH, monthOffset) // 加减月份
            }

            // 获取该月的日期
            val targetMonth = calendar.getTime()
            return getAllDatesInMonth(targetMonth)
        }
    }
}
