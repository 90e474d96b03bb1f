/*
 * Carries one exercise's answer details through Java serialization. The click-attempt id is
 * skipped and comes back null after deserialization.
 */
package com.teltatro.lesson.activitys

import com.teltatro.data.bean.unproguard.common.PatternExercise
import com.teltatro.data.bean.unproguard.common.PianwuResult
import com.teltatro.data.bean.unproguard.common.Sentence2
import java.io.Serializable

data class PianwuDetailPayload(
    val yourAnswer: TextContent? = null,
    val correctAnswer: Sentence2? = null,
    val pianwuInfos: List<PatternExercise>? = null,
    val pianwuResults: List<PianwuResult>? = null,
    val questionType: Int? = null
) : Serializable {
    @Transient
    internal var pendingClickAttemptId: String? = null
}
