/*
 * Bundles one streak day's meta info with an optional milestone and two flags, tagged by a uiType
 * code from the companion object so a display can pick its layout; getUiTypeLabel turns that code
 * into readable text.
 */
package com.teltatro.data.bean.proguard

class StreakDisplay(
    var uiType:Int =0,
    var streakMetaInfo: StreakMetaInfo,
    var millstone:Millstone?,
    var millstoneStandsForNextMillStone:Boolean,
    var currentOnGoingStreak:Boolean

) {
    companion object UiTypes{
        val TYPE_STREAK_BEGIN = 1
        val TYPE_STREAK_ONGOING = 2
        val TYPE_STREAK_END = 3
        val TYPE_SINGLE_STREAK = 4
        val TYPE_NEXT_MILESTONE = 5
    }
    fun getUiTypeLabel():String{
        // Codes outside 1 to 5, including the default uiType of 0, fall through to the literal
        // string "null".
        return  when(uiType){
            TYPE_STREAK_BEGIN -> "begin"
            TYPE_STREAK_ONGOING -> "ongoing"
            TYPE_STREAK_END -> "end"
            TYPE_SINGLE_STREAK -> "single"
            TYPE_NEXT_MILESTONE -> "next Milestone"
            else -> "null"
        }
    }

    /**
     * Starts empty; nothing in this class reads or writes it.
     */
    var payload:String = ""

}
