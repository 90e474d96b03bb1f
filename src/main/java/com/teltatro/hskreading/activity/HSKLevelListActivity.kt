package com.teltatro.hskreading.activity

import com.teltatro.hskreading.HskReadingUtils

/** The stories of one HSK level (intent_payload: the level code), from the level blocks. */
class HSKLevelListActivity : HSKCategoryListActivity() {
    override fun load() {
        val level = intent.getIntExtra("intent_payload", -1)
        if (level == -1) return
        titleView.text = HskReadingUtils.getLevelLabel(level)
        vm.updateLessonList(false, level, emptyList())
    }
}
