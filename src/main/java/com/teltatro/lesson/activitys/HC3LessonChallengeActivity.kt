package com.teltatro.lesson.activitys

import com.teltatro.data.bean.unproguard.HC3LessonModel
import com.teltatro.data.bean.unproguard.KeyValueItem
import com.teltatro.kotlin.utils.EvviLix

/**
 * Challenge of an HC3 stage (opened from HC3LegendIntroActivity): the challenge lesson the loader
 * left in EvviLix is played like any HC3 lesson; a pass adds the challenge page to the ending.
 */
class HC3LessonChallengeActivity : HC3LessonActivity() {

    /**
     * The challenge is the stage's own lesson: its id is the stage id, which the challenge download
     * asks the server for and the scene stages' challenge (Hc3Flags.startSceneLesson) also passes
     * as the lesson id.
     */
    override fun initLessonComponents(): Boolean {
        intent.putExtra("intent_l_id", intent.getStringExtra("intent_s_id"))
        return super.initLessonComponents()
    }

    override fun loadLessonPackage(): HC3LessonModel? = EvviLix.getShortCutLesson()

    override fun endingPayload(passed: Boolean): Any? =
        if (passed) KeyValueItem("challenge", intent.getStringExtra("intent_s_id") ?: "") else null
}
