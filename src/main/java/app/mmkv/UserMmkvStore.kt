package app.mmkv

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * Factory that provides a [KeyValueStore] for per-user MMKV storage.
 *
 * Each user gets a separate MMKV instance identified by the user ID,
 * providing isolation between different users' preferences and state.
 */
object UserMmkvStore {

    /**
     * Changing this prefix would leave previously stored user data unreachable under the new IDs.
     */
    private const val USER_PREFIX = "user_general_static_"

    /**
     * Initialize MMKV with the application context. Call once during app startup.
     */
    @JvmStatic
    fun initialize(context: Context) {
        // Must run before openUserStore.
        MMKV.initialize(context)
    }

    /**
     * Open a [KeyValueStore] scoped to a specific user.
     *
     * @param userId The unique user identifier.
     * @return A [KeyValueStore] backed by MMKV, or null if the ID is blank or the store cannot be opened.
     */
    @JvmStatic
    fun openUserStore(userId: String): KeyValueStore? {
        // A blank ID is rejected so blank users never share one store.
        if (userId.isBlank()) return null
        // Any failure while opening becomes null rather than an exception.
        return runCatching {
            // 2: multi-process mode
            val mmkv = MMKV.mmkvWithID(USER_PREFIX + userId, 2)
            MmkvKeyValueStore(mmkv)
        }.getOrNull()
    }
}
