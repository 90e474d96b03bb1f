package com.teltatro.utils

/** Numbers shown with their unit, such as "1,250 XP". */
object FormatUtils {
    @JvmStatic
    fun formatWithSuffix(number: String, suffix: String): String = AppSettings.formatNumber(number) + " " + suffix
}
