package com.teltatro.data.bean.proguard

import android.content.Context
import com.teltatro.utils.AppSettings

/**
 * -1 marks an absent resource; multipleResID falls back to defaultResID.
 */
data class CountableString @JvmOverloads constructor(
    val defaultResID: Int,
    val defaultNeedFormat: Boolean,

    val multipleResID: Int = -1,
    val Russia234ResID: Int = -1,
) {
    private fun resolveMultipleResID(): Int {
        return if (multipleResID != -1) multipleResID else defaultResID
    }

    /**
     * format string
     * return [Context.getString] if [resID] is [defaultResID] and not [defaultNeedFormat]
     * return [String.format] with [format] otherwise
     */
    private fun formatString(context: Context, resID: Int, format: Int): String {
        val str = context.getString(resID)
        // Only the default resource may skip formatting; every other resource is always formatted
        // with the count.
        return if (resID == defaultResID && !defaultNeedFormat) {
            str
        } else {
            String.format(str, format)
        }
    }

    /**
     * get the correct format at [num] suffix
     */
    fun formatForCount(context: Context, num: Int): String {
        // The Russian plural path runs only when Russia234ResID is set. Otherwise 1 uses the
        // default and any other count, 0 included, uses the multiple form.
        if (AppSettings.usesRussianPlurals() && Russia234ResID != -1) {
            val plural = AppSettings.getPluralForm(num)
            val config = AppSettings.NumberStringConfig(defaultResID, Russia234ResID, resolveMultipleResID())
            return formatString(context, config.getResID(plural), num)
        } else {
            return formatString(context, if (num == 1) defaultResID else resolveMultipleResID(), num)
        }
    }

    /**
     * Get the single literal format string with [%%] replaced by [%].
     */
    fun getLiteralString(context: Context): String {
        // Unformatted template, so an escaped %% is shown as a single %.
        return context.getString(defaultResID).replace("%%", "%")
    }
}
