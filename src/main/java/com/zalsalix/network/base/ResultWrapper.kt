/*
 * Models a call's outcome as one of four cases: data, a coded error, a caught throwable or a token
 * failure.
 */
package com.zalsalix.network.base

sealed class ResultWrapper<out T> {
    data class Success<out T>(val data: T) : ResultWrapper<T>()
    data class Error(val code: Int, val message: String) : ResultWrapper<Nothing>()
    data class Exception(val e: Throwable) : ResultWrapper<Nothing>()
    object TokenError : ResultWrapper<Nothing>()
}
