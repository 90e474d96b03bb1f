/*
 * Sends named analytics events to Firebase Analytics, converting a loosely typed parameter map
 * into a Bundle first, and offers a truncation helper capped at MAX_LENGTH code points. logEvent
 * is the only path that reaches Firebase, and any failure inside it is logged with TAG rather than
 * thrown.
 */
package com.teltatro.statics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.teltatro.MainApplication
import com.teltatro.utils.FirebaseChecker
import com.zalsalix.ext.log
import kotlin.jvm.JvmStatic

object LogEventUtils {

    @JvmStatic
    fun logEvent(eventName: String, params: Map<String, Any?>) {
        if (eventName.isBlank()) {
            return
        }

        // Context lookup, the Firebase check and the send all sit inside runCatching, so a failure
        // becomes a log line that names the event.
        runCatching {
            val context = MainApplication.getContext()
            if (FirebaseChecker.isFirebaseAvailable()) {
                val bundle = params.toBundle()
                // An empty Bundle is passed as null, so an event whose params were all dropped is
                // sent with no parameters.
                FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle.takeIf { !it.isEmpty })
            }
        }.onFailure { throwable ->
            "sendLog failed: event=$eventName, error=${throwable.message}".log(TAG)
        }
    }

    private fun Map<String, Any?>.toBundle(): Bundle {
        return Bundle().apply {
            forEach { (key, value) ->
                if (key.isBlank() || value == null) {
                    return@forEach
                }

                // Int, Short, Byte and Boolean are widened to Long (true becomes 1L), Float
                // becomes Double, and enums are stored by name; any other type falls back to
                // toString().
                when (value) {
                    is String -> putString(key, value)
                    is CharSequence -> putString(key, value.toString())
                    is Int -> putLong(key, value.toLong())
                    is Long -> putLong(key, value)
                    is Short -> putLong(key, value.toLong())
                    is Byte -> putLong(key, value.toLong())
                    is Float -> putDouble(key, value.toDouble())
                    is Double -> putDouble(key, value)
                    is Boolean -> putLong(key, if (value) 1L else 0L)
                    is Enum<*> -> putString(key, value.name)
                    else -> putString(key, value.toString())
                }
            }
        }
    }

    fun truncate(value: String): String {
        // Counts code points rather than chars so a surrogate pair is never split; a
        // 101-code-point string keeps its first 100 code points.
        return if (value.codePointCount(0, value.length) <= MAX_LENGTH) {
            value
        } else {
            value.substring(0, value.offsetByCodePoints(0, MAX_LENGTH))
        }
    }

    const val MAX_LENGTH = 100
    private const val TAG = "LogEventUtils"
}
