/*
 * Always sets result to 2, flags isRedo when a BasicLessonInfo has lessonState 2, and supplies an
 * empty UI config.
 */
package com.zalsalix.utils

import android.content.Context
import com.zalsalix.data.lesson.define.BasicLessonInfo

class LessonStateEncourage(context: Context) : EncourageAspect(context) {
    var isRedo = false
    override fun initAspect(data: Any) {
        (data as? BasicLessonInfo)?.apply {
            isRedo = lessonState == 2
        }
        result = (2)
    }

    override fun provideUIConfig(id: Int): Any {
        return ""
    }
}
