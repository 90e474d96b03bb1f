/*
 * Initializes the Rive runtime once per process with the application context. It remembers success
 * or failure, so later callers get the cached result without retrying.
 */
package com.zalsalix.ui

import android.content.Context
import android.util.Log
import app.rive.runtime.kotlin.core.Rive
import app.rive.runtime.kotlin.core.RendererType
import java.util.concurrent.atomic.AtomicBoolean

internal object RiveWrapperInitGate {
    private const val TAG = "RiveWrapperInitGate"
    private val initialized = AtomicBoolean(false)
    private val failed = AtomicBoolean(false)

    fun ensureInitialized(context: Context, source: String): Boolean {
        if (initialized.get()) return true
        if (failed.get()) return false

        // The flags are read again under the lock so that concurrent first callers run Rive.init
        // only once.
        synchronized(this) {
            if (initialized.get()) return true
            if (failed.get()) return false
            try {
                Rive.init(context.applicationContext, RendererType.Rive)
                initialized.set(true)
                Log.d(TAG, "init success source=$source")
                return true
            } catch (t: Throwable) {
                // Failure is sticky: every later call returns false without retrying.
                failed.set(true)
                Log.e(TAG, "init failed source=$source", t)
                return false
            }
        }
    }

    fun isFailed(): Boolean = failed.get()

    fun isInitialized(): Boolean = initialized.get()
}
