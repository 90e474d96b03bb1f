package app.mmkv

/**
 * A persistent key-value store; each getter returns its default when the key has no stored
 * value. MmkvKeyValueStore is the implementation UserMmkvStore hands out.
 */
interface KeyValueStore {
    fun getString(key: String, defaultValue: String?): String?
    fun putString(key: String, value: String?)
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun putBoolean(key: String, value: Boolean)
    fun getInt(key: String, defaultValue: Int): Int
    fun putInt(key: String, value: Int)
    fun getLong(key: String, defaultValue: Long): Long
    fun putLong(key: String, value: Long)
    fun getDouble(key: String, defaultValue: Double): Double
    fun putDouble(key: String, value: Double)
}
