package prefs

import android.content.Context
import android.content.SharedPreferences
import com.teltatro.MainApplication

/**
 * Where the screens reach the user's settings: the display and lesson settings (app.prefs
 * AppSettings, one shared instance) and a plain key-value store, kept in SharedPreferences, for
 * small per-user flags and positions.
 */
object SettingsHolder {
    private const val STORE_NAME = "settings_holder"

    @JvmStatic
    fun getInstance(): app.prefs.AppSettings = app.prefs.AppSettings.getInstance()

    @JvmStatic
    fun getInstance(context: Context): app.prefs.AppSettings = app.prefs.AppSettings.getInstanceFromContext(context)

    @JvmStatic
    fun getInstance2(context: Context): app.prefs.AppSettings = getInstance(context)

    @JvmStatic
    fun getSettings(context: Context): app.prefs.AppSettings = getInstance(context)

    @JvmStatic
    fun getStaticBaseUrl(): String = app.prefs.ResourceUrls.getStaticBaseUrl()

    private val store: SharedPreferences
        get() = MainApplication.getContext().getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(key: String): String? = store.getString(key, null)

    @JvmStatic
    fun putString(key: String, value: String) {
        store.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun remove(key: String) {
        store.edit().remove(key).apply()
    }

    /** The same settings, for callers that name the class through the holder. */
    object AppSettings {
        @JvmStatic
        fun getInstance2(context: Context): app.prefs.AppSettings = getInstance(context)
    }

    /** Boolean flags and int choices (such as a list's sort type) of the key-value store. */
    object SortTypeStore {
        @JvmStatic
        fun getInt(key: String, default: Int): Int = store.getInt(key, default)

        @JvmStatic
        fun putInt(key: String, value: Int) {
            store.edit().putInt(key, value).apply()
        }

        @JvmStatic
        fun getBoolean(key: String, default: Boolean): Boolean = store.getBoolean(key, default)

        @JvmStatic
        fun putBoolean(key: String, value: Boolean) {
            store.edit().putBoolean(key, value).apply()
        }
    }
}
