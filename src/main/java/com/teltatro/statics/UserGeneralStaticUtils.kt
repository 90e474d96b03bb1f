/*
 * Records and reads back the latest lesson reached per course, in the key-value store of the
 * current session user. saveLatestProgress writes lessonId under the courseId key, and
 * getLatestProgresssMap reads three fixed course keys from that same store. Both swallow failures
 * and log them with TAG.
 */
package com.teltatro.statics

import app.mmkv.KeyValueStore
import app.mmkv.UserMmkvStore
import app.prefs.AppPreferences
import com.zalsalix.ext.log
import kotlin.jvm.JvmStatic

object UserGeneralStaticUtils {
    private const val TAG = "UserGeneralStaticUtils"

    @JvmStatic
    fun saveLatestProgress(courseId: String, lessonId: String) {
        runCatching {
            val userId = AppPreferences.getInstance().sessionUserId
            // If the store cannot be opened, the elvis return exits saveLatestProgress without
            // writing anything.
            val userStore = getUserPrefs(userId) ?: return
            userStore.putString(courseId, lessonId)
        }.onFailure { throwable ->
            "ignored: ${throwable.message}".log(TAG)
        }
    }

    private fun getUserPrefs(userId: String): KeyValueStore? {
        return runCatching {
            UserMmkvStore.openUserStore(userId)
        }.getOrElse {
            "fallback: ${it.message}".log(TAG)
            null
        }
    }


    fun getLatestProgresssMap(): Map<String, String> {
        return runCatching {
            val userId = AppPreferences.getInstance().sessionUserId
            val userStore = getUserPrefs(userId) ?: return emptyMap()
            // Only keys that hold a value are added, so a course never saved is absent rather than
            // mapped to null.
            buildMap {
                userStore.getString("newhsk", null)?.let { put("newhsk", it) }
                userStore.getString("cat2_main", null)?.let { put("cat2_main", it) }
                userStore.getString("cat1_main", null)?.let { put("cat1_main", it) }
            }
        }.getOrElse {
            "fallback: ${it.message}".log(TAG)
            emptyMap()
        }
    }
}
