/*
 * Formats seconds as zero-padded minutes:seconds with uncapped minutes (125 gives 02:05, 3600
 * gives 60:00) and computes rounded percentages.
 */
package com.zalsalix.utils

import kotlin.math.roundToInt
import java.util.Locale

object MathUtils {

    fun converToMinAnsSeconds(numSeconds: Long): String {
        val minute = numSeconds / 60
        val seconds = numSeconds % 60
        val sMinute = String.format(Locale.ROOT, "%02d", minute)
        val sSeconds = String.format(Locale.ROOT, "%02d", seconds)
        return "$sMinute:$sSeconds"
    }

    fun convertPercentInt(finishCount: Int, total: Int): Int {
        // A zero total counts as complete and avoids dividing by zero.
        if (total == 0) {
            return 100
        }
        val percent = (finishCount.toFloat() * 100 / total).roundToInt()
        return percent
    }
}
