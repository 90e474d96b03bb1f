/*
 * Wraps one suspend request that returns a BaseResponse and reports its outcome through optional
 * callbacks. excute hands the response to dataConvert with success, fail and token-error blocks,
 * while getCode decides only by the returned code. Thrown exceptions are logged and sent to the
 * exception block. Both failure paths first call saveSessionWhenError, a no-op hook for
 * subclasses, as is start, which BunchTasks calls to run the task in a batch.
 */
package com.zalsalix.network.tasks

import com.teltatro.data.bean.unproguard.BaseResponse
import com.zalsalix.ext.log
import com.zalsalix.network.api.dataConvert
import com.zalsalix.network.api.getCode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

open class BaseTask<T>(private val requestBlock: suspend () -> BaseResponse<T>) {
    /**
     * Runs before onSuccessBlock on each success.
     */
    var successAction: ((T) -> Unit)? = null

    open suspend fun excute(onSuccessBlock: ((T) -> Unit)? = null,
                       onFailBlock: ((String) -> Unit)? = null,
                       onExceptionBlock: ((String) -> Unit)? = null,
                       onTokenErro: (() -> Unit)? = null) {

        try {
            requestBlock().dataConvert({ // 成功回调
                successAction?.invoke(it)
                onSuccessBlock?.invoke(it)
            },{ // 请求错误回调
                saveSessionWhenError()
                onFailBlock?.invoke(it)
            },onTokenErro)
        } catch (e: Exception) { // 异常回调
            // Rethrown so coroutine cancellation stops the caller instead of reaching
            // onExceptionBlock.
            if (e is CancellationException) throw e
            e.printStackTrace()
            var errorMessage = e.message
            log("BaseTask Error: ${this@BaseTask.javaClass.canonicalName}   $errorMessage")

            saveSessionWhenError()

            // Falls back to e.toString() when the exception has no message.
            onExceptionBlock?.invoke(errorMessage ?: e.toString())
        }
    }

    suspend fun getCode(
        onSuccessBlock: ((Int) -> Unit)? = null,
        onFailBlock: ((String?) -> Unit)? = null,
        onExceptionBlock: ((String?) -> Unit)? = null
    ) {

        try {
            requestBlock().getCode { // 成功回调
                // Code 0 counts as success; any other code, e.g. 500, reaches onFailBlock as
                // "500".
                if (it == 0){
                    onSuccessBlock?.invoke(it)
                }else{
                    saveSessionWhenError()
                    onFailBlock?.invoke(it.toString())
                }
            }
        } catch (e: Exception) { // 异常回调
            e.printStackTrace()
            var errorMessage = e.message
            log("BaseTask Error: ${this@BaseTask.javaClass.canonicalName}   $errorMessage")
            saveSessionWhenError()

            onExceptionBlock?.invoke(errorMessage)
        }


    }

    // 用于任务的合并
    open fun start(mainSope: CoroutineScope, onSuccess: (() -> Unit)? = null, onError: (() -> Unit)? = null){

    }

    // 保存session
    open fun saveSessionWhenError() {

    }

}
