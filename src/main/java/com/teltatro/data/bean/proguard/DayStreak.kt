/*
 * Mutable day-streak record; every field starts empty, false or zero, so state starts equal to
 * STATE_0.
 */
package com.teltatro.data.bean.proguard

class DayStreak {
    var state: Int = 0
    var date: String = ""
    var millType: String? = null
    var dayBeforeProtected: Boolean = false
    var streakNum: Int = 0

    companion object {
        const val STATE_0 = 0
        const val STATE_1 = 1
        const val STATE_2 = 2
        const val STATE_3 = 3
    }
}
