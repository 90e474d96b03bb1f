/*
 * Returns the stub's inflated root, inflating the stub on first access.
 */
package com.zalsalix.ext

import android.view.View
import androidx.databinding.ViewStubProxy

inline fun <reified T : View> ViewStubProxy.requireDeferredChild(): T {
    @Suppress("UNCHECKED_CAST")
    return (root ?: checkNotNull(viewStub).inflate()) as T
}
