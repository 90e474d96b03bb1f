/*
 * Adapts a Kotlin lambda into a LiveData Observer whose equals and hashCode come from the wrapped
 * function, so two adapters built around the same lambda compare equal, for example when an
 * observer is removed.
 */
package com.teltatro.hc3.tt.collect

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverAdapter<T> constructor(
    private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }

}
