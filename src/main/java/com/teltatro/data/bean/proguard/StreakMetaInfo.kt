/*
 * Pairs a date string with an integer state for one streak day.
 */
package com.teltatro.data.bean.proguard

class StreakMetaInfo(
    val date:String,
    val state: Int
) {
}
