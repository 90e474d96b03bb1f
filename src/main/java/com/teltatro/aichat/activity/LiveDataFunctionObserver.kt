/*
 * Adapts a one-argument lambda into a LiveData Observer: each onChanged value is passed straight
 * to the wrapped function.
 */
package com.teltatro.aichat.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a lambda; two observers wrapping the same lambda compare equal.
internal class LiveDataFunctionObserver(
    private val function: kotlin.jvm.functions.Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Any Observer that also implements FunctionAdapter can compare equal, and hashCode uses the
     * same delegate so equal instances share a hash.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
