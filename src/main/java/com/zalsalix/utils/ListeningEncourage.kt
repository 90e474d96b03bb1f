/*
 * For a QuestionStaticBundle, stores the question count as topStandard and sets result to 2 when
 * perfect and non-empty, otherwise 0; other data changes neither.
 */
package com.zalsalix.utils

import android.content.Context
import com.zalsalix.data.lesson.performance.QuestionStaticBundle

class ListeningEncourage(context: Context) : EncourageAspect(context) {
    override fun initAspect(data: Any) {
        (data as? QuestionStaticBundle)?.apply {
            topStandard = (list.size.toString())
            if (isPerfect() && list.isNotEmpty()) {
                result = (2)
            } else {
                result = (0)
            }
        }
    }

    override fun provideUIConfig(id: Int): Any {
        return ""
    }
}
