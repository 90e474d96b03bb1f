/*
 * Persists the widget snapshot in a SharedPreferences file for each session user, named from a
 * sanitized user id, plus one shared meta file that holds a cleanup flag. Every read or write
 * resolves the file again from the application context and the current session user id, so a
 * change of user switches files. Without a context or a user id, the store falls back to
 * "anonymous". Failing lookups become null and then turn into defaults, false or no-ops rather
 * than exceptions. A snapshot counts as stored only when all four keys are present.
 */
package com.zalsalix.widget

import android.content.Context
import android.content.SharedPreferences
import com.teltatro.MainApplication
import app.prefs.AppPreferences
import java.util.Locale

object WidgetStateStore {
    private const val SHARED_PREF_FILE_PREFIX = "widget_state_v1_user_"
    private const val SHARED_PREF_META_FILE = "widget_state_v1_meta"
    private const val BACKEND_SHARED_PREF = "shared_pref"

    private const val KEY_IS_LOGIN = "is_login"
    private const val KEY_LAST_DONE_EPOCH_DAY = "last_done_epoch_day"
    private const val KEY_LAST_DONE_DATE_STRING = "last_done_date_string"
    private const val KEY_STREAK_DAYS = "streak_days"
    private const val KEY_LEGACY_REFRESH_WORKER_CLEANED = "legacy_refresh_worker_cleaned"

    /**
     * Returned by load whenever no complete snapshot is stored.
     */
    private val defaultSnapshot = WidgetStateSnapshot(
        isLogin = false,
        lastDoneEpochDay = 0L,
        lastDoneDateString = "",
        streakDays = 0
    )

    @Volatile
    private var overrideReadBackend: String = BACKEND_SHARED_PREF

    private fun appContextOrNull(): Context? {
        // Turns an unavailable application context into null, so callers skip all storage work.
        return runCatching { MainApplication.getContext().applicationContext }
            .getOrNull()
    }

    private fun resolveSharedPrefFileName(userId: String): String {
        // Lowercases the id and replaces characters outside a-z, 0-9, _, - and . with _; for
        // example, "User@1" becomes file "widget_state_v1_user_user_1".
        val sanitized = userId.lowercase(Locale.US).replace(Regex("[^a-z0-9_\\-.]"), "_")
        return "$SHARED_PREF_FILE_PREFIX$sanitized"
    }

    private fun resolveUserId(context: Context?): String {
        if (context == null) return "anonymous"
        // A failing, null or blank session id yields "anonymous", so those cases share one file.
        return runCatching { AppPreferences.getInstanceWithContext(context).sessionUserId }
            .getOrNull()
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?: "anonymous"
    }

    private fun sharedPrefOrNull(): SharedPreferences? {
        val context = appContextOrNull() ?: return null
        // Resolved on every call, so reads and writes follow the user who is currently in session.
        val userId = resolveUserId(context)
        val fileName = resolveSharedPrefFileName(userId)
        return runCatching {
            context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        }.getOrNull()
    }

    private fun sharedPrefMetaOrNull(): SharedPreferences? {
        val context = appContextOrNull() ?: return null
        return runCatching {
            context.getSharedPreferences(SHARED_PREF_META_FILE, Context.MODE_PRIVATE)
        }.getOrNull()
    }

    private fun containsSnapshotKeysSp(sp: SharedPreferences): Boolean {
        return sp.contains(KEY_IS_LOGIN) &&
            sp.contains(KEY_LAST_DONE_EPOCH_DAY) &&
            sp.contains(KEY_LAST_DONE_DATE_STRING) &&
            sp.contains(KEY_STREAK_DAYS)
    }

    private fun loadFromSharedPrefOrNull(): WidgetStateSnapshot? {
        val sp = sharedPrefOrNull() ?: return null
        // All four keys are required, so a partly written file reads as absent and load returns
        // the defaults.
        if (!containsSnapshotKeysSp(sp)) return null
        return runCatching {
            WidgetStateSnapshot(
                isLogin = sp.getBoolean(KEY_IS_LOGIN, defaultSnapshot.isLogin),
                lastDoneEpochDay = sp.getLong(KEY_LAST_DONE_EPOCH_DAY, defaultSnapshot.lastDoneEpochDay),
                lastDoneDateString = sp.getString(KEY_LAST_DONE_DATE_STRING, defaultSnapshot.lastDoneDateString)
                    ?: defaultSnapshot.lastDoneDateString,
                streakDays = sp.getInt(KEY_STREAK_DAYS, defaultSnapshot.streakDays)
            )
        }.getOrNull()
    }

    private fun saveToSharedPref(snapshot: WidgetStateSnapshot) {
        // Does nothing when no context is available, and the caller gets no signal.
        val sp = sharedPrefOrNull() ?: return
        // apply updates the in-memory values at once and writes to disk later, so a load in the
        // same process sees them straight away.
        sp.edit()
            .putBoolean(KEY_IS_LOGIN, snapshot.isLogin)
            .putLong(KEY_LAST_DONE_EPOCH_DAY, snapshot.lastDoneEpochDay)
            .putString(KEY_LAST_DONE_DATE_STRING, snapshot.lastDoneDateString)
            .putInt(KEY_STREAK_DAYS, snapshot.streakDays)
            .apply()
    }

    fun hasSnapshot(): Boolean {
        return hasSharedPrefSnapshot()
    }

    private fun hasSharedPrefSnapshot(): Boolean {
        val sp = sharedPrefOrNull() ?: return false
        return containsSnapshotKeysSp(sp)
    }

    fun isLegacyRefreshWorkerCleaned(): Boolean {
        // The meta file is not per user, so this flag covers the whole install.
        return sharedPrefMetaOrNull()?.getBoolean(KEY_LEGACY_REFRESH_WORKER_CLEANED, false) ?: false
    }

    fun load(): WidgetStateSnapshot {
        // Never returns null.
        return loadFromSharedPrefOrNull() ?: defaultSnapshot
    }

    fun markLegacyRefreshWorkerCleaned() {
        // Sets the flag permanently, since nothing in this store clears it.
        val sp = sharedPrefMetaOrNull() ?: return
        sp.edit()
            .putBoolean(KEY_LEGACY_REFRESH_WORKER_CLEANED, true)
            .apply()
    }

    fun save(snapshot: WidgetStateSnapshot) {
        saveToSharedPref(snapshot)
    }
}
