/*
 * Adapts an MMKV instance to the KeyValueStore interface. Each getter forwards to the matching
 * MMKV decode call, passing the caller's default, which MMKV returns when the key is absent. Each
 * setter forwards to encode under the same key. Apart from the MMKV handle supplied at
 * construction, the class keeps no state, so the storage file and mode are set by whoever opens
 * that handle.
 */
package app.mmkv

import com.tencent.mmkv.MMKV

/**
 * [KeyValueStore] backed by Tencent MMKV for high-performance persistent storage.
 *
 * Each instance is identified by a unique string ID.
 */
class MmkvKeyValueStore(
    private val mmkv: MMKV
) : KeyValueStore {

    override fun getString(key: String, defaultValue: String?): String? {
        return mmkv.decodeString(key, defaultValue)
    }

    override fun putString(key: String, value: String?) {
        mmkv.encode(key, value)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return mmkv.decodeBool(key, defaultValue)
    }

    override fun putBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return mmkv.decodeInt(key, defaultValue)
    }

    override fun putInt(key: String, value: Int) {
        mmkv.encode(key, value)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return mmkv.decodeLong(key, defaultValue)
    }

    override fun putLong(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    override fun getDouble(key: String, defaultValue: Double): Double {
        return mmkv.decodeDouble(key, defaultValue)
    }

    override fun putDouble(key: String, value: Double) {
        mmkv.encode(key, value)
    }
}
