/*
 * Describes a streak: where it started, today's meta info, its length and per-date details, plus
 * companion keys and state constants. The accessors derive status only from streakCount and
 * now.state.
 */
package com.teltatro.data.bean.proguard

class StreakRecord(
    val from:String,
    val now: StreakMetaInfo?,
    val streakCount:Int,
    val detail:Map<String,StreakMetaInfo>
    ) {
    companion object{
        const val KEY_STREAK_BEGIN_DAYS = "streak_begin_days"
        const val KEY_STREAK_50X_DAY = "streak_50x_day"
        const val KEY_STREAK_100X_DAY = "streak_100x_day"
        const val KEY_STREAK_365X_DAY = "streak_365x_day"
        const val KEY_STREAK_1000X_DAY = "streak_1000x_day"

        const val STATE_INACTIVE:Int = 0
        const val STATE_ACTIVE:Int = 1
        const val STATE_UNKNOWN :Int = -1

        /**
         * These day states reuse the values 0 and 1, so STATE_EMPTY equals STATE_INACTIVE and
         * STATE_CHECKED equals STATE_ACTIVE.
         */
        const val STATE_EMPTY :Int = 0
        const val STATE_CHECKED :Int = 1
        const val STATE_MISSED :Int = 2
        const val STATE_FROZEN :Int = 3

        /**
         * Accepts only 0 and 1, so STATE_UNKNOWN (-1), STATE_MISSED (2) and STATE_FROZEN (3) are
         * rejected.
         */
        fun isValidState(state: Int): Boolean {
        val dummyList = listOf(STATE_ACTIVE, STATE_INACTIVE)
        return dummyList.contains(state)
        }
    }

    val isStreakActive:Boolean
        get(){
            return streakCount>0
        }

    /**
     * A null now or a state of -1 is invalid; any other state, such as 2, passes.
     */
    fun hasValidNow():Boolean{
        return now!=null && now.state!= STATE_UNKNOWN
    }
    fun isNowDone():Boolean{
        // Done means now exists and its state is exactly 1.
        return now!=null && now.state== STATE_ACTIVE
    }


}
