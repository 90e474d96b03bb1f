/*
 * Rates how many knowledge points a lesson covered and builds the encouragement label for that
 * count. initAspect must run first: it fills kpids and count from a LessonKpCount and sets the
 * result tier. provideUIConfig then reads count and result, choosing review or non-review strings
 * by isReview.
 */
package com.zalsalix.utils

import com.teltatro.R
import android.content.Context
import com.zalsalix.data.lesson.performance.LessonKpCount
import com.zalsalix.ext.requireColor
import com.zalsalix.ui.EncourageLabel

class CountEncourage(context: Context, val isReview: Boolean) : EncourageAspect(context){

    var count = 0
    var kpids = mutableListOf<String>()

    override fun initAspect(data: Any) {
        // Any other data type is ignored and leaves the previous state unchanged.
        if (data is LessonKpCount) {
            kpids.clear()
            kpids.addAll(data.count)
            count = data.count.size
            // For example, 31 gives top, 10 and 30 both give good, and 9 gives normal.
            result = when {
                count > 30 -> RESULT_TOP
                count in 10..30 -> RESULT_GOOD
                else -> RESULT_NORMAL
            }
            // Exposed through provideTopStandard; the top tier needs strictly more than this
            // value.
            topStandard = 30.toString()
        }
    }

    /**
     * position is not used; the config depends only on count, result and isReview.
     */
    override fun provideUIConfig(position: Int): Any {
        val config = EncourageLabel.UIConfig()
        config.showHighlight = result == RESULT_TOP
        config.contentText = count.toString()
        val stTop = context.getString(if (isReview) R.string.sign_title_t4 else R.string.sign_title_t8)
        val stGood = context.getString(if (isReview) R.string.sign_title_t5 else R.string.sign_title_t9)
        val stNormal = context.getString(if (isReview) R.string.sign_title_t3 else R.string.sign_title_t7)
        config.titleText = provideStringByResult(stTop, stGood, stNormal)
        config.popupText = context.getString(if (isReview) R.string.sign_title_t2 else R.string.sign_title_t6)
        config.bgColor = requireColor(context, R.color.colorTeal)
        config.animationValue = count.toLong()
        config.animationType = 1
        config.iconRes = R.drawable.ic_encourage_progress
        return config
    }
}
