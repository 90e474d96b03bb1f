/*
 * Wraps a response as an integer code and an optional payload of type T.
 */
package com.teltatro.data.bean.unproguard

data class BaseResponse<T>(var code:Int, var data:T?)
