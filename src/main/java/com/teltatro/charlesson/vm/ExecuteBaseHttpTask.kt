/*
 * Runs the wrapped request task, then syncs the user from url.
 */
package com.teltatro.charlesson.vm

import com.teltatro.data.business.repo.UserRepository
import com.teltatro.utils.http.task.BaseRequestTask

internal class ExecuteBaseHttpTask(private val task: BaseRequestTask, private val url: String) {
    operator fun invoke() {
        task.execute()
        // Skipped if execute throws.
        UserRepository().syncUser(url)
    }
}
