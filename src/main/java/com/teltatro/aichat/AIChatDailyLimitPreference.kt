/*
 * Caps a per-user, per-stage daily count at 10, kept in the user's own key-value store.
 * hasReachedDailyLimit reads today's count and incrementDailyCount writes it back. Both key the
 * JSON by today's date string, so a count from an earlier day reads as 0. A blank stage id, a
 * missing store or any exception gives false.
 */
package com.teltatro.aichat

import com.teltatro.utils.DateUtils
import com.zalsalix.ext.log
import app.mmkv.KeyValueStore
import app.mmkv.UserMmkvStore
import mmkv.getString
import org.json.JSONObject

object AIChatDailyLimitPreference {
    private const val TAG = "AIChatDailyLimit"
    private const val DAILY_LIMIT_KEY_PREFIX = "ai_chat_daily_limit_"
    private const val DAILY_LIMIT = 10

    // The stored value is a JSON object holding only the count for its day.
    private fun readDailyCount(store: KeyValueStore, key: String, day: String): Int {
        return runCatching {
            // A missing key counts as 0; a corrupt value ends in getOrElse and also gives 0.
            val rawValue = store.getString(key) ?: return 0
            JSONObject(rawValue).optInt(day, 0).coerceAtLeast(0)
        }.getOrElse {
            "fallback: ${it.message}".log(TAG)
            0
        }
    }

    fun hasReachedDailyLimit(userId: String, stageId: String): Boolean {
        if (stageId.isBlank()) {
            return false
        }
        return runCatching {
            val store = UserMmkvStore.openUserStore(userId)
            store != null &&
                readDailyCount(
                    store,
                    DAILY_LIMIT_KEY_PREFIX + stageId,
                    DateUtils.getInstance().todayString()
                ) >= DAILY_LIMIT
        }.getOrElse {
            "fallback: ${it.message}".log(TAG)
            false
        }
    }

    fun incrementDailyCount(userId: String, stageId: String): Boolean {
        if (stageId.isBlank()) {
            return false
        }
        return runCatching {
            val store = UserMmkvStore.openUserStore(userId) ?: return@runCatching false
            val key = DAILY_LIMIT_KEY_PREFIX + stageId
            val day = DateUtils.getInstance().todayString()
            val nextCount = readDailyCount(store, key, day) + 1
            // A new object replaces the old one and drops earlier days; for example, 3 stored
            // under yesterday reads as 0 today and is saved as {today: 1}.
            store.putString(key, JSONObject().put(day, nextCount).toString())
            true
        }.getOrElse {
            "fallback: ${it.message}".log(TAG)
            false
        }
    }
}
