/*
 * Wraps two optional (code, message) callbacks, end and error; each call forwards its arguments,
 * or does nothing when that callback is null.
 */
package com.zalsalix.network

class TaskBlock(
    private val endBlock: ((code: Int, message: String?) -> Unit)? = null,
    private val errorBlock: ((code: Int, message: String?) -> Unit)? = null
) {

    fun end(code:Int,message:String? = null){
        endBlock?.invoke(code,message)
    }

    fun error(code:Int,message:String? = null){
        errorBlock?.invoke(code,message)
    }
}
