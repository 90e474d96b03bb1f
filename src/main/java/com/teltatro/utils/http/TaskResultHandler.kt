/*
 * Wraps two optional callbacks that each take a code and a message. Each notify method forwards to
 * its callback and does nothing when that callback is null.
 */
package com.teltatro.utils.http

class TaskResultHandler(
        private val onFinish: ((Int, String?) -> Unit)? = null,
        private val onError: ((Int, String?) -> Unit)? = null) {
    fun notifyError(code: Int, message: String? = null) {
        onError?.invoke(code, message)
    }

    fun notifyFinish(code: Int, message: String? = null) {
        onFinish?.invoke(code, message)
    }

    companion object {
        const val ERROR_GENERAL: Int = 101
        const val ERROR_NETWORK: Int = 102
    }
}
