/*
 * Interprets the `code` of a `BaseResponse`: 0 means success, 201 means an expired token, and
 * every other code is treated as a failure carrying that number.
 */
package com.zalsalix.network.api

import com.teltatro.data.bean.unproguard.BaseResponse
import com.teltatro.utils.common.AuthHelper

const val CODE_OK = 0

const val CODE_TOKEN_EXPIRE = 201

/**
 * For code 201, the expiry is logged and `data` is still returned. For any other code, such as
 * 500, this throws `Exception("500")`.
 */
fun <T> BaseResponse<T>.dataConvert(): T? {
    when(this.code) {
        CODE_OK -> {
            return this.data
        }
        CODE_TOKEN_EXPIRE-> {
            AuthHelper.logInfo("apiExpire")
            return this.data
        }
        else -> {
            throw Exception(this.code.toString())
        }
    }
}

/**
 * Code 201 is logged and swallowed without calling `onResult`; every other code, including 0, is
 * passed to it.
 */
fun <T> BaseResponse<T>.getCode(onResult: (Int) -> Unit) {
    when(this.code) {
        CODE_TOKEN_EXPIRE-> {
            AuthHelper.logInfo("apiExpire")
            return
        }
        else -> {
            onResult.invoke(this.code)
        }
    }
}

fun <T> BaseResponse<T>.dataConvert(onSuccess: (T) -> Unit,
                                    onFailed: (String) -> Unit,
                                    onExpired: (() -> Unit)? = null) {
    when(this.code) {
        CODE_OK -> {
            // The `!!` throws a `NullPointerException` if a success response has null data.
            onSuccess.invoke( this.data!!)
        }
        CODE_TOKEN_EXPIRE-> {
            // `onExpired` runs before the expiry is logged; `onFailed` is not called for this
            // code.
            if(onExpired != null)
                onExpired.invoke()
            AuthHelper.logInfo("apiExpire")
            return
        }
        else -> {
            onFailed.invoke((this.code.toString()))
        }
    }
}
