package com.teltatro.lesson.activitys

import com.teltatro.data.bean.unproguard.HC3LessonModel
import com.teltatro.data.bean.unproguard.KeyValueItem
import com.teltatro.data.bean.unproguard.ShortCutParams
import com.teltatro.kotlin.utils.EvviLix

/**
 * Test-out of an HC3 unit, started from HC3ShortCutIntroActivity: the lesson the shortcut
 * downloader built is played like any HC3 lesson, and the ending shows whether the unit was passed.
 */
class HC3ShortCutActivity : HC3LessonActivity() {

    /** The test-out has no lesson of its own: it goes by the stage it was opened from, as a challenge does. */
    override fun initLessonComponents(): Boolean {
        intent.putExtra("intent_l_id", intent.getStringExtra("intent_s_id"))
        return super.initLessonComponents()
    }

    override fun loadLessonPackage(): HC3LessonModel? = EvviLix.getShortCutLesson()

    override fun endingPayload(passed: Boolean): Any? = KeyValueItem(
        "hc3-shortcut",
        ShortCutParams(
            intent.getStringExtra("intent_title") ?: "",
            passed,
            intent.getIntExtra("intent_t_i", 0)
        )
    )
}
