/*
 * Tracks how long a page stays in the foreground and also keeps a small key-value store for the
 * page. Once bound to a Lifecycle, onResume opens a timing period and onPause closes it. Closed
 * periods are added to a running total, and a period still open can be read without ending it.
 * Every public method locks the same instance, so the timer and the store share one lock.
 */
package com.teltatro.statics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class PageObserverManager(
    private val nowProvider: () -> Long = { System.currentTimeMillis() }
) : DefaultLifecycleObserver {
    // Start moment of the open period, or null while no period is open.
    private var startedAt: Long? = null
    // Sum of all closed periods, excluding any period still open.
    private var accumulated: Long = 0L

    override fun onResume(owner: LifecycleOwner) {
        start()
    }

    override fun onPause(owner: LifecycleOwner) {
        stop()
    }

    // Returns this so calls can be chained; from then on the lifecycle's resume and pause
    // callbacks start and stop the timer.
    fun bind(lifecycle: Lifecycle): PageObserverManager {
        lifecycle.addObserver(this)
        return this
    }

    fun unbind(lifecycle: Lifecycle): PageObserverManager {
        lifecycle.removeObserver(this)
        return this
    }

    @Synchronized
    fun start(at: Long = nowProvider()) {
        // A second start while running is ignored, so the first moment is kept: start(100) then
        // start(200) keeps 100.
        if (startedAt != null) {
            return
        }
        startedAt = at.coerceAtLeast(0L)
    }

    @Synchronized
    fun stop(at: Long = nowProvider()): Long {
        // Stopping when nothing is running adds nothing and returns the current total.
        val start = startedAt ?: return accumulated
        // Clamped so a stop time before the start adds 0: start 100 and stop 350 add 250, while
        // stop 50 adds 0.
        val delta = (at - start).coerceAtLeast(0L)
        accumulated += delta
        startedAt = null
        return accumulated
    }

    @Synchronized
    fun totalElapsed(includeRunning: Boolean = true, at: Long = nowProvider()): Long {
        if (!includeRunning) {
            return accumulated
        }
        val start = startedAt ?: return accumulated
        // Adds the open period without closing it: accumulated 250, started 400, at 500 gives 350.
        return accumulated + (at - start).coerceAtLeast(0L)
    }

    // Clears the accumulated time; a running period restarts at the given moment
    @Synchronized
    fun resetAt(at: Long = nowProvider()) {
        accumulated = 0L
        // Only an open period is moved to the new moment; a stopped timer stays stopped.
        if (startedAt != null) {
            startedAt = at.coerceAtLeast(0L)
        }
    }

    @Synchronized
    fun isRunning(): Boolean = startedAt != null

    // Holds values in insertion order and is guarded by the same lock as the timer.
    private val store = mutableMapOf<String, Any?>()
    
    @Synchronized
    fun put(key: String, value: Any?) {
        // Blank keys are dropped on write; reads with a blank key return null.
        if (key.isBlank()) return
        store[key] = value
    }
    
    @Synchronized
    fun lookup(key: String): Any? {
        if (key.isBlank()) return null
        return store[key]
    }
    
    @Synchronized
    fun getInt(key: String, default: Int = 0): Int {
        // Both a missing key and a stored null fall back to the default.
        val value = lookup(key) ?: return default
        // Numbers are truncated, so 3.9 gives 3; the string "42" gives 42, and "abc" or any other
        // type gives the default.
        return when (value) {
            is Number -> value.toInt()
            is String -> value.toIntOrNull() ?: default
            else -> default
        }
    }
    
    @Synchronized
    fun getLong(key: String, default: Long = 0L): Long {
        val value = lookup(key) ?: return default
        return when (value) {
            is Number -> value.toLong()
            is String -> value.toLongOrNull() ?: default
            else -> default
        }
    }
    
    @Synchronized
    fun getDouble(key: String, default: Double = 0.0): Double {
        val value = lookup(key) ?: return default
        return when (value) {
            is Number -> value.toDouble()
            is String -> value.toDoubleOrNull() ?: default
            else -> default
        }
    }
    
    @Synchronized
    fun getBoolean(key: String, default: Boolean = false): Boolean {
        val value = lookup(key) ?: return default
        // Any string other than "true" in any case gives false rather than the default.
        return when (value) {
            is Boolean -> value
            is String -> value.equals("true", ignoreCase = true)
            else -> default
        }
    }
    
    @Synchronized
    fun getString(key: String, default: String? = null): String? {
        val value = lookup(key) ?: return default
        // Values that are not strings are turned into text, so 5 gives "5".
        return value as? String ?: value.toString()
    }
    
    @Synchronized
    fun putAll(values: Map<String, Any?>) {
        if (values.isEmpty()) return
        // Each blank key is skipped on its own, while the other entries are still stored.
        values.forEach { (key, value) ->
            if (key.isNotBlank()) {
                store[key] = value
            }
        }
    }
    
    @Synchronized
    fun snapshot(): Map<String, Any?> = LinkedHashMap(store)
    
    @Synchronized
    fun contains(key: String): Boolean {
        if (key.isBlank()) return false
        return store.containsKey(key)
    }
    
    @Synchronized
    fun removeValue(key: String): Any? {
        if (key.isBlank()) return null
        return store.remove(key)
    }
    
    @Synchronized
    fun clear() {
        store.clear()
    }
}
