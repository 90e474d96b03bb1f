/*
 * Serializes the held lesson to a JSON string and passes it as the info of a new session task,
 * whose code is then requested.
 */
package com.teltatro.review.kotlin.activities

import app.lesson2.TypedLesson
import com.teltatro.utils.JsonUtils
import com.zalsalix.network.tasks.BaseTask
import com.zalsalix.network.tasks.SessionTask

internal class InitSessionCoroutine(private val lesson: TypedLesson) {

    suspend fun invokeSuspend() {
        val task = SessionTask(info = JsonUtils.toJsonString(lesson))
        // The result code is ignored.
        task.getCode { }
    }
}
