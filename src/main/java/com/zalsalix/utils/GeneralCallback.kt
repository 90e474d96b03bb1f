/*
 * Holds optional callbacks for an operation's start, success, error and exception.
 */
package com.zalsalix.utils

class GeneralCallback<T>(
    var start: (() -> Unit)? = null,
    var succ: ((T) -> Unit)? = null,
    var error: ((Int, String) -> Unit)? = null,
    var exception: ((Exception, String) -> Unit)? = null
)
