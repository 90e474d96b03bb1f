/*
 * Rates a lesson duration in seconds against minute thresholds and builds a time label from it.
 * The label shows the formatted duration, uses the duration as its animation value, and picks its
 * title from the result.
 */
package com.zalsalix.utils

import com.teltatro.R
import android.content.Context
import com.zalsalix.data.lesson.performance.LessonDuration
import com.zalsalix.ext.requireColor
import com.zalsalix.ui.EncourageLabel

class TimeEncourage(context: Context) : EncourageAspect(context) {

    var usingTime = 0L

    override fun initAspect(data: Any) {
        if (data is LessonDuration) {
            val isFallback = data.cid == "cat1_main"
            // The upper threshold is 7 minutes when cid is "cat1_main" and 6 otherwise.
            val h = 6f + (if (isFallback) 1 else 0)
            usingTime = data.duration
            topStandard = (2.0f.toInt().toString())
            // Converts seconds to minutes. Up to 2 minutes gives 2, above the threshold gives 0,
            // and the rest gives 1. For example, 150 s is 2.5 min, which gives 1, and 480 s is 8
            // min, which gives 0. A negative duration also falls through to 1.
            val usingTimeMin = data.duration * 1.0f / 60
            if (usingTimeMin in 0f..2.0f) {
                result = (2)
            } else if (usingTimeMin > h) {
                result = (0)
            } else {
                result = (1)
            }
        }
    }

    override fun provideUIConfig(result: Int): Any {
        return EncourageLabel.UIConfig().apply {

            // Reads the stored result, not the parameter passed in.
            showHighlight = (this@TimeEncourage.result == 2)

            // 单位为min，没有min时候
            contentText = (MathUtils.converToMinAnsSeconds(this@TimeEncourage.usingTime))

            titleText = (provideStringByResult(
                context.getString(R.string.encourage_title_perfect),
                context.getString(R.string.encourage_title_normal),
                context.getString(R.string.encourage_title_bad)))

            popupText = (context.getString(R.string.encourage_time))
            bgColor = (context.requireColor(R.color.bg_popup))
            animationValue = (usingTime)
            animationType = (0)
            iconRes = (R.drawable.main_time)
        }
    }
}
