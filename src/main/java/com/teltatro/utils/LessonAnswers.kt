package com.teltatro.utils

import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.WordEntry

/** The answer shown after a question, built from its displayed answer (see DataConverter). */
fun WordEntry.toLessonAnswer(upperFirst: Boolean, isSynchro: Boolean): SentenceBase {
    return DataConverter.toLessonAnswer(this, upperFirst, isSynchro)
}
