/*
 * Base for encouragement aspects. A subclass's initAspect sets the result tier and topStandard
 * from its data, and provideUIConfig builds the display object. The helpers here read those values
 * back.
 */
package com.zalsalix.utils

import android.content.Context
import java.io.Serializable

abstract class EncourageAspect(val context: Context) : Serializable{

    var result = RESULT_NORMAL
    var param: EncourageParam = EncourageParam()
    var topStandard = ""

    abstract fun initAspect(data: Any)

    abstract fun provideUIConfig(position: Int) : Any

    /**
     * Any result other than GOOD or TOP selects the normal string.
     */
    fun provideStringByResult(top: String, good: String, normal: String): String {
        return when (result) {
            RESULT_TOP -> top
            RESULT_GOOD -> good
            else -> normal
        }
    }

    fun provideTopStandard(): String {
        return topStandard
    }

    fun requireResult(): Int {
        return result
    }

    /**
     * Tiers rise in value from normal to top.
     */
    companion object {
        const val RESULT_NORMAL = 0

        const val RESULT_GOOD = 1

        const val RESULT_TOP = 2
    }
}
